/*
 * Shows a content view as a popover over a host ViewGroup. The instance becomes a transparent,
 * full-size overlay child of that group, holding an inner RelativeLayout with the content and an
 * ImageView arrow, both placed by layout-param margins. showPopoverFromRectInViewGroup stores the
 * anchor rect, measures the host with getFrameForView, builds one candidate area per allowed
 * direction bit in addAvailableRects and lets getBestRect pick one; it then derives the content
 * margins and the arrow margins from that choice. updatePopoverFromRectInViewGroup repeats the
 * math but moves existing children with updateViewLayout, so it must follow a show, and
 * dismissPopover detaches everything from the saved host. setContentSizeForViewInPopover must run
 * before showing, because its size becomes the content's layout width and height.
 */
package com.mivavik.tileviewer.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.Viewer.annotutils.ViewerConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The instance is its own OnTouchListener, registered in initPopoverView, so touches landing on
 * the transparent overlay outside the content reach onTouch.
 */
public class PopoverView extends RelativeLayout implements OnTouchListener {

	/**
	 * Each direction is a single bit so callers can OR several into the mask passed to
	 * addAvailableRects or the show methods; Any (0x0F) sets all four. Direction values handed to
	 * the placement methods are single keys taken from possibleRects, which is why those methods
	 * compare with == rather than masking.
	 */
	public static final int PopoverArrowDirectionUp = (1 << 0);
	public static final int PopoverArrowDirectionDown = (1 << 1);
	public static final int PopoverArrowDirectionLeft = (1 << 2);
	public static final int PopoverArrowDirectionRight = (1 << 3);
	public static final int PopoverArrowDirectionAny = 0x0F;

	/**
	 * Static defaults are copied into the instance fields by initPopoverView, so changing them
	 * affects only popovers constructed afterwards.
	 */
	public static int defaultPopoverBackgroundDrawable = R.drawable.bg_popover_view;
	public static int defaultPopoverArrowUpDrawable = R.drawable.ic_arrow_top_active;
	public static int defaultPopoverArrowDownDrawable = R.drawable.ic_arrow_bottomt_active;
	public static int defaultPopoverArrowLeftDrawable = R.drawable.ic_arrow_left_active;
	public static int defaultPopoverArrowRightDrawable = R.drawable.ic_arrow_right_active;

	/**
	 * Per-instance drawable ids. The arrow ids are read each time addArrow, updateArrow or the
	 * centered branch builds an arrow, so a setter takes effect at the next show or update.
	 */
	private int popoverBackgroundDrawable;
	private int popoverArrowUpDrawable;
	private int popoverArrowDownDrawable;
	private int popoverArrowLeftDrawable;
	private int popoverArrowRightDrawable;

	/**
	 * popoverView wraps the content and becomes a child of this overlay only in addPopoverInRect;
	 * superview is the host saved by showPopoverFromRectInViewGroup and used by dismissPopover to
	 * detach; arrowImageView is created lazily.
	 */
	private RelativeLayout popoverView;
	private ViewGroup superview;
	private ImageView arrowImageView;
	private int margin;

	/**
	 * tempRect receives the centered rect of the fallback placement. popoverLayoutRect is the host
	 * frame from getFrameForView, and originalRect is the anchor passed to show or update; both
	 * use the same content-relative coordinates.
	 */
	public Rect tempRect;
	public Rect popoverLayoutRect;
	public Rect originalRect;

	/**
	 * Last computed params for popoverView; the arrow code reads its margins, so the arrow must be
	 * positioned after the content.
	 */
	private RelativeLayout.LayoutParams insertParamsForPopUp = null;

	/**
	 * Keyed by a single direction flag; rebuilt from scratch on every addAvailableRects call.
	 */
	private Map<Integer, Rect> possibleRects; // save possible rect where
												// poperview can be placed

	private boolean outsideTouchDesable = false;

	/**
	 * contentSizeForViewInPopover is the requested size used as the layout width and height of the
	 * content. realContentSize is a copy enlarged by the inner container's left and top padding,
	 * and is used for clamping candidates and for centering.
	 */
	private Point contentSizeForViewInPopover = new Point(0, 0);
	private Point realContentSize = new Point(0, 0);

	/**
	 * isMiddle is true when the candidate was too narrow and the content was centered; callers
	 * then draw a left arrow at the host's vertical middle. showFromMiddle is set by the Up and
	 * Down branches when they fall back to a fixed vertical offset, which makes the arrow code
	 * draw a left arrow instead.
	 */
	private boolean isMiddle;
	private boolean showFromMiddle;

	/**
	 * True while a fade runs. It blocks a second fade from starting and makes onTouch ignore
	 * events until the animation ends.
	 */
	private boolean isAnimating = false;
	private PopoverViewDelegate delegate;

	/**
	 * Fade duration in milliseconds, applied to both the show and dismiss AlphaAnimation.
	 */
	private int fadeAnimationTime = 300;

	/**
	 * When false, addArrow builds and positions the arrow but does not add it to the overlay.
	 */
	private boolean isArrow = true;

	public boolean isArrow() {
		return isArrow;
	}

	public void setArrow(boolean isArrow) {
		this.isArrow = isArrow;
	}

