package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Shows a truncated text in mTextView1 with an inline expand link; mTextView2 holds the remainder
 * plus a collapse link and animates it open. Only the two constructors taking an AttributeSet
 * inflate the layout, so the single-argument constructor leaves both views null.
 */
public class ExpandableTextView extends FrameLayout {
    @BindView(R.id.tv1)
    FontTextView mTextView1;
    @BindView(R.id.tv2)
    at.blogc.android.views.ExpandableTextView mTextView2;
    private String textPart1;
    private String textPart2;
    private String fullText;
    private String expandText;
    private String collapseText;
    private String temp;

    private int duration;
    private int color;
    private float textSize;
    private int maxLinesShowed;

    public ExpandableTextView(@NonNull Context context) {
        super(context);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attr) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.market_expandable_text_view,
                this,
                false);
        ButterKnife.bind(this, view);
        addView(view);
        // Attributes are read by index, so the numbers below must follow the declaration order of
        // the MarketExpandableTextView styleable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.MarketExpandableTextView);

        fullText = typedArray.getString(3);
        expandText = typedArray.getString(2);
        collapseText = typedArray.getString(0);
        duration = typedArray.getInt(1, 1000);
        maxLinesShowed = typedArray.getInt(4, 5);
        color = typedArray.getColor(5, getResources().getColor(R.color.colorBlack));
        // A textSize of -1 means no size was given; it is stored but never applied here.
        textSize = typedArray.getDimension(6, -1);

        initView();
        // Recycled only after initView, which reads fields copied from the array rather than the
        // array itself.
        typedArray.recycle();
    }

    private void initView() {
        mTextView2.setAnimationDuration(duration);

        mTextView1.setTextColor(color);
        mTextView2.setTextColor(color);

        mTextView1.setMaxLines(maxLinesShowed);

        mTextView2.setOnExpandListener(new at.blogc.android.views.ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(@NonNull at.blogc.android.views.ExpandableTextView view) {

            }

            @Override
            public void onCollapse(@NonNull at.blogc.android.views.ExpandableTextView view) {
                setText(fullText);
            }
        });
    }

    /**
     * The split can only be computed once mTextView1 has laid out the new text, so the work is
     * deferred to a one-shot layout listener.
     */
    public void setText(final String text) {
        fullText = text;
        mTextView1.setText(fullText);

        mTextView1.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first so that later layout passes, including those caused by setText
                // below, do not split the text again.
                mTextView1.removeOnLayoutChangeListener(this);
                // Text that fits in maxLinesShowed lines gets no expand link and leaves mTextView2
                // untouched.
                if (mTextView1.getLayout().getLineCount() <= maxLinesShowed) return;


                // When the last visible line has room, the link overwrites its tail. For example,
                // a 40-character line and a 9-character expandText cut the line 10 characters
                // early, which leaves room for the link plus one separator character.
                if (mTextView1.getLayout().getLineEnd(maxLinesShowed - 1) - mTextView1.getLayout().getLineStart(maxLinesShowed - 1) >= expandText.length() + 1) {
                    int endIndexOfTextLine1 = mTextView1.getLayout().getLineEnd(maxLinesShowed - 1);
                    endIndexOfTextLine1 -= expandText.length() + 1;
                    textPart1 = fullText.subSequence(0, endIndexOfTextLine1) + expandText;
                    textPart2 = fullText.substring(endIndexOfTextLine1 + expandText.length() + 1) + collapseText;
                    // temp keeps the characters that the link replaced, so the click handler can
                    // put them back.
                    temp = fullText.substring(endIndexOfTextLine1, endIndexOfTextLine1 + expandText.length() + 1);
                } else {
                    int endIndexOfTextLine1 = mTextView1.getLayout().getLineEnd(maxLinesShowed - 1);
                    // The line is too short for the link, so only one character is dropped and the
                    // link may wrap onto an extra line.
                    endIndexOfTextLine1 -= 1;
                    textPart1 = fullText.subSequence(0, endIndexOfTextLine1) + expandText;
                    textPart2 = fullText.substring(endIndexOfTextLine1 + 1) + collapseText;
                    temp = fullText.substring(endIndexOfTextLine1, endIndexOfTextLine1 + 1);
                }

                mTextView1.setText(addClickable(textPart1, expandText));
                mTextView1.setMovementMethod(LinkMovementMethod.getInstance());
                mTextView2.setText(addClickable(textPart2, collapseText));
                mTextView2.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }


    /**
     * Marks the trailing whatClick characters of textPart as clickable; textPart must end with
     * whatClick.
     */
    private SpannableStringBuilder addClickable(String textPart, String whatClick) {
        int spanStart = textPart.length() - whatClick.length();
        int spanEnd = textPart.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(textPart);
        ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // Before expanding, the link text is swapped back for the original
                            // characters, so the first view reads as continuous text above
                            // mTextView2.
                            if (!mTextView2.isExpanded()) {
                                // Literal replacement: the texts may contain regex or '$' characters
                                mTextView1.setText(textPart1.replace(expandText, temp));
                            } else {
                                mTextView1.requestLayout();
                            }
                            mTextView2.toggle();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.colorTextDefault));
                        }
                    },
                spanStart,
                spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        // Colours the link as well as updateDrawState does, so it keeps its colour if the span
        // state is redrawn.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextDefault)),
                spanStart,
                spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return ssb;
    }

    /**
     * Returns "" rather than null when no text was ever set.
     */
    public String getText() {
        return fullText == null ? "" : fullText;
    }
}
