/*
 * The day gallery of gallery_layout.
 */
package com.dorlevel.foodish.food;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
