/*
 * Receives the position of the frame picked in the blended frame grid.
 */
package creative.photo.video.tool.snowfallphotoframe.listener;

public interface BlendedFrameSelectionListener {
    void onBlendedFrameSelected(int position);
}
