/*
 * Wraps an EditText in a FloatLabeledEditText with a counter text view, and configures both from
 * XML attributes. Both constructors call init, which inflates the child layout and binds editText,
 * textView and floatLabel. It then reads the hint, input type, max length, password flag and
 * counter visibility, and applies fonts. Later calls mostly delegate to floatLabel or editText.
 * The passwordMode field gates showAsPasswordText and hideAsPasswordText.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FloatLabeledEditText;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.FontHelper;
import com.renrato.gosell.utils.StringUtils;

public class LimitEditTextView extends FrameLayout {

    @BindView(R.id.social_layout_limit_edittext) EditText editText;
    @BindView(R.id.social_layout_limit_textview) FontTextView textView;
    @BindView(R.id.social_layout_limit_edittext_float_label) FloatLabeledEditText floatLabel;
    private String mTextHint;

    /**
     * Defaults to 1000 when the attribute is absent; init passes it to floatLabel, while
     * setMaxlength applies it as an input filter on editText.
     */
    private int maxlength;


    /**
     * Changed only through setPasswordMode, not by the password attribute read in init; the show
     * and hide methods do nothing while it is false.
     */
    private boolean passwordMode ;
    public static final String TEXT = "text";
    public static final String NUMBER = "number";

    private int countTextColor;
    private boolean showCount;


    public LimitEditTextView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public LimitEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init( AttributeSet attrs ){
        View view = LayoutInflater.from( getContext() ).inflate( R.layout.social_layout_limit_edittext ,this, false );
        ButterKnife.bind(this,view );
        addView( view );
        TypedArray attributes
                = getContext().obtainStyledAttributes(attrs, R.styleable.LimitEditText);

        // styleable indices: 0 = hint, 1 = input type, 2 = max length, 3 = password mode, 4 = show counter
        boolean pass =attributes.getBoolean(3, false);
        // The counter is shown by default, password mode is off by default, and the input type
        // defaults to plain text.
        showCount = attributes.getBoolean( 4, true );
        mTextHint = attributes.getString( 0 );
        maxlength = attributes.getInt( 2, 1000 );
        int type = attributes.getInt( 1, InputType.TYPE_CLASS_TEXT );

        ((TextView)getFloatLabel().getChildAt(0)).setTextColor(0xFFBEBCBC);
        ((TextView)getFloatLabel().getChildAt(0)).setTypeface( FontHelper.getInstance().getTypeface( "regular" ) );
        // As in the lines above, child 0 of floatLabel must be a TextView or those casts throw
        // ClassCastException.
        textView.setTypeface( FontHelper.getInstance().getTypeface( "regular" ) );
        ((TextView)getFloatLabel().getChildAt(0)).setTypeface( FontHelper.getInstance().getTypeface( "regular" ) );

        // The face is saved before the input type changes and is restored in password mode,
        // because a password input type switches the EditText to a monospace face.
        Typeface face = editText.getTypeface();
        if ( pass ){
            // Password mode ignores the input-type attribute and widens the right margin by
            // changing the inflated layout params in place.
            editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
            ((ViewGroup.MarginLayoutParams)editText.getLayoutParams()).rightMargin = (int)getContext().getResources().getDimension( R.dimen.social_padding_right );
            editText.setTypeface( face );
        } else {
            editText.setInputType( type );
        }

        if ( ! showCount ) {
            // INVISIBLE rather than GONE keeps the counter's space in the layout.
            textView.setVisibility( INVISIBLE );
        } else {
            textView.setVisibility( VISIBLE );
        }

        // An empty hint attribute leaves whatever hint the layout already has.
        if ( !StringUtils.isEmpty( mTextHint )) {
            floatLabel.setHint( mTextHint );
        }
        floatLabel.setMaxLenght( maxlength );
    }

    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public FloatLabeledEditText getFloatLabel() {
        return floatLabel;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getTextView() {
        return textView;
    }

    public boolean isPasswordMode() {
        return passwordMode;
    }

    public void setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
    }

    public int getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(int maxlength) {
        // Replaces any existing filters on editText with a single length filter, so
        // setMaxlength(50) stops input at 50 characters; floatLabel is not updated here.
        this.maxlength = maxlength;
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter( maxlength );
        editText.setFilters( filters );
    }



    public int getCountTextColor() {
        return countTextColor;
    }

    public void setCountTextColor(int countTextColor) {
        this.countTextColor = countTextColor;
    }

    public String getText (){
        // Reads from editText directly, while setText writes through floatLabel.
        return editText.getText().toString();
    }

    public void setText ( String  text ){
        getFloatLabel().setText( text );
    }

    public void showErrorMessage( String msg ){
        getFloatLabel().showErrorMessage( msg );
    }

    public void hideErrorMessage(){
        getFloatLabel().hideErrorMessage();
    }

    public void disableField (){
        ((TextView)getFloatLabel().getChildAt(0)).setEnabled( false );
    }

    public void showAsPasswordText() {
        if (isPasswordMode()) {
            // The cursor position is saved and restored because changing the transformation method
            // can move the selection.
            int start = getEditText().getSelectionStart();
            getEditText().setTransformationMethod( null );
            getEditText().setSelection( start );
        }
    }

    public void hideAsPasswordText() {
        // Counterpart of showAsPasswordText: it reapplies a PasswordTransformationMethod and keeps
        // the cursor where it was.
        if (isPasswordMode()) {
            int start = getEditText().getSelectionStart();
            getEditText().setTransformationMethod( new PasswordTransformationMethod() );
            getEditText().setSelection( start );
        }
    }
}
