package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_dialog_input_review;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.RatingView;
import com.renrato.gosell.utils.AppUtils;

/**
 * Review input dialog. Use showDialog so the star count, existing text and shop id are set before
 * initView reads them.
 */
public class InputReviewDialogFragment extends BaseDialogFragment implements InputReviewView {

    private final static String TAG = "InputReviewDialogFragment";
    private final static int MAX_CHARS = 1000;

    public static InputReviewDialogFragment newInstance() {
        return new InputReviewDialogFragment();
    }

    @BindView(R.id.fragment_dialog_input_review_rating_choose)
    RatingView mRatingChoose;
    @BindView(R.id.fragment_dialog_input_review_rating_text)
    FontTextView mRatingText;
    @BindView(R.id.fragment_dialog_input_review_input_review)
    EditText mInputReview;
    @BindView(R.id.fragment_dialog_input_review_input_count_char)
    FontTextView mTxtCountChar;

    private InputReviewPresenterImp mPresenterImp;

    private InputReviewDialogFragmentListener mListener;

    private int numOfStar = 0;
    private String mTextReview;
    private long shopId;

    private boolean isKeyboardShow;

    /**
     * Opens a cancelable dialog prefilled with an earlier rating and text. The textReview value
     * must not be null, because initView calls equals on it.
     */
    public static void showDialog(FragmentManager fm,
                                  InputReviewDialogFragmentListener listener,
                                  int numOfRating,
                                  String textReview, long shopId) {
        InputReviewDialogFragment instance = InputReviewDialogFragment.newInstance();
        instance.setCancelable(true);
        instance.setListener(listener);
        instance.setNumOfStar(numOfRating);
        instance.setTextReview(textReview);
        instance.setShopId(shopId);
        instance.show(fm, TAG);
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.fragment_dialog_input_review;
    }

    /**
     * Reads the values given to showDialog. The counter is set here once, because the watcher only
     * runs on later edits.
     */
    @Override
    public void initView() {
        // PRESENTER
        mPresenterImp = new InputReviewPresenterImp(new InputReviewInteractorImp());
        mPresenterImp.attachView(this);

        mRatingChoose.showRatingStar(numOfStar);
        mRatingChoose.setOnChoose(mRatingListener);

        // An empty review leaves the field as the layout defines it.
        if (!mTextReview.equals("")) {
            mInputReview.setText(mTextReview);
        }

        // A star count of 0 or less leaves the rating label unchanged.
        setRatingText(numOfStar);

        mInputReview.addTextChangedListener(mInputReviewTextWatcher);
        setKeyboardListener();
        // For example, 12 characters shows "12/1000". The 1000 is only shown to the user, not
        // enforced.
        mTxtCountChar.setText(mInputReview.getText().toString().length() + "/" + MAX_CHARS);
        mInputReview.requestFocus();
        // The field is focused first, so the keyboard opens on it when the dialog appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Shows the character counter only while the keyboard seems open. It compares the height of
     * the activity's content view with its root view.
     */
    public void setKeyboardListener() {
        // Get root view
        final View activityRootView = ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                // If the gap is 200 px or less, the keyboard counts as closed. The counter is
                // hidden only when the last check saw it open, so repeated layouts don't hide it
                // again.
                if (heightDiff > 200) { // if more than 200 pixels, its probably a keyboard...
                    isKeyboardShow = true;
                    mTxtCountChar.setVisibility(View.VISIBLE);
                } else if (isKeyboardShow) {
                    isKeyboardShow = false;
                    mTxtCountChar.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The chosen value is cut to a whole star, so 3.5 shows the label for 3.
     */
    private RatingView.OnRatingChoose mRatingListener = new RatingView.OnRatingChoose() {
        @Override
        public void onChoose(float star) {
            setRatingText((int) star);
        }
    };

    /**
     * Labels are indexed from zero, so 1 star maps to arrStr[0]. A star count above the array
     * length would throw.
     */
    private void setRatingText(int star) {
        if (star <= 0) return;
        String[] arrStr = AppUtils.getStringArray(R.array.rating_text);
        mRatingText.setText(arrStr[star - 1]);
    }

    private TextWatcher mInputReviewTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //when count text change, call this method
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //setText after count text change immediately
            mTxtCountChar.setText(editable.length() + "/" + MAX_CHARS);
        }
    };

    public void setListener(InputReviewDialogFragmentListener listener) {
        mListener = listener;
    }

    public void setNumOfStar(int numOfStar) {
        this.numOfStar = numOfStar;
    }

    public void setTextReview(String textReview) {
        this.mTextReview = textReview;
    }

    /**
     * The keyboard is hidden before dismissing, while the input view still exists.
     */
    @Override
    public void onPostReviewSuccess(ReviewModel review) {
        AppUtils.hideKeyboard(mInputReview);
        mListener.onPost(review);
        dismiss();
    }

    @Override
    public void onPostReviewFail() {
        GoSellToast.longMessage(R.string.error_toast_something_went_wrong);
    }

    public void setShopId(long id) {
        this.shopId = id;
    }

    // BUTTONS
    @OnClick(R.id.fragment_dialog_input_review_rating_btn_cancel)
    public void btnCancelClicked() {
        AppUtils.hideKeyboard(mInputReview);
        mListener.onCancel();
        dismiss();
    }

    /**
     * The rating is read from the widget, not from numOfStar, so a star picked in this dialog is
     * the one sent.
     */
    @OnClick(R.id.fragment_dialog_input_review_rating_btn_post)
    public void btnPostClicked() {
        AppUtils.hideKeyboard(mInputReview);
        String content =mInputReview.getText().toString();
        mPresenterImp.postReview(content, (int) mRatingChoose.getNumOfRating(), shopId);
    }

    /**
     * Detaching stops any reply that arrives late from reaching views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        mPresenterImp.detachView();
        super.onDestroyView();
    }

    public interface InputReviewDialogFragmentListener{
        void onCancel();
        void onPost(ReviewModel review);
    }
}
