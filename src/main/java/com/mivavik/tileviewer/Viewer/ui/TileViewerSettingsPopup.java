/*
 * Builds and shows a settings popup for the annotation currently selected in the activity's draw
 * view, and writes every colour, opacity, thickness and font-size change straight back into that
 * annotation. The constructor inflates the layout and builds three parallel pickers for font, fill
 * and border. Each picker has a colour wheel, a value slider, two rows of solid swatches and a
 * 0–255 opacity bar. It then restores the annotation's current values into those widgets, shows
 * only the sections its type uses, and opens the view in a Tooltip. The Tooltip is anchored to a
 * caller-given view on tablets, and is full-size with a close button and a live preview on phones.
 * User input comes back through the seek-bar callbacks and the two colour-listener callbacks.
 * Those callbacks fetch the selected annotation again from the draw view, change it, store it back
 * through the SelectedAnnotObject captured at construction, and redraw.
 */
package com.mivavik.tileviewer.Viewer.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivavik.framework.ARCFrameWork;
import com.mivavik.tileviewer.R;
import com.mivavik.tileviewer.TileViewerActivity;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotColor;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotEntities;
import com.mivavik.tileviewer.Viewer.androidlinedraw.AnnotObject;
import com.mivavik.tileviewer.Viewer.androidlinedraw.SelectedAnnotObject;
import com.mivavik.tileviewer.Viewer.annot.CalloutUtil;
import com.mivavik.tileviewer.Viewer.annotutils.AnnotationType;
import com.mivavik.tileviewer.Viewer.annotutils.Utils;
import com.dorvonor.colorpicker.HSVColorWheel;
import com.dorvonor.colorpicker.OnColorSelectedListener;
import com.dorvonor.colorpicker.OnColorSelectedListenerFromSettings;
import com.mivavik.tileviewer.Viewer.widgets.DrawView;
import com.mivavik.tileviewer.Viewer.widgets.SettingsDraw;
import com.mivavik.tileviewer.Viewer.widgets.ZoomPanLayout;
import com.fenchtose.tooltip.Tooltip;
import com.fenchtose.tooltip.TooltipAnimation;

/**
 * Settings popup for the draw annotations.
 * */
public class TileViewerSettingsPopup implements OnColorSelectedListener, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, OnColorSelectedListenerFromSettings {

	/**
	 * Upper swatch row, eight ARGB ints. getSolidColor reads it by swatch view id 0..7, so it must
	 * keep at least eight entries.
	 */
	private int[] color1Row = {-16777216, -16382721, -6789324, -16515073, -16515325, -130049, -163837, -65536};

	/**
	 * Lower swatch row, indexed the same way as color1Row by the swatch's view id.
	 */
	private int[] color2Row = {-3457988, -39424, -7798529, -15440896, -16737627, -11383248, -14598527, -13619152};

	/**
	 * Source of the draw view, resources, inflater and the page and zoom factors used in the
	 * thickness and text-size maths.
	 */
	private TileViewerActivity mTileViewerActivity;

	/**
	 * Swatch that currently shows the tick image. One field serves all three palettes, so picking
	 * a swatch in one section clears the tick in another.
	 */
	ImageView mSelectedImageView = null;

	/**
	 * Anchor for the tablet tooltip only. The phone path anchors to a view looked up in the
	 * activity instead.
	 */
	private View view;

	private Button btnFontColor, btnWheel, btnSolidColor;
	private Button btnFillColor, btnWheelFill, btnSolidColorFill;
	private Button btnBorderColor, btnWheelBorder, btnSolidColorBorder, btnClose;

	private TextView opacityStatus, opacityFillStatus, opacityBorderStatus, tvHeaderText, tv_thickness, tv_font;

	/**
	 * Tip colour for both tooltip variants: the white resource when isColorsWhite is set,
	 * otherwise the transparent resource.
	 */
	private int tooltipColor;
	private int tipSizeRegular;
	private int tipRadius;
	RelativeLayout pop_layout;
	/**
	 * Set only when the constructor gets as far as showing the tooltip. It stays null after an
	 * early return and is reset to null by dismiss.
	 */
	private Tooltip customTooltip;
	/**
	 * Root of the inflated popup layout. Every widget field below is looked up inside it.
	 */
	View content;

	/**
	 * Section rows whose visibility showSettingDependsOnAnnot sets per annotation type.
	 */
	private LinearLayout font_color_main, fill_color_main, border_color_main, thickness_size_main, font_size_main;

	/**
	 * Companion views that showSettingDependsOnAnnot shows or hides alongside each section.
	 */
	private View font_main_color_view, fill_main_color_view, border_main_color_view, thickness_main_color_view,
			font_seek__main_color_view;
	private LinearLayout colorSolidUpper, colorSolidLower;

	private RelativeLayout rlAnnotContainer;
	/**
	 * Live preview placed in rlAnnotContainer on phones only. It stays null on tablets, so every
	 * invalidate of it is guarded by a null check.
	 */
	private SettingsDraw sDraw;
	private LinearLayout settings_body;
	private View mydiv;

	private HSVColorWheel colorWheel;
	private LinearLayout colorCircleInner;
	/**
	 * Value slider for the font colour. colorSelected and colorSelectedFromSolid push the chosen
	 * colour into it.
	 */
	private HSVValueSlider valueSlider;
	private LinearLayout colorSeekbarInner;

	private LinearLayout fontColorLayout, colorCircle, colorSolid;

	private LinearLayout colorSolidUpperFill, colorSolidLowerFill;
	private HSVColorWheel colorWheelFill;
	private LinearLayout colorCircleInnerFill;
	private HSVValueSlider valueSliderFill;
	private LinearLayout colorSeekbarInnerFill;

	private LinearLayout fillColorLayout, colorCircleFill, colorSolidFill;

	private LinearLayout colorSolidUpperBorder, colorSolidLowerBorder;
	private HSVColorWheel colorWheelBorder;
	private LinearLayout colorCircleInnerBorder;
	private HSVValueSlider valueSliderBorder;
	private LinearLayout colorSeekbarInnerBorder;
	private LinearLayout BorderColorLayout, colorCircleBorder, colorSolidBorder;
	/**
	 * Arrow icons on the section buttons: expand while a section is closed, collapse while it is
	 * open.
	 */
	private Drawable img_expand, img_collapse;
	private SeekBar seekbarThickness;

	/**
	 * Alpha bars with range 0..255 for font, fill and border. onProgressChanged tells them apart
	 * by view id.
	 */
	private VerticalSeekBar verticalSeekbarOpecity, verticalSeekbarOpecityFill, verticalSeekbarOpecityBorder;
	private LinearLayout border_opacity;
	private SeekBar seekbarFont;
	/**
	 * Selection captured once in the constructor. Every later edit is written back through this
	 * same holder.
	 */
	private SelectedAnnotObject mSelectedAnnotObject;

	/**
	 * Annotation being edited. It is refreshed from the draw view at the start of
	 * onProgressChanged and colorSelectedFromSettings.
	 */
	private AnnotObject mAnnotObject = null;

