/*
 * Looks up the thumbnail, share, delete and size views of a creation row once per holder, so
 * CreationAdapter only fills and wires them on each bind.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import creative.photo.video.tool.snowfallphotoframe.R;

public final class CreationViewHolder extends ViewHolder {
   /**
    * Set by CreationAdapter on every bind; no view in this holder displays it.
    */
   String displayName;
   ImageView shareButton;
   ImageView deleteButton;
   TextView sizeText;
   ImageView thumbnail;

   public CreationViewHolder(CreationAdapter a, View itemView) {
      super(itemView);
      this.thumbnail = (ImageView)this.itemView.findViewById(R.id.iv_creationimage);
      this.shareButton = (ImageView)this.itemView.findViewById(R.id.imgShare);
      this.deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
      this.sizeText = (TextView)itemView.findViewById(R.id.img_size);
   }
}
