/*
 * Confirm-button listener for a delete dialog. It deletes the file at a stored index of
 * MyCreationActivity.creationPaths, drops that entry, refreshes the activity's adapter, and shows
 * a toast when no entries remain.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

final class DeleteImageListener implements DialogInterface.OnClickListener {
    private MyCreationActivity activity;
    private int position;

    DeleteImageListener(MyCreationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file = new File(MyCreationActivity.creationPaths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // The entry is removed even when the file no longer exists, so the list still matches the
        // grid. Entries after the position shift down by one.
        MyCreationActivity.creationPaths.remove(position);
        activity.creationAdapter.notifyDataSetChanged();
        if (MyCreationActivity.creationPaths.size() == 0) {
            Toast.makeText(activity, "No Image Found..", Toast.LENGTH_SHORT).show();
        }
    }
}
