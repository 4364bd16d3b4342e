/*
 * Calls the adapter's onShare callback with the position captured when the row was bound, not the
 * holder's current position.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.view.View;

final class CreationShareListener implements View.OnClickListener {
   private CreationAdapter adapter;
   private int position;

   CreationShareListener(CreationAdapter a, int p) {
      this.adapter = a;
      this.position = p;
   }

   public final void onClick(View v) {
      this.adapter.callback.onShare(this.position);
   }
}
