/*
 * Connects the review dialog's views and its two buttons to the fragment. The constructor looks up
 * four views inside the given source view, stores them in the fragment's fields, and wires the
 * cancel and post buttons to the fragment's click methods. unbind reverses this by clearing those
 * fields and listeners, and it can succeed only once for each binding.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RatingView;

public class InputReviewDialogFragment_ViewBinding implements Unbinder {
    private InputReviewDialogFragment target;

    /**
     * Kept so that unbind can later remove the click listeners attached here.
     */
    private View viewCancel;
    private View viewPost;

    @UiThread
    public InputReviewDialogFragment_ViewBinding(InputReviewDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the error
        // message names the field.
        target.mRatingChoose = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_input_review_rating_choose, "field 'mRatingChoose'", RatingView.class);
        target.mRatingText = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_input_review_rating_text, "field 'mRatingText'", FontTextView.class);
        target.mInputReview = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_input_review_input_review, "field 'mInputReview'", EditText.class);
        target.mTxtCountChar = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_input_review_input_count_char, "field 'mTxtCountChar'", FontTextView.class);

        viewCancel = Utils.findRequiredView(source, R.id.fragment_dialog_input_review_rating_btn_cancel, "method 'btnCancelClicked'");
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs the
        // handler once.
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCancelClicked();
            }
        });

        viewPost = Utils.findRequiredView(source, R.id.fragment_dialog_input_review_rating_btn_post, "method 'btnPostClicked'");
        viewPost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPostClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputReviewDialogFragment target = this.target;
        // Because target is set to null first, a second unbind fails here instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRatingChoose = null;
        target.mRatingText = null;
        target.mInputReview = null;
        target.mTxtCountChar = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPost.setOnClickListener(null);
        viewPost = null;
    }
}
