/*
 * Shows adapter items in a horizontal row that can be dragged and flung, keeping as children only
 * the items that overlap the visible width. Touch handlers and the fling runnable only change the
 * target scroll position mNextX, directly or through the Scroller, and then call requestLayout.
 * onLayout clamps that target to the range 0..mMaxX, removes children that scroll out, adds new
 * ones from the adapter at either end, and places them starting at mDisplayOffset. Removed views
 * are queued and offered back to the adapter for reuse. Adapter changes arrive through a data
 * observer that flags a rebuild for the next layout pass.
 */
package com.mobile.neng.apps.components;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.SoundPlayer;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontialListView extends AdapterView<ListAdapter> {

	public boolean mAlwaysOverrideTouch	= true;
	protected ListAdapter mAdapter;
	/**
	 * Adapter position of the item just left of the first child, so -1 means the first child is
	 * item 0; getFirstVisiblePosition returns this value plus one.
	 */
	private int mLeftViewIndex	= -1;
	/**
	 * Adapter position of the next item to append on the right, which is one past the last child.
	 */
	private int mRightViewIndex	= 0;
	/**
	 * mCurrentX is the scroll position already laid out, and mNextX is the target the next
	 * onLayout moves to; their difference is the pixel shift applied to the children in one pass.
	 */
	protected int mCurrentX;
	protected int mNextX;
	/**
	 * Upper bound for the scroll position, which stays Integer.MAX_VALUE until the last adapter
	 * item has been added, so scrolling right is unbounded before then.
	 */
	private int mMaxX	= Integer.MAX_VALUE;
	/**
	 * Left coordinate of the first child relative to this view, zero or negative while that child
	 * is partly scrolled off.
	 */
	private int mDisplayOffset	= 0;
	protected Scroller mScroller;
	/**
	 * Children that scrolled out of view, passed back to the adapter as convertView when new items
	 * are added.
	 */
	private Queue<View> mRemovedViewQueue	= new LinkedList<View>();
	/**
	 * Set by the observer; onLayout then rebuilds every child but keeps the current scroll
	 * position.
	 */
	boolean mDataChanged	= false;

	/**
	 * onChanged only flags a rebuild, under the same lock that onLayout holds, so the position
	 * survives; onInvalidated resets the list to the start through reset().
	 */
	private DataSetObserver mDataObserver	= new DataSetObserver() {	

		@Override
		public void onChanged() {
			synchronized(HorizontialListView.this){
				mDataChanged	= true;
			}
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {	
			reset();
			invalidate();
			requestLayout();
		}
	};

	/**
	 * Gesture states: DOWN after a press, SCROLL once the finger has moved, FLING while the
	 * Scroller runs after release, and REST otherwise.
	 */
	static final int TOUCH_MODE_REST	= -1;
	static final int TOUCH_MODE_DOWN	= 0;
	static final int TOUCH_MODE_TAP	= 1;
	static final int TOUCH_MODE_DONE_WAITING	= 2;
	static final int TOUCH_MODE_SCROLL	= 3;
	static final int TOUCH_MODE_FLING	= 4;

	int mTouchMode	= TOUCH_MODE_REST;
	/**
	 * X of the last handled touch event, used to compute move deltas.
	 */
	int mMotionX	= 0;

	public HorizontialListView( Context context){
		super( context );
		initView();
	}

	public HorizontialListView( Context context, AttributeSet attrs ){
		super( context, attrs );
		initView();
	}
	
	/**
	 * Returns the scroll and index state to the start and creates a fresh Scroller; it runs at
	 * construction, on reset and on a data change, and it also creates the preference helper read
	 * by playNotifySound.
	 */
	private void initView(){
		mLeftViewIndex	= -1;
		mRightViewIndex	= 0;
		mDisplayOffset	= 0;
		mCurrentX	= 0;
		mNextX	= 0;
		mMaxX	= Integer.MAX_VALUE;
		mScroller	= new Scroller(getContext());
		pu = new PreferenceHelper(getContext());
		
		setClickable(true);
		setFocusableInTouchMode( true );
		setWillNotDraw( false );
		setAlwaysDrawnWithCacheEnabled( false );
		
		initNotifyPlayer();
	}
	
	/**
	 *  create sound player
	 */
	protected void initNotifyPlayer(){

	}
	
	/**
	 * Called once for each child added during a fill; it plays unless the scroll-sound preference
	 * is off, and that preference defaults to on.
	 */
	protected void playNotifySound(){
		if( this.pu.getBoolean("settings_sound_scroll", true) )
			AppUrls.soundPlayer.play( 0 );	
	}

	/**
	 * Created lazily on the first fling and reused afterwards.
	 */
	FlingRunnable	mFlingRunnable;
	/**
	 * Drops every child and returns to scroll position 0; used when a new adapter is set and when
	 * the data set is invalidated.
	 */
	final synchronized void reset(){
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	/**
	 * Inserts the child at viewPos (-1 appends, 0 prepends) without requesting a new layout, then
	 * measures it to at most this view's width and height; a child without layout params gets
	 * fill-parent params.
	 */
	private void addAndMeasureChild( final View child, int viewPos ){
		
		LayoutParams params = child.getLayoutParams();
		if( params == null ){
			params	= new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
		}
		addViewInLayout( child, viewPos, params, true );
		int itemWidth	= MeasureSpec.makeMeasureSpec( getWidth(), MeasureSpec.AT_MOST );
		int itemHeight	= MeasureSpec.makeMeasureSpec( getHeight(), MeasureSpec.AT_MOST );
		child.measure( itemWidth, itemHeight );
	}

	/**
	 * Reads the current outer edges, or 0 when there are no children, and adds items on both sides
	 * until a shift of deltaDistance leaves no gap; positionItems applies the shift afterwards.
	 */
	private void fillList( final int deltaDistance ){
		
		View vRight = getChildAt( getChildCount() - 1 );
		int nRightEdge	= (vRight != null) ? vRight.getRight() : 0;
		fillListRight( nRightEdge, deltaDistance );
		
		View vLeft = getChildAt( 0 );
		int nLeftEdge	= ( vLeft != null) ? vLeft.getLeft() : 0;
		fillListLeft( nLeftEdge, deltaDistance );
	}

	private void fillListRight( int rightEdge, final int deltaDistance ){

		// Adds items while the shifted right edge is inside the width. Example: width 480, edge
		// 400, delta -100 gives 300 < 480, so an item is added; with a 200-wide item the edge
		// becomes 600, and 500 ends the loop.
		while ((rightEdge + deltaDistance) < getWidth() && mRightViewIndex < mAdapter.getCount() ){

			View child = mAdapter.getView( mRightViewIndex, mRemovedViewQueue.poll(), this );
			
			addAndMeasureChild( child, -1 );		
			rightEdge += (child.getMeasuredWidth());

			// Once the last item is in, mMaxX becomes the position at which its right edge meets
			// the view's right edge. Example: mCurrentX 0, rightEdge 900, width 480 gives 420; a
			// row narrower than the view gives a negative value, which is clamped to 0.
			if( mRightViewIndex == mAdapter.getCount()-1 ){
				mMaxX = mCurrentX + rightEdge - getWidth();
			}

			if ( mMaxX < 0 ){
				mMaxX = 0;
			}

			mRightViewIndex++;
			
			playNotifySound();
		}

	}

	private void fillListLeft( int leftEdge, final int deltaDistance ){
		
		// Adds earlier items while the shifted left edge is right of 0 and an earlier item exists;
		// the offset moves left by each added width so positionItems starts the row further left.
		while ((leftEdge + deltaDistance) > 0 && mLeftViewIndex >= 0){
			
			View child = mAdapter.getView( mLeftViewIndex, mRemovedViewQueue.poll(), this );			
			addAndMeasureChild( child, 0 );			
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex --;
			mDisplayOffset -= child.getMeasuredWidth();
			
			playNotifySound();
		}
	}

	/**
	 * if childview out of display area, remove it
	 * @param nDeltaDistance
	 */
	private void removeNonVisibleItems( final int nDeltaDistance ){

		//left
		View child	= getChildAt( 0 );
		// Each child hidden entirely on the left moves the offset right by its width, so the next
		// child takes its place, and advances the left index.
		while (child != null && child.getRight() + nDeltaDistance <= 0 ){
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer( child );
			removeViewInLayout( child );
			mLeftViewIndex++;
			child	= getChildAt( 0 );
		}
		
		//right
		child	= getChildAt( getChildCount() - 1 );
		// Children beyond the right side are dropped and the right index steps back, so they are
		// fetched again when scrolled back.
		while( child != null && child.getLeft() + nDeltaDistance >= getWidth() ){
			mRemovedViewQueue.offer( child );
			removeViewInLayout( child );
			mRightViewIndex--;
			child	= getChildAt( getChildCount() - 1 );
		}
	}

	/**
	 * lay out the children side by side, starting at the display offset
	 * @param nDeltaDistance
	 */
	private void positionItems( final int nDeltaDistance ){
		
		// Applies the shift to the offset once, then places the children edge to edge from it,
		// each at its measured size, starting from the top.
		if ( getChildCount() > 0 ){
			mDisplayOffset	+= nDeltaDistance;
			int left	= mDisplayOffset;
			
			for ( int i = 0; i < getChildCount(); i++ ){
				View child	= getChildAt( i );
				int childWidth	= child.getMeasuredWidth();
				child.layout( left, 0, left + childWidth, child.getMeasuredHeight());
				left	+= childWidth;
			}
		}
	}

	/**
	 * Animates from the current target to nOffset; onLayout reads the Scroller each pass and
	 * reposts layout until the Scroller finishes.
	 */
	public synchronized void scrollTo( int nOffset ){
		
		mScroller.startScroll( mNextX, 0, nOffset - mNextX, 0 );
		requestLayout();
	}
	
	/**
	 * Moves both positions by nDeltaX, so the next layout sees a shift of 0 and the children stay
	 * put unless the value is clamped; any pending target is discarded.
	 */
	public void setMoveScrollX( int nDeltaX ){
		mCurrentX	+= nDeltaX;
		mNextX	= mCurrentX;
		requestLayout();
	}
	
	public void setNextX( int nNextX ){
		mNextX	= nNextX;
		requestLayout();
	}
	
	public int getNextX(){
		return mNextX;
	}
	
	public int getListScrollX(){
		return mCurrentX;
	}
	
	@Override
	public ListAdapter getAdapter(){
		return mAdapter;
	}

	@Override
	public View getSelectedView(){
		return null;
	}

	@Override
	public int getFirstVisiblePosition(){
		return mLeftViewIndex + 1;
	}

	@Override
	public int getLastVisiblePosition(){
		return mRightViewIndex - 1;
	}

	@Override
	public void setSelection( int position ){
	}
	
	/**
	 * Moves the data observer from the old adapter to the new one and resets; the new adapter must
	 * not be null, because the observer is registered on it.
	 */
	@Override
	public void setAdapter( ListAdapter adapter ){
		
		if ( mAdapter != null ){
			mAdapter.unregisterDataSetObserver( mDataObserver );
		}
		
		mAdapter	= adapter;
		mAdapter.registerDataSetObserver( mDataObserver );
		
		reset();
	}

	/**
	 * Full fade when items exist before the first child; otherwise the fade is proportional to how
	 * far the first child sticks out past the left padding. Example: left -20, padding 0, fade
	 * length 40 gives 0.5.
	 */
	@Override
	protected float getLeftFadingEdgeStrength(){
		
		int nChildCount	= getChildCount();
		float fStrength	= super.getLeftFadingEdgeStrength();
		
		if ( nChildCount == 0 ){
			return fStrength;
		}
		else{
			if ( getFirstVisiblePosition() > 0  ){
				return 1.0f;
			}
			
			int nLeft	= getChildAt(0).getLeft();
			float fFadeEdge	= getHorizontalFadingEdgeLength();
			if ( nLeft < getPaddingLeft() ){
				return (float)-(nLeft - getPaddingLeft()) / fFadeEdge;
			}
			
			return fStrength;
		}
	}

	@Override
	protected float getRightFadingEdgeStrength(){
		
		int nChildCount	= getChildCount();
		float fStrength	= super.getRightFadingEdgeStrength();
		
		if( nChildCount == 0 ){
			return fStrength;
		}
		else{
			// Full fade when the last child is not the adapter's last item; otherwise the fade is
			// the part of the last child beyond the right padding divided by the fade length.
			if ( (getFirstVisiblePosition() + nChildCount - 1 ) < getAdapter().getCount() -1 ){
				return 1.0f;
			}
			
			nChildCount--;
			int nRight	= getChildAt( nChildCount ).getRight();
			int nRightPadding	= getWidth() - getPaddingRight();
			float fFadeEdge	= getHorizontalFadingEdgeLength();
			if( nRight > nRightPadding ){
				return (float)(nRight - getWidth() + getPaddingRight()) / fFadeEdge;
			}
			return fStrength;
		}
	}

	/**
	 * switch to scroll mode once the finger moved far enough
	 * @return
	 */
	private boolean startScrollIfNeeded( int nDeltaX ){
		
		boolean b	= false;
		if ( Math.abs(nDeltaX) > 8 ){
			mTouchMode	= TOUCH_MODE_SCROLL;
			requestDisallowInterceptTouchEvent( true );
			setPressed( false );
			b	= true;
		}
		return b;
	}

	/**
	 * override onInterceptTouchEvent
	 * take over the event while flinging or scrolling
	 */
	@Override
	public boolean onInterceptTouchEvent( MotionEvent e ){
		
		// Takes the gesture from the children when a press lands during a fling or a move passes
		// the threshold; mMotionX changes here only on DOWN, so the distance is measured from the
		// press point.
		boolean b	= false;
		switch( e.getAction() ){
			case MotionEvent.ACTION_DOWN:{
				int nTouchMode	= mTouchMode;
				mMotionX	= (int)e.getX();
				if( nTouchMode != TOUCH_MODE_FLING ){
					mTouchMode	= TOUCH_MODE_DOWN;
				}
				b	= (nTouchMode == TOUCH_MODE_FLING);
				break;
			}
			
			case MotionEvent.ACTION_UP:{
				mTouchMode	= TOUCH_MODE_REST;
				break;
			}
			
			case MotionEvent.ACTION_MOVE:{
				switch( mTouchMode ){
					case TOUCH_MODE_DOWN:{					
						int xMove	= (int)e.getX() - mMotionX;
						b	= startScrollIfNeeded( xMove );
						break;
					}
					
					case TOUCH_MODE_SCROLL:{						
						int xMove	= (int)e.getX() - mMotionX;
						b	= startScrollIfNeeded( xMove );
						break;
					}

					default : break;
				}
				break;
			}
		}
		return b;
	}
	
	/**
	 * Order matters: a pending data change is rebuilt first, then the Scroller value becomes the
	 * target, the target is clamped, and only then are children removed, added and positioned
	 * using the same shift.
	 */
	@Override
	protected synchronized void onLayout( boolean changed, int l, int t, int r, int b ){
		
		super.onLayout( changed, l, t, r, b );
		if ( mAdapter == null ){
			return;
		}
		
		if ( mDataChanged ){
			// initView sets mCurrentX to 0, so the old position becomes the target, and the refill
			// starts at item 0 and shifts the row left by that amount.
			int oldCurrentX	= mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX	= oldCurrentX;
			mDataChanged	= false;
		}

		if (mScroller.computeScrollOffset()){
			int scrollx	= mScroller.getCurrX();
			mNextX	= scrollx;
		}
		
		if( mNextX < 0 ){
			mNextX	= 0;
			mScroller.forceFinished( true );
		}
		
		if( mNextX > mMaxX ){
			mNextX	= mMaxX;
			mScroller.forceFinished( true );
		}

		// A negative dx moves the children left. Example: current 100, next 160 gives -60.
		int dx	= mCurrentX - mNextX;
		
		removeNonVisibleItems( dx );
		fillList( dx );
		positionItems( dx );
		mCurrentX	= mNextX;

		// While the Scroller is running, another layout is posted so the animation continues.
		if( !mScroller.isFinished() ){
			this.post( new Runnable(){
				
				@Override
				public void run(){					
					requestLayout();
				}				
			});
		}
	}

	private VelocityTracker mVelocityTracker;
	protected PreferenceHelper pu;
	private SoundPlayer mentsm;

	/**
	 * Consumes every event. A move shifts mNextX by the finger delta and requests layout. On
	 * release after a scroll, or on cancel, the tracked velocity starts a fling, except when the
	 * row is at item 0 and more items remain than children are shown.
	 */
	@Override
	public boolean onTouchEvent( MotionEvent event ){
		
		int action = event.getAction();

		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}

		mVelocityTracker.addMovement(event);

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			// A press during a fling stops it in place.
			mMotionX = (int) event.getX();

			if (mTouchMode == TOUCH_MODE_FLING) {
				mScroller.forceFinished(true);
				if (mFlingRunnable != null)
					mFlingRunnable.endFling();
			}

			break;

		case MotionEvent.ACTION_MOVE:
			int x = (int) event.getX();
			int dx = x - mMotionX;
			mMotionX = x;
			mTouchMode = TOUCH_MODE_SCROLL;
			requestDisallowInterceptTouchEvent(true);
			// Dragging left gives a negative dx and so increases the scroll position.
			mNextX += -dx;
			requestLayout();

			break;

		case MotionEvent.ACTION_CANCEL:

			int nChildCount = getChildCount();
			if (nChildCount > 0) {
				if ((getFirstVisiblePosition() == 0)
						&& (nChildCount + getFirstVisiblePosition() < getAdapter()
								.getCount())) {
					mTouchMode = TOUCH_MODE_REST;
				} else {
					final VelocityTracker velocityTracker = mVelocityTracker;
					// Cancel caps the velocity at 5000 pixels per second, while release uses a cap
					// of 500000.
					velocityTracker.computeCurrentVelocity(1000, 5000);

					final int initialVelocity = (int) velocityTracker
							.getXVelocity();
					if (Math.abs(initialVelocity) > 0) {
						if (mFlingRunnable == null)
							mFlingRunnable = new FlingRunnable();
						// Negated because a finger moving right scrolls toward smaller positions.
						mFlingRunnable.start(-initialVelocity);
					} else {
						mTouchMode = TOUCH_MODE_REST;
					}
				}
			} else {
				mTouchMode = TOUCH_MODE_REST;
			}

			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}

			break;

		case MotionEvent.ACTION_UP:
			switch (mTouchMode) {
			case TOUCH_MODE_DOWN:
			case TOUCH_MODE_TAP:
			case TOUCH_MODE_DONE_WAITING:
				mTouchMode = TOUCH_MODE_REST;
				break;
			case TOUCH_MODE_SCROLL:

				nChildCount = getChildCount();
				if (nChildCount > 0) {
					if ((getFirstVisiblePosition() == 0)
							&& (nChildCount + getFirstVisiblePosition() < getAdapter()
									.getCount())) {
						mTouchMode = TOUCH_MODE_REST;
					} else {
						final VelocityTracker velocityTracker = mVelocityTracker;
						velocityTracker.computeCurrentVelocity(1000, 500 * 1000);

						final int initialVelocity = (int) velocityTracker
								.getXVelocity();
						if (Math.abs(initialVelocity) > 0) {
							if (mFlingRunnable == null)
								mFlingRunnable = new FlingRunnable();
							mFlingRunnable.start(-initialVelocity);
						} else {
							mTouchMode = TOUCH_MODE_REST;
						}
					}
				} else {
					mTouchMode = TOUCH_MODE_REST;
				}

				break;
			default:
				break;

			}

			setPressed(false);

			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}

			break;
		}

		return true;
	}

	/**
	 * start hands the fling to the Scroller and posts this runnable; each run requests a layout,
	 * which reads the Scroller, and reposts until the Scroller finishes, the mode leaves FLING or
	 * there is nothing to show.
	 */
	class FlingRunnable implements Runnable
	{
		final void endFling(){
			mTouchMode = TOUCH_MODE_REST;
			removeCallbacks( this );
		}
		
		@Override
		public void run(){
		
			switch( mTouchMode ){
				default:
					return;
				
				case TOUCH_MODE_FLING:{
					if ( getAdapter().getCount() == 0 || getChildCount() == 0 ){
						endFling ();
						return;
					}
					if ( mScroller.computeScrollOffset() ){
						requestLayout();
						post( this );
					}
					else{
						endFling();
					}
					break;
				}
			}
		}
		
		void start( int velocityX ){
			// The minimum of -2000 lets the Scroller pass 0, but onLayout clamps mNextX and stops
			// the Scroller there; the maximum is unbounded and is limited by mMaxX the same way.
			mScroller.fling( mNextX, 0, velocityX, 0, -2000, Integer.MAX_VALUE, 0, 0 );
			mTouchMode = TOUCH_MODE_FLING;
			post( this );
		}

	}
}
