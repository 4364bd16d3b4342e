package creative.photo.video.tool.snowfallphotoframe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture laid over the photo, first in the middle. One finger drags it and two resize it;
 * while active it shows a border. A touch that starts outside the picture is left to the views
 * beneath, so a sticker under another can still be taken.
 */
public class StickerImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint();
    private OnTouchListener touchListener;
    private boolean active;
    private boolean placed;
    private float lastX, lastY, lastSpan;

    public StickerImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.YELLOW);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (!placed && getDrawable() != null) {
            matrix.setTranslate((width - getDrawable().getIntrinsicWidth()) / 2f, (height - getDrawable().getIntrinsicHeight()) / 2f);
            setImageMatrix(matrix);
            placed = true;
        }
    }

    private RectF pictureBounds() {
        RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (active && getDrawable() != null) {
            canvas.drawRect(pictureBounds(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getDrawable() == null || !pictureBounds().contains(event.getX(), event.getY())) {
                    return false;
                }
                if (touchListener != null) {
                    touchListener.onTouch(this, event);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    if (lastSpan > 0) {
                        RectF bounds = pictureBounds();
                        matrix.postScale(span / lastSpan, span / lastSpan, bounds.centerX(), bounds.centerY());
                    }
                    lastSpan = span;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(matrix);
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
