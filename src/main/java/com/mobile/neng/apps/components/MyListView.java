/*
 * ListView that watches vertical drags, sends UP when the finger moves up or DOWN when it moves
 * down to an optional handler, then lets ListView scroll as usual.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class MyListView extends ListView {

    /*滚动到下面*/
    public static final int UP = 1;
    /*滚动到上面*/
    public static final int DOWN = 2;
    private float oldY;
    /**
     * Density-scaled distance a finger must move before the platform treats it as a drag.
     */
    private int mTouchSlop;

    private Handler myHandler;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyListView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下事件
                oldY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // oldY is reset on every move event, so only a single step larger than the slop
                // sends a message; a slow drag may send none.
                if (ev.getY() < oldY && oldY - ev.getY() > mTouchSlop) {
                    if (myHandler != null) {
                        myHandler.sendEmptyMessage(UP);
                    }
                } else if (ev.getY() - oldY > mTouchSlop) {
                    if (myHandler != null) {
                        myHandler.sendEmptyMessage(DOWN);
                    }
                }
                oldY = ev.getY();
                break;
        }
        // Every event is passed on, so list scrolling is unaffected.
        return super.onTouchEvent(ev);
    }

    public void setHandler(Handler myHandler) {
        this.myHandler = myHandler;
    }
}
