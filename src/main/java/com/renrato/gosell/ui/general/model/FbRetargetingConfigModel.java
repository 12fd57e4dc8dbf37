package com.renrato.gosell.ui.general.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the shop has Facebook event logging turned on.
 */
public class FbRetargetingConfigModel {

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }
}
