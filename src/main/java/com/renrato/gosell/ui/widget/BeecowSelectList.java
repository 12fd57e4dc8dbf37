package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.utils.StringUtils;

/**
 * Select field showing a hint when empty and a title plus the selected text once a value is set;
 * clicks are forwarded to mItemClickListener.
 */
public class BeecowSelectList extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.widget_editext_select_hint)
    FontTextView mTxtHint;

    @BindView(R.id.widget_editext_select_error)
    FontTextView mTxtError;

    @BindView(R.id.widget_editext_select_title)
    FontTextView mTxtTitle;

    @BindView(R.id.widget_editext_select_group_title)
    RelativeLayout mGroupTitle;

    @BindView(R.id.widget_editext_select_input)
    FontTextView mTxtSelected;

    @BindView(R.id.widget_editext_select_root)
    RelativeLayout mRootView;


    private String error, title;
    private OnClickListener mItemClickListener;

    /**
     * This constructor skips init, so the bound views stay null and any setter would throw.
     */
    public BeecowSelectList(Context context) {
        super(context);
    }

    public BeecowSelectList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public BeecowSelectList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    private void init(@Nullable AttributeSet attrs) {
        // Inflated with attachToRoot false and added by hand so ButterKnife binds against the
        // inflated view before it is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_editext_select, this, false);
        ButterKnife.bind(this, view);
        addView(view);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BeecowSelectList);
        // Index 1 of the styleable is read as the title and index 0 as the error text.
        title = typedArray.getString(1);
        error = typedArray.getString(0);

        mTxtTitle.setText(title);
        // The hint reuses the title text, so the same label shows whether or not a value is
        // selected.
        mTxtHint.setText(title);
        mTxtError.setText(error);

        // Only the hint and title group forward clicks; the root view itself has no listener.
        mTxtHint.setOnClickListener(this);
        mGroupTitle.setOnClickListener(this);
    }

    public View.OnClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(OnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setTextSelected(String text) {

        // Empty or null text returns to the hint state; either way any shown error is hidden.
        if (StringUtils.isEmpty(text)) {
            mTxtSelected.setText("");
            mGroupTitle.setVisibility(View.INVISIBLE);
            mTxtHint.setVisibility(View.VISIBLE);
            mTxtTitle.setVisibility(View.GONE);
            mTxtError.setVisibility(View.GONE);
        } else {
            mTxtSelected.setText(text);
            mGroupTitle.setVisibility(View.VISIBLE);
            mTxtHint.setVisibility(View.GONE);
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtError.setVisibility(View.GONE);
        }


    }

    public String getText() {
        return this.mTxtSelected.getText().toString();
    }

    /**
     * Shows the error in place of the title inside the title group; setTextSelected hides it
     * again.
     */
    public void showError() {
        mGroupTitle.setVisibility(View.VISIBLE);
        mTxtError.setVisibility(View.VISIBLE);
        mTxtTitle.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onClick(v);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        mTxtTitle.setText(title);
        mTxtHint.setText(title);
    }

    public String getTitle() {
        return title;
    }

    public void setError(String error) {
        this.error = error;
        mTxtError.setText(error);
    }
}
