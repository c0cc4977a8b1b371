/*
 * An ImageView that can overlay a count badge at its top-right corner and a translucent tint while
 * it is focused, pressed or selected. Construction picks the text size from the recorded screen
 * width and then measures the current number; setNumber measures again and asks for a redraw.
 * onDraw builds the badge from the red drawable with the number centred on it, and
 * drawableStateChanged sets the tint flag that onDraw reads. setNumberVisble only stores its flag,
 * so the badge shows or hides on the next draw.
 */
package com.mobile.neng.apps.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

/**
 * 图标数量显示
 */
public class NumberImageView extends ImageView {
    /**
     * Text shown on the badge; createOval measures it, so it must be changed through setNumber for
     * the measurement to stay in step.
     */
    private String number = "0";
    private Paint mPaint;
    private RectF mOval;
    private Paint paintText;
    /**
     * Side length in pixels of the square that createOval stores in mOval.
     */
    private int diameter = 32;
    /**
     * Pixel text size, 18 by default and 25 on an 800-wide screen; setScreenAdapter must change it
     * before init hands it to paintText.
     */
    private int textSize = 18;
    /**
     * Only right (text width) and bottom (line height, descent minus ascent) are filled in; onDraw
     * uses them to centre the number on the badge.
     */
    private Rect bound;
    private Bitmap background;
    private Bitmap yuan;
    private boolean isNumberVisble = false;
    /**
     * Set by drawableStateChanged and read by onDraw to decide whether to paint the tint.
     */
    private boolean drawFocusCover = false;

    public NumberImageView(Context context) {
        super(context);
        init(context);
    }

    public NumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Measures the current number into bound, then places mOval as a diameter-sized square at the
     * top-right of the drawing cache, or at the origin when the cache is null.
     */
    private void createOval() {
        bound = new Rect();
        bound.right = (int) paintText.measureText(number);
        bound.bottom = (int) (paintText.descent() - paintText.ascent());
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap mb = this.getDrawingCache();
        if (mb != null) {
            mOval = new RectF(mb.getWidth() - diameter, 0, mb.getWidth(), diameter);
        } else {
            mOval = new RectF(0, 0, diameter, diameter);
        }
    }

    private void init(Context context) {
        // Runs first because it may raise textSize, which paintText picks up below.
        setScreenAdapter(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);

        paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(textSize);
        paintText.setAntiAlias(true);

        // Needs paintText to measure the number, so it must come after the paint is set up.
        createOval();
    }

    private void setScreenAdapter(Context context) {
        // Needs an Activity context while AppUrls.screenWidth is still 0. The screen size is
        // recorded before the 800 check below.
        if (AppUrls.screenWidth == 0) {
            ((Activity) context).getApplication();
            NengApplication.recordScreenSize((Activity) context);
        }
        // Only an exact width of 800 changes textSize; every other width keeps 18.
        if (AppUrls.screenWidth == 800) {
            textSize = 25;
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Any one of focused, pressed or selected turns the tint on and returns early; if the loop
        // finishes, none is present and the tint is cleared.
        for (int i : getDrawableState()) {
            if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed || i == android.R.attr.state_selected) {
                drawFocusCover = true;
                invalidate();
                return;
            }
        }
        drawFocusCover = false;
        invalidate();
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
            // The badge is rebuilt on each visible draw: decode the red drawable, copy it into a
            // new ARGB bitmap and draw the number onto that copy.
            background = BitmapFactory.decodeResource(this.getResources(), R.drawable.nengshezhi_red);
            yuan = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cas = new Canvas();
            cas.setBitmap(yuan);
            cas.drawBitmap(background, 0, 0, null);
            // Example: a 40x40 background, text 10 wide and 20 high gives x = (40-10)/2 = 15 and
            // baseline y = (40-20)/2 + 20*0.8 = 26.
            cas.drawText(number, (background.getWidth() - bound.right) / 2, (background.getHeight() - bound.bottom) / 2 + bound.bottom * 0.8f, paintText);
            // The badge's right edge lines up with the view's right edge, and its top sits at 0.
            canvas.drawBitmap(yuan, this.getWidth() - yuan.getWidth(), 0, null);

        }
        if (drawFocusCover) {
            Rect rectf = new Rect();
            // The tint is clipped to the visible part of the view; alpha 204 of 255 keeps the
            // image faintly visible through it.
            this.getLocalVisibleRect(rectf);
            canvas.save();
            canvas.clipRect(rectf.left, rectf.top, rectf.right, rectf.bottom);
            canvas.drawARGB(204, 28, 172, 224);
            canvas.restore();
        }
    }

    public void setNumber(String number) {
        this.number = number;
        // Measures again so bound matches the new text before the redraw that postInvalidate
        // schedules, which may be requested from any thread.
        createOval();
        postInvalidate();
    }

    public void setNumberVisble(boolean isNumberVisble) {
        this.isNumberVisble = isNumberVisble;
    }

}
