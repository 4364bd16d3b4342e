/*
 * Receives the position of the sticker chosen from a list.
 */
package creative.photo.video.tool.snowfallphotoframe.listener;

public interface StickerSelectListener {
    void onStickerSelected(int position);
}
