/*
 * A TextView used as a title cell that can overlay a small red badge with a number near its
 * top-right. The number and the show flag are set separately: setShowNumber asks for a redraw,
 * while setNumber only stores text for the next draw. Each visible draw measures the number,
 * copies the badge drawable, centres the number on it and paints the result over the text.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.TextView;

import com.mobile.neng.apps.R;

public class TitleTextView extends TextView {
    private Paint textPaint;
    private int textSize = 30;
    private String number;
    private Bitmap background;
    private Bitmap yuan;
    private boolean isShowNumber = false;

    public TitleTextView(Context context) {
        super(context);
        // The title_textsize dimension replaces the default of 30 before the paint is built.
        this.textSize = context.getResources().getDimensionPixelOffset(R.dimen.title_textsize);
        initPaint(context);
    }

    /**
     * The badge paint is bold white text in a typeface created from the named family, at the pixel
     * size chosen in the constructor.
     */
    private void initPaint(Context context) {
        Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
    }

    public String getNumber() {
        return number;
    }

    public boolean isShowNumber() {
        return isShowNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowNumber) {
            Rect bound = new Rect();
            // The measurement is made on each draw, so bound always matches the current number.
            bound.right = (int) textPaint.measureText(number);
            bound.bottom = (int) (textPaint.descent() - textPaint.ascent());
            background = BitmapFactory.decodeResource(this.getResources(), R.drawable.nengshezhi_red);
            yuan = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cas = new Canvas();
            cas.setBitmap(yuan);
            cas.drawBitmap(background, 0, 0, null);
            // Same centring as the badge in NumberImageView: horizontal centre by width, baseline
            // 0.8 of the text height below the centred top.
            cas.drawText(number, (background.getWidth() - bound.right) / 2, (background.getHeight() - bound.bottom) / 2 + bound.bottom * 0.8f, textPaint);
            // The badge's top-left corner is placed at 62% of the width and 10% of the height.
            canvas.drawBitmap(yuan, getWidth() * 0.62f, getHeight() * 0.1f, null);

        }
    }

    public void setNumber(String number) {
        // Does not ask for a redraw; the new text appears on the next draw, for example after
        // setShowNumber.
        this.number = number;
    }

    public void setShowNumber(boolean isShowNumber) {
        this.isShowNumber = isShowNumber;
        postInvalidate();
    }

}