	/**
	 * Callbacks fire in pairs: willShow before layout, then didShow right away or at the end of
	 * the fade. willDismiss fires before removal and didDismiss after it. Every call site
	 * null-checks the delegate.
	 */
	public interface PopoverViewDelegate {

		public void popoverViewWillShow(PopoverView view);

		public void popoverViewDidShow(PopoverView view);

		public void popoverViewWillDismiss(PopoverView view);

		public void popoverViewDidDismiss(PopoverView view);

	}

	/**
	 * Returns the view's window position as the top-left corner. Width and height come from the
	 * display size held in ViewerConstants, not from the view's own size. The top is then shifted
	 * into content-area coordinates. Example: a host at window (0, 75) with the content frame also
	 * at window y 75 yields top 0 and bottom equal to the display height.
	 */
	public static Rect getFrameForView(View view) {

		int[] location = new int[2];
		view.getLocationInWindow(location);
		Rect frame = new Rect(location[0], location[1], location[0]
				+ (int) ViewerConstants.mDisplayX, location[1]
				+ (int) ViewerConstants.mDisplayY);

		// The root's content frame gives the window offset of the app's drawing area. Subtracting
		// its y moves the frame into the same space as anchors measured relative to that area.
		View contentView = view.getRootView().findViewById(
				android.R.id.content);
		contentView.getLocationInWindow(location);
		// Only y is shifted; x stays in window coordinates.
		frame.offset(0, -location[1]);

		return frame;
	}

	/**
	 * Reads the first four floats as left, top, right, bottom and truncates each toward zero, so
	 * the array must hold at least four values. Example: {10.7, 20.2, 50.9, 60.0} becomes Rect(10,
	 * 20, 50, 60).
	 */
	public static Rect getFrameForAnnot(float[] quads) {

		Rect rect = new Rect((int) quads[0], (int) quads[1], (int) quads[2],
				(int) quads[3]);

		return rect;
	}

	/**
	 * Three constructors inflate a layout id with a null root, and three accept a ready view; all
	 * of them end in initPopoverView.
	 */
	public PopoverView(Context context, int R_layout_id) {

		super(context);
		initPopoverView(RelativeLayout.inflate(context, R_layout_id, null));

	}

	public PopoverView(Context context, AttributeSet attrs, int r_layout_id) {
		super(context, attrs);
		initPopoverView(RelativeLayout.inflate(context, r_layout_id, null));
	}

	public PopoverView(Context context, AttributeSet attrs, int defStyle,
			int r_layout_id) {
		super(context, attrs, defStyle);
		initPopoverView(RelativeLayout.inflate(context, r_layout_id, null));
	}

	public PopoverView(Context context, AttributeSet attrs, int defStyle,
			View view) {
		super(context, attrs, defStyle);
		initPopoverView(view);
	}

	public PopoverView(Context context, AttributeSet attrs, View view) {

		super(context, attrs);
		initPopoverView(view);

	}

	public PopoverView(Context context, View view) {
		super(context);
		initPopoverView(view);
	}

