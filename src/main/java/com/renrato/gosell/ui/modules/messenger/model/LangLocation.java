package com.renrato.gosell.ui.modules.messenger.model;

/**
 * A language offered for the app: its code and display name.
 */
public class LangLocation {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
