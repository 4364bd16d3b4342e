/*
 * Supplies RecyclerView rows that each show a frame drawable next to a preview of that frame drawn
 * over the shared banner bitmap in AppPrefs.bannerImage. onCreateViewHolder inflates a row and
 * wraps it in a BlendedFrameViewHolder, whose click listener passes the clicked position back
 * through this adapter's listener. onBindViewHolder decodes the frame for the position, scales it
 * to the banner's size and composites the two into a new bitmap. AppPrefs.bannerImage must be set
 * before any row binds, since its width and height size every preview.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.SplashExit.settings.AppPrefs;
import creative.photo.video.tool.snowfallphotoframe.listener.BlendedFrameSelectionListener;

public final class BlendedFrameAdapter extends Adapter {
    BlendedFrameSelectionListener listener;
    View itemLayout;
    private Bitmap scaledBitmap, blendedBitmap;
    /**
     * Drawable resource ids, one per row; the array length is the item count and index i is the
     * frame for row i.
     */
    private int[] frameIds;
    private Context context;

    public BlendedFrameAdapter(int[] frameIds, BlendedFrameSelectionListener blendedFrameSelectionListener,Context context) {
        this.frameIds = frameIds;
        this.listener = blendedFrameSelectionListener;
        this.context=context;
    }

    public final int getItemCount() {
        return this.frameIds.length;
    }

    public final void onBindViewHolder(ViewHolder viewHolder, final int i) {
        BlendedFrameViewHolder blendedFrameViewHolder = (BlendedFrameViewHolder) viewHolder;

        // The full-size resource is decoded again on every bind, with no caching between rows or
        // rebinds.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), frameIds[i]);
        Bitmap bannerBitmap=AppPrefs.bannerImage;
        // Scaling to the banner's exact dimensions lets both bitmaps be drawn at the origin and
        // line up; for example, a 720x480 banner turns a 1080x1080 frame into 720x480.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, bannerBitmap.getWidth(), bannerBitmap.getHeight(), true);
        blendedBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Draw the frame over the banner image to build the preview
        Canvas canvas = new Canvas(blendedBitmap);


        // Order matters: the banner goes down first and the frame on top, so the frame's
        // transparent areas let the banner show through.
        canvas.drawBitmap(bannerBitmap, 0, 0, null);
        canvas.drawBitmap(scaledBitmap, 0, 0, null);

        // Once drawn, the scaled frame's pixels live in blendedBitmap, so it can be recycled;
        // blendedBitmap itself is kept because the row's ImageView displays it.
        if(scaledBitmap !=null){
            scaledBitmap.recycle();
            scaledBitmap =null;
        }

        Runtime.getRuntime().gc();



        // firstImage gets the plain frame resource and secondImage the composite built above.
        blendedFrameViewHolder.firstImage.setImageResource(frameIds[i]);
        blendedFrameViewHolder.secondImage.setImageBitmap(blendedBitmap);



    }

    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.itemLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_frame, null);
        return new BlendedFrameViewHolder(this, this.itemLayout);
    }
}
