/*
 * The picture of one entry on a day's page, in layout show.
 */
package com.dorlevel.foodish.food;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
