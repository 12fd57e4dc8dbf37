/*
 * Wraps an AppCompat SearchView in a bar with back and cancel buttons and reports search events to
 * one listener. init inflates the layout, binds the views and reads the bar's attributes, and only
 * then styles the search field, because that step needs the hint already read. Typed text reaches
 * the listener as onSearchInTyping after a 300 ms pause, the keyboard search action as onSubmit,
 * and the cancel button as onCancelSearch. The focus helpers keep the clear button's visibility in
 * step with the field's text.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class GoSellSearchBar extends RelativeLayout {

    @BindView(R.id.search_module_search_group)
    RelativeLayout mSearchRoot;
    @BindView(R.id.search_module_search_view)
    SearchView mSearchView;
    @BindView(R.id.btn_back_search_bar)
    ImageView btnBack;
    @BindView(R.id.search_module_btn_cancel)
    FontTextView btnCancel;

    /**
     * Read from attribute index 0 with a default of true; it controls whether the cancel button is
     * shown.
     */
    private boolean btnCancelVisible;
    /**
     * When true, the text field is disabled, so the bar can only display a query.
     */
    private boolean isViewOnly;
    /**
     * May be null; every path that calls it checks first.
     */
    private OnBeecowSearchBarListener mListener;
    private String hintSearch;
    private EditText searchEditText;

    /**
     * The SearchView's clear button, shown only while the field is focused and holds text.
     */
    private View btnSearchRemoveText;
    private boolean isKeyboardShowing;

    public GoSellSearchBar(Context context) {
        super(context);
    }

    public GoSellSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public GoSellSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    private void init(AttributeSet attr) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with attachToRoot false and added with addView after binding, so
        // the bound fields point into this bar's own copy of the layout.
        View root = inflater.inflate(R.layout.search_module, this, false);
        ButterKnife.bind(this, root);
        addView(root);
        TypedArray custom = getContext().obtainStyledAttributes(attr, R.styleable.GoSellSearchBar);
        // Attribute indexes 0, 1 and 2 of the GoSellSearchBar styleable hold cancel visibility,
        // hint and view-only mode; the hint is null when unset.
        isViewOnly = custom.getBoolean(2, false);
        hintSearch = custom.getString(1);
        btnCancelVisible = custom.getBoolean(0, true);

        // Must follow the attribute reads, since initSearchView applies hintSearch and isViewOnly.
        initSearchView();
        btnCancel.setVisibility(btnCancelVisible ? VISIBLE : GONE);
    }

    private void initSearchView() {
        // Making the search plate transparent lets the bar's own background show through.
        mSearchView.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        btnSearchRemoveText = mSearchView.findViewById(R.id.search_close_btn);
        searchEditText = mSearchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.colorWhite));
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        searchEditText.setHintTextColor(getResources().getColor(R.color.color_search_hint));
        searchEditText.setHint(hintSearch);

        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions pass through untouched. Text that StringUtils judges empty
                // is submitted as "", otherwise the trimmed text is submitted. The query is then
                // rewritten with the trimmed text without submitting, and the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(v.getText().toString())) {
                        if (mListener != null)
                            mListener.onSubmit(v.getText().toString().trim());
                    } else {
                        if (mListener != null)
                            mListener.onSubmit("");
                    }
                    mSearchView.setQuery(v.getText().toString().trim(), false);
                    hideKeyboard();
                }
                // Returning false leaves the action unconsumed, so the field's default handling
                // still runs.
                return false;
            }
        });


        searchEditText.setEnabled(!isViewOnly);
        // Sets the cursor drawable through a private TextView field; any failure is swallowed and
        // the platform cursor stays.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchEditText, R.drawable.color_cursor);
        } catch (Exception ignored) {}

        ((ImageView) mSearchView.findViewById(R.id.search_close_btn)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing with submit false feeds an empty string into the typing stream, so the
                // listener still gets onSearchInTyping("") after the pause.
                mSearchView.setQuery("", false);
            }
        });
        // debounce forwards a value only once 300 ms pass with no newer text: typing "a" then "ab"
        // within that window delivers just "ab". Values are moved to the main thread before the
        // listener is called.
        createTypingObserverForSearchView(mSearchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String query) {
                        if (mListener != null)
                            mListener.onSearchInTyping(query);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Observable<String> createTypingObserverForSearchView(@NonNull final SearchView searchView) {
        // A BehaviorSubject turns each text change into a stream item; setQuery calls elsewhere in
        // this class also change the text, so they pass through here too.
        final BehaviorSubject<String> subject = BehaviorSubject.create();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A SearchView submit completes the subject, which ends the typing stream for the
                // rest of this bar's life.
                subject.onComplete();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subject.onNext(newText);
                return true;
            }
        });

        return subject;
    }

    private void initCursorColor() {
        int id = mSearchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView v = mSearchView.findViewById(id);
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(v, 0);
        } catch (Exception ignored) {}
    }

    public ImageView getBackButton() {
        return btnBack;
    }

    @OnClick(R.id.search_module_btn_cancel)
    public void btnCancelClicked() {
        // The query is cleared with submit true before the listener is notified, so the field is
        // already empty when onCancelSearch runs; the empty text also enters the typing stream.
        mSearchView.setQuery("", true);
        if (mListener != null)
            mListener.onCancelSearch();
    }

    public void setListener(OnBeecowSearchBarListener mListener) {
        this.mListener = mListener;
    }

    public void setHint(String hint) {
        this.hintSearch = hint;
        // This is the same view as searchEditText, looked up again by id.
        EditText editText = mSearchView.findViewById(R.id.search_src_text);
        editText.setHint(hintSearch);
    }


    public void setHintSearchIn(String hint) {
        this.hintSearch = hint;
        // The hint becomes the market_search_in string followed by the given text; no separator is
        // added here.
        searchEditText.setHint(AppUtils.getString(R.string.market_search_in) + hintSearch);
    }

    public void setHintSearchIn(int stringRes) {
        String hint = AppUtils.getString(stringRes);
        setHintSearchIn(hint);
    }

    public void setHint(int stringRes) {
        String hint = AppUtils.getString(stringRes);
        setHint(hint);
    }

    public void setInputSearchClickListener(OnClickListener listener) {
        // A click first focuses the field, which updates the clear button, and then forwards to
        // the caller's listener.
        searchEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFocusSearch();
                listener.onClick(v);
            }
        });

        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Also forwards when the field gains focus, covering a first tap that takes focus
                // instead of producing a click; isKeyboardShowing just mirrors focus.
                if (hasFocus) {
                    listener.onClick(v);
                }
                isKeyboardShowing = hasFocus;
            }
        });
    }

    public void showKeyboard() {
        requestFocusSearch();
        AppUtils.showKeyboard(searchEditText);
    }

    public void hideKeyboard() {
        // The keyboard is hidden before focus is cleared, and clearing focus also hides the clear
        // button.
        AppUtils.hideKeyboard(searchEditText);
        clearFocusSearch();
    }

    public void requestFocusSearch() {
        mSearchView.setFocusable(true);
        searchEditText.requestFocus();
        // The clear button shows only when there is text to clear.
        if (searchEditText.getText().length() > 0) {
            btnSearchRemoveText.setVisibility(VISIBLE);
        } else {
            btnSearchRemoveText.setVisibility(GONE);
        }
    }

    public void setBtnCancelVisible(boolean btnCancelVisible) {
        this.btnCancelVisible = btnCancelVisible;
        this.btnCancel.setVisibility(btnCancelVisible ? VISIBLE : GONE);
    }

    public void clearFocusSearch() {
        // The SearchView stays unfocusable until requestFocusSearch turns focus back on.
        mSearchView.setFocusable(false);
        searchEditText.clearFocus();
        btnSearchRemoveText.setVisibility(GONE);
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public String getText() {
        return mSearchView.getQuery().toString();
    }

    public SearchView getSearchView() {
        return mSearchView;
    }

    public void setText(String text) {
        // Submit is false, so onSubmit is not called, but the new text still reaches
        // onSearchInTyping after the debounce.
        mSearchView.setQuery(text, false);
    }

    public void clearSearch() {
        mSearchView.setQuery("", false);
    }

    /**
     * Callbacks from the bar: onSubmit gets the trimmed text or "", onSearchInTyping gets
     * debounced text, and onCancelSearch follows the cancel button.
     */
    public interface OnBeecowSearchBarListener {

        void onCancelSearch();

        void onSubmit(String query);

        void onSearchInTyping(String query);

        void onClick();

    }

}
