/*
 * Calls the adapter's onItemClick callback with the position captured at bind time, not the
 * holder's current adapter position.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.view.View;

final class CreationItemClickListener implements View.OnClickListener {
   private CreationAdapter adapter;
   private int position;

   CreationItemClickListener(CreationAdapter a, int p) {
      this.adapter = a;
      this.position = p;
   }

   public final void onClick(View v) {
      this.adapter.callback.onItemClick(this.position);
   }
}
