/*
 * TextView that always reports itself as focused, so a marquee ellipsize keeps scrolling even when
 * another view holds real focus.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
	
    public MarqueeTextView( Context context ){
    	super( context );
    }

    public MarqueeTextView( Context context, AttributeSet attrs ){
    	super( context, attrs );
    }

    public MarqueeTextView( Context context, AttributeSet attrs, int defStyle ){
    	super( context, attrs, defStyle );
    }

    @Override
    public boolean isFocused(){
    	return true;
    }

}
