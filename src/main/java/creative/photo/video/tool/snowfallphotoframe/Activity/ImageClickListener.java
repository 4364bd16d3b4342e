package creative.photo.video.tool.snowfallphotoframe.Activity;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the photo opens the image picker; onActivityResult takes the pick under request 10.
 */
final class ImageClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;

    ImageClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 10);
    }
}
