/*
 * Lists saved creations from a list of path strings, showing each as a thumbnail with its file
 * size in kilobytes. The thumbnail, share and delete icons are wired to CreationActionCallback
 * through small listeners that each capture the row position at bind time. Because of that
 * capture, after paths change the rows must be rebound before the positions the callback receives
 * match the list again.
 */
package creative.photo.video.tool.snowfallphotoframe.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import creative.photo.video.tool.snowfallphotoframe.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class CreationAdapter extends RecyclerView.Adapter {
   private ArrayList<String> selectedPaths = new ArrayList<>();
   CreationActionCallback callback;
   private Context context;
   /**
    * Assigned directly in the constructor, so the caller and this adapter share the same list
    * object.
    */
   private ArrayList<String> paths;

   public CreationAdapter(Context ctx, CreationActionCallback cb, ArrayList<String> p) {
      this.context = ctx;
      this.callback = cb;
      this.paths = p;
      new SparseBooleanArray(this.selectedPaths.size());
   }

   public final int getItemCount() {
      return this.paths.size();
   }

   public final void onBindViewHolder(ViewHolder vh, int i) {
      CreationViewHolder viewHolder = (CreationViewHolder)vh;
      int widthPixels = this.context.getResources().getDisplayMetrics().widthPixels;
      Uri sd = Uri.parse(this.paths.get(i));
      viewHolder.thumbnail.setImageURI(sd);
      // Each bind makes new listeners holding the fixed index i, replacing the ones set on a
      // recycled holder.
      viewHolder.thumbnail.setOnClickListener(new CreationItemClickListener(this, i));
      viewHolder.shareButton.setOnClickListener(new CreationShareListener(this, i));
      viewHolder.deleteButton.setOnClickListener(new CreationDeleteListener(this, i));
      File inputFile = Environment.getExternalStorageDirectory();
      File output=new File(inputFile.getAbsolutePath()+"/Snowfall Photo Frame");
      SimpleDateFormat sdt = new SimpleDateFormat("yyyyMMdd_HHmmss");
      Date curDate = new Date();
      String strDate = sdt.format(curDate) + ".png";
      File f=new File(output,strDate);
      f.renameTo(f);
      viewHolder.displayName = "Snowfall Photo Frame " + strDate;
      File file = new File(this.paths.get(i));
      // The size is integer-divided by 1024, so 2,560 bytes shows as 2 KB and anything under 1,024
      // bytes as 0 KB; a path with no file behind it also gives 0.
      long fileSize = new File(String.valueOf(file)).length() / 1024L;
      int size = Integer.parseInt(String.valueOf(fileSize));
      viewHolder.sizeText.setText(String.valueOf(size) + " KB");
   }

   public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // Inflating with the parent and false applies the layout's parameters without attaching the
      // view, which RecyclerView does itself.
      View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mycreation_items, viewGroup, false);
      return new CreationViewHolder(this, v);
   }
}