	/**
	 * Makes the overlay transparent and touch-aware, copies the static drawable defaults, and
	 * wraps the given content in popoverView. Nothing is attached to the overlay yet; that happens
	 * at show time.
	 */
	private void initPopoverView(View view) {
		setBackgroundColor(Color.TRANSPARENT);
		setOnTouchListener(this);

		popoverBackgroundDrawable = defaultPopoverBackgroundDrawable;
		popoverArrowUpDrawable = defaultPopoverArrowUpDrawable;
		popoverArrowDownDrawable = defaultPopoverArrowDownDrawable;
		popoverArrowLeftDrawable = defaultPopoverArrowLeftDrawable;
		popoverArrowRightDrawable = defaultPopoverArrowRightDrawable;

		// Created fresh per instance; dismissPopover later removes the content from it.
		popoverView = new RelativeLayout(this.getContext());
		Drawable drawableArrow = getResources().getDrawable(
				popoverArrowUpDrawable);

		int arrowWidth = drawableArrow.getIntrinsicWidth();

		int arrowHeight = drawableArrow.getIntrinsicHeight();

		// The content fills popoverView. Inflating with a null root drops
		// the layout params of the XML root.
		popoverView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Computes the content's margins for the chosen candidate and adds popoverView to the overlay.
	 * When the candidate is at least as wide as the requested content width, the direction decides
	 * the offsets; otherwise the content is centered in the host. The method sets isMiddle and
	 * showFromMiddle, which the arrow code relies on. A null direction, which getBestRect returns
	 * when no direction bit was set, fails on unboxing.
	 */
	private void addPopoverInRect(Rect rect, int arrDirection) {
		if (rect.right - rect.left >= contentSizeForViewInPopover.x) {

			if (arrDirection == PopoverArrowDirectionUp) {
				insertParamsForPopUp = new RelativeLayout.LayoutParams(
						contentSizeForViewInPopover.x,
						contentSizeForViewInPopover.y);
				insertParamsForPopUp.leftMargin = rect.left;
				// Up places the content below the anchor. It stays attached only if the space
				// under anchor bottom + 10 + arrow exceeds the content height. Example: host
				// bottom 1800, anchor bottom 400, arrow 30, height 600 gives 1800 - 440 = 1360 >
				// 600, so topMargin = 400 + 10 + 30 + 30 = 470.
				if (popoverLayoutRect.bottom - (originalRect.bottom + 10+getResources().getDimensionPixelSize(R.dimen.arrow_size)) >contentSizeForViewInPopover.y)
				{
					insertParamsForPopUp.topMargin = originalRect.bottom + 10+getResources().getDimensionPixelSize(R.dimen.arrow_size)+getResources().getDimensionPixelSize(R.dimen.arrow_size);
					showFromMiddle = false;
				}
				else
				{
					showFromMiddle = true;
					// Not enough room below: the content is pinned 150 px under the host top, and
					// the arrow code switches to a left-pointing arrow.
					insertParamsForPopUp.topMargin = popoverLayoutRect.top+150;
				}

				isMiddle = false;
			} else if (arrDirection == PopoverArrowDirectionDown) {
				insertParamsForPopUp = new RelativeLayout.LayoutParams(
						contentSizeForViewInPopover.x,
						contentSizeForViewInPopover.y);
				insertParamsForPopUp.leftMargin = rect.left;
				// Down places the content above the anchor when the anchor top still exceeds the
				// content height minus 10. Example: anchor top 900, height 600 gives 310 > 0; the
				// top then derives from the candidate's bottom, which addAvailableRects set to the
				// anchor top.
				if (originalRect.top-contentSizeForViewInPopover.y + 10 >0)
				{
					insertParamsForPopUp.topMargin = rect.bottom - contentSizeForViewInPopover.y+getResources().getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin) + 10;
					showFromMiddle = false;
				}
				else
				{
					// Otherwise the content is anchored near the host bottom, lifted by the arrow
					// size plus 100 px.
					insertParamsForPopUp.topMargin = popoverLayoutRect.bottom-contentSizeForViewInPopover.y-getResources().getDimensionPixelSize(R.dimen.arrow_size)-100;
					showFromMiddle = true;
				}

				isMiddle = false;
			} else if (arrDirection == PopoverArrowDirectionRight) {
				// Arrow points right: popover sits left of the anchor
				insertParamsForPopUp = new RelativeLayout.LayoutParams(
						contentSizeForViewInPopover.x,
						contentSizeForViewInPopover.y);
				// The content ends one arrow width left of the anchor, pulled back by
				// popup_adjust_margin so the arrow overlaps the content edge.
				insertParamsForPopUp.leftMargin = originalRect.left - contentSizeForViewInPopover.x-getResources().getDimensionPixelSize(R.dimen.arrow_size) + getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
				insertParamsForPopUp.topMargin = rect.top + 10;
				insertParamsForPopUp.bottomMargin = 10;
				isMiddle = false;
			} else {

				// Any other single flag (Left) puts the content one arrow width right of the
				// anchor, minus the same overlap.
				insertParamsForPopUp = new RelativeLayout.LayoutParams(
						contentSizeForViewInPopover.x,
						contentSizeForViewInPopover.y);
				insertParamsForPopUp.leftMargin = originalRect.right+ getResources()
						.getDimensionPixelSize(R.dimen.arrow_size)- getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin); 
				insertParamsForPopUp.topMargin = rect.top + 10;
				insertParamsForPopUp.bottomMargin = 10;
				isMiddle = false;
			}


		} else {
			// Not enough room: center the popover in the layout
			rect.left = popoverLayoutRect.left
					+ (popoverLayoutRect.right - popoverLayoutRect.left) / 2;
			// The fallback writes into the candidate rect itself, so the Rect held in
			// possibleRects is changed as well.
			rect.right = rect.left + realContentSize.x;

			insertParamsForPopUp = new RelativeLayout.LayoutParams(
					contentSizeForViewInPopover.x,
					contentSizeForViewInPopover.y);
			insertParamsForPopUp.leftMargin = rect.left;
			insertParamsForPopUp.rightMargin = insertParamsForPopUp.leftMargin
					+ realContentSize.x;
			// Vertically centered. Example: host top 0, bottom 1800, real height 616 gives 0 + 900
			// - 308 = 592.
			insertParamsForPopUp.topMargin = popoverLayoutRect.top
					+ (popoverLayoutRect.bottom - popoverLayoutRect.top) / 2
					- realContentSize.y / 2;
			insertParamsForPopUp.bottomMargin = 10;
			isMiddle = true;
			tempRect = rect;

		}
		if (originalRect.left > insertParamsForPopUp.width) {
			insertParamsForPopUp.rightMargin = originalRect.left - insertParamsForPopUp.width + 100;
		}
		if (originalRect.top > insertParamsForPopUp.height) {
			insertParamsForPopUp.topMargin = originalRect.top - insertParamsForPopUp.height + 100;
		}
		if (originalRect.right > insertParamsForPopUp.width) {
			insertParamsForPopUp.rightMargin =  originalRect.right-insertParamsForPopUp.width + 100;
		}
		if (originalRect.bottom > insertParamsForPopUp.height) {
			insertParamsForPopUp.bottomMargin = originalRect.bottom-insertParamsForPopUp.height + 100;
		}
		// popoverView joins the overlay before the arrow, so the arrow, added later, is drawn on
		// top of the content.
		addView(popoverView, insertParamsForPopUp);

	}

	/**
	 * Repeats the direction branches of addPopoverInRect but moves the existing popoverView with
	 * updateViewLayout. It therefore needs a prior show that added popoverView to this overlay.
	 */
	private void updatePopoverInRect(Rect rect, int arrDirection) {
		if (rect.right - rect.left >= contentSizeForViewInPopover.x) {

			if (arrDirection == PopoverArrowDirectionUp) {
				insertParamsForPopUp = new RelativeLayout.LayoutParams(
						contentSizeForViewInPopover.x,
						contentSizeForViewInPopover.y);
				insertParamsForPopUp.leftMargin = rect.left;
				if (popoverLayoutRect.bottom - (originalRect.bottom + 10+getResources().getDimensionPixelSize(R.dimen.arrow_size)) >contentSizeForViewInPopover.y)
				{
					insertParamsForPopUp.topMargin = originalRect.bottom + 10+getResources().getDimensionPixelSize(R.dimen.arrow_size)+getResources().getDimensionPixelSize(R.dimen.arrow_size);
					showFromMiddle = false;
				}
				else
				{
					showFromMiddle = true;
					insertParamsForPopUp.topMargin = popoverLayoutRect.top+150;
				}

				isMiddle = false;
			} else if (arrDirection == PopoverArrowDirectionDown) {
				insertParamsForPopUp = new RelativeLayout.LayoutParams(
						contentSizeForViewInPopover.x,
						contentSizeForViewInPopover.y);
				insertParamsForPopUp.leftMargin = rect.left;
				if (originalRect.top-contentSizeForViewInPopover.y + 10 >0)
				{
					insertParamsForPopUp.topMargin = rect.bottom - contentSizeForViewInPopover.y+getResources().getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin) + 10;
					showFromMiddle = false;
				}
				else
				{
					insertParamsForPopUp.topMargin = popoverLayoutRect.bottom-contentSizeForViewInPopover.y-getResources().getDimensionPixelSize(R.dimen.arrow_size)-100;
					showFromMiddle = true;
				}

				isMiddle = false;
			} else if (arrDirection == PopoverArrowDirectionRight) {
				insertParamsForPopUp = new RelativeLayout.LayoutParams(
						contentSizeForViewInPopover.x,
						contentSizeForViewInPopover.y);
				insertParamsForPopUp.leftMargin = originalRect.left - contentSizeForViewInPopover.x-getResources().getDimensionPixelSize(R.dimen.arrow_size) + getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
				insertParamsForPopUp.topMargin = rect.top + 10;
				insertParamsForPopUp.bottomMargin = 10;
				isMiddle = false;
			} else {

				insertParamsForPopUp = new RelativeLayout.LayoutParams(
						contentSizeForViewInPopover.x,
						contentSizeForViewInPopover.y);
				insertParamsForPopUp.leftMargin = originalRect.right+ getResources()
						.getDimensionPixelSize(R.dimen.arrow_size)- getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin); 
				insertParamsForPopUp.topMargin = rect.top + 10;
				insertParamsForPopUp.bottomMargin = 10;
				isMiddle = false;
			}

		} else {
			// The same centered fallback as in the add path, again changing the candidate rect in
			// place.
			rect.left = popoverLayoutRect.left
					+ (popoverLayoutRect.right - popoverLayoutRect.left) / 2;
			rect.right = rect.left + realContentSize.x;

			insertParamsForPopUp = new RelativeLayout.LayoutParams(
					contentSizeForViewInPopover.x,
					contentSizeForViewInPopover.y);
			insertParamsForPopUp.leftMargin = rect.left;
			insertParamsForPopUp.rightMargin = insertParamsForPopUp.leftMargin
					+ realContentSize.x;
			insertParamsForPopUp.topMargin = popoverLayoutRect.top
					+ (popoverLayoutRect.bottom - popoverLayoutRect.top) / 2
					- realContentSize.y / 2;
			insertParamsForPopUp.bottomMargin = 10;
			isMiddle = true;
			tempRect = rect;

		}
		updateViewLayout(popoverView, insertParamsForPopUp);

	}

	/**
	 * Positions the arrow from the content margins just computed, so it must run after
	 * addPopoverInRect. The rect passed here is the anchor, not the candidate. Its size is the
	 * square arrow_size; each offset uses popup_adjust_margin so the arrow overlaps the content
	 * edge.
	 */
	private void addArrow(Rect rect, Integer arrDirection) {
		if (arrowImageView == null)
			arrowImageView = new ImageView(this.getContext());
		Drawable drawableArrow = null;
		int x = 0;
		int y = 0;
		if (arrDirection == PopoverArrowDirectionUp) {
			//if not show from middle
			if (!showFromMiddle)
			{
			drawableArrow = getResources().getDrawable(popoverArrowUpDrawable);
			x = insertParamsForPopUp.leftMargin + contentSizeForViewInPopover.x /2 - getResources()
					.getDimensionPixelSize(R.dimen.arrow_size) / 2;
			x = rect.left;
			// The up arrow sits just above the content top: top margin minus the arrow size plus
			// the overlap.
			y = insertParamsForPopUp.topMargin - getResources()
					.getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin) ;
			}
			else
			{
				// With the fallback vertical offset, a left arrow is drawn at the content's
				// vertical midpoint, just left of its left edge.
				drawableArrow = getResources().getDrawable(popoverArrowLeftDrawable);
				y = insertParamsForPopUp.topMargin + contentSizeForViewInPopover.y /2;
				arrowImageView.setImageDrawable(drawableArrow);
				x = insertParamsForPopUp.leftMargin - getResources()
						.getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			}
		} else if (arrDirection == PopoverArrowDirectionDown) {

			//if not show from middle
			if (!showFromMiddle)
			{
			drawableArrow = getResources().getDrawable(
					popoverArrowDownDrawable);
			x = insertParamsForPopUp.leftMargin + contentSizeForViewInPopover.x /2 - getResources()
					.getDimensionPixelSize(R.dimen.arrow_size) / 2;
			x = rect.left;
			// The down arrow starts at the content bottom, raised by the overlap.
			y = insertParamsForPopUp.topMargin + contentSizeForViewInPopover.y  - getResources()
					.getDimensionPixelSize(R.dimen.popup_adjust_margin) ;
			}
			else
			{
				drawableArrow = getResources().getDrawable(popoverArrowLeftDrawable);
				y = insertParamsForPopUp.topMargin + contentSizeForViewInPopover.y /2;
				arrowImageView.setImageDrawable(drawableArrow);
				x = insertParamsForPopUp.leftMargin - getResources()
						.getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			}
		} else if (arrDirection == PopoverArrowDirectionRight) {
			drawableArrow = getResources()
					.getDrawable(popoverArrowRightDrawable);
			x = insertParamsForPopUp.leftMargin + contentSizeForViewInPopover.x
					- getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			// Centered on the anchor's vertical middle plus half an arrow. Example: anchor top
			// 400, bottom 500, arrow 30 gives 400 + 50 + 15 = 465.
			y = rect.top + (originalRect.bottom - rect.top)
					/ 2
					+ getResources().getDimensionPixelSize(R.dimen.arrow_size)
					/ 2;
		} else if (arrDirection == PopoverArrowDirectionLeft) {
			drawableArrow = getResources().getDrawable(popoverArrowLeftDrawable);
			// The left arrow sits one arrow width left of the content, shifted back by the
			// overlap.
			x = insertParamsForPopUp.leftMargin
					- getResources().getDimensionPixelSize(R.dimen.arrow_size)
					+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			y = rect.top
					+ (originalRect.bottom - rect.top)
					/ 2
					+ getResources().getDimensionPixelSize(R.dimen.arrow_size)
					/ 2;
		}

		arrowImageView.setImageDrawable(drawableArrow);
		RelativeLayout.LayoutParams paramsForArrow = new RelativeLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.arrow_size), getResources()
						.getDimensionPixelSize(R.dimen.arrow_size));
		paramsForArrow.leftMargin = x;
		paramsForArrow.topMargin = y;
		if (isArrow == true){
		addView(arrowImageView, paramsForArrow);}
	}

	/**
	 * Same position math as addArrow. It moves the existing arrow with updateViewLayout, so the
	 * arrow must already be a child of this overlay.
	 */
	private void updateArrow(Rect rect, Integer arrDirection) {
		if (arrowImageView == null)
			arrowImageView = new ImageView(this.getContext());
		Drawable drawableArrow = null;
		int x = 0;
		int y = 0;
		if (arrDirection == PopoverArrowDirectionUp) {
			//if not show from middle
			if (!showFromMiddle)
			{
			drawableArrow = getResources().getDrawable(popoverArrowUpDrawable);
			x = insertParamsForPopUp.leftMargin
					+ 	contentSizeForViewInPopover.x /2 - getResources()
					.getDimensionPixelSize(R.dimen.arrow_size) / 2;
			x = rect.left;
			y = insertParamsForPopUp.topMargin - getResources()
					.getDimensionPixelSize(R.dimen.arrow_size) +getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			}
			else
			{
				drawableArrow = getResources().getDrawable(popoverArrowLeftDrawable);
				y = insertParamsForPopUp.topMargin + contentSizeForViewInPopover.y /2;
				arrowImageView.setImageDrawable(drawableArrow);
				x = insertParamsForPopUp.leftMargin - getResources()
						.getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			}
		} else if (arrDirection == PopoverArrowDirectionDown) {

			//if not show from middle
			if (!showFromMiddle)
			{
			drawableArrow = getResources().getDrawable(
					popoverArrowDownDrawable);
			x = 	insertParamsForPopUp.leftMargin + contentSizeForViewInPopover.x /2 - getResources()
					.getDimensionPixelSize(R.dimen.arrow_size) / 2;
			x = rect.left;
			y = insertParamsForPopUp.topMargin+contentSizeForViewInPopover.y-getResources()
					.getDimensionPixelSize(R.dimen.popup_adjust_margin) ;
			}
			else
			{
				drawableArrow = getResources().getDrawable(popoverArrowLeftDrawable);
				y = insertParamsForPopUp.topMargin + contentSizeForViewInPopover.y /2;
				arrowImageView.setImageDrawable(drawableArrow);
				x = insertParamsForPopUp.leftMargin - getResources()
						.getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			}
		} else if (arrDirection == PopoverArrowDirectionRight) {
			drawableArrow = getResources()
					.getDrawable(popoverArrowRightDrawable);
			x = insertParamsForPopUp.leftMargin + contentSizeForViewInPopover.x
					- getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			y = rect.top + (originalRect.bottom - rect.top)
					/ 2
					+ getResources().getDimensionPixelSize(R.dimen.arrow_size)
					/ 2;
		} else if (arrDirection == PopoverArrowDirectionLeft) {
			drawableArrow = getResources().getDrawable(popoverArrowLeftDrawable);
			x = insertParamsForPopUp.leftMargin
					- getResources().getDimensionPixelSize(R.dimen.arrow_size)
					+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			y = rect.top
					+ (originalRect.bottom - rect.top)
					/ 2
					+ getResources().getDimensionPixelSize(R.dimen.arrow_size)
					/ 2;
		}

		arrowImageView.setImageDrawable(drawableArrow);
		RelativeLayout.LayoutParams paramsForArrow = new RelativeLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.arrow_size), getResources()
						.getDimensionPixelSize(R.dimen.arrow_size));
		paramsForArrow.leftMargin = x;
		paramsForArrow.topMargin = y;
		updateViewLayout(arrowImageView, paramsForArrow);
	}

	/**
	 * Candidate area below the anchor, relative to the host's left and top. Width starts at the
	 * host width and height at the space below the anchor; each is floored at 0 and shrunk to the
	 * padded content size when that is positive and smaller. The rect is centered on the anchor
	 * and kept inside the host. Example: host 1080x1800 at 0,0, anchor (100,300,200,400), content
	 * 500x600 gives originX -100 clamped to 0 and the rect (0,400,500,1000).
	 */
	private Rect getRectForArrowUp(Rect frame) {
		int width = popoverLayoutRect.width();
		if (width < 0)
			width = 0;
		int height = popoverLayoutRect.height() - (frame.bottom - popoverLayoutRect.top);
		if (height < 0)
			height = 0;
		if (realContentSize.x > 0 && realContentSize.x < width)
			width = realContentSize.x;
		if (realContentSize.y > 0 && realContentSize.y < height)
			height = realContentSize.y;
		int centerX = frame.centerX();
		int originX = centerX - popoverLayoutRect.left - width / 2;
		if (originX < 0) {
			originX = 0;
		} else if (originX + width > popoverLayoutRect.width()) {
			originX = popoverLayoutRect.width() - width;
		}
		int originY = frame.bottom - popoverLayoutRect.top;
		Rect rect = new Rect(originX, originY, width + originX, height
				+ originY);
		return rect;
	}

	/**
	 * Candidate area above the anchor, ending exactly at the anchor top. Example: anchor top 900
	 * with padded height 600 gives height 600 and originY 300.
	 */
	private Rect getRectForArrowDown(final Rect frame) {
		int width = popoverLayoutRect.width();
		if (width < 0)
			width = 0;
		int height = frame.top - popoverLayoutRect.top;
		if (height < 0)
			height = 0;
		if (realContentSize.x > 0 && realContentSize.x < width)
			width = realContentSize.x;
		if (realContentSize.y > 0 && realContentSize.y < height)
			height = realContentSize.y;
		int centerX = frame.centerX();
		int originX = centerX - popoverLayoutRect.left - width / 2;
		if (originX < 0) {
			originX = 0;
		} else if (originX + width > popoverLayoutRect.width()) {
			originX = popoverLayoutRect.width() - width;
		}
		int originY = frame.top - popoverLayoutRect.top - height;
		Rect rect = new Rect(originX, originY, width + originX, height
				+ originY);
		return rect;
	}

	/**
	 * Candidate area left of the anchor, ending at its left edge. It is vertically centered on the
	 * anchor and clamped to the host height.
	 */
	private Rect getRectForArrowRight(final Rect frame) {
		int width = frame.left - popoverLayoutRect.left;
		if (width < 0)
			width = 0;
		int height = popoverLayoutRect.height();
		if (height < 0)
			height = 0;
		if (realContentSize.x > 0 && realContentSize.x < width)
			width = realContentSize.x;
		if (realContentSize.y > 0 && realContentSize.y < height)
			height = realContentSize.y;
		int originX = frame.left - popoverLayoutRect.left - width;
		int centerY = frame.centerY();
		int originY = centerY - popoverLayoutRect.top - height / 2;
		if (originY < 0) {
			originY = 0;
		} else if (originY + height > popoverLayoutRect.height()) {
			originY = popoverLayoutRect.height() - height;
		}
		Rect rect = new Rect(originX, originY, width + originX, height
				+ originY);
		return rect;
	}

	/**
	 * Candidate area right of the anchor, starting at its right edge. It is vertically centered
	 * and clamped like the left case.
	 */
	private Rect getRectForArrowLeft(final Rect frame) {
		int width = popoverLayoutRect.width()
				- (frame.right - popoverLayoutRect.left);
		if (width < 0)
			width = 0;
		int height = popoverLayoutRect.height();
		if (height < 0)
			height = 0;
		if (realContentSize.x > 0 && realContentSize.x < width)
			width = realContentSize.x;
		if (realContentSize.y > 0 && realContentSize.y < height)
			height = realContentSize.y;
		int originX = frame.right - popoverLayoutRect.left;
		int centerY = frame.centerY();
		int originY = centerY - popoverLayoutRect.top - height / 2;
		if (originY < 0) {
			originY = 0;
		} else if (originY + height > popoverLayoutRect.height()) {
			originY = popoverLayoutRect.height() - height;
		}
		Rect rect = new Rect(originX, originY, width + originX, height
				+ originY);
		return rect;
	}

	/**
	 * Replaces possibleRects and adds one candidate per direction bit set in the mask. Bits
	 * outside 0x0F are ignored, and a mask of 0 leaves the map empty.
	 */
	public void addAvailableRects(Rect frame, int arrowDirections) {
		possibleRects = new HashMap<Integer, Rect>();
		if ((arrowDirections & PopoverArrowDirectionUp) != 0) {
			possibleRects
					.put(PopoverArrowDirectionUp, getRectForArrowUp(frame));
		}
		if ((arrowDirections & PopoverArrowDirectionDown) != 0) {
			possibleRects.put(PopoverArrowDirectionDown,
					getRectForArrowDown(frame));
		}
		if ((arrowDirections & PopoverArrowDirectionRight) != 0) {
			possibleRects.put(PopoverArrowDirectionRight,
					getRectForArrowRight(frame));
		}
		if ((arrowDirections & PopoverArrowDirectionLeft) != 0) {
			possibleRects.put(PopoverArrowDirectionLeft,
					getRectForArrowLeft(frame));
		}
	}

	/**
	 * Walks the candidates and keeps the current best unless the next one has at least the same
	 * area and is at least as wide and as tall. Example: Up 500x600 (300000) stays best against
	 * Right 400x800 (320000) because Right is narrower. Among equal candidates the later key in
	 * HashMap iteration wins. Returns null for an empty map.
	 */
	private Integer getBestRect() {
		Integer result = null;
		for (Integer key : possibleRects.keySet()) {
			if (result != null) {
				Rect res = possibleRects.get(result);
				Rect now = possibleRects.get(key);
				if (res.width() * res.height() > now.width() * now.height()
						|| now.right - now.left < res.width()
						|| now.bottom - now.top < res.height()) {
					continue;
				}
			}
			result = key;
		}
		return result;
	}

	public int getFadeAnimationTime() {
		return fadeAnimationTime;
	}

	public void setFadeAnimationTime(int fadeAnimationTime) {
		this.fadeAnimationTime = fadeAnimationTime;
	}

	public Point getContentSizeForViewInPopover() {
		return contentSizeForViewInPopover;
	}

	/**
	 * Keeps the caller's Point object itself, so later changes to it alter the next layout;
	 * realContentSize is a separate copy. Only left and top padding are added: 500x600 with 16 px
	 * padding becomes 516x616. With the default 0x0, the content gets zero-size params.
	 */
	public void setContentSizeForViewInPopover(
			Point contentSizeForViewInPopover) {
		this.contentSizeForViewInPopover = contentSizeForViewInPopover;
		this.realContentSize = new Point(contentSizeForViewInPopover);
		this.realContentSize.x += popoverView.getPaddingLeft();
		this.realContentSize.y += popoverView.getPaddingTop();

	}

	public PopoverViewDelegate getDelegate() {
		return delegate;
	}

	/**
	 * May be null; every callback site checks for it.
	 */
	public void setDelegate(PopoverViewDelegate delegate) {
		this.delegate = delegate;
	}

	public int getPopoverBackgroundDrawable() {
		return popoverBackgroundDrawable;
	}

	public void setPopoverBackgroundDrawable(int popoverBackgroundDrawable) {
		this.popoverBackgroundDrawable = popoverBackgroundDrawable;
	}

	public int getPopoverArrowUpDrawable() {
		return popoverArrowUpDrawable;
	}

	/**
	 * Changing an arrow drawable takes effect at the next arrow placement, not on an arrow already
	 * shown.
	 */
	public void setPopoverArrowUpDrawable(int popoverArrowUpDrawable) {
		this.popoverArrowUpDrawable = popoverArrowUpDrawable;
	}

	public int getPopoverArrowDownDrawable() {
		return popoverArrowDownDrawable;
	}

	public void setPopoverArrowDownDrawable(int popoverArrowDownDrawable) {
		this.popoverArrowDownDrawable = popoverArrowDownDrawable;
	}

	public int getPopoverArrowLeftDrawable() {
		return popoverArrowLeftDrawable;
	}

	public void setPopoverArrowLeftDrawable(int popoverArrowLeftDrawable) {
		this.popoverArrowLeftDrawable = popoverArrowLeftDrawable;
	}

	public int getPopoverArrowRightDrawable() {
		return popoverArrowRightDrawable;
	}

	public void setPopoverArrowRightDrawable(int popoverArrowRightDrawable) {
		this.popoverArrowRightDrawable = popoverArrowRightDrawable;
	}

	/**
	 * Order matters here: anchor stored, willShow fired, overlay attached full-size to vg, host
	 * measured, candidates built and chosen, content placed, then arrow. The anchor r must use the
	 * same coordinate space as getFrameForView's result, and arrow must contain at least one
	 * direction bit.
	 */
	public void showPopoverFromRectInViewGroup(final ViewGroup vg, Rect r,
			int arrow, boolean animated) {
		this.originalRect = r;
		if (delegate != null) {
			delegate.popoverViewWillShow(this);
		}

		this.superview = vg;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Attaching with MATCH_PARENT lets the overlay cover the whole host, so margins measured
		// from the host's top-left place the children.
		vg.addView(this, params);
		popoverLayoutRect = getFrameForView(vg);

		addAvailableRects(r, arrow);
		Integer direction = getBestRect();
		Rect viewRect = possibleRects.get(direction);
		addPopoverInRect(viewRect, direction);

		// In the centered case a new left arrow is created and added regardless of isArrow. It
		// sits at the host's vertical middle, just left of the content.
		if (!isMiddle) {
			addArrow(r, direction);
		} else {
			arrowImageView = new ImageView(this.getContext());
			Drawable drawableArrow = null;

			int y = 0;
			drawableArrow = getResources().getDrawable(popoverArrowLeftDrawable);
			y = popoverLayoutRect.top
					+ (popoverLayoutRect.bottom - popoverLayoutRect.top) / 2;

			arrowImageView.setImageDrawable(drawableArrow);
			RelativeLayout.LayoutParams paramsForArrow = new RelativeLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.arrow_size), getResources()
							.getDimensionPixelSize(R.dimen.arrow_size));
			paramsForArrow.leftMargin = insertParamsForPopUp.leftMargin -getResources()
					.getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			paramsForArrow.topMargin = y;

			addView(arrowImageView, paramsForArrow);

		}

		// Without animation, didShow fires at once. With animation, a 0-to-1 fade runs and didShow
		// fires when it ends. If a fade is already running, this call starts nothing and never
		// fires didShow.
		if (!animated) {
			if (delegate != null) {
				delegate.popoverViewDidShow(this);
			}
		} else if (!isAnimating) {
			AlphaAnimation alphaIn = new AlphaAnimation(0, 1);
			alphaIn.setDuration(fadeAnimationTime);
			alphaIn.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimating = false;
					if (delegate != null) {
						delegate.popoverViewDidShow(PopoverView.this);
					}
				}

			});
			isAnimating = true;
			startAnimation(alphaIn);
		}
	}

	/**
	 * Re-measures the host and re-chooses the direction for a new anchor, then moves the existing
	 * content and arrow. It fires popoverViewWillShow again but no didShow, and never adds views,
	 * so it needs a prior show on the same instance.
	 */
	public void updatePopoverFromRectInViewGroup(final ViewGroup vg, Rect r,
			int arrow, boolean animated) {
		this.originalRect = r;
		if (delegate != null) {
			delegate.popoverViewWillShow(this);
		}

		this.superview = vg;
		popoverLayoutRect = getFrameForView(vg);

		addAvailableRects(r, arrow);
		Integer direction = getBestRect();
		updatePopoverInRect(possibleRects.get(direction), direction);
		if (!isMiddle) {
			updateArrow(r, direction);
		} else {
			// Reuses the arrow view when one exists, since updateViewLayout only works on a child
			// already added.
			if (arrowImageView == null)
				arrowImageView = new ImageView(this.getContext());
			Drawable drawableArrow = null;

			int y = 0;
			drawableArrow = getResources().getDrawable(popoverArrowLeftDrawable);
			y = popoverLayoutRect.top
					+ (popoverLayoutRect.bottom - popoverLayoutRect.top) / 2;

			arrowImageView.setImageDrawable(drawableArrow);
			RelativeLayout.LayoutParams paramsForArrow = new RelativeLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.arrow_size), getResources()
							.getDimensionPixelSize(R.dimen.arrow_size));
			paramsForArrow.leftMargin = insertParamsForPopUp.leftMargin -getResources()
					.getDimensionPixelSize(R.dimen.arrow_size)+ getResources().getDimensionPixelSize(R.dimen.popup_adjust_margin);
			paramsForArrow.topMargin = y;

			updateViewLayout(arrowImageView, paramsForArrow);

		}

	}

	/**
	 * willDismiss always fires first. Without animation, the content is cleared from popoverView,
	 * all overlay children are removed, and the overlay is detached from the saved superview, so a
	 * show must have set that host. With animation, the same teardown runs at the end of a 1-to-0
	 * fade. If a fade is already running, only willDismiss fires.
	 */
	public void dismissPopover(boolean animated) {
		if (delegate != null) {
			delegate.popoverViewWillDismiss(this);
		}

		if (!animated) {
			popoverView.removeAllViews();
			this.removeAllViews();
			superview.removeView(this);

			if (delegate != null) {
				delegate.popoverViewDidDismiss(this);
			}
		} else if (!isAnimating) {
			AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
			alphaOut.setDuration(fadeAnimationTime);
			alphaOut.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Clearing popoverView removes the supplied content view, so this instance
					// cannot show it again afterwards.
					popoverView.removeAllViews();
					PopoverView.this.removeAllViews();
					superview.removeView(PopoverView.this);
					isAnimating = false;
					if (delegate != null) {
						delegate.popoverViewDidDismiss(PopoverView.this);
					}
				}
			});
			isAnimating = true;
			startAnimation(alphaOut);
		}
	}

	/**
	 * Always returns true, so every touch delivered here is consumed and does not reach views
	 * under the overlay. A dismiss with fade starts only for events on the overlay itself, when
	 * not animating and when the outsideTouchDesable flag is true.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!isAnimating) {
			if (v == PopoverView.this) {
				if (isOutsideTouchDesable()) {
					dismissPopover(true);

				}
			}
		}
		return true;
	}

	public boolean isOutsideTouchDesable() {
		return outsideTouchDesable;
	}

	/**
	 * Passing true makes a touch on the overlay start an animated dismiss.
	 */
	public void setOutsideTouchDesable(boolean outsideToDismiss) {
		this.outsideTouchDesable = outsideToDismiss;
	}

}
