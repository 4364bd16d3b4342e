/*
 * Receives the position of the overlay chosen from a list.
 */
package creative.photo.video.tool.snowfallphotoframe.listener;

public interface OverlaySelectListener {
    void onOverlaySelected(int position);
}
