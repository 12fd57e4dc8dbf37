package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Modal dialog shown when a checkout session expires; it can't be cancelled, and both buttons
 * close the host activity.
 */
public class CheckoutSessionExpiredDialogFragment extends BaseDialogFragment {

    public final static String TAG = "CheckoutSessionExpiredDialogFragment";

    @BindView(R.id.fragment_checkout_session_expired_dialog_btn_go_shopping_cart) FontTextView btnGoShoppingCart;
    @BindView(R.id.fragment_checkout_session_expired_dialog_btn_go_home) FontTextView btnGoHomePage;

    private BaseActivity activity;

    /**
     * The host activity is passed in; an instance rebuilt by the system takes the activity it is
     * attached to (see onCreate).
     */
    public static CheckoutSessionExpiredDialogFragment newInstance(BaseActivity activity) {
        CheckoutSessionExpiredDialogFragment fragment = new CheckoutSessionExpiredDialogFragment();
        fragment.setActivity(activity);
        // Non-cancelable, so tapping outside does not dismiss it; the user must pick one of the
        // two buttons.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onDismiss( DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = mActivity;
        }
    }

    @Override
    protected void initView() {

        btnGoShoppingCart.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // Dismiss allowing state loss so closing still works if the activity has already
                // saved its state.
                dismissAllowingStateLoss();
                activity.finishActivityWithAnimation();
            }
        });

        btnGoHomePage.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                dismissAllowingStateLoss();
                activity.finishActivityWithAnimation();

                // The home intent is started after the current activity is asked to finish, so the
                // user lands on the main screen.
                Intent intent = new Intent(activity, MainActivity.class);
                // The intent flags are a raw combined int; keep the value unchanged when editing,
                // or the back stack behaviour changes.
                intent.setFlags(71303168);
                activity.startActivity(intent);
            }
        });

        // Both the down and the up events of Back are consumed, so the hardware Back key does
        // nothing while the dialog is shown; other keys pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN)
                        return true;
                    else {
                        return true; // Capture onKey
                    }
                }
                return false; // Don't capture
            }
        });
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.fragment_checkout_session_expired_dialog;
    }
}