	/**
	 * Mode codes handed to each wheel and slider at registration and received back in the colour
	 * callbacks, so that each callback targets the right section.
	 */
	private final int FONT_COLOR = 1, FILL_COLOR = 2, BORDER_COLOR = 3;
	/**
	 * Thickness floor. Seek-bar values at or below it snap to it in onProgressChanged.
	 */
	private final int DEFAULT_THICKNESS_MIN = 1;
	/**
	 * Thickness bar maximum, in the same displayed units as the tv_thickness label.
	 */
	private final int DEFAULT_THICKNESS_MAX = 16;
	/**
	 * Font-size floor. Values at or below it are raised to it when the font bar moves.
	 */
	private final int DEFAULT_FONT_MIN = 8;
	/**
	 * Font bar maximum.
	 */
	private final int DEFAULT_FONT_MAX = 72;
	/**
	 * Chooses between the tablet tooltip and the phone layout with preview, close button and
	 * orientation handling.
	 */
	private boolean isTab = false;


	/**
	 * A gravity of -1 means the tooltip side is taken from the toolbar preference. isColorsWhite
	 * selects the tip colour. The popup is shown from here, so building the object is enough to
	 * display it.
	 */
	public TileViewerSettingsPopup(TileViewerActivity tileviewerActivity,
								   View anchorView, int gravity, boolean isColorsWhite) {

		mTileViewerActivity = tileviewerActivity;
		view = anchorView;

		// Loaded once and reused each time onClick opens or closes a section.
		img_expand = tileviewerActivity.getResources().getDrawable(R.drawable.ic_expand);
		img_collapse = tileviewerActivity.getResources().getDrawable(R.drawable.ic_collapse);

		if (isColorsWhite) {
			tooltipColor = tileviewerActivity.getResources().getColor(R.color.white);
		} else {
			tooltipColor = tileviewerActivity.getResources().getColor(R.color.transparent);
		}
		tipSizeRegular = tileviewerActivity.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
		tipRadius = tileviewerActivity.getResources().getDimensionPixelOffset(R.dimen.tip_radius);

		LayoutInflater inflater = tileviewerActivity.getLayoutInflater();
		// Inflated without a parent, so the root's own layout params are not applied. The phone
		// path sets MATCH_PARENT params by hand further down.
		content = inflater.inflate(R.layout.tile_viewer_settings_popup, null);

		colorSolidUpper = content.findViewById(R.id.color_solid_upper);
		colorSolidLower = content.findViewById(R.id.color_solid_lower);

		// Read from the framework singleton. This decides which optional fields get assigned
		// below.
		isTab = ARCFrameWork.getInstance().isTab();

		// Preview, settings body and divider exist only in the phone layout. settings_body and
		// mydiv are assigned only here and are later used by updateUi.
		if (!isTab) {
			rlAnnotContainer = content.findViewById(R.id.rlAnnotContainer);

			sDraw = new SettingsDraw(tileviewerActivity);

			// Preview size is a fixed 300 by 300 pixels, centred, with no dp conversion.
			RelativeLayout.LayoutParams parmas = new RelativeLayout.LayoutParams(300, 300);
			parmas.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlAnnotContainer.addView(sDraw, parmas);

			settings_body = content.findViewById(R.id.settings_body);
			mydiv = content.findViewById(R.id.mydiv);
		}

		// Font-colour wheel, registered with FONT_COLOR so that its callbacks update the font
		// section.
		colorWheel = new HSVColorWheel(tileviewerActivity);
		colorWheel.setListener(this, FONT_COLOR);

		colorCircleInner = content.findViewById(R.id.color_circle_inner);
		colorCircleInner.addView(colorWheel);

		// Swatches are built after the wheel exists because each swatch click moves this wheel to
		// the picked colour.
		getSolidColor(colorSolidUpper, colorSolidLower, colorWheel, FONT_COLOR);

		// The slider reports back with the same FONT_COLOR mode as its wheel.
		valueSlider = new HSVValueSlider(tileviewerActivity);
		valueSlider.setListener(this, FONT_COLOR);

		colorSeekbarInner = content.findViewById(R.id.color_seekbar_inner);
		colorSeekbarInner.addView(valueSlider);

		fontColorLayout = content.findViewById(R.id.font_color_layout);
		colorCircle = content.findViewById(R.id.color_circle);
		colorSolid = content.findViewById(R.id.color_solid);
		btnFontColor = content.findViewById(R.id.btn_font_color);
		btnFontColor.setOnClickListener(this);

		btnWheel = content.findViewById(R.id.btnWheel);
		btnWheel.setOnClickListener(this);

		btnSolidColor = content.findViewById(R.id.btnSolidColor);
		btnSolidColor.setOnClickListener(this);

		colorSolidUpperFill = content.findViewById(R.id.color_solid_upper_fill);
		colorSolidLowerFill = content.findViewById(R.id.color_solid_lower_fill);

		// Fill picker, built the same way as the font picker. The wheel's listener is attached a
		// few steps later.
		colorWheelFill = new HSVColorWheel(tileviewerActivity);

		colorCircleInnerFill = content.findViewById(R.id.color_circle_inner_fill);
		colorCircleInnerFill.addView(colorWheelFill);
		getSolidColor(colorSolidUpperFill, colorSolidLowerFill, colorWheelFill, FILL_COLOR);

		valueSliderFill = new HSVValueSlider(tileviewerActivity);
		valueSliderFill.setListener(this, FILL_COLOR);

		colorSeekbarInnerFill = content.findViewById(R.id.color_seekbar_inner_fill);
		colorSeekbarInnerFill.addView(valueSliderFill);
		colorWheelFill.setListener(this, FILL_COLOR);

		fillColorLayout = content.findViewById(R.id.fill_color_layout);
		colorCircleFill = content.findViewById(R.id.color_circle_fill);
		colorSolidFill = content.findViewById(R.id.color_solid_fill);

		btnFillColor = content.findViewById(R.id.btn_fill_color);
		btnFillColor.setOnClickListener(this);

		btnWheelFill = content.findViewById(R.id.btnWheel_fill);
		btnWheelFill.setOnClickListener(this);

		btnSolidColorFill = content.findViewById(R.id.btnSolidColor_fill);
		btnSolidColorFill.setOnClickListener(this);

		colorSolidUpperBorder = content.findViewById(R.id.color_solid_upper_border);
		colorSolidLowerBorder = content.findViewById(R.id.color_solid_lower_border);

		// Border picker, the third copy of the same wheel, swatch and slider setup with
		// BORDER_COLOR.
		colorWheelBorder = new HSVColorWheel(tileviewerActivity);

		colorCircleInnerBorder = content.findViewById(R.id.color_circle_inner_border);
		colorCircleInnerBorder.addView(colorWheelBorder);
		getSolidColor(colorSolidUpperBorder, colorSolidLowerBorder, colorWheelBorder, BORDER_COLOR);

		valueSliderBorder = new HSVValueSlider(tileviewerActivity);
		valueSliderBorder.setListener(this, BORDER_COLOR);

		colorSeekbarInnerBorder = content.findViewById(R.id.color_seekbar_inner_border);
		colorSeekbarInnerBorder.addView(valueSliderBorder);
		colorWheelBorder.setListener(this, BORDER_COLOR);

		BorderColorLayout = content.findViewById(R.id.border_color_layout);
		colorCircleBorder = content.findViewById(R.id.color_circle_border);
		colorSolidBorder = content.findViewById(R.id.color_solid_border);

		btnBorderColor = content.findViewById(R.id.btn_border_color);
		btnBorderColor.setOnClickListener(this);

		btnWheelBorder = content.findViewById(R.id.btnWheel_border);
		btnWheelBorder.setOnClickListener(this);

		btnSolidColorBorder = content.findViewById(R.id.btnSolidColor_border);
		btnSolidColorBorder.setOnClickListener(this);

		// Each opacity bar gets its range and starting value before its listener is attached, so
		// these starting values do not call onProgressChanged.
		opacityStatus = content.findViewById(R.id.opacity_status);
		verticalSeekbarOpecity = content.findViewById(R.id.verticalSeekbar_opecity);
		verticalSeekbarOpecity.setMax(255);
		verticalSeekbarOpecity.setProgress(0);
		verticalSeekbarOpecity.setOnSeekBarChangeListener(this);

		opacityFillStatus = content.findViewById(R.id.opacity_fill_status);
		verticalSeekbarOpecityFill = content.findViewById(R.id.verticalSeekbar_opecity_fill);
		verticalSeekbarOpecityFill.setMax(255);
		verticalSeekbarOpecityFill.setProgress(0);
		verticalSeekbarOpecityFill.setOnSeekBarChangeListener(this);
		border_opacity = content.findViewById(R.id.border_opacity);

		opacityBorderStatus = content.findViewById(R.id.opacity_border_status);
		verticalSeekbarOpecityBorder = content.findViewById(R.id.verticalSeekbar_opecity_border);
		verticalSeekbarOpecityBorder.setMax(255);
		// The border bar starts fully opaque, while the font and fill bars start at zero.
		verticalSeekbarOpecityBorder.setProgress(255);
		verticalSeekbarOpecityBorder.setOnSeekBarChangeListener(this);

		// Thickness bar runs from 0 to DEFAULT_THICKNESS_MAX and starts at the floor. Its listener
		// is attached after, as with the opacity bars.
		seekbarThickness = content.findViewById(R.id.seekbar_thickness);
		seekbarThickness.setMax(DEFAULT_THICKNESS_MAX);
		seekbarThickness.setProgress(DEFAULT_THICKNESS_MIN);
		seekbarThickness.setOnSeekBarChangeListener(this);

		// Font bar runs from 0 to DEFAULT_FONT_MAX and starts at DEFAULT_FONT_MIN.
		seekbarFont = content.findViewById(R.id.seekbar_font);
		seekbarFont.setMax(DEFAULT_FONT_MAX);
		seekbarFont.setProgress(DEFAULT_FONT_MIN);
		seekbarFont.setOnSeekBarChangeListener(this);

		font_color_main = content.findViewById(R.id.font_color_main);
		fill_color_main = content.findViewById(R.id.fill_color_main);
		border_color_main = content.findViewById(R.id.border_color_main);
		thickness_size_main = content.findViewById(R.id.thickness_size_main);
		font_size_main = content.findViewById(R.id.font_size_main);

		font_main_color_view = content.findViewById(R.id.font_main_color_view);
		fill_main_color_view = content.findViewById(R.id.fill_main_color_view);
		border_main_color_view = content.findViewById(R.id.border_main_color_view);
		thickness_main_color_view = content.findViewById(R.id.thickness_main_color_view);
		font_seek__main_color_view = content.findViewById(R.id.font_seek__main_color_view);

		tv_thickness = content.findViewById(R.id.tv_thickness);
		tv_font = content.findViewById(R.id.tv_font);

		tvHeaderText = content.findViewById(R.id.tvHeaderText);
		pop_layout = content.findViewById(R.id.pop_layout);

		// The popup edits whatever annotation the draw view has selected at this moment.
		mSelectedAnnotObject = mTileViewerActivity.mDrawView.getmSelectedAnnotObject();
		if (mSelectedAnnotObject != null)
			mAnnotObject = mSelectedAnnotObject.getAnnotObject();

		// No settings popup without an annotation, for the excluded annotation types or for saved annotations
		if (mAnnotObject == null || mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.PUNCH
				|| mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.PHOTO
				|| mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.RFI
				|| mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.HYPERLINK
				|| mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.HYPERLINK_CIRCLE
				|| mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.HYPERLINK_CLOUD
				|| mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.HYPERLINK_SQUARE
				|| mSelectedAnnotObject.getAnnotObject().getAnnotType() == AnnotationType.NOTE
				|| mSelectedAnnotObject.getAnnotObject().isSaved()) {
			// Returning here leaves customTooltip null and nothing is shown. getCustomTooltip then
			// returns null and dismiss does nothing, although the listeners wired above are
			// already set.
			return;
		}
		// The header label is chosen from the same type code that drives the section visibility
		// below.
		setHeaderText(mAnnotObject.getAnnotType());
		// Toolbar-position preference, read by its key, used only when the caller passes -1.
		int gravity_f = Utils.getParamToolbar("comArcSkysitePreferanceToolbar");

		// Tooltip gravity taken from the toolbar preference when none is given
		if (gravity == -1) {
			// Remaps the preference to a tooltip gravity: 1 becomes 2, 2 becomes 3, 3 becomes 1,
			// and 0 or any other value becomes 0. For example, a stored 3 anchors with gravity 1.
			if (gravity_f != 0) {
				if (gravity_f == 1) {
					gravity_f = 2;
				} else if (gravity_f == 2) {
					gravity_f = 3;
				} else if (gravity_f == 3) {
					gravity_f = 1;
				} else {
					gravity_f = 0;
				}
			} else {
				gravity_f = 0;
			}
		} else {
			// Any explicit gravity other than -1 is passed straight to the tooltip builder.
			gravity_f = gravity;
		}

		//This will set the visibility of items depending on the Annotation
		showSettingDependsOnAnnot(mAnnotObject.getAnnotType());

		// Runs after showSettingDependsOnAnnot, so the widgets already hold the annotation's
		// values when the tooltip appears. The tablet tooltip is cancelable and sits on the
		// activity's main layout.
		if (isTab) {
			Tooltip.Builder builder = new Tooltip.Builder(tileviewerActivity);
			builder.anchor(view, gravity_f);
			builder.animate(new TooltipAnimation(0, 400));
			builder.autoAdjust(true);
			builder.content(content);
			builder.cancelable(true);

			// Square tip of tipSizeRegular on each side, coloured and rounded by the values read
			// from resources.
			builder.withTip(new Tooltip.Tip(tipSizeRegular, tipSizeRegular, tooltipColor, tipRadius));
			builder.into(mTileViewerActivity.mRelativeLayoutMain);
			builder.debug(true);
			customTooltip = builder.show();
		} else {
			// The phone tooltip is built non-cancelable, so this button's dismiss is the route to
			// close it here.
			btnClose = content.findViewById(R.id.btnClose);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			RelativeLayout pt = tileviewerActivity.findViewById(R.id.tile_viewer_main_lyt);
			// Stretches the content to fill its container, which compensates for the parent-less
			// inflate above.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			content.setLayoutParams(layoutParams);

			Tooltip.Builder builder = new Tooltip.Builder(tileviewerActivity);
			View annotationToolbarView = tileviewerActivity.findViewById(R.id.tooltipAncherView);

			// The phone popup ignores the gravity argument and anchors to tooltipAncherView with a
			// fixed gravity of 3.
			builder.anchor(annotationToolbarView, 3);
			builder.animate(new TooltipAnimation(0, 400));
			builder.autoAdjust(true);
			builder.content(content);
			builder.cancelable(false);
			// A zero-size tip, so no pointer is drawn on the phone popup.
			builder.withTip(new Tooltip.Tip(0, 0, tooltipColor, 0));
			builder.into(pt);
			builder.debug(true);
			customTooltip = builder.show();
			// Called after show so the body matches the current orientation.
			// onConfigurationChanged repeats this later.
			updateUi();
		}
	}

