/*
 * Adds placeholder views to a RelativeLayout for empty states: one helper adds the no-data image,
 * the other a message text. Each view is sized to wrap its content, centered in the parent and
 * returned to the caller. Calling both helpers on the same layout puts the two views at the same
 * center point, one over the other.
 */
package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.fentano.fcdoctor.R;

public class EmptyViews {
	public static ImageView addCenteredImage(Context context,
			RelativeLayout layout) {
		ImageView img = new ImageView(context);
		img.setImageResource(R.mipmap.nodata_img);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(img, params);
		return img;
	}

	public static TextView addCenteredText(Context context,
			RelativeLayout layout, String message) {
		TextView txt = new TextView(context);
		txt.setText(message);
		final LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(txt, params);
		return txt;
	}
}
