// Stand-in for the unserved badgeview library: only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the badge number in a rounded red mark over the view it is bound to; 0 hides it. The
 * mark is placed by gravity inside the target, moved inwards by the gravity offset.
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 11));
    }

    public void setShowShadow(boolean showShadow) {
        if (showShadow) {
            backgroundPaint.setShadowLayer(DisplayUtil.dp2px(getContext(), 1), 0, DisplayUtil.dp2px(getContext(), 1), 0x33000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        invalidate();
    }

    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        this.offsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    /** Adds this view over the target, which must be a ViewGroup such as a bottom navigation item. */
    @Override
    public Badge bindTarget(View target) {
        // Unlike the badgeview library, which puts the target and the badge together in a new
        // container where the target was, this stub adds itself as a child of the target, so a
        // target that is not a ViewGroup throws ClassCastException.
        if (getParent() != target) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            ((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any nonzero number is drawn as its digits, so -1 shows "-1" and 150 shows "150", while
        // the badgeview library draws a plain dot for negative numbers and "99+" above 99 unless
        // exact mode is set.
        if (number == 0) return;
        String text = String.valueOf(number);
        float textHeight = textPaint.descent() - textPaint.ascent();
        float height = textHeight + DisplayUtil.dp2px(getContext(), 4);
        float width = Math.max(height, textPaint.measureText(text) + height / 2);
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? offsetX + width / 2
                : horizontal == Gravity.RIGHT ? getWidth() - offsetX - width / 2 : getWidth() / 2f + offsetX;
        float cy = vertical == Gravity.TOP ? offsetY + height / 2
                : vertical == Gravity.BOTTOM ? getHeight() - offsetY - height / 2 : getHeight() / 2f + offsetY;
        canvas.drawRoundRect(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2, height / 2, height / 2, backgroundPaint);
        canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
