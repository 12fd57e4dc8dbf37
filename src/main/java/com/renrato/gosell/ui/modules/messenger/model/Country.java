package com.renrato.gosell.ui.modules.messenger.model;

/**
 * A country of the location catalogue, named in its own language (local) and in English
 * (foreign).
 */
public class Country {
    private String code;
    private String localName;
    private String foreignName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getForeignName() {
        return foreignName;
    }

    public void setForeignName(String foreignName) {
        this.foreignName = foreignName;
    }
}