	public Tooltip getCustomTooltip() {
		return this.customTooltip;
	}

	/**
	 * Multiplies by the system display density and truncates. For example, 32 dp at density 2.75
	 * gives (int) 88.0 = 88 px.
	 */
	public static int dpToPx(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * Maps the numeric annotation type to a fixed header label. Any type not listed falls back to
	 * "Settings".
	 */
	private void setHeaderText(int annotType) {

		switch (annotType) {
		case 2:
			tvHeaderText.setText("Line");
			break;
		case 3:
			tvHeaderText.setText("Arrow");
			break;
		case 7:
			tvHeaderText.setText("Rectangle");
			break;
		case 5:
			tvHeaderText.setText("Circle");
			break;
		case 35:
			tvHeaderText.setText("Cloud");
			break;
		case 8:
			tvHeaderText.setText("Rectangle highlight");
			break;
		case 15:
			tvHeaderText.setText("Freehand");
			break;
		case 100:
			tvHeaderText.setText("Highlight");
			break;
		// For type 5000 the fill section is also relabelled with the background-colour string.
		case 5000:
			tvHeaderText.setText("Text");
			Button btnFillText = content.findViewById(R.id.btn_fill_txt);
			btnFillText.setText(mTileViewerActivity.getString(R.string.str_background_color));
			break;
		case 95:
			tvHeaderText.setText("Callout");
			break;
		default:
			tvHeaderText.setText("Settings");
			break;
		}
	}

	/**
	 * Shows only the sections that apply to the annotation type, and loads the annotation's
	 * current colours, alphas, thickness and font size into the matching widgets. The section
	 * listeners are already attached, so any setProgress call that changes a bar's value runs
	 * onProgressChanged, which writes that value back into the annotation.
	 */
	private void showSettingDependsOnAnnot(int annotType) {

		switch (annotType) {
		case 2:
		case 3:
			font_color_main.setVisibility(View.GONE);
			fill_color_main.setVisibility(View.GONE);
			border_color_main.setVisibility(View.VISIBLE);
			// colorSelected sends the stored colour to the border value slider, and setColor then
			// positions the border wheel on the same colour.
			colorSelected(mAnnotObject.getBoderColor().getInitialColor(), BORDER_COLOR);
			colorWheelBorder.setColor(mAnnotObject.getBoderColor().getInitialColor());
			// Moves the border alpha bar to the stored alpha. setProgress updates the percentage
			// label, because the listener runs only when the value changes.
			verticalSeekbarOpecityBorder.setProgress(mAnnotObject.getBoderColor().getAlpha());
			setProgress(opacityBorderStatus, mAnnotObject.getBoderColor().getAlpha());
			thickness_size_main.setVisibility(View.VISIBLE);
			// Converts the stored thickness string to bar units as ceil(stored × pageFactor / 2 /
			// annotPageFactor). For example, "3.0" with page factor 4 and annot page factor 1
			// gives ceil(6.0) = 6.
			seekbarThickness.setProgress((int) Math
					.ceil((Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()) * (mTileViewerActivity
							.getTileViewerUtil().getPageFactor() / 2f))
							/ mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor()));

			font_size_main.setVisibility(View.GONE);

			font_main_color_view.setVisibility(View.GONE);
			fill_main_color_view.setVisibility(View.GONE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.GONE);
			font_seek__main_color_view.setVisibility(View.GONE);

			break;
		// Types 7, 5 and 35 show fill, border and thickness. Fill is loaded first, then border.
		case 7:
		case 5:
		case 35:

			font_color_main.setVisibility(View.GONE);
			fill_color_main.setVisibility(View.VISIBLE);
			mAnnotObject.getFillColor().getInitialColor();
			colorSelected(mAnnotObject.getFillColor().getInitialColor(), FILL_COLOR);
			colorWheelFill.setColor(mAnnotObject.getFillColor().getInitialColor());
			verticalSeekbarOpecityFill.setProgress(mAnnotObject.getFillColor().getAlpha());
			setProgress(opacityFillStatus, mAnnotObject.getFillColor().getAlpha());

			border_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getBoderColor().getInitialColor(), BORDER_COLOR);
			colorWheelBorder.setColor(mAnnotObject.getBoderColor().getInitialColor());
			verticalSeekbarOpecityBorder.setProgress(mAnnotObject.getBoderColor().getAlpha());
			setProgress(opacityBorderStatus, mAnnotObject.getBoderColor().getAlpha());
			thickness_size_main.setVisibility(View.VISIBLE);
			seekbarThickness.setProgress((int) Math
					.ceil((Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()) * (mTileViewerActivity
							.getTileViewerUtil().getPageFactor() / 2f))
							/ mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor()));
			font_size_main.setVisibility(View.GONE);

