/*
 * A TitleBar variant that lays out plain TextView titles with no separator images, so a title's
 * child index equals its title index. setTitles rebuilds the children and reapplies the stored
 * selection. Clicking a title selects it and, when a ViewFlow is set, moves the flow to the same
 * screen. Selection paints the chosen title white on a selected background and the rest gray on an
 * unselected one, and notifies the listener held in the inherited field.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.Logger;

public class OtherTitleBar extends TitleBar {

    /**
     * Separate from TitleBar's nested interface of the same name; the inherited listener field is
     * typed with TitleBar's version.
     */
    public interface OnTitleChangedListener {
        void changed(int titleIndex);
    }
    
    public OtherTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public OtherTitleBar(Context context) {
        super(context);
    }
    
    /**
     * Runs instead of TitleBar's private rebuild because setTitles is overridden below to call it.
     */
    private void onTitlesChanged() {
        if (titles != null && titles.length > 0) {
            
            titleLayout.removeAllViews();
            
            // A single title becomes three equal cells with the text only in the middle one; these
            // cells get no click listener.
            if (titles.length == 1) {
                for (int i = 0; i < 3; i++) {
                    TextView tv = new TextView(context);
                    tv.setLayoutParams(tvParams);
                    tv.setGravity(Gravity.CENTER);
                    if (i == 1) {
                        tv.setText(titles[0]);

                    }

                    titleLayout.addView(tv);

                }
            } else {
                for (int i = 0; i < titles.length; i++) {
                    TextView tv = new TextView(context);
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(tvParams);
                    tv.setText(titles[i]);
                    // Copy of the loop index for the click listener to capture.
                    final int curIndex = i;
                    tv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Clicking the title that is already selected does nothing.
                            if (mCurrentScreen != curIndex) {

                                setSelectScreen(curIndex);
                                if (vf != null) {
                                    vf.jumpToScreen(curIndex);
                                }

                            }
                        }
                    });
                    titleLayout.addView(tv);

                }
            }
            // When the stored index reaches or exceeds the child count, selection falls back to 0.
            if (mCurrentScreen >= titleLayout.getChildCount()) {
                mCurrentScreen = 0;
            }
            // Reapplies colours and notifies the listener even when the index did not change.
            setSelectScreen(mCurrentScreen);
        }
    }

    @Override
    public void setSelectScreen(int index) {
        if (titles != null && titles.length > 0) {
            if (titles.length == 1) {
                // With one title, the middle of the three cells is always the one selected,
                // whatever index was passed.
                index = 1;  
            }
            
            // An index past the last child is ignored and leaves the selection as it was; for
            // example, index 3 with three titles fails 3 < 3.
            if (index < titleLayout.getChildCount()) {
                Logger.debug("select:" + index);
                mCurrentScreen = index;
                if (onTitleChangedListener != null) {
                    onTitleChangedListener.changed(mCurrentScreen);
                }
                for (int i = 0; i < titleLayout.getChildCount(); i++) {
                    // Each child here is a TextView, since this class adds only TextViews.
                    if (titleLayout.getChildAt(i) instanceof TextView) {
                        if (i == mCurrentScreen) {
                            ((TextView) titleLayout.getChildAt(i)).setTextColor(Color.WHITE);
                            ((TextView) titleLayout.getChildAt(i)).setBackgroundResource(R.drawable.friends_title_left_selected);
                        } else {
                            ((TextView) titleLayout.getChildAt(i)).setTextColor(Color.GRAY);
                            ((TextView) titleLayout.getChildAt(i)).setBackgroundResource(R.drawable.friends_title_left_unselected);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setTitles(String[] titles) {
        // Stores the array without copying it, then rebuilds the views from it.
        this.titles = titles;
        onTitlesChanged();

    }

}
