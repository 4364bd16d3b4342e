/*
 * Backs the promo grid with one AppList entry per cell, each cell built in code rather than
 * inflated from a layout.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import creative.photo.video.tool.snowfallphotoframe.SplashExit.modal.AppList;

import java.util.ArrayList;

/**
 * One cell per promoted app: its icon, loaded from its icon link with the system app icon as a
 * placeholder while it can't load, over its name.
 */
public final class AppListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AppList> apps;

    public AppListAdapter(Context context, ArrayList<AppList> apps, boolean isSecondList, boolean isExit) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public final int getCount() {
        // The list must not be null, or counting throws.
        return apps.size();
    }

    @Override
    public final Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id names a cell only while the list keeps its
        // order.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Density turns the 56 dp icon size into pixels: at density 2.0 it is 112 by 112 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        cell.addView(icon, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        // One line keeps long names from wrapping, so cells keep the same height.
        name.setSingleLine(true);
        name.setText(apps.get(position).getAppName());
        cell.addView(name);
        // Picasso loads the icon asynchronously and sets it on the ImageView once it arrives.
        Picasso.with(context).load(apps.get(position).getIconLink())
                .placeholder(android.R.drawable.sym_def_app_icon).into(icon);
        return cell;
    }
}
