// Stand-in for the unserved alphabetsindexfastscrollrecycler library: only the members this app calls.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with an index bar along its right edge listing the sections of an adapter that
 * implements SectionIndexer; touching a section scrolls its first row to the top.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barColor = Color.BLACK;
    private float barAlpha = 0.6f;
    private float cornerRadius = 5 * density;
    private float margin = 5 * density;
    private float barWidth = 20 * density;
    private boolean indexing;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setIndexTextSize(12);
    }

    public void setIndexTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setIndexBarTextColor(String color) {
        textPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setIndexBarColor(String color) {
        barColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarCornerRadius(int dp) {
        cornerRadius = dp * density;
        invalidate();
    }

    /** 0 is a fully clear bar, 1 fully opaque. */
    public void setIndexBarTransparentValue(float alpha) {
        barAlpha = alpha;
        invalidate();
    }

    public void setIndexbarMargin(float dp) {
        margin = dp * density;
        invalidate();
    }

    public void setIndexbarWidth(float px) {
        barWidth = px;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
    }

    private RectF bar() {
        return new RectF(getWidth() - margin - barWidth, margin, getWidth() - margin, getHeight() - margin);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections == null || sections.length == 0) return;
        RectF bar = bar();
        barPaint.setColor(barColor);
        barPaint.setAlpha((int) (Color.alpha(barColor) * barAlpha));
        canvas.drawRoundRect(bar, cornerRadius, cornerRadius, barPaint);
        float step = bar.height() / sections.length;
        float baseline = step / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + step * i + baseline, textPaint);
        }
    }

    private boolean inBar(MotionEvent e) {
        Object[] sections = sections();
        return sections != null && sections.length > 0 && bar().contains(e.getX(), e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return (e.getActionMasked() == MotionEvent.ACTION_DOWN && inBar(e)) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) indexing = inBar(e);
        if (!indexing) return super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            indexing = false;
            return true;
        }
        Object[] sections = sections();
        RectF bar = bar();
        int section = (int) ((e.getY() - bar.top) / (bar.height() / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        return true;
    }
}
