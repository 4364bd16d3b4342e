package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.view.MotionEvent;
import android.view.View;

import creative.photo.video.tool.snowfallphotoframe.view.StickerImageView;

/**
 * A touch on a sticker makes it the one active sticker; the sticker itself then moves.
 */
final class OverlayTouchListener implements View.OnTouchListener {
    private PhotoEditActivity activity;
    private StickerImageView sticker;

    OverlayTouchListener(PhotoEditActivity activity, StickerImageView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.setSelectedSticker(sticker);
        return false;
    }
}
