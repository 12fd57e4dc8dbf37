/*
 * Applies a theme to a context from one fixed hex colour, and restarts an activity so that a new
 * theme takes effect.
 */
package com.renrato.gosell.ui.general.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.ColorInt;

import com.renrato.gosell.R;

public class ThemeColors {

    @ColorInt
    public int color;

    public ThemeColors(Context context) {
        this.color =  Color.parseColor("#" + "292929");
        // A colour counts as light when the mean of its red, green and blue channels exceeds 210;
        // for example, 240, 220 and 200 average to 220. AppTheme is set first, and the named style
        // is set after it.
        if (isLightActionBar()) {
            context.setTheme(R.style.AppTheme);
        }

        // getIdentifier returns 0 when the package has no style with that name.
        context.setTheme(context.getResources().getIdentifier("T_" + "292929", "style", context.getPackageName()));
    }

    public static void setNewThemeColor(Activity activity, String color) {
        // From API 11 on, the activity is recreated in place; older versions relaunch the app's
        // launch intent with FLAG_ACTIVITY_CLEAR_TOP.
        if (Build.VERSION.SDK_INT >= 11) {
            activity.recreate();
        } else {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    private boolean isLightActionBar() {
        int brightness = Color.red(color) + Color.green(color) + Color.blue(color);
        brightness = brightness / 3;
        return  brightness > 210;
    }
}
