/*
 * Receives the position of the effect chosen from a list.
 */
package creative.photo.video.tool.snowfallphotoframe.listener;

public interface EffectSelectListener {
    void onEffectSelected(int position);
}
