/*
 * Receives the position of a tapped cell in the promo grid.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.horizontalgridview;

public interface ItemClickListener {
    void onItemClick(int position);
}
