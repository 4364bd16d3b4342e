/*
 * Fills a list with rows that each show the same sample text, each in a different typeface, so
 * fonts can be previewed side by side. getCount and getItem read the caller's typeface list
 * directly. getView reuses a recycled row when one is passed in, inflates item_font otherwise, and
 * then sets the text and typeface on the row's title view.
 */
package creative.photo.video.tool.snowfallphotoframe.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import creative.photo.video.tool.snowfallphotoframe.R;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private final String text;
	private TextView titleView;
	private ArrayList<Typeface> typefaces;
	public FontAdapter(Context context, ArrayList<Typeface> list , String s) {
		typefaces = list;
		text = s;		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return typefaces.size();
	}

	@Override
	public final Object getItem(int position) {
		return typefaces.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so a row's id follows its place in the list rather than
		// its typeface.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item_font, null);
		}
		titleView = (TextView) view.findViewById(R.id.menu_item_title);
		titleView.setText(text);
		titleView.setTypeface(typefaces.get(position));
		System.gc();
		return view;
	}
}
