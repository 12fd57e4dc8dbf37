package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

public class GoSellToast {

    /**
     * A null context falls back to the application. If that is also null, nothing is shown.
     */
    private static void showWithIcon(Context context, String message, @DrawableRes int iconRes, int duration) {
        if (context == null) {
            context = GoSellApplication.getInstance();
            if (context == null)
                return;
        }
        Toast toast = Toast.makeText(context, message, duration);
        // This relies on Toast.getView returning the default layout with android.R.id.message.
        // Without that view, findViewById or messageView fails.
        View toastView = toast.getView();

        TextView messageView = toastView.findViewById(android.R.id.message);
        messageView.setTextSize(16);
        messageView.setTextColor(Color.WHITE);
        // The icon is placed left of the text, with 12 dp padding between them.
        messageView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        messageView.setGravity(Gravity.CENTER);
        messageView.setCompoundDrawablePadding(AppUtils.dpToPixel(12, context));
        toastView.setPadding(AppUtils.dpToPixel(16, context),
                AppUtils.dpToPixel(6, context),
                AppUtils.dpToPixel(16, context),
                AppUtils.dpToPixel(6, context));
        // The background is replaced after padding, so the 16 by 6 dp padding stays set.
        toastView.setBackgroundResource(R.drawable.bg_toast);

        toast.show();
    }

    /**
     * Same styling as showWithIcon but without an icon. The drawable padding has no effect here.
     */
    public static void showPure(Context context, String message, int duration) {
        if (context == null) {
            context = GoSellApplication.getInstance();
            if (context == null) {
                return;
            }
        }
        Toast toast = Toast.makeText(context, message, duration);
        View toastView = toast.getView();

        TextView messageView = toastView.findViewById(android.R.id.message);
        messageView.setTextSize(16);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setCompoundDrawablePadding(AppUtils.dpToPixel(12, context));
        toastView.setPadding(AppUtils.dpToPixel(16, context),
                AppUtils.dpToPixel(6, context),
                AppUtils.dpToPixel(16, context),
                AppUtils.dpToPixel(6, context));
        toastView.setBackgroundResource(R.drawable.bg_toast);

        toast.show();
    }

    /**
     * Empty messages and a missing application instance are silently ignored.
     */
    public static void shortMessage(String message) {
        if (GoSellApplication.getInstance() != null) {
            if (StringUtils.isEmpty(message)) {
                return;
            }
            GoSellToast.showPure(GoSellApplication.getInstance(), message, Toast.LENGTH_SHORT);
        }
    }

    public static void shortMessage(@StringRes int messageId) {
        if (GoSellApplication.getInstance() != null) {
            // The string is resolved through the application context, not an Activity.
            String message = GoSellApplication.getInstance().getString(messageId);
            if (StringUtils.isEmpty(message)) {
                return;
            }
            GoSellToast.showPure(GoSellApplication.getInstance(), message, Toast.LENGTH_SHORT);
        }
    }

    public static void longMessage(String message) {
        if (GoSellApplication.getInstance() != null) {
            if (StringUtils.isEmpty(message)) {
                return;
            }
            GoSellToast.showPure(GoSellApplication.getInstance(), message, Toast.LENGTH_LONG);
        }
    }

    public static void longMessage(@StringRes int messageId) {
        if (GoSellApplication.getInstance() != null) {
            String message = GoSellApplication.getInstance().getString(messageId);
            if (StringUtils.isEmpty(message)) {
                return;
            }
            GoSellToast.showPure(GoSellApplication.getInstance(), message, Toast.LENGTH_LONG);
        }
    }

}
