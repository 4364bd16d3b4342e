/*
 * Fills the effect picker: every row starts from the same base thumbnail and gets the PhotoEffects
 * call matching its position, and the row whose index equals PhotoEditActivity.effectPosition gets
 * a light grey background. A click travels from the row layout through EffectViewHolder and
 * EffectClickListener to the EffectSelectListener with the clicked position. Nothing here changes
 * effectPosition, so the highlight moves only after something else updates that field and the rows
 * are rebound.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import creative.photo.video.tool.snowfallphotoframe.Activity.PhotoEditActivity;
import creative.photo.video.tool.snowfallphotoframe.R;
import creative.photo.video.tool.snowfallphotoframe.listener.EffectSelectListener;
import creative.photo.video.tool.snowfallphotoframe.util.PhotoEffects;

public final class EffectAdapter extends RecyclerView.Adapter {
    EffectSelectListener listener;
    View itemLayout;
    private EffectViewHolder lastHolder;
    /**
     * Supplies the item count and the text logged for each position from 1 up; the preview filters
     * are chosen by index, not by these names.
     */
    private String[] effectNames;

    public EffectAdapter(String[] effectNames, EffectSelectListener effectSelectListener) {
        this.effectNames = effectNames;
        this.listener = effectSelectListener;
    }

    public final int getItemCount() {
        return this.effectNames.length;
    }

    /**
     * Positions 0 to 22 each get their own PhotoEffects call on the thumbnail. Any higher position keeps only
     * the base effectthumb drawable. effectNames must be at least as long as the highest bound
     * position plus one.
     */
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns EffectViewHolder instances.
        EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
        // Every row starts from the same drawable, so rows differ only by the PhotoEffects call that follows.
        effectViewHolder.thumbnail.setImageResource(R.drawable.effectthumb);
        // Each position gets its own preview filter on the thumbnail
        if(i==0){
            // Position 0 logs its index rather than a name, so effectNames[0] is never read.
            Log.e("event",i+"");
           PhotoEffects.none(effectViewHolder.thumbnail);
        }else if (i==1){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.flea(effectViewHolder.thumbnail);
        }else if (i==2){
            Log.e("log",effectNames[i]+"");
           PhotoEffects.hue(effectViewHolder.thumbnail);
        }else if (i==3){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.saturation(effectViewHolder.thumbnail);
        }else if (i==4){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.shading(effectViewHolder.thumbnail);
        } else if (i==5){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.snow(effectViewHolder.thumbnail);
        } else if (i==6){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.contrast(effectViewHolder.thumbnail);
        } else if (i==7){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.sepia1(effectViewHolder.thumbnail);
        }else if (i==8){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.sepia2(effectViewHolder.thumbnail);
        }else if (i==9){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.sepia3(effectViewHolder.thumbnail);
        }else if (i==10){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.sepia4(effectViewHolder.thumbnail);
        }else if (i==11){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.depth1(effectViewHolder.thumbnail);
        }else if (i==12){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.depth3(effectViewHolder.thumbnail);
        }else if (i==13){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.colorFilter(effectViewHolder.thumbnail);
        }else if (i==14){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.gamma(effectViewHolder.thumbnail);
        }else if (i==15){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.grey(effectViewHolder.thumbnail);
        }else if (i==16){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.invert(effectViewHolder.thumbnail);
        }else if (i==17){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.emboss(effectViewHolder.thumbnail);
        }
        else if (i==18){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.engrave(effectViewHolder.thumbnail);
        }
        else if (i==19){
            Log.e("log",effectNames[i]+"");
            PhotoEffects.meanRemoval(effectViewHolder.thumbnail);
        }
        else if(i == 20) {
            // Positions 20 to 22 follow the same pattern as the others: log the name, then apply
            // that position's PhotoEffects call to the freshly reset thumbnail.
            Log.e("log", effectNames[i] + "");
            PhotoEffects.effect1(effectViewHolder.thumbnail);
        } else if(i == 21) {
            Log.e("log", effectNames[i] + "");
            PhotoEffects.effect2(effectViewHolder.thumbnail);
        } else if(i == 22) {
            Log.e("log", effectNames[i] + "");
            PhotoEffects.effect3(effectViewHolder.thumbnail);
        }
        // Clearing first is needed because holders are recycled: a holder highlighted while
        // showing the selected position and later rebound to another position would otherwise keep
        // the grey background.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

        // effectPosition is a static field, so every EffectAdapter instance compares against the
        // same value; for example, with effectPosition 4, only the row bound at position 4 turns
        // grey.
        if (PhotoEditActivity.effectPosition == i) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and false applies the layout's parameters without attaching
        // the view, which RecyclerView does itself.
        this.itemLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_effects, viewGroup, false);
        this.lastHolder = new EffectViewHolder(this, this.itemLayout);
        return this.lastHolder;
    }
}
