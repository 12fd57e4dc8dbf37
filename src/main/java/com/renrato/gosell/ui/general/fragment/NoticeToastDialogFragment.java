/*
 * Shows a short-lived full-screen notice with an optional icon and title, closes it after showTime
 * milliseconds and then notifies an optional listener. Callers build it with newInstance, may set
 * showTime and the listener, and call showDialog. onCreateDialog creates and stores the
 * transparent Dialog. onCreateView then inflates and binds the layout, and initView fills in the
 * icon and title and starts a countdown whose finish dismisses that stored dialog. Every setting
 * is read in initView, so it must be set before the view is created.
 */
package com.renrato.gosell.ui.general.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class NoticeToastDialogFragment extends DialogFragment {
    public static final String TAG = "NoticeToastDialogFragment";
    @DrawableRes
    private int icon = 0;
    @StringRes
    private int title = 0;
    /**
     * A non-empty string here overrides the resource title.
     */
    private String sTitle = "";
    /**
     * Milliseconds before the dialog closes itself; the default is one second.
     */
    private long showTime = 1000;
    @BindView(R.id.fragment_general_center_notice_toast_dialog_iv_icon)
    ImageView ivIcon;
    @BindView(R.id.fragment_general_center_notice_toast_dialog_tv_title)
    FontTextView tvTitle;
    private Dialog mDialog;
    private NoticeToastDialogFragmentListener listener;

    public NoticeToastDialogFragmentListener getListener() {
        return listener;
    }

    public void setListener(NoticeToastDialogFragmentListener listener) {
        this.listener = listener;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public interface NoticeToastDialogFragmentListener {
        void onNoticeToastDialogClose();
    }

    public static NoticeToastDialogFragment newInstance() {
        NoticeToastDialogFragment fragment = new NoticeToastDialogFragment();
        return fragment;
    }

    public static NoticeToastDialogFragment newInstance( @DrawableRes int icon, @StringRes int title ) {
        NoticeToastDialogFragment fragment = new NoticeToastDialogFragment();
        fragment.setIcon(icon);
        fragment.setTitle(title);
        return fragment;
    }

    public static NoticeToastDialogFragment newInstance(@DrawableRes int icon, String title ) {
        NoticeToastDialogFragment fragment = new NoticeToastDialogFragment();
        fragment.setIcon(icon);
        fragment.setTitleString(title);
        return fragment;
    }

    /**
     * Shows the dialog under TAG and returns this so calls can be chained.
     */
    public NoticeToastDialogFragment showDialog( FragmentManager fragmentManager ) {
            show(fragmentManager, NoticeToastDialogFragment.TAG);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_center_notice_toast_dialog, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        if (icon != 0) {
            ivIcon.setImageResource(icon);
        }
        // If both titles are set the string wins because it is applied last: a title resource plus
        // sTitle "Saved" shows "Saved".
        if (title != 0) {
            tvTitle.setText(title);
        }
        if (null != sTitle && !"".equals(sTitle)) {
            tvTitle.setText(sTitle);
        }

        // Close the dialog once showTime has elapsed
        CountDownTimer downTimer = new CountDownTimer(showTime, showTime) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Dismisses the dialog stored by onCreateDialog, then notifies the listener if one
                // is set.
                mDialog.dismiss();
                if ( null != listener ) {
                    listener.onNoticeToastDialogClose();
                }
            }
        };
        downTimer.start();
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    public void setTitle(@StringRes int title) {
        this.title = title;
    }

    /**
     * Returns the string title set by setTitleString(String).
     */
    public String setTitleString() {
        return sTitle;
    }

    public void setTitleString(String sTitle) {
        this.sTitle = sTitle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout view = new RelativeLayout( getActivity() );
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Kept in mDialog so the countdown's onFinish can dismiss it.
        mDialog = new Dialog( getActivity(), R.style.DialogTransparentTheme);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.BeecowNoticeFadedDialogTheme;//设置弹出动画的style
        // The no-title feature must be requested before setContentView, or Android throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        mDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        return mDialog;
    }
}
