package com.mivavik.pwc.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * MViewPager class is a custom view class which helps us to
 * customize ViewPager.
 * 
 */
public class MViewPager extends ViewPager {

	private boolean swipeable;
	/**
	 * Only read by getInstance. Nothing shown assigns it.
	 */
	public static MViewPager mViewPager;
	
	
	/**
	 * getInstance method returns an object of class(MViewPager).
	 * @param ctx context
	 * @return mViewPager MViewPager  
	 */
	public static MViewPager getInstance(Context ctx){
		// When mViewPager is unset, a new pager is returned each time and is not stored.
		if (mViewPager != null){
			return mViewPager;
		}else{
			return new MViewPager(ctx);
		}
	}

	/**
	 * Default Constructor
	 * @param context
	 */
	public MViewPager(Context context) {
		super(context);
	}


	public MViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	// Call this method in your motion events when you want to disable or 
	//enable swipe
	public void setSwipeable(boolean swipeable) 
	{
		this.swipeable = swipeable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The pager handles touches only while swipeable is false. When it is true, both touch
		// methods return false and paging gestures are not taken.
		if (!swipeable) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		if (!swipeable) 
		{
			return super.onInterceptTouchEvent(event);

		}

		return false;
	}
}
