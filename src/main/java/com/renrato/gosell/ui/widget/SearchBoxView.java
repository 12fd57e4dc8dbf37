/*
 * A search header built from a search bar, a back button, a profile avatar, a notification icon
 * with a badge, and a spacer view. ButterKnife binds the child views in onFinishInflate, so every
 * method that touches them must run after inflation. The back button is shown or hidden together
 * with a width animation on the search bar, and emptyView holds the back button's slot while the
 * button is gone. Badge visibility is read from SPCache when the view is attached and whenever
 * updateNotificationNumber is called. An IME back press clears focus from the search bar.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.cache.SPCache;
import com.renrato.gosell.ui.modules.tabs.home.widget.ResizeLayoutAnimation;
import com.renrato.gosell.utils.AppUtils;

public class SearchBoxView extends LinearLayout implements EditTextBackEvent.EditTextImeBackListener {

    /**
     * These fields are filled by the generated binding when ButterKnife.bind runs, and they are
     * null before that.
     */
    @BindView(R.id.search_box_beecow_search_bar)
    GoSellSearchBar mBeecowSearchBar;

    @BindView(R.id.search_box_btn_back)
    ImageView mBtnBack;

    @BindView(R.id.search_box_btn_profile)
    RoundedImageViewPlus mBtnProfile;

    @BindView(R.id.search_box_empty_view)
    View emptyView;

    @BindView(R.id.search_box_notification_group)
    RelativeLayout mNotificationGroup;

    @BindView(R.id.search_box_notification_number)
    View mNotifNumber;

    public SearchBoxView(Context context) {
        super(context);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen here, after the children are inflated. Any method that uses these
        // fields before this point would hit null fields.
        ButterKnife.bind(this);
    }

    public void setMenuIconVisibility(int visibility) {
        mNotificationGroup.setVisibility(visibility);
    }

    public void setOnMenuIconClickListener(OnClickListener listener) {
        mNotificationGroup.setOnClickListener(listener);
    }

    /**
     * A null URL is ignored, so the current image stays. Otherwise the avatar's own loader defers
     * the load until the avatar has a size.
     */
    public void loadProfileAvatar(String avatarUrl) {
        if (avatarUrl != null) {
            mBtnProfile.loadImage(avatarUrl);
        }
    }

    public void setProfileIconImage(int resId) {
        mBtnProfile.setImageResource(resId);
    }

    public void setOnProfileIconClickListener(OnClickListener listener) {
        mBtnProfile.setOnClickListener(listener);
    }

    /**
     * Delegates only to the search bar and does not call super, so this layout's own clearFocus
     * handling is not run.
     */
    @Override
    public void clearFocus() {
        mBeecowSearchBar.clearFocus();
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token with no flags to dismiss the soft keyboard.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onImeBack(EditTextBackEvent editTextBackEvent) {
        // A back press while the keyboard is up drops focus from the search bar.
        clearFocus();
    }

    public void enableProfileButton() {
        // The null check covers calls made before binding. Showing the profile button also hides
        // the spacer.
        if (mBtnProfile != null) {
            mBtnProfile.setVisibility(VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void enableBackButton() {
        if (mBtnBack.getVisibility() == VISIBLE) {
            return;
        }

        // The spacer is made visible before the animation, so it holds the slot until the back
        // button appears.
        emptyView.setVisibility(VISIBLE);

        if (mBtnBack.getVisibility() == VISIBLE) {
            return;
        }

        Context context = getContext();
        // Slot width is the icon's intrinsic width plus the left padding counted twice. For
        // example, a 24px icon with 12px padding gives 48.
        int backButtonWidth = context.getResources().getDrawable(R.drawable.ic_back)
                .getIntrinsicWidth() + mBtnBack.getPaddingLeft() * 2;
        // The start width is the slot minus the spacer's current width (for example 48 - 16 = 32),
        // and the end width is the search bar's current width.
        int scWidth = backButtonWidth - emptyView.getWidth();
        int ecWidth = mBeecowSearchBar.getWidth();
        ResizeLayoutAnimation animation = new ResizeLayoutAnimation(mBeecowSearchBar, scWidth, ecWidth, false, true);
        // Uses the same duration resource as fragment transitions.
        animation.setDuration(this.getResources().getInteger(R.integer.animation_change_fragment_duration));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The back button appears and the spacer goes away only when the animation ends.
                mBtnBack.setVisibility(VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mBeecowSearchBar.startAnimation(animation);
    }

    public void setBackButtonClick(OnClickListener listener) {
        mBtnBack.setOnClickListener(listener);
    }

    public void disableBackButton() {
        // Only GONE counts as hidden here, so an INVISIBLE back button still runs the animation.
        if (mBtnBack.getVisibility() == GONE) {
            return;
        }

        Context context = getContext();
        int backButtonWidth = context.getResources().getDrawable(R.drawable.ic_back)
                .getIntrinsicWidth() + mBtnBack.getPaddingLeft() * 2;
        int scWidth = backButtonWidth - emptyView.getWidth();
        int ecWidth = mBeecowSearchBar.getWidth();
        // Same widths as enableBackButton. Only the first boolean flag differs: true here, false
        // there.
        ResizeLayoutAnimation animation = new ResizeLayoutAnimation(mBeecowSearchBar, scWidth, ecWidth, true, true);
        animation.setDuration(this.getResources().getInteger(R.integer.animation_change_fragment_duration));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Here the swap happens at the start of the animation, the reverse of
                // enableBackButton, which swaps at the end.
                mBtnBack.setVisibility(GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mBeecowSearchBar.startAnimation(animation);
    }

    public void setHintSearchIn(String nameCategory) {
        String search = AppUtils.getString(R.string.market_search_in);
        // The localized prefix and the category name are joined with no separator, so any spacing
        // must come from the string resource.
        mBeecowSearchBar.setHint(search + nameCategory);
    }

    public void setHintSearch(String hint) {
        mBeecowSearchBar.setHint(hint);
    }

    public void setHintSearch(int resId) {
        mBeecowSearchBar.setHint(resId);
    }

    public void updateNotificationNumber() {
        // Skipped only while the group is GONE. An INVISIBLE group still updates its badge.
        if (mNotificationGroup.getVisibility() == View.GONE) {
            return;
        }

        int notificationCount = SPCache.getInstance().getInt("NotificationCount", 0);
        // The badge only shows or hides and never displays the count. For example, 0 or a negative
        // value hides it, and 3 shows it.
        if (notificationCount <= 0) {
            mNotifNumber.setVisibility(View.GONE);
        } else {
            mNotifNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes the badge every time the view is attached to a window.
        updateNotificationNumber();
    }
}
