/*
 * A RemoteImageView that paints a white-ringed red disc holding a count at its top-right corner.
 * The constructor chooses the disc size, ring width and text size from the recorded screen width
 * and then builds the three paints. While the badge is visible, onDraw computes its geometry again
 * from the current width, so it follows layout changes. setNumber measures the text and asks for a
 * redraw; setNumberVisble only stores the flag for the next draw.
 */
package com.mobile.neng.apps.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.common.widget.RemoteImageView;

/**
 * 图标数量显示
 */
public class RemoteNumberImageView extends RemoteImageView {
    private String number = "0";
    private Paint mPaint;
    private RectF mOval;
    /**
     * Square that holds the white ring; mOval, the red disc, is inset within it by half the ring
     * width.
     */
    private RectF outRect;
    private Paint paintText;
    private int diameter = 32;
    private int textSize = 20;
    /**
     * Ring stroke width in pixels, also used to size and inset the two circles.
     */
    private int outOrderSize = 3;
    private Rect bound;
    private boolean isNumberVisble = false;
    private Paint outPaint;

    public RemoteNumberImageView(Context context) {
        super(context);
        init(context);
    }

    public RemoteNumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * With a non-zero width, example: width 100, diameter 32, ring 3 gives outRect (65,0,100,35)
     * and, since 3/2 is 1 in integer maths, mOval (67,1,99,33).
     */
    private void createOval() {
        bound = new Rect();
        bound.right = (int) paintText.measureText(number);
        bound.bottom = (int) (paintText.descent() - paintText.ascent());

        int width = this.getWidth();
        // A width of 0 means the view has no size yet, so fixed coordinates stand in until onDraw
        // computes them again.
        if (width != 0) {

            outRect = new RectF(this.getWidth() - (diameter + outOrderSize), 0, this.getWidth(), diameter + outOrderSize);
            mOval = new RectF(this.getWidth() - (diameter + outOrderSize / 2), outOrderSize / 2, this.getWidth() - outOrderSize / 2, diameter + outOrderSize / 2);
        } else {
            mOval = new RectF(60, 0, diameter, diameter);
            outRect = new RectF(60 - outOrderSize, 0, diameter + outOrderSize, diameter + outOrderSize);
        }

    }

    private void init(Context context) {
        // Must run first, because the diameter, ring width and text size it sets are read by the
        // paints below.
        setScreenAdapter(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);

        Typeface typeface = Typeface.create("宋体", Typeface.BOLD);

        paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(textSize);
        paintText.setAntiAlias(true);
        paintText.setTypeface(typeface);

        outPaint = new Paint();
        outPaint.setAntiAlias(true);
        outPaint.setColor(Color.WHITE);
        outPaint.setStyle(Paint.Style.STROKE);
        // The stroke width matches outOrderSize, so the ring's thickness follows the screen-size
        // table.
        outPaint.setStrokeWidth(outOrderSize);
    }

    private void setScreenAdapter(Context context) {
        // While the width is still unrecorded, the context must be an Activity for these casts to
        // succeed.
        if (AppUrls.screenWidth == 0) {
            ((Activity) context).getApplication();
            NengApplication.recordScreenSize((Activity) context);
        }
        // Any other screenWidth keeps the field defaults.
        switch (AppUrls.screenWidth) {
            // Smaller screens shrink the disc, the ring and the text together.
            case 320:
                diameter = 20;
                outOrderSize = 2;
                textSize = 15;
                break;

            case 240:
                diameter = 18;
                outOrderSize = 1;
                textSize = 12;
                break;

            default:
                break;
        }
    }

    public String getNumber() {
        return number;
    }

    public boolean isNumberVisble() {
        return isNumberVisble;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isNumberVisble) {
            // Recomputed on every visible draw so the badge follows the view's current width.
            createOval();
            // The ring is drawn first and the filled red disc over it; useCenter true on the
            // second arc fills it as a full disc.
            canvas.drawArc(outRect, 0, 360, false, outPaint);
            canvas.drawArc(mOval, 0, 360, true, mPaint);


            // Example: mOval.left 67, diameter 32, text width 12 and height 24 gives x = 67 + 10 =
            // 77 and baseline y = 21.6 + 4 + 1 = 26.6.
            canvas.drawText(number, mOval.left + (diameter - bound.right) / 2, bound.bottom / 10f * 9 + (diameter - bound.bottom) / 2 + outOrderSize / 2, paintText);

        }
    }

    @Override
    public boolean post(Runnable action) {
        if (isNumberVisble) {
            invalidate();
        }
        return super.post(action);
    }

    public void setNumber(String number) {
        this.number = number;
        // Measures the new text before the redraw; in onDraw the geometry is computed again from
        // the view's width.
        createOval();
        postInvalidate();
    }

    public void setNumberVisble(boolean isNumberVisble) {
        this.isNumberVisble = isNumberVisble;
    }

}
