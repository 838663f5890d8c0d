/*
 * Fills a list with drawables given by resource ID. Each row is inflated from the list item layout
 * and its image view is forced to 120 by 120 dp with center cropping. The row for a position is
 * looked up in the ID list that was passed in, while getItem and getItemId return fixed
 * placeholders.
 */
package com.callanix.cars.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ImageArrayAdapter extends ArrayAdapter {
	private int index = 0;

	public ImageArrayAdapter(Context context, int res,
			ArrayList<Integer> imageIds) {
		super(context, res, imageIds);

		con = context;
		resourceIds = imageIds;
	}

	/**
	 * Rounds to the nearest pixel. At density 1.5, 120 dp becomes (int)(180 + 0.5) = 180 px, and
	 * at density 2, 240.5 truncates to 240 px.
	 */
	public int dpToPx(int dp) {
		float density = con.getResources().getDisplayMetrics().density;
		int pixels = (int) (dp * density + 0.5f);
		return pixels;
	}

	Context con;
	private ArrayList<Integer> resourceIds = new ArrayList<Integer>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity or this cast throws. A new row is inflated on every
		// call, and the passed convertView is not reused.
		LayoutInflater inflater = ((Activity) getContext())
				.getLayoutInflater();
		convertView = inflater.inflate(R.layout.listitem, parent, false);

		try {

			int dpHeight = 120;
			int dpWidth = 120;

			int heightPX = dpToPx(dpHeight);
			int widthPX = dpToPx(dpWidth);

			ImageView img = (ImageView) convertView.findViewById(R.id.image);

			img.setImageResource(resourceIds.get(position));

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					widthPX, heightPX);

			img.setLayoutParams(param);
			img.setScaleType(ScaleType.CENTER_CROP);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;

	}

	/**
	 * Always returns null, so callers must index the ID list themselves rather than use getItem.
	 */
	@Override
	public CharSequence getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
