/*
 * Receives the row position for the three actions a creation row offers: open, share and delete.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

public interface CreationActionCallback {
   void onItemClick(int position);

   void onShare(int position);

   void onDelete(int position);
}