			font_main_color_view.setVisibility(View.GONE);
			fill_main_color_view.setVisibility(View.VISIBLE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.GONE);
			font_seek__main_color_view.setVisibility(View.GONE);

			break;
		// Types 89, 91 and 92 get the same sections and loading as types 7, 5 and 35.
		case 89:
		case 91:
		case 92:

			font_color_main.setVisibility(View.GONE);
			fill_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getFillColor().getInitialColor(), FILL_COLOR);
			colorWheelFill.setColor(mAnnotObject.getFillColor().getInitialColor());
			verticalSeekbarOpecityFill.setProgress(mAnnotObject.getFillColor().getAlpha());
			setProgress(opacityFillStatus, mAnnotObject.getFillColor().getAlpha());

			border_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getBoderColor().getInitialColor(), BORDER_COLOR);
			colorWheelBorder.setColor(mAnnotObject.getBoderColor().getInitialColor());
			verticalSeekbarOpecityBorder.setProgress(mAnnotObject.getBoderColor().getAlpha());
			setProgress(opacityBorderStatus, mAnnotObject.getBoderColor().getAlpha());
			thickness_size_main.setVisibility(View.VISIBLE);
			seekbarThickness.setProgress((int) Math
					.ceil((Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()) * (mTileViewerActivity
							.getTileViewerUtil().getPageFactor() / 2f))
							/ mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor()));
			font_size_main.setVisibility(View.GONE);

			font_main_color_view.setVisibility(View.GONE);
			fill_main_color_view.setVisibility(View.VISIBLE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.GONE);
			font_seek__main_color_view.setVisibility(View.GONE);
			break;
		// Types 15, 90 and 93 get the same border-and-thickness setup as types 2 and 3.
		case 15:
		case 90:
		case 93:
			font_color_main.setVisibility(View.GONE);
			fill_color_main.setVisibility(View.GONE);
			border_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getBoderColor().getInitialColor(), BORDER_COLOR);
			colorWheelBorder.setColor(mAnnotObject.getBoderColor().getInitialColor());
			verticalSeekbarOpecityBorder.setProgress(mAnnotObject.getBoderColor().getAlpha());
			setProgress(opacityBorderStatus, mAnnotObject.getBoderColor().getAlpha());
			thickness_size_main.setVisibility(View.VISIBLE);
			seekbarThickness.setProgress((int) Math
					.ceil((Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()) * (mTileViewerActivity
							.getTileViewerUtil().getPageFactor() / 2f))
							/ mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor()));
			font_size_main.setVisibility(View.GONE);

			font_main_color_view.setVisibility(View.GONE);
			fill_main_color_view.setVisibility(View.GONE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.GONE);
			font_seek__main_color_view.setVisibility(View.GONE);
			break;
		// Type 100 shows only the border colour. Both its opacity block and the thickness row are
		// hidden, but the thickness bar is still loaded.
		case 100:
			font_color_main.setVisibility(View.GONE);
			fill_color_main.setVisibility(View.GONE);
			border_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getBoderColor().getInitialColor(), BORDER_COLOR);
			colorWheelBorder.setColor(mAnnotObject.getBoderColor().getInitialColor());
			verticalSeekbarOpecityBorder.setProgress(mAnnotObject.getBoderColor().getAlpha());
			setProgress(opacityBorderStatus, mAnnotObject.getBoderColor().getAlpha());
			thickness_size_main.setVisibility(View.GONE);
			seekbarThickness.setProgress((int) Math
					.ceil((Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()) * (mTileViewerActivity
							.getTileViewerUtil().getPageFactor() / 2f))
							/ mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor()));
			font_size_main.setVisibility(View.GONE);
			border_opacity.setVisibility(View.GONE);

			font_main_color_view.setVisibility(View.GONE);
			fill_main_color_view.setVisibility(View.GONE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.GONE);
			font_seek__main_color_view.setVisibility(View.GONE);
			break;
		// Type 5000 shows font, fill and border colours plus font size, and loads all three
		// colours.
		case 5000:
			font_color_main.setVisibility(View.VISIBLE);
			fill_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getFontColor().getInitialColor(), FONT_COLOR);
			colorWheel.setColor(mAnnotObject.getFontColor().getInitialColor());
			verticalSeekbarOpecity.setProgress(mAnnotObject.getFontColor().getAlpha());
			setProgress(opacityStatus, mAnnotObject.getFontColor().getAlpha());

			colorSelected(mAnnotObject.getFillColor().getInitialColor(), FILL_COLOR);
			colorWheelFill.setColor(mAnnotObject.getFillColor().getInitialColor());
			verticalSeekbarOpecityFill.setProgress(mAnnotObject.getFillColor().getAlpha());
			setProgress(opacityFillStatus, mAnnotObject.getFillColor().getAlpha());

			border_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getBoderColor().getInitialColor(), BORDER_COLOR);
			colorWheelBorder.setColor(mAnnotObject.getBoderColor().getInitialColor());
			verticalSeekbarOpecityBorder.setProgress(mAnnotObject.getBoderColor().getAlpha());
			setProgress(opacityBorderStatus, mAnnotObject.getBoderColor().getAlpha());

			thickness_size_main.setVisibility(View.GONE);

			font_size_main.setVisibility(View.VISIBLE);
			// The font size is cast to int before it goes on the bar, so any fractional part is
			// dropped.
			seekbarFont.setProgress((int) mAnnotObject.getFontSize());

			font_main_color_view.setVisibility(View.VISIBLE);
			fill_main_color_view.setVisibility(View.VISIBLE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.GONE);
			font_seek__main_color_view.setVisibility(View.GONE);

			break;
		// Type 8 loads the border colour and its percentage label, but hides the border opacity
		// block and bar without moving the bar.
		case 8:
			font_color_main.setVisibility(View.GONE);
			fill_color_main.setVisibility(View.GONE);
			border_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getBoderColor().getInitialColor(), BORDER_COLOR);
			colorWheelBorder.setColor(mAnnotObject.getBoderColor().getInitialColor());
			setProgress(opacityBorderStatus, mAnnotObject.getBoderColor().getAlpha());

			thickness_size_main.setVisibility(View.GONE);

			font_size_main.setVisibility(View.GONE);
			border_opacity.setVisibility(View.GONE);
			verticalSeekbarOpecityBorder.setVisibility(View.GONE);

			font_main_color_view.setVisibility(View.GONE);
			fill_main_color_view.setVisibility(View.GONE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.GONE);
			font_seek__main_color_view.setVisibility(View.GONE);
			break;
		// Type 94 shows only the thickness row and loads no colours.
		case 94:
			font_color_main.setVisibility(View.GONE);
			fill_color_main.setVisibility(View.GONE);
			border_color_main.setVisibility(View.GONE);
			thickness_size_main.setVisibility(View.VISIBLE);
			seekbarThickness.setProgress((int) Math
					.ceil((Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()) * (mTileViewerActivity
							.getTileViewerUtil().getPageFactor() / 2f))
							/ mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor()));
			font_size_main.setVisibility(View.GONE);

			font_main_color_view.setVisibility(View.GONE);
			fill_main_color_view.setVisibility(View.GONE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.GONE);
			font_seek__main_color_view.setVisibility(View.GONE);
			break;

		// Type 95 shows every section: font, fill and border colours, thickness and font size.
		case 95:
			font_color_main.setVisibility(View.VISIBLE);
			fill_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getFontColor().getInitialColor(), FONT_COLOR);
			colorWheel.setColor(mAnnotObject.getFontColor().getInitialColor());
			verticalSeekbarOpecity.setProgress(mAnnotObject.getFontColor().getAlpha());
			setProgress(opacityStatus, mAnnotObject.getFontColor().getAlpha());

			colorSelected(mAnnotObject.getFillColor().getInitialColor(), FILL_COLOR);
			colorWheelFill.setColor(mAnnotObject.getFillColor().getInitialColor());
			verticalSeekbarOpecityFill.setProgress(mAnnotObject.getFillColor().getAlpha());
			setProgress(opacityFillStatus, mAnnotObject.getFillColor().getAlpha());

			border_color_main.setVisibility(View.VISIBLE);
			colorSelected(mAnnotObject.getBoderColor().getInitialColor(), BORDER_COLOR);
			colorWheelBorder.setColor(mAnnotObject.getBoderColor().getInitialColor());
			verticalSeekbarOpecityBorder.setProgress(mAnnotObject.getBoderColor().getAlpha());
			setProgress(opacityBorderStatus, mAnnotObject.getBoderColor().getAlpha());

			thickness_size_main.setVisibility(View.VISIBLE);
			seekbarThickness.setProgress((int) Math
					.ceil((Float.parseFloat(mAnnotObject.getAntEntity().getEntityThicknes()) * (mTileViewerActivity
							.getTileViewerUtil().getPageFactor() / 2f))
							/ mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor()));

			font_size_main.setVisibility(View.VISIBLE);
			seekbarFont.setProgress((int) mAnnotObject.getFontSize());

			font_main_color_view.setVisibility(View.VISIBLE);
			fill_main_color_view.setVisibility(View.VISIBLE);
			border_main_color_view.setVisibility(View.VISIBLE);
			thickness_main_color_view.setVisibility(View.VISIBLE);
			font_seek__main_color_view.setVisibility(View.GONE);
			break;
		// Types not listed keep the visibility set in the layout XML, and no values are loaded
		// into the widgets.
		default:
			break;
		}
	}

	/**
	 * Turns an alpha of 0..255 into a whole-number percentage using integer division. For example,
	 * 128 gives 12800 / 255 = 50, and 255 gives 100.
	 */
	private void setProgress(TextView opacitystatus, int progress) {
		opacitystatus.setText((progress * 100 / 255) + " %");
	}

	/**
	 * Called by the swatch clicks. It clears the current tick and pushes the colour to the
	 * matching section's value slider with the flag set to false, unlike colorSelected. The swatch
	 * listener sets the new tick afterwards.
	 */
	public void colorSelectedFromSolid(Integer colorResult, int mode) {
		if (mSelectedImageView != null)
			mSelectedImageView.setImageResource(0);

		switch (mode) {
		case FONT_COLOR:
			if (valueSlider != null)
				valueSlider.setColor(colorResult, false, mode);
			break;
		case FILL_COLOR:
			if (valueSliderFill != null)
				valueSliderFill.setColor(colorResult, false, mode);
			break;
		case BORDER_COLOR:
			if (valueSliderBorder != null)
				valueSliderBorder.setColor(colorResult, false, mode);
			break;
		}
	}

	/**
	 * Works as an accordion for the three colour sections, plus wheel/solid tab switches inside
	 * each section. Opening one section closes the other two and resets their arrows.
	 */
	@Override
	public void onClick(final View v) {

		int id = v.getId();
		if (id == R.id.btn_font_color) {
			btnFillColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
			fillColorLayout.setVisibility(View.GONE);
			btnBorderColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
			BorderColorLayout.setVisibility(View.GONE);
			// A second tap on an open section closes it.
			if (fontColorLayout.getVisibility() == View.VISIBLE) {
				btnFontColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
				fontColorLayout.setVisibility(View.GONE);
			} else {
				btnFontColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_collapse, null);
				fontColorLayout.setVisibility(View.VISIBLE);
				// When a section opens, the wheel or solid panel stays as it was if exactly one of
				// them is visible. Otherwise the wheel is shown, so if both are GONE the wheel
				// panel appears.
				if (colorCircle.getVisibility() == View.VISIBLE && colorSolid.getVisibility() == View.GONE) {
					colorCircle.setVisibility(View.VISIBLE);
					colorSolid.setVisibility(View.GONE);
				} else if (colorSolid.getVisibility() == View.VISIBLE && colorCircle.getVisibility() == View.GONE) {
					colorCircle.setVisibility(View.GONE);
					colorSolid.setVisibility(View.VISIBLE);
				} else {
					colorCircle.setVisibility(View.VISIBLE);
					colorSolid.setVisibility(View.GONE);
				}
			}
		} else if (id == R.id.btnWheel) {
			btnWheel.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_selected);
			btnWheel.setTextColor(Color.WHITE);
			btnSolidColor.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_unselected);
			btnSolidColor.setTextColor(Color.BLACK);
			colorCircle.setVisibility(View.VISIBLE);
			colorSolid.setVisibility(View.GONE);

		} else if (id == R.id.btnSolidColor) {
			btnWheel.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_unselected);
			btnWheel.setTextColor(Color.BLACK);
			btnSolidColor.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_selected);
			btnSolidColor.setTextColor(Color.WHITE);
			colorCircle.setVisibility(View.GONE);
			colorSolid.setVisibility(View.VISIBLE);

		} else if (id == R.id.btn_fill_color) {
			btnFontColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
			fontColorLayout.setVisibility(View.GONE);
			btnBorderColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
			BorderColorLayout.setVisibility(View.GONE);
			if (fillColorLayout.getVisibility() == View.VISIBLE) {
				btnFillColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
				fillColorLayout.setVisibility(View.GONE);
			} else {
				btnFillColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_collapse, null);
				fillColorLayout.setVisibility(View.VISIBLE);
				if (colorCircleFill.getVisibility() == View.VISIBLE && colorSolidFill.getVisibility() == View.GONE) {
					colorCircleFill.setVisibility(View.VISIBLE);
					colorSolidFill.setVisibility(View.GONE);
				} else if (colorSolidFill.getVisibility() == View.VISIBLE && colorCircleFill.getVisibility() == View.GONE) {
					colorCircleFill.setVisibility(View.GONE);
					colorSolidFill.setVisibility(View.VISIBLE);
				} else {
					colorCircleFill.setVisibility(View.VISIBLE);
					colorSolidFill.setVisibility(View.GONE);
				}
			}

		} else if (id == R.id.btnWheel_fill) {
			btnWheelFill.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_selected);
			btnWheelFill.setTextColor(Color.WHITE);
			btnSolidColorFill.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_unselected);
			btnSolidColorFill.setTextColor(Color.BLACK);
			colorCircleFill.setVisibility(View.VISIBLE);
			colorSolidFill.setVisibility(View.GONE);

		} else if (id == R.id.btnSolidColor_fill) {
			btnWheelFill.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_unselected);
			btnWheelFill.setTextColor(Color.BLACK);
			btnSolidColorFill.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_selected);
			btnSolidColorFill.setTextColor(Color.WHITE);
			colorCircleFill.setVisibility(View.GONE);
			colorSolidFill.setVisibility(View.VISIBLE);

		} else if (id == R.id.btn_border_color) {
			btnFontColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
			fontColorLayout.setVisibility(View.GONE);
			btnFillColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
			fillColorLayout.setVisibility(View.GONE);
			if (BorderColorLayout.getVisibility() == View.VISIBLE) {
				btnBorderColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_expand, null);
				BorderColorLayout.setVisibility(View.GONE);
			} else {
				btnBorderColor.setCompoundDrawablesWithIntrinsicBounds(null, null, img_collapse, null);
				BorderColorLayout.setVisibility(View.VISIBLE);
				if (colorCircleBorder.getVisibility() == View.VISIBLE && colorSolidBorder.getVisibility() == View.GONE) {
					colorCircleBorder.setVisibility(View.VISIBLE);
					colorSolidBorder.setVisibility(View.GONE);
				} else if (colorSolidBorder.getVisibility() == View.VISIBLE && colorCircleBorder.getVisibility() == View.GONE) {
					colorCircleBorder.setVisibility(View.GONE);
					colorSolidBorder.setVisibility(View.VISIBLE);
				} else {
					colorCircleBorder.setVisibility(View.VISIBLE);
					colorSolidBorder.setVisibility(View.GONE);
				}
			}

		} else if (id == R.id.btnWheel_border) {
			btnWheelBorder.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_selected);
			btnWheelBorder.setTextColor(Color.WHITE);
			btnSolidColorBorder.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_unselected);
			btnSolidColorBorder.setTextColor(Color.BLACK);
			colorCircleBorder.setVisibility(View.VISIBLE);
			colorSolidBorder.setVisibility(View.GONE);

		} else if (id == R.id.btnSolidColor_border) {
			btnWheelBorder.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_unselected);
			btnWheelBorder.setTextColor(Color.BLACK);
			btnSolidColorBorder.setBackgroundResource(R.drawable.bg_popover_view_header_setting_button_selected);
			btnSolidColorBorder.setTextColor(Color.WHITE);
			colorCircleBorder.setVisibility(View.GONE);
			colorSolidBorder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Colour callback that forwards a colour to the value slider of the section named by mode. It
	 * does not change the annotation itself.
	 */
	@Override
	public void colorSelected(Integer colorResult, int mode) {

		// A result of -1 is replaced by Color.TRANSPARENT, and the transparent case is flagged to
		// the slider as isWhiteColor = true.
		if (colorResult == -1) {
			colorResult = Color.TRANSPARENT;
		}
		boolean isWhiteColor = false;
		if (colorResult == Color.TRANSPARENT) {
			isWhiteColor = true;
		}
		// Any previously ticked swatch loses its tick, because the colour now comes from somewhere
		// other than a swatch.
		if (mSelectedImageView != null)
			mSelectedImageView.setImageResource(0);

		switch (mode) {
		case FONT_COLOR:
			if (valueSlider != null)
				valueSlider.setColor(colorResult, isWhiteColor, mode);
			break;
		case FILL_COLOR:
			if (valueSliderFill != null)
				valueSliderFill.setColor(colorResult, isWhiteColor, mode);
			break;
		case BORDER_COLOR:
			if (valueSliderBorder != null)
				valueSliderBorder.setColor(colorResult, isWhiteColor, mode);
			break;
		}

	}

	/**
	 * Fills one section's two swatch rows, eight per row, from color1Row and color2Row. Each click
	 * moves the section's wheel, forwards the colour, resets opacity for fill and font, and moves
	 * the tick to the clicked swatch.
	 */
	void getSolidColor(LinearLayout colorsolidupper, LinearLayout colorsolidlower, final HSVColorWheel wheel, final int type) {
		for (int i = 0; i < 8; i++) {
			final ImageView btnColor = new ImageView(mTileViewerActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Each swatch has equal weight, so the eight share the row width, at a height of 32
			// dp.
			params.setMargins(5, 0, 5, 5);
			params.height = dpToPx(32);
			params.weight = 1;
			btnColor.setLayoutParams(params);
			// The view id is the index into the colour array and is read back in the click
			// handler. Ids 0..7 repeat across rows and sections, so the swatches must not be found
			// by id.
			btnColor.setId(i);
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.RECTANGLE);
			shape.setColor(color1Row[i]);
			shape.setCornerRadius(7f);
			btnColor.setBackground(shape);
			colorsolidupper.addView(btnColor);

			btnColor.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Puts the wheel on the swatch colour first, then passes the same colour to
					// the value slider through colorSelectedFromSolid.
					wheel.setColor(color1Row[btnColor.getId()]);
					colorSelectedFromSolid(color1Row[btnColor.getId()], type);
					// A solid pick resets the fill or font opacity to fully opaque, moving the
					// bar, its label and its thumb. Border opacity is left as it is.
					if (type == FILL_COLOR) {
						verticalSeekbarOpecityFill.setProgress(255);
						setProgress(opacityFillStatus, 255);
						verticalSeekbarOpecityFill.updateThumb();
					} else if (type == FONT_COLOR) {
						verticalSeekbarOpecity.setProgress(255);
						setProgress(opacityStatus, 255);
						verticalSeekbarOpecity.updateThumb();
					}
					// Sets the tick on the clicked swatch, then clears the previous holder and
					// records this swatch as the ticked one.
					btnColor.setImageResource(R.drawable.ic_tick);
					if (mSelectedImageView != null)
						mSelectedImageView.setImageResource(0);
					mSelectedImageView = btnColor;

				}
			});
		}

		// Lower row, built the same way as the upper row but with color2Row and no bottom margin.
		for (int i = 0; i < 8; i++) {
			final ImageView btnColor = new ImageView(mTileViewerActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(5, 0, 5, 0);
			btnColor.setLayoutParams(params);
			params.height = dpToPx(32);
			params.weight = 1;
			btnColor.setId(i);
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.RECTANGLE);
			shape.setColor(color2Row[i]);
			shape.setCornerRadius(7f);
			btnColor.setBackground(shape);
			colorsolidlower.addView(btnColor);

			btnColor.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					wheel.setColor(color2Row[btnColor.getId()]);
					colorSelectedFromSolid(color2Row[btnColor.getId()], type);
					// In the lower row, a fill pick resets the fill bar and its label, and a font
					// pick resets the font bar and its thumb.
					if (type == FILL_COLOR) {
						verticalSeekbarOpecityFill.setProgress(255);
						setProgress(opacityFillStatus, 255);
					} else if (type == FONT_COLOR) {
						verticalSeekbarOpecity.setProgress(255);
						verticalSeekbarOpecity.updateThumb();
					}

					btnColor.setImageResource(R.drawable.ic_tick);
					if (mSelectedImageView != null)
						mSelectedImageView.setImageResource(0);
					mSelectedImageView = btnColor;
				}
			});
		}

	}

	/**
	 * Handles every bar: the three alpha bars, thickness and font size. For each one it updates
	 * the annotation, stores it back into the selection and the draw view, then redraws the draw
	 * view and the preview if it is showing.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Reads the selection again on each change rather than trusting the cached field, so it
		// needs the draw view to still have a selected annotation.
		mAnnotObject = mTileViewerActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject();
		AnnotEntities antEntities = mAnnotObject.getAntEntity();

		int id = seekBar.getId();
		if (id == R.id.verticalSeekbar_opecity) {
			// Font alpha builds a new AnnotColor from the bar's alpha and the old red, green and
			// blue, then also sets the alpha on it directly.
			mAnnotObject.setFontColor(new AnnotColor(Color.argb(progress, mAnnotObject.getFontColor().getRed(),
					mAnnotObject.getFontColor().getGreen(), mAnnotObject.getFontColor().getBlue())));
			mAnnotObject.getFontColor().setAlpha(progress);
			setProgress(opacityStatus, progress);
			mSelectedAnnotObject.setAnnotObject(mAnnotObject);
			mTileViewerActivity.mDrawView.setmSelectedAnnotObject(mSelectedAnnotObject);
			mTileViewerActivity.mDrawView.invalidate();
			if (sDraw != null && sDraw.isShown())
				sDraw.invalidate();
		} else if (id == R.id.verticalSeekbar_opecity_fill) {
			// Fill and border alpha are changed on the existing colour objects in place.
			mAnnotObject.getFillColor().setAlpha(progress);
			setProgress(opacityFillStatus, progress);
			mSelectedAnnotObject.setAnnotObject(mAnnotObject);
			mTileViewerActivity.mDrawView.setmSelectedAnnotObject(mSelectedAnnotObject);
			mTileViewerActivity.mDrawView.invalidate();
			if (sDraw != null && sDraw.isShown())
				sDraw.invalidate();
		} else if (id == R.id.verticalSeekbar_opecity_border) {
			mAnnotObject.getBoderColor().setAlpha(progress);
			setProgress(opacityBorderStatus, progress);
			mSelectedAnnotObject.setAnnotObject(mAnnotObject);
			mTileViewerActivity.mDrawView.setmSelectedAnnotObject(mSelectedAnnotObject);
			mTileViewerActivity.mDrawView.invalidate();
			if (sDraw != null && sDraw.isShown())
				sDraw.invalidate();
		} else if (id == R.id.seekbar_thickness) {
			// Clamps the value to at least the floor. For example, a progress of 0 shows "1pt" and
			// is stored as thickness 1.
			int thickness = progress <= DEFAULT_THICKNESS_MIN ? DEFAULT_THICKNESS_MIN : progress;
			tv_thickness.setText(thickness + "pt");

			// Sets the bar back to the clamped value so it cannot rest below the floor. If the
			// value changed, this runs the listener once more with the clamped value.
			seekBar.setProgress(thickness);
			// Reverses the display conversion as thickness ÷ (pageFactor / 2) × annotPageFactor.
			// For example, 6 with page factor 4 and annot page factor 1 is stored as "3.0".
			antEntities.setEntityThicknes(String.valueOf(((thickness / (mTileViewerActivity.getTileViewerUtil()
					.getPageFactor() / 2f))) * mTileViewerActivity.getTileViewerUtil().getAnnotPageFactor()));
			mAnnotObject.setAntEntity(antEntities);
			mSelectedAnnotObject.setAnnotObject(mAnnotObject);
			mTileViewerActivity.mDrawView.setmSelectedAnnotObject(mSelectedAnnotObject);
			mTileViewerActivity.mDrawView.invalidate();
			if (sDraw != null && sDraw.isShown())
				sDraw.invalidate();
		} else if (id == R.id.seekbar_font) {
			// Font size is clamped up to DEFAULT_FONT_MIN in the same way. For example, a progress
			// of 5 becomes 8pt.
			int fontSize = progress <= DEFAULT_FONT_MIN ? DEFAULT_FONT_MIN : progress;
			tv_font.setText(fontSize + "pt");
			seekBar.setProgress(fontSize);
			mAnnotObject.setFontSize(fontSize);
			// A callout resizes its box to fit text drawn at the new size scaled by the current
			// zoom. The bounds array gives scaled height first, then scaled width.
			if (mAnnotObject.getAnnotType() == AnnotationType.CALLOUT) {
				ZoomPanLayout mZoomPanLayout = mTileViewerActivity.getTileView();
				float[] boundMax = { mZoomPanLayout.getBaseHeight() * mZoomPanLayout.getScale(),
						mZoomPanLayout.getBaseWidth() * mZoomPanLayout.getScale() };

				TextPaint textPaint = new TextPaint(CalloutUtil.getTextPaint(mAnnotObject.getFontColor(), fontSize
						* mZoomPanLayout.getScale()));
				mAnnotObject.getCallout().adjustForText(textPaint, boundMax);
			} else if (mAnnotObject.getAnnotType() == AnnotationType.TEXT) {
				ZoomPanLayout mZoomPanLayout = mTileViewerActivity.getTileView();
				TextPaint textPaint = new TextPaint(CalloutUtil.getTextPaint(mAnnotObject.getFontColor(), fontSize
						* mZoomPanLayout.getScale()));
				float[] rectF = DrawView.adjustForText(textPaint, mAnnotObject.getRect(), mAnnotObject.getContent(),
						mZoomPanLayout.getScale());
				mAnnotObject.setRect(rectF);
				mSelectedAnnotObject.setRect(mAnnotObject.getRect());
			}
			mSelectedAnnotObject.setAnnotObject(mAnnotObject);
			mTileViewerActivity.mDrawView.setmSelectedAnnotObject(mSelectedAnnotObject);
			mTileViewerActivity.mDrawView.invalidate();
			if (sDraw != null && sDraw.isShown())
				sDraw.invalidate();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Colour callback that writes the final colour for the given mode into the selected
	 * annotation. Each AnnotColor is built from the new int and the annotation's current colour
	 * for that role. Any exception thrown inside is caught and ignored.
	 */
	@Override
	public void colorSelectedFromSettings(Integer colorResult, int mode) {
		try {
			// Does nothing when the draw view has no selection.
			if (mTileViewerActivity.mDrawView.getmSelectedAnnotObject() != null) {
				AnnotColor annotColor = null;
				mAnnotObject = mTileViewerActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject();
				switch (mode) {
				case FONT_COLOR:
					annotColor = new AnnotColor(colorResult.intValue(),
							mTileViewerActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject()
									.getFontColor());
					mAnnotObject.setFontColor(annotColor);
					mSelectedAnnotObject.setAnnotObject(mAnnotObject);
					mTileViewerActivity.mDrawView.setmSelectedAnnotObject(mSelectedAnnotObject);
					mTileViewerActivity.mDrawView.invalidate();
					if (sDraw != null && sDraw.isShown())
						sDraw.invalidate();
					break;
				case FILL_COLOR:
					annotColor = new AnnotColor(colorResult.intValue(),
							mTileViewerActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getFillColor());
					mAnnotObject.setFillColor(annotColor);
					mSelectedAnnotObject.setAnnotObject(mAnnotObject);
					mTileViewerActivity.mDrawView.setmSelectedAnnotObject(mSelectedAnnotObject);
					mTileViewerActivity.mDrawView.invalidate();
					if (sDraw != null && sDraw.isShown())
						sDraw.invalidate();
					break;
				case BORDER_COLOR:
					annotColor = new AnnotColor(colorResult.intValue(),
							mTileViewerActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject()
									.getBoderColor());
					// For RECTANGLE_HIGHLIGHT the border colour is also written as the fill
					// colour, so both refer to the same AnnotColor object.
					if (mTileViewerActivity.mDrawView.getmSelectedAnnotObject().getAnnotObject().getAnnotType() == AnnotationType.RECTANGLE_HIGHLIGHT)
						mAnnotObject.setFillColor(annotColor);
					mAnnotObject.setBoderColor(annotColor);
					mSelectedAnnotObject.setAnnotObject(mAnnotObject);
					mTileViewerActivity.mDrawView.setmSelectedAnnotObject(mSelectedAnnotObject);
					mTileViewerActivity.mDrawView.invalidate();
					if (sDraw != null && sDraw.isShown())
						sDraw.invalidate();
					break;
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Has the same effect as the updateUi call at the end of the phone branch: it sets the body's
	 * orientation for the current configuration.
	 */
	public void onConfigurationChanged() {
		updateUi();
	}

	/**
	 * Dismisses the tooltip once and clears the reference, so later calls do nothing.
	 */
	public void dismiss() {
		if (customTooltip != null) {
			customTooltip.dismiss();
			customTooltip = null;
		}
	}

	/**
	 * In landscape the body lays its parts out side by side and shows the divider. In portrait it
	 * stacks them and hides the divider while keeping its space. It depends on settings_body and
	 * mydiv, which are assigned only on the phone path.
	 */
	private void updateUi() {
		if (mTileViewerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			settings_body.setOrientation(LinearLayout.HORIZONTAL);
			mydiv.setVisibility(View.VISIBLE);
		} else {
			settings_body.setOrientation(LinearLayout.VERTICAL);
			mydiv.setVisibility(View.INVISIBLE);
		}
	}
}
