/*
 * A compound view that shows a cart icon with a count badge. It inflates its own layout and binds
 * the three child views with ButterKnife. `updateItemCount` sets the badge text and visibility,
 * and `updateItemCountWithAnimation` does the same and then pops the badge in.
 * `setOnClickListener` sends taps on any child view to one listener. `init` runs in each
 * constructor, so the bound views exist before any update method touches `tvItemCounter`.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;

public class ShoppingCartButton extends RelativeLayout {

    @BindView(R.id.layout_shopping_cart_button_layout)
    RelativeLayout btnLayout;

    @BindView(R.id.layout_shopping_cart_button_ic_btn)
    ImageView icBtn;

    @BindView(R.id.layout_shopping_cart_button_tv_item_counter)
    FontTextView tvItemCounter;

    private int itemCount = 0;

    private OnOneClickListener listener;

    public ShoppingCartButton(Context context) {
        super(context);
        init();
    }

    public ShoppingCartButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShoppingCartButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without attaching (`false`) so ButterKnife can bind its views
        // first. It is added to this view afterwards, at the `addView` call.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_shopping_cart_button, this, false);
        ButterKnife.bind(this, view);
        // This must run after `bind`, because `tvItemCounter` is null until then. With the
        // starting count of 0, the badge begins invisible.
        updateItemCount(itemCount);
        this.addView(view);
        icBtn.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {

            }
        });
    }

    /**
     * There are three ranges. Zero or negative hides the badge but still sets its text, 1 to 99
     * shows the number, and 100 or more shows "99+" (for example, 150 gives "99+").
     */
    public void updateItemCount(int itemCount) {
        this.itemCount = itemCount;

        if (itemCount <= 0) {
            // `INVISIBLE` rather than `GONE` keeps the badge's layout space, so the icon does not
            // move when the count drops to zero.
            tvItemCounter.setVisibility(View.INVISIBLE);
            tvItemCounter.setText(String.valueOf(this.itemCount));
        }
        else if (itemCount < 100) {
            tvItemCounter.setVisibility(View.VISIBLE);
            tvItemCounter.setText(String.valueOf(this.itemCount));
        }
        else {
            tvItemCounter.setVisibility(View.VISIBLE);
            tvItemCounter.setText("99+");
        }
    }

    /**
     * Both axes scale together from 20% to full size over 500 ms. The overshoot interpolator grows
     * the badge briefly past full size before it settles. The animation runs even when the count
     * is zero or less and the badge is invisible.
     */
    public void updateItemCountWithAnimation(int itemCount) {
        updateItemCount(itemCount);

        ObjectAnimator animX = ObjectAnimator.ofFloat(tvItemCounter, "scaleX", 0.2f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(tvItemCounter, "scaleY", 0.2f, 1f);
        animX.setDuration(500);
        animY.setDuration(500);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setInterpolator(new OvershootInterpolator());
        scaleDown.play(animX).with(animY);
        scaleDown.start();
    }

    /**
     * The listener is wrapped for each of the three children rather than set on this root view. A
     * tap on the icon, the background layout or the counter reaches `l` with the tapped child as
     * `v`. Passing null installs wrappers that do nothing, replacing any earlier ones.
     */
    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        icBtn.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
        btnLayout.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
        tvItemCounter.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
    }
}
