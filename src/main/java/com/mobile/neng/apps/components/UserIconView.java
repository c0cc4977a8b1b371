/*
 * An ImageView that tints itself with a translucent overlay while it is focused, pressed or
 * selected, limited to the area inside its padding.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UserIconView extends ImageView {
    private Bitmap bitmap;
    private boolean drawFocusCover = false;
    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public UserIconView(Context context) {
        super(context);
        initView();
    }
    
    private void initView(){
        
    }
    
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Any one of the three states turns the tint on and returns early; if none is found, the
        // tint is cleared, and either way a redraw is requested.
        for (int i : getDrawableState()) {
            if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed
                    || i == android.R.attr.state_selected) {
                drawFocusCover = true;
                invalidate();
                return;
            }
        }
        drawFocusCover = false;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawFocusCover) {
            Rect rectf = new Rect();
            this.getLocalVisibleRect(rectf);
            canvas.save();
            // The clip is the visible rectangle shrunk by the padding, so the tint covers the
            // image area only; for example, 100x100 with padding 10 gives (10,10,90,90).
            canvas.clipRect(rectf.left + getPaddingLeft(), rectf.top + getPaddingTop(), rectf.right - getPaddingRight(), rectf.bottom - getPaddingBottom());
            canvas.drawARGB(204, 28, 172, 224);
            canvas.restore();
        }
    }

}
