/*
 * Registered on the caption field by TextEditDialog; TextDoneClickListener removes it again before
 * the sticker is made.
 */
package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows what is typed in the preview as it is typed.
 */
final class CaptionTextWatcher implements TextWatcher {
    private PhotoEditActivity activity;

    CaptionTextWatcher(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // The whole field is copied on every change, so edits anywhere in the text, deletions
        // included, reach the preview; the two other callbacks stay empty.
        activity.captionView.setText(text.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
