// Stand-in for photoview's PhotoViewAttacher (served 1.2.x lacks OnMove and onOutsidePhotoTap): only the members this app calls.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Handles touches on an ImageView: a tap reports where on the photo it landed (or that it missed
 * the photo), a long press goes to the long click listener, and a vertical drag moves the image,
 * reporting its offset while moving and on release.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    public interface OnMove {
        void onDown();

        void move(float top);

        void up(MotionEvent event, float top);
    }

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private View.OnLongClickListener longClickListener;
    private OnPhotoTapListener photoTapListener;
    private OnMove moveListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.touchSlop = ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop();
        this.gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) return false;
                RectF rect = displayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                } else {
                    photoTapListener.onOutsidePhotoTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null && !dragging) longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
            }
        });
        imageView.setOnTouchListener(this);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * This stub passes the scale type straight to the ImageView, whereas PhotoView's attacher
     * keeps the view on a matrix scale type and applies the requested type through its own matrix.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /** Lays the image out again after its drawable or scale type changed. */
    public void update() {
        imageView.requestLayout();
        imageView.invalidate();
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnMoveListener(OnMove listener) {
        this.moveListener = listener;
    }

    /** Where the drawable is shown inside the view, or null without a drawable. */
    private RectF displayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return null;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        matrix.mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }

    /**
     * Unlike PhotoView's attacher, which scales and pans the image with its own matrix, this stub
     * has no pinch, double-tap or fling zoom: a single-finger vertical drag only moves the whole
     * view through translationY.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float top = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                if (moveListener != null) moveListener.onDown();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getPointerCount() == 1 && Math.abs(top) > touchSlop
                        && Math.abs(top) > Math.abs(event.getRawX() - downX)) {
                    dragging = true;
                    if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    v.setTranslationY(top);
                    if (moveListener != null) moveListener.move(top);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && moveListener != null) moveListener.up(event, top);
                dragging = false;
                break;
        }
        return true;
    }
}
