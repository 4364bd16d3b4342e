/*
 * Shows a bitmap through its image matrix, the one piece of state that placement, drawing and
 * hit-testing share. The first size change that finds a drawable centres it, and within this class
 * nothing else sets the matrix. onDraw and onTouchEvent both map the drawable's own size through
 * that matrix, so the border and the touchable area match where the picture appears. A press on
 * the picture tells the optional listener first, and then each event of the gesture goes to the
 * mover.
 */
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

import creative.photo.video.tool.snowfallphotoframe.MyTouch.ImageTouchListener;

/**
 * A picture laid over the photo, first in the middle. It moves and resizes as the photo does;
 * while active it shows a border. A touch that starts outside the picture is left to the views
 * beneath, so a sticker under another can still be taken.
 */
public class StickerImageView extends ImageView {
    private final Paint borderPaint = new Paint();
    private final ImageTouchListener mover = new ImageTouchListener();
    private OnTouchListener touchListener;
    private boolean active;
    private boolean placed;

    public StickerImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels scaled by the display density, so at density 3 the border
        // is 6 px wide.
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
        // The placed flag limits centring to one time, so a later size change does not undo a
        // move. A drawable set after the first size change is not centred until the next one.
        if (!placed && getDrawable() != null) {
            Matrix middle = new Matrix();
            // Example: a 400x600 view and a 96x96 picture give a shift of (152, 252).
            middle.setTranslate((width - getDrawable().getIntrinsicWidth()) / 2f, (height - getDrawable().getIntrinsicHeight()) / 2f);
            setImageMatrix(middle);
            placed = true;
        }
    }

    private RectF pictureBounds() {
        // Callers must check for a drawable first. The rectangle starts at the picture's own size
        // and comes back in view coordinates, scaled and moved like the picture.
        RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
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
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Returning false on the press means the parent does not send the rest of this gesture
            // here, so it can reach a view below.
            if (getDrawable() == null || !pictureBounds().contains(event.getX(), event.getY())) {
                return false;
            }
            if (touchListener != null) {
                // The listener hears only the press, and its return value is ignored.
                touchListener.onTouch(this, event);
            }
        }
        // The mover's result decides whether this view keeps receiving the gesture.
        return mover.onTouch(this, event);
    }
}
