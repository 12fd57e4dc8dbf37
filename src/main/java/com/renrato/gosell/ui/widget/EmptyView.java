/*
 * A LinearLayout that shows a placeholder with a title, a subtitle, an icon and a try-again
 * button. Its four child views are found by id once inflation finishes, and every setter forwards
 * straight to one of them. The setters therefore work only after onFinishInflate has run, because
 * until then these fields are still null.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;

public class EmptyView extends LinearLayout {

    /**
     * Each field is filled by ButterKnife.bind, so the inflated layout must hold a view with each
     * of these ids.
     */
    @BindView(R.id.empty_view_tvTitle)
    FontTextView mTvTitle;
    @BindView(R.id.empty_view_tvSubTitle)
    FontTextView mTvSubTitle;
    @BindView(R.id.empty_view_ivIcon)
    ImageView mIvIcon;
    @BindView(R.id.empty_view_btnTryAgain)
    Button mBtnTryAgain;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here rather than in a constructor waits until the inflated children exist, so
        // the lookups by id can find them.
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * This overload resolves the text from a string resource, while the String overload sets the
     * text as given.
     */
    public void setTitle(@StringRes int strResTitle) {
        mTvTitle.setText(strResTitle);
    }

    public void setSubTitle(String subTitle) {
        mTvSubTitle.setText(subTitle);
    }

    public void setSubTitle(@StringRes int strResSubTitle) {
        mTvSubTitle.setText(strResSubTitle);
    }

    public void setIcon(@DrawableRes int drawableRes) {
        mIvIcon.setImageResource(drawableRes);
    }

    public void setOnClickTryAgain(View.OnClickListener onClickListener) {
        mBtnTryAgain.setOnClickListener(onClickListener);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setVisibilityTryAgain(int visibility) {
        mBtnTryAgain.setVisibility(visibility);
    }
}
