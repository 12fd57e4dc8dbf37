package com.renrato.gosell.ui.modules.tabs.home.model;

import android.graphics.Color;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

/**
 * Store colours and id from the mobile-config endpoint. Colours arrive as hex strings, with or
 * without a leading "#"; an absent colour falls back to the app's own colour resource.
 */
public class GSMobileThemeConfigModel {
    private Long shopId;
    private String shopName;
    private String colorPrimary;
    private String colorSecondary;

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public String getColorSecondary() {
        return colorSecondary;
    }

    public void setColorSecondary(String colorSecondary) {
        this.colorSecondary = colorSecondary;
    }

    public int getColorPrimaryInt() {
        return parseColor(colorPrimary, R.color.colorPrimary);
    }

    public int getColorSecondaryInt() {
        return parseColor(colorSecondary, R.color.colorSecondary);
    }

    /**
     * The primary colour with the given opacity, e.g. 0.05f gives a faint tint.
     */
    public int getColorPrimaryIntWithAlpha(float alpha) {
        int color = getColorPrimaryInt();
        return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The primary colour mixed with white, keeping the given share of the colour; opaque.
     */
    public int getColorPrimaryIntReduce(float percent) {
        int color = getColorPrimaryInt();
        return Color.rgb(mix(Color.red(color), percent), mix(Color.green(color), percent), mix(Color.blue(color), percent));
    }

    private static int mix(int channel, float percent) {
        return (int) (channel * percent + 255 * (1 - percent));
    }

    private static int parseColor(String color, int fallbackRes) {
        if (StringUtils.isEmpty(color)) {
            return AppUtils.getResource().getColor(fallbackRes);
        }
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }
}
