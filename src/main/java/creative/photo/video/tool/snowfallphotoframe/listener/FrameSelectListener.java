/*
 * Receives the position of the frame chosen from a list.
 */
package creative.photo.video.tool.snowfallphotoframe.listener;

public interface FrameSelectListener {
    void onFrameSelected(int position);
}
