/*
 * A row of dot images that marks the current page, rebuilt whenever MyViewGroup reports a scroll
 * or generatePageControl is called directly.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

public class PageControlView extends LinearLayout implements MyViewGroup.ScrollToScreenCallback {
	private int count;
	private Context context;
	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public PageControlView(Context context) {
		super(context);
		init(context);
	}
	private void init(Context context){
		this.context=context;
	}
	@Override
	public void callback(int index) {
		generatePageControl(index);
	}
	 
	/**
	 * Removes every dot and adds count new ones, using the selected drawable only at index; an
	 * index outside 0 to count-1 leaves every dot unselected, and a count of 0 leaves the row
	 * empty.
	 */
	public void generatePageControl(int index) {
		this.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView iv = new ImageView(context);
			if (index == i) {
				iv.setImageResource(R.drawable.upload_dot_sel);
			} else {
				iv.setImageResource(R.drawable.upload_dot_nom);
			}
			addView(iv);
		}
	}
	
	public void setCount(int count) {
		// Takes effect only at the next generatePageControl call.
		this.count = count;
	}
	
}
