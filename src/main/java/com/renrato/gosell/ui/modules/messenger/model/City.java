package com.renrato.gosell.ui.modules.messenger.model;

/**
 * A city of the location catalogue. Its code is "<country>-<city>", e.g. "VN-SG"; image names a
 * drawable.
 */
public class City {
    private String code;
    private String localName;
    private String foreignName;
    private String image;
    private boolean selected;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * "VN-SG" gives "VN".
     */
    public String generateCountryCode() {
        return code == null ? null : code.split("-")[0];
    }

    /**
     * "VN-SG" gives "SG"; a code without "-" is returned as it is.
     */
    public String generateCityCode() {
        return code == null ? null : code.substring(code.indexOf('-') + 1);
    }
}
