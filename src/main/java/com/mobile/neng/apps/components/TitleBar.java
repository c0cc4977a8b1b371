/*
 * A horizontal bar of titles with divider images between them, kept in step with a ViewFlow. init
 * inflates the titlebar layout and adds it; setTitles rebuilds its children as title, separator,
 * title and so on, so title i sits at child 2i, and each index check here doubles the title index.
 * Clicking a title selects it and moves the ViewFlow; setSelectScreen paints the selected title
 * white and the others gray and notifies the listener. setSelector only stores an index, which the
 * next setTitles applies.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.Logger;

public class TitleBar extends LinearLayout {

    /**
     * Inflated container that holds the title views and separators; every rebuild replaces its
     * children.
     */
    protected LinearLayout titleLayout;
    protected OnTitleChangedListener onTitleChangedListener;
    protected String[] titles;
    protected Context context;
    protected ViewFlow vf;
    /**
     * Selected title index, not child index; a title's child position is twice this value.
     */
    protected int mCurrentScreen = 0;

    /**
     * These LayoutParams objects are shared by every child added to the bar, so changing one
     * affects them all.
     */
    protected LinearLayout.LayoutParams myParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    protected LinearLayout.LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    protected LinearLayout.LayoutParams ivParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

    public interface OnTitleChangedListener {
        void changed(int titleIndex);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Equal weights give each title cell the same share of the width.
        tvParams.weight = 1;
        ivParams.topMargin = getResources().getDimensionPixelSize(R.dimen.title_iv_up_margin);
        ivParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.title_iv_bottom_margin);
        // Inflated without a parent, so its layout params are set explicitly before it is added.
        titleLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.titlebar, null);
        titleLayout.setLayoutParams(myParams);
        addView(titleLayout);
    }

    /**
     * Private here; OtherTitleBar overrides setTitles so that its own rebuild runs instead.
     */
    private void onTitlesChanged() {
        if (titles != null && titles.length > 0) {

            titleLayout.removeAllViews();
            // A single title gives cell, separator, cell, separator, cell: five children, with the
            // text in child 2, which is title index 1.
            if (titles.length == 1) {
                for (int i = 0; i < 3; i++) {
                    TitleTextView tv = new TitleTextView(context);
                    tv.setLayoutParams(tvParams);
                    tv.setGravity(Gravity.CENTER);
                    if (i == 1) {
                        tv.setText(titles[0]);

                    }

                    titleLayout.addView(tv);
                    if (i < 2) {
                        ImageView iv = new ImageView(context);
                        iv.setLayoutParams(ivParams);
                        iv.setBackgroundResource(R.drawable.rec_separate);
                        titleLayout.addView(iv);

                    }
                }
            } else {
                for (int i = 0; i < titles.length; i++) {
                    TitleTextView tv = new TitleTextView(context);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(tvParams);
                    tv.setText(titles[i]);
                    final int curIndex = i;
                    // The listener moves the ViewFlow only after the bar has been updated, and
                    // only when a ViewFlow has been set.
                    tv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mCurrentScreen != curIndex) {

                                setSelectScreen(curIndex);
                                if (vf != null) {
                                    vf.jumpToScreen(curIndex);
                                }

                            }
                        }
                    });
                    titleLayout.addView(tv);
                    // No separator follows the last title, so n titles produce 2n-1 children.
                    if (i < titles.length - 1) {
                        ImageView iv = new ImageView(context);
                        iv.setLayoutParams(ivParams);
                        iv.setBackgroundResource(R.drawable.rec_separate);
                        titleLayout.addView(iv);

                    }

                }
            }
            // With 3 titles and 5 children, index 2 is kept (4 < 5) and index 3 is reset to
            // 0 (6 >= 5).
            if (mCurrentScreen * 2 >= titleLayout.getChildCount()) {
                mCurrentScreen = 0;
            }
            setSelectScreen(mCurrentScreen);
        }
    }

    // Title views alternate with separator images, so a title sits at an even child index
    public View getItemByPosition(int position) {
        View result = null;
        // Example with five children: position 2 maps to child 4, while position 3 maps to 6,
        // which is out of range, so null is returned.
        if (position * 2 < titleLayout.getChildCount()) {
            result = titleLayout.getChildAt(position * 2);
        }
        return result;
    }

    public OnTitleChangedListener getOnTitleChangedListener() {
        return onTitleChangedListener;
    }

    /**
     * Returns the stored title index, which may not yet have been applied to the views.
     */
    public int getSelector() {
        return mCurrentScreen;
    }

    public void setOnTitleChangedListener(OnTitleChangedListener onTitleChangedListener) {
        this.onTitleChangedListener = onTitleChangedListener;
    }

    public void setSelectScreen(int index) {
        if (titles != null && titles.length > 0) {
            if (titles.length == 1) {
                // With one title, index 1 is forced, which doubles to child 2, the middle cell.
                index = 1;
            }

            // An index whose doubled value is past the last child is ignored, leaving the
            // selection unchanged.
            if (index * 2 < titleLayout.getChildCount()) {
                Logger.debug("select:" + index);
                mCurrentScreen = index;
                if (onTitleChangedListener != null) {
                    // The listener fires before the colours change, and it also fires when the
                    // index is the same as before.
                    onTitleChangedListener.changed(mCurrentScreen);
                }
                for (int i = 0; i < titleLayout.getChildCount(); i++) {
                    // The separator images are skipped; only title cells at even positions are
                    // coloured.
                    if (titleLayout.getChildAt(i) instanceof TitleTextView) {
                        if (i == mCurrentScreen * 2) {
                            ((TitleTextView) titleLayout.getChildAt(i)).setTextColor(Color.WHITE);
                        } else {
                            ((TitleTextView) titleLayout.getChildAt(i)).setTextColor(Color.GRAY);
                        }
                    }
                }
            }
        }

    }

    public void setSelector(int selector) {
        // Only stores the index: nothing is recoloured and the listener is not called until
        // setTitles or setSelectScreen runs.
        mCurrentScreen = selector;

    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        onTitlesChanged();

    }

    public void setViewFlow(ViewFlow vf) {
        // When set, title clicks also call jumpToScreen on this flow.
        this.vf = vf;
    }

}
