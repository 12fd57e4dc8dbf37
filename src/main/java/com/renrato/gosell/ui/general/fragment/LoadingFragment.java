/*
 * Shows a full-screen loading overlay as a dialog. It draws either a tinted indeterminate spinner
 * over a background view or an animated image, picked by a style code. onCreateDialog first builds
 * a transparent, untitled, full-screen Dialog. onCreateView then inflates the layout, binds the
 * three views, sets their visibility by style and tints the spinner with the shop's primary
 * colour. The style is read only in onCreateView, so setStyle takes effect only when called before
 * the view is created.
 */
package com.renrato.gosell.ui.general.fragment;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.widget.AnimationImageView;

public class LoadingFragment extends DialogFragment {
    /**
     * Style codes read by initView; any other value leaves the layout's own visibilities
     * untouched.
     */
    public static final int STYLE_SPINNER = 0;
    public static final int STYLE_ANIM_BEE_COW = 1;

    /**
     * Defaults to the spinner style.
     */
    private int mStyle = STYLE_SPINNER;

    public static final String TAG = "LoadingFragment";
    @BindView(R.id.fragment_loading_background)
    View bgView;
    @BindView(R.id.fragment_loading_animation_view)
    AnimationImageView animationView;
    @BindView(R.id.fragment_loading_progress_bar)
    ProgressBar progressBar;

    public static LoadingFragment newInstance() {
        LoadingFragment fragment = new LoadingFragment();
        return fragment;
    }

    /**
     * When no theme config is loaded the spinner keeps the colour from its layout; SRC_ATOP
     * recolours only the drawable's opaque pixels.
     */
    protected void applyShopThemeMobileConfigs() {
        GSMobileThemeConfigModel configModel = GoSellApplication.getInstance().getMobileThemeConfigs();
        if (null != configModel) {
            progressBar.getIndeterminateDrawable().setColorFilter(configModel.getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        // Binding must come before initView and the tint step, since both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initView();
        applyShopThemeMobileConfigs();
        return view;
    }

    /**
     * Example: style 1 shows only the animation and hides the background and spinner, while style
     * 0 does the reverse.
     */
    public void initView() {
        switch (mStyle) {
            case STYLE_SPINNER:
                animationView.setVisibility(View.GONE);
                bgView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case STYLE_ANIM_BEE_COW:
                animationView.setVisibility(View.VISIBLE);
                bgView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public int getStyle() {
        return mStyle;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Empty full-size layout used as the dialog's initial content.
        RelativeLayout view = new RelativeLayout(getActivity());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog mDialog = new Dialog(getActivity());
        mDialog.getWindow().getAttributes().windowAnimations = R.style.LoadingDialogTheme;//设置弹出动画的style
        // The no-title feature must be requested before setContentView, or Android throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        // A transparent window background lets only the layout's own views show, and setLayout
        // makes the window fill the screen.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return mDialog;
    }
}
