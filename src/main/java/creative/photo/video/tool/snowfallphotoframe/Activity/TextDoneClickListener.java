package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Takes the caption, lays the preview over the photo as a sticker and closes the dialog. The
 * preview stops following the field first, so clearing the field leaves the caption in it. An
 * empty caption adds nothing.
 */
final class TextDoneClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    private TextEditDialog dialog;

    TextDoneClickListener(PhotoEditActivity activity, TextEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.textInput.removeTextChangedListener(dialog.captionWatcher);
        PhotoEditActivity.applyText(activity);
        if (!TextUtils.isEmpty(activity.caption)) {
            activity.photoBitmap = PhotoEditActivity.getViewBitmap(activity, activity.captionView);
            PhotoEditActivity.addTextSticker(activity);
        }
        dialog.dismiss();
    }
}
