/*
 * Builds a compact action item: an icon and a label inside a content row, inflated from a layout
 * and configured from XML attributes. The two attribute constructors call init, which inflates the
 * child layout, binds mIvIcon, mTvText and llContent through ButterKnife, adds the layout to this
 * frame, then reads gravity, icon and text. Afterwards the setters change the label, colour and
 * icon directly on the bound views. setLikeStatus switches colour and icon together between a
 * liked and an unliked look.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

public class ActionItemView extends FrameLayout {

    /**
     * Accepted values of the gravity attribute; CENTER is never compared because any other or
     * missing value already falls back to centred content.
     */
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String CENTER = "center";

    @BindView(R.id.social_action_bar_item_ivIcon) ImageView mIvIcon;
    @BindView(R.id.social_action_bar_item_tvText) FontTextView mTvText;
    @BindView(R.id.social_layout_action_bar_item_content) LinearLayout llContent;

    public ActionItemView(Context context) {
        super(context);
    }

    public ActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init( attrs );
    }

    public ActionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init (attrs);
    }

    private void init( AttributeSet attrs ){
        // The layout is inflated with attachToRoot false and added by hand; bind must run before
        // the fields are used below, or they would be null.
        View view = LayoutInflater.from( getContext() ).inflate(R.layout.social_layout_action_bar_item, this, false );
        ButterKnife.bind(this,view);
        addView( view );
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ActionItemView);
        // styleable indices: 0 = gravity, 1 = icon, 2 = text
        int iconId = attributes.getResourceId( 1,0 );
        String text = attributes.getString( 2 );
        String gravity = attributes.getString( 0 );
        // Example: gravity "right" gives Gravity.RIGHT, while "center", null or an unknown string
        // keep Gravity.CENTER.
        int foo = Gravity.CENTER;
        if ( LEFT.equals( gravity ) ){
            foo = Gravity.LEFT;
        } else if ( RIGHT.equals( gravity ) ){
            foo = Gravity.RIGHT;
        }
        llContent.setGravity(foo);
        mIvIcon.setImageResource( iconId );
        mTvText.setText( text );
        // Recycle only after every value has been read; the TypedArray must not be used after
        // this.
        attributes.recycle();
    }

    public void setText( String text ) {
        // Text that StringUtils.isEmpty rejects leaves the current label unchanged, so this method
        // cannot clear the label.
        if ( StringUtils.isEmpty( text ) ) {
            return;
        }

        mTvText.setText( text );
    }

    public void setTextColor( int color ) {
        mTvText.setTextColor(color);
    }

    public void setIcon( int idRes ){
        mIvIcon.setImageResource( idRes );
    }

    /**
     * Colour and icon are set in one place so that both always reflect the same like state.
     */
    public void setLikeStatus(boolean like) {
        if( like ) {
            setTextColor( 0xFFFFB000 );
            setIcon( R.drawable.ic_liked );
        } else {
            setTextColor( 0xFF9197A3 );
            setIcon( R.drawable.ic_social_like );
        }
    }
}
