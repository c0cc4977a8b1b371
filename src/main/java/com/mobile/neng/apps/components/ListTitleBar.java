/*
 * Horizontally scrolling container that stores its context and a title array passed to setTitles,
 * but builds no child views from them.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ListTitleBar extends HorizontalScrollView {

	private LinearLayout body;
	private String[] titles;
	private Context context;
	
	public ListTitleBar(Context context) {
		super(context);
		this.init(context);
	}
	
	public ListTitleBar(Context context , AttributeSet set){
		super(context , set);
		this.init(context);
	}
	
	private void init(Context context){
		this.context = context;
	}
	
	public void getView(){
		
	}
	
	/**
	 * Keeps the caller's array; changing it does not rebuild anything.
	 */
	public void setTitles( String[] titles ){
		this.titles = titles;
	}
}
