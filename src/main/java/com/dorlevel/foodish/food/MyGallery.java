/*
 * The day gallery of gallery_layout.
 */
package com.dorlevel.foodish.food;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// a fling selects the day beside, so only the page shown is built and reports its day
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		setSelection(getSelectedItemPosition() + (velocityX > 0 ? -1 : 1));
		return true;
	}

	// the page does not follow the finger, so no page beside it is built
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

}
