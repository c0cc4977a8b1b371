/*
 * Builds a row of text tabs separated by divider images inside an inflated layout and highlights
 * the selected tab. setTitles rebuilds the row, with tabs at even child indexes and dividers at
 * odd ones, so tab n is child 2n throughout. Clicking a tab selects it, notifies the listener and,
 * when a ViewFlow is set, makes it jump to the same screen. A single title is shown as the middle
 * of three tabs, with the outer two left blank.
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

public class MainHomeTopTitleBar extends LinearLayout {
	
	protected Context context;
	protected String[] titles;
	protected LinearLayout titleLayout;
	/**
	 * These param objects are shared by every tab or divider; tvParams gets weight 1 so the tabs
	 * split the width evenly, and init gives ivParams vertical margins from resources.
	 */
	protected LinearLayout.LayoutParams myParams	= new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
	protected LinearLayout.LayoutParams tvParams	= new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
	protected LinearLayout.LayoutParams ivParams	= new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT );
	protected ViewFlow vf;
	protected int mCurrentScreen	= 0;	
	protected OnTitleChangedListener onTitleChangedListener;
	
	public MainHomeTopTitleBar( Context context ){
		super( context );
		init( context );
	}
	
	public MainHomeTopTitleBar( Context context, AttributeSet set ){
		super( context, set );
		init( context );
	}
	
	private void init( Context context ){
		
		this.context	= context;		
		tvParams.weight	= 1.0f;
		ivParams.topMargin	= getResources().getDimensionPixelSize(R.dimen.imageTitleTopMargin );
		ivParams.bottomMargin	= getResources().getDimensionPixelSize(R.dimen.imageTitleBottomMargin );
		
		LayoutInflater inflater	= LayoutInflater.from( context );
		// Inflated without a parent, so its params are set here before it is added.
		titleLayout	= (LinearLayout)inflater.inflate( R.layout.my_title_bar, null );
		titleLayout.setLayoutParams( myParams );
		titleLayout.setBackgroundColor(Color.BLACK);
		addView( titleLayout );
	}

	private void onTitlesChanged(){
		
		if ( titles == null || titles.length <= 0 ){
			return;
		}
		
		titleLayout.removeAllViews();

		// One title: three tabs with the text in the middle one (child 2) and no click listeners.
		if ( titles.length == 1 ){
			for( int i = 0; i < 3; i++ ){				
				TitleTextView tv	= new TitleTextView( context );
				tv.setLayoutParams( tvParams );
				tv.setGravity( Gravity.CENTER );
				if ( i == 1 ){
					tv.setText( titles[0] );
				}
				titleLayout.addView( tv );
				if ( i < 2 ){
					ImageView line	= new ImageView( context );
					line.setLayoutParams( ivParams );
					line.setBackgroundResource( R.drawable.line_bg );
					titleLayout.addView( line );
				}
			}
		}
		else{
			for ( int i = 0; i < titles.length; i++ ){
				final int curIndex	= i;
				TitleTextView tv	= new TitleTextView( context );
				tv.setGravity( Gravity.CENTER );
				tv.setLayoutParams( tvParams );
				tv.setText( titles[i] );
				tv.setOnClickListener( new OnClickListener(){
					
					@Override
					public void onClick( View v ){
						
						// Clicking the tab that is already current does nothing.
						if ( mCurrentScreen != curIndex ){
							setSelectScreen( curIndex );
							if ( vf != null ){
								vf.jumpToScreen( curIndex );
							}
						}
					}
				});
				titleLayout.addView( tv );
				if ( i < titles.length - 1 ){
					ImageView line = new ImageView( context );
					line.setLayoutParams( ivParams );
					line.setBackgroundResource( R.drawable.line_bg );
					titleLayout.addView( line );
				}
			}
		}
		
		// Falls back to 0 when the kept index has no tab in the new row. Example: index 3 with
		// three titles (5 children) gives 6 >= 5.
		if( mCurrentScreen * 2 >= titleLayout.getChildCount() ){
			mCurrentScreen	= 0;
		}
		
		setSelectScreen( mCurrentScreen );
	}
	
	/**
	 * to get item view by related position, the position should be defined as 
	 * children position
	 * @param at
	 * @return
	 */
	public View getItemByPosition( int at ){
		
		// Returns null for positions past the last tab.
		if( at * 2 < titleLayout.getChildCount()){
			return titleLayout.getChildAt( at * 2 );
		}
		else{
			return null;
		}
	}
	
	public int getLayoutHeight(){
		return titleLayout.getHeight();
	}
	
	public OnTitleChangedListener getOnTitleChangedListener(){
		return onTitleChangedListener;
	}
	
	public int getSelector(){
		return mCurrentScreen;
	}
	
	public void setOnTitleChangedListener( OnTitleChangedListener listener ){
		this.onTitleChangedListener	= listener;
	}
	
	/**
	 * Positions with no tab are ignored and the highlight stays unchanged. Otherwise the position
	 * is recorded, the listener is called even if the position did not change, and every tab is
	 * recoloured: white on the focused background for the chosen one, gray on the default
	 * background for the rest.
	 */
	public void setSelectScreen( int at ){
		
		if ( titles == null || titles.length <= 0 ){
			return;
		}
		else if ( titles.length == 1 ){
			at = 1;
		}
		
		int index	= at * 2;
		
		if ( index < titleLayout.getChildCount() ){
			mCurrentScreen	= at;
			
			if( onTitleChangedListener != null ){
				onTitleChangedListener.changed( mCurrentScreen );
			}
		}
		else{
			return;
		}
		
		for( int i = 0; i < titleLayout.getChildCount(); i++ ){
			
			// Only tabs are recoloured; dividers are skipped.
			if( titleLayout.getChildAt( i ) instanceof TitleTextView ){
			
				if( i == index ){
					((TitleTextView)titleLayout.getChildAt( i )).setTextColor( Color.WHITE );
					((TitleTextView)titleLayout.getChildAt( i )).setBackgroundResource( R.drawable.menu_focused );
				}
				else{
					((TitleTextView)titleLayout.getChildAt( i )).setTextColor( Color.GRAY );
					((TitleTextView)titleLayout.getChildAt( i )).setBackgroundResource( R.drawable.menu_default );
				}
			}
		}
	}
	
	/**
	 * Sets the index without recolouring or notifying; it takes effect at the next setTitles.
	 */
	public void setSelector( int selector ){
		this.mCurrentScreen	= selector;
	}
	
	public void setTitles( String[] titles ){
		this.titles	= titles;
		onTitlesChanged();
	}
	
	public void setViewFlow( ViewFlow vf ){
		this.vf	= vf;
	}

	public interface OnTitleChangedListener {

		public void changed( int position );
	}
}
