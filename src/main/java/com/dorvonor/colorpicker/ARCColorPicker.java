/*
 * Builds and runs a popup color picker with three collapsible palettes for font, fill and border
 * color, plus seek bars for opacity, border thickness and font size. Each palette offers an HSV
 * wheel with a value slider, or two rows of eight preset swatches. The constructor inflates the
 * layout and wires every control to this object. The caller gets the PopupWindow from
 * getPopupWindow and shows it, since nothing here shows it. Picks arrive tagged with a type code
 * (1 font, 2 fill, 3 border), are mirrored into that palette's value slider and are forwarded to
 * the host activity, which must implement both listener interfaces.
 */
package com.dorvonor.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * One object is the listener for its own wheels, sliders, buttons and seek bars, so every callback
 * lands in the methods below and is told apart by type code or view id.
 */
public class ARCColorPicker implements OnColorSelectedListener,
		View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnColorSelectedListenerFromSettings {

	/**
	 * Arrow icons drawn at the right of each palette header button: collapse while that palette is
	 * open, expand while it is closed.
	 */
	private Drawable img_collapse;
	private Drawable img_expand;

	private Activity activity;

	/**
	 * Swatch that currently shows the checkmark, shared by all three palettes so at most one
	 * checkmark is visible. Any wheel, slider or swatch pick clears its image before a new one may
	 * be marked.
	 */
	ImageView mSelectedImageView = null;

	/**
	 * Both listeners are the activity itself, cast in the constructor, so an activity lacking
	 * either interface fails there with a ClassCastException.
	 */
	private OnColorSelectedListener listener;
	private ThicknessChangeListener thicknessChangeListener;
	private PopupWindow popupWindow;
	private final LayoutInflater layoutInflater;
	/**
	 * Root of the inflated color_picker layout. Every view lookup in the constructor goes through
	 * it, and it becomes the popup's content.
	 */
	View content;

	private Button btnClose;

	/* Font Color layout */
	private LinearLayout colorSolidUpper;
	private LinearLayout colorSolidLower;
	private HSVColorWheel colorWheel;
	private LinearLayout colorCircleInner;
	private HSVValueSlider valueSlider;
	private LinearLayout colorSeekbarInner;
	private LinearLayout fontColorLayout;
	private LinearLayout colorCircle;
	private LinearLayout colorSolid;
	private Button btnFontColor;
	private Button btnWheel;
	private Button btnSolidColor;

	/* Fill Color layout */
	private LinearLayout colorSolidUpperFill;
	private LinearLayout colorSolidLowerFill;
	private HSVColorWheel colorWheelFill;
	private LinearLayout colorCircleInnerFill;
	private HSVValueSlider valueSliderFill;
	private LinearLayout colorSeekbarInnerFill;
	private LinearLayout fillColorLayout;
	private LinearLayout colorCircleFill;
	private LinearLayout colorSolidFill;
	private Button btnFillColor;
	private Button btnWheelFill;
	private Button btnSolidColorFill;

	/* Border Color layout */
	private LinearLayout colorSolidUpperBorder;
	private LinearLayout colorSolidLowerBorder;
	private HSVColorWheel colorWheelBorder;
	private LinearLayout colorCircleInnerBorder;
	private HSVValueSlider valueSliderBorder;
	private LinearLayout colorSeekbarInnerBorder;
	private LinearLayout BorderColorLayout;
	private LinearLayout colorCircleBorder;
	private LinearLayout colorSolidBorder;
	private Button btnBorderColor;
	private Button btnWheelBorder;
	private Button btnSolidColorBorder;

	private TextView opacityStatus;
	private SeekBar verticalSeekbarOpecity;
	private TextView opacityFillStatus;
	private SeekBar verticalSeekbarOpecityFill;
	private TextView opacityBorderStatus;

	private SeekBar verticalSeekbarOpecityBorder;
	
	private SeekBar seekbarThickness; //Border Thickness in settings
	private SeekBar seekbarFont; // Font size in settings

	private TextView tv_thickness; // Text view to display thickness value
	private TextView tv_font; // Text view to display font size value

	/**
	 * Preset colors for the upper swatch row, one per swatch and indexed by the swatch's id.
	 * getSolidColor reads exactly eight entries from each row.
	 */
	private int[] color1Row = { 0xFF000000, 0xFF0604FF, 0xFF986734,
			0xFF03FFFF, 0xFF03FF03, 0xFFFE03FF, 0xFFFD8003, 0xFFFF0000 };
	/**
	 * Preset colors for the lower swatch row, looked up the same way as the upper row.
	 */
	private int[] color2Row = { 0xFFCB3C3C, 0xFFFF6600, 0xFF8900FF,
			0xFF146400, 0xFF009AA5, 0xFF524E30, 0xFF213E81, 0xFF303030 };

	/**
	 * newOpacity (0 to 255) seeds all three opacity bars. newColor seeds only the font wheel and
	 * font slider. strokeWidth is truncated to an int for the thickness bar, so 2.9f becomes 2.
	 */
	public ARCColorPicker(Activity activity, View parent, boolean fromSetting,
						  int newOpacity, int newColor, Float strokeWidth) {
		this.activity = activity;
		img_collapse = activity.getResources().getDrawable(R.drawable.ic_collapse);
		img_expand = activity.getResources().getDrawable(R.drawable.ic_expand);
		listener = (OnColorSelectedListener) activity;
		thicknessChangeListener = (ThicknessChangeListener) activity;

		// From settings the popup keeps default size with a transparent background and closes on
		// outside touch. Otherwise it is match-parent in both directions and focusable, and it
		// closes through the close button.
		if (fromSetting) {
			popupWindow = new PopupWindow(activity);
			popupWindow.setBackgroundDrawable(new ColorDrawable(
					Color.TRANSPARENT));
		} else {
			// The view passed here is replaced as content by setContentView(content) near the end
			// of the constructor.
			popupWindow = new PopupWindow(parent,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					true);
		}

		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		try {
			content = layoutInflater.inflate(R.layout.color_picker, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!fromSetting) {
			btnClose = content.findViewById(R.id.btnClose);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		} else {
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
				}
			});
		}

		// **************************************Font Color
		// Palette****************************************
		colorSolidUpper = (LinearLayout) content
				.findViewById(R.id.color_solid_upper);
		colorSolidLower = (LinearLayout) content
				.findViewById(R.id.color_solid_lower);

		// The font wheel gets its listener before its swatches are built and before it receives
		// newColor. The fill and border wheels get theirs only after their sliders are added.
		colorWheel = (HSVColorWheel) new HSVColorWheel(activity);
		colorWheel.setListener(this, 1);
		colorCircleInner = content.findViewById(R.id.color_circle_inner);
		colorCircleInner.addView(colorWheel);
		// Each getSolidColor call fills one palette's two swatch rows, and the swatches drive the
		// wheel passed in along with the given type code.
		getSolidColor(colorSolidUpper, colorSolidLower, colorWheel, 1);
		colorWheel.setColor(newColor); // Set Last Selected Color

		valueSlider = (HSVValueSlider) new HSVValueSlider(activity);
		valueSlider.setListener(this, 1);
		colorSeekbarInner = (LinearLayout) content
				.findViewById(R.id.color_seekbar_inner);
		colorSeekbarInner.addView(valueSlider);
		// false is passed as the flag that colorSelected sets only for a zero color.
		valueSlider.setColor(newColor, false, 1); // Set Last Selected Color
		// ***************************************************************************************
		fontColorLayout = (LinearLayout) content
				.findViewById(R.id.font_color_layout);
		colorCircle = content.findViewById(R.id.color_circle);
		colorSolid = content.findViewById(R.id.color_solid);

		btnFontColor = content.findViewById(R.id.btn_font_color);
		btnFontColor.setOnClickListener(this);
		btnWheel = content.findViewById(R.id.btnWheel);
		btnWheel.setOnClickListener(this);
		btnSolidColor = content.findViewById(R.id.btnSolidColor);
		btnSolidColor.setOnClickListener(this);

		// *******************************Fill Color
		// Palette****************************************
		colorSolidUpperFill = (LinearLayout) content
				.findViewById(R.id.color_solid_upper_fill);
		colorSolidLowerFill = (LinearLayout) content
				.findViewById(R.id.color_solid_lower_fill);

		// The fill and border wheels and sliders receive no starting color here, unlike the font
		// pair.
		colorWheelFill = (HSVColorWheel) new HSVColorWheel(activity);
		colorCircleInnerFill = (LinearLayout) content
				.findViewById(R.id.color_circle_inner_fill);
		colorCircleInnerFill.addView(colorWheelFill);
		getSolidColor(colorSolidUpperFill, colorSolidLowerFill, colorWheelFill,
				2);

		valueSliderFill = (HSVValueSlider) new HSVValueSlider(activity);
		valueSliderFill.setListener(this, 2);
		colorSeekbarInnerFill = (LinearLayout) content
				.findViewById(R.id.color_seekbar_inner_fill);
		colorSeekbarInnerFill.addView(valueSliderFill);
		colorWheelFill.setListener(this, 2);
		// ***************************************************************************************
		fillColorLayout = (LinearLayout) content
				.findViewById(R.id.fill_color_layout);
		colorCircleFill = (LinearLayout) content
				.findViewById(R.id.color_circle_fill);
		colorSolidFill = (LinearLayout) content
				.findViewById(R.id.color_solid_fill);

		btnFillColor = content.findViewById(R.id.btn_fill_color);
		btnFillColor.setOnClickListener(this);
		btnWheelFill = content.findViewById(R.id.btnWheel_fill);
		btnWheelFill.setOnClickListener(this);
		btnSolidColorFill = (Button) content
				.findViewById(R.id.btnSolidColor_fill);
		btnSolidColorFill.setOnClickListener(this);

		// ******************************** Border Color
		// Palette****************************************
		colorSolidUpperBorder = (LinearLayout) content
				.findViewById(R.id.color_solid_upper_border);
		colorSolidLowerBorder = (LinearLayout) content
				.findViewById(R.id.color_solid_lower_border);

		colorWheelBorder = (HSVColorWheel) new HSVColorWheel(activity);
		colorCircleInnerBorder = (LinearLayout) content
				.findViewById(R.id.color_circle_inner_border);
		colorCircleInnerBorder.addView(colorWheelBorder);
		getSolidColor(colorSolidUpperBorder, colorSolidLowerBorder,
				colorWheelBorder, 3);

		valueSliderBorder = (HSVValueSlider) new HSVValueSlider(activity);
		valueSliderBorder.setListener(this, 3);
		colorSeekbarInnerBorder = (LinearLayout) content
				.findViewById(R.id.color_seekbar_inner_border);
		colorSeekbarInnerBorder.addView(valueSliderBorder);
		colorWheelBorder.setListener(this, 3);

		BorderColorLayout = (LinearLayout) content
				.findViewById(R.id.border_color_layout);
		colorCircleBorder = (LinearLayout) content
				.findViewById(R.id.color_circle_border);
		colorSolidBorder = (LinearLayout) content
				.findViewById(R.id.color_solid_border);

		btnBorderColor = content.findViewById(R.id.btn_border_color);
		btnBorderColor.setOnClickListener(this);
		btnWheelBorder = content.findViewById(R.id.btnWheel_border);
		btnWheelBorder.setOnClickListener(this);
		btnSolidColorBorder = (Button) content
				.findViewById(R.id.btnSolidColor_border);
		btnSolidColorBorder.setOnClickListener(this);

		// ************************************************************************************
		opacityStatus = content.findViewById(R.id.opacity_status);
		verticalSeekbarOpecity = (SeekBar) content
				.findViewById(R.id.verticalSeekbar_opecity);
		// Opacity is an alpha value from 0 to 255. The label shows it as a percentage through
		// setProgress.
		verticalSeekbarOpecity.setMax(255);
		verticalSeekbarOpecity.setProgress(newOpacity);
		setProgress(opacityStatus, newOpacity);
		// Each listener is attached after the initial setProgress, so building the popup does not
		// send opacity, thickness or font-size callbacks to the activity. That is why the labels
		// are filled in by hand.
		verticalSeekbarOpecity.setOnSeekBarChangeListener(this);

		opacityFillStatus = (TextView) content
				.findViewById(R.id.opacity_fill_status);
		verticalSeekbarOpecityFill = (SeekBar) content
				.findViewById(R.id.verticalSeekbar_opecity_fill);
		verticalSeekbarOpecityFill.setMax(255);
		verticalSeekbarOpecityFill.setProgress(newOpacity);
		setProgress(opacityFillStatus, newOpacity);
		verticalSeekbarOpecityFill.setOnSeekBarChangeListener(this);

		LinearLayout rl_border_opecity = (LinearLayout) content
				.findViewById(R.id.border_opacity);
		opacityBorderStatus = (TextView) content
				.findViewById(R.id.opacity_border_status);
		verticalSeekbarOpecityBorder = (SeekBar) content
				.findViewById(R.id.verticalSeekbar_opecity_border);
		verticalSeekbarOpecityBorder.setMax(255);
		verticalSeekbarOpecityBorder.setProgress(newOpacity);
		setProgress(opacityBorderStatus, newOpacity);
		verticalSeekbarOpecityBorder.setOnSeekBarChangeListener(this);

		seekbarThickness = (SeekBar) content
				.findViewById(R.id.seekbar_thickness);
		// The thickness range is 0 to 16, but onProgressChanged lifts anything below 1 to 1.
		seekbarThickness.setMax(16);
		seekbarThickness.setProgress(strokeWidth.intValue());
		seekbarThickness.setOnSeekBarChangeListener(this);

		seekbarFont = (SeekBar) content
				.findViewById(R.id.seekbar_font);
		// The font size range is 0 to 72, starting at 8, which is also the floor applied in
		// onProgressChanged. tv_font stays unset until the bar first moves.
		seekbarFont.setMax(72);
		seekbarFont.setProgress(8);
		seekbarFont.setOnSeekBarChangeListener(this);

		final LinearLayout llFontMain = (LinearLayout) content
				.findViewById(R.id.font_color_main);
		final LinearLayout llFillMain = (LinearLayout) content
				.findViewById(R.id.fill_color_main);
		final LinearLayout llBorderMain = (LinearLayout) content
				.findViewById(R.id.border_color_main);
		final LinearLayout llThicknessMain = (LinearLayout) content
				.findViewById(R.id.thickness_size_main);
		final LinearLayout llFontSizeMain = (LinearLayout) content
				.findViewById(R.id.font_size_main);

		final View fontColorView = (View) content
				.findViewById(R.id.font_main_color_view);
		final View fillColorView = (View) content
				.findViewById(R.id.fill_main_color_view);
		final View borderColorView = (View) content
				.findViewById(R.id.border_main_color_view);
		final View thicknessColorView = (View) content
				.findViewById(R.id.thickness_main_color_view);
		final View fontSeekbarColorView = (View) content
				.findViewById(R.id.font_seek__main_color_view);

		tv_thickness = (TextView) content.findViewById(R.id.tv_thickness);
		tv_font = (TextView) content.findViewById(R.id.tv_font);

		TextView tvHeaderText = content.findViewById(R.id.tvHeaderText);
		RelativeLayout pop_layout = content.findViewById(R.id.pop_layout);

		// Content is set only after every lookup and listener above, so the popup never holds a
		// half-wired layout.
		popupWindow.setContentView(content);

		tv_thickness.setText((seekbarThickness.getProgress()) + "pt");
		LinearLayout llColorButtonContainer=content.findViewById(R.id.llColorButtonContainer);
		// The color button container is hidden outright. Clicking the font solid-color button then
		// runs its onClick branch, so the font palette opens on the swatch grid with that button
		// highlighted.
		llColorButtonContainer.setVisibility(View.GONE);
		btnSolidColor.performClick();

	}

	/**
	 * Gives callers the configured window to show and dismiss. The picker keeps its own reference
	 * for the close button.
	 */
	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	/**
	 * Converts a 0 to 255 alpha into a whole percent with integer division. For example, 128 gives
	 * 12800 / 255 = 50 %, and 255 gives 100 %.
	 */
	private void setProgress(TextView timeText, int progress) {
		int ret = progress * 100;
		ret = ret / 255;
		timeText.setText(ret + " %");
	}

	/**
	 * Callback from the wheels and sliders registered with setListener(this, type). It syncs the
	 * matching value slider and passes the color to the activity.
	 */
	@Override
	public void colorSelected(Integer newColor, int type) {

		// Pure white (0xFFFFFFFF, which is -1 as an int) is turned into 0 before anything else.
		// The comparison unboxes the Integer, so it checks the value and not the reference.
		if (newColor == 0xffffffff) {
			newColor = 0;

		}
		// The flag passed to the slider is true exactly when the color is now 0, whether it
		// arrived as 0 or as white.
		boolean Flag = false;
		if (newColor == 0) {
			Flag = true;
		}

		// A wheel or slider pick means no preset is selected any more, so the checkmark is
		// removed.
		if (mSelectedImageView != null)
			mSelectedImageView.setImageResource(0);

		// An unknown type updates no slider but is still forwarded to the activity below.
		switch (type) {
		case 1:
			if (valueSlider != null) {

				valueSlider.setColor(newColor, Flag, type);
			}
			break;
		case 2:
			if (valueSliderFill != null) {

				valueSliderFill.setColor(newColor, Flag, type);
			}
			break;
		case 3:
			if (valueSliderBorder != null) {
				valueSliderBorder.setColor(newColor, Flag, type);
			}

			break;

		}
		listener.colorSelected(newColor, type);
	}

	/**
	 * Swatch path: like colorSelected but with no white-to-zero mapping, and it always passes
	 * false as the slider flag.
	 */
	public void colorSelectedFromSolid(Integer newColor, int type) {
		if (mSelectedImageView != null)
			mSelectedImageView.setImageResource(0);

		switch (type) {
		case 1:
			if (valueSlider != null) {
				valueSlider.setColor(newColor, false, type);
			}
			break;
		case 2:
			if (valueSliderFill != null) {
				valueSliderFill.setColor(newColor, false, type);
			}
			break;
		case 3:
			if (valueSliderBorder != null) {
				valueSliderBorder.setColor(newColor, false, type);
			}
			break;

		}
		listener.colorSelected(newColor, type);
	}

	/**
	 * Handles the three palette header buttons as an accordion and the wheel/solid toggle pairs
	 * inside each palette, matched by view id.
	 */
	@Override
	public void onClick(View view) {

		int id = view.getId();
		// Opening one palette first collapses the other two and resets their arrows, so at most
		// one palette is expanded after a header click.
		if (id == R.id.btn_font_color) {
			btnFillColor.setCompoundDrawablesWithIntrinsicBounds(null,
					null, img_expand,
					null);
			fillColorLayout.setVisibility(View.GONE);
			btnBorderColor.setCompoundDrawablesWithIntrinsicBounds(
					null, null, img_expand, null);
			BorderColorLayout.setVisibility(View.GONE);

			// Clicking a closed header opens it, and clicking an open one closes it.
			if (fontColorLayout.getVisibility() != View.VISIBLE) {

				btnFontColor.setCompoundDrawablesWithIntrinsicBounds(
						null, null, img_collapse, null);

				fontColorLayout.setVisibility(View.VISIBLE);
				// This keeps whichever of wheel or swatches was showing alone. If both or neither
				// were visible, it falls back to the wheel.
				if (colorCircle.getVisibility() == View.VISIBLE
						&& colorSolid.getVisibility() == View.GONE) {
					colorCircle.setVisibility(View.VISIBLE);
					colorSolid.setVisibility(View.GONE);
				} else if (colorSolid.getVisibility() == View.VISIBLE
						&& colorCircle.getVisibility() == View.GONE) {
					colorCircle.setVisibility(View.GONE);
					colorSolid.setVisibility(View.VISIBLE);
				} else {
					colorCircle.setVisibility(View.VISIBLE);
					colorSolid.setVisibility(View.GONE);
				}
			} else {
				btnFontColor.setCompoundDrawablesWithIntrinsicBounds(
						null, null, img_expand, null);
				fontColorLayout.setVisibility(View.GONE);
			}

		} else if (id == R.id.btnWheel) {
			// The toggle only swaps the selected and unselected backgrounds, the text colors and
			// which panel is visible. It does not change the selected color.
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

		// ************************** Fill Color
		// Pallete*******************************************

		} else if (id == R.id.btn_fill_color) {
			btnFontColor.setCompoundDrawablesWithIntrinsicBounds(null,
					null, img_expand,
					null);
			fontColorLayout.setVisibility(View.GONE);
			btnBorderColor.setCompoundDrawablesWithIntrinsicBounds(
					null, null, img_expand, null);
			BorderColorLayout.setVisibility(View.GONE);

			if (fillColorLayout.getVisibility() != View.VISIBLE) {
				btnFillColor.setCompoundDrawablesWithIntrinsicBounds(
						null, null, img_collapse, null);
				fillColorLayout.setVisibility(View.VISIBLE);
				if (colorCircleFill.getVisibility() == View.VISIBLE
						&& colorSolidFill.getVisibility() == View.GONE) {
					colorCircleFill.setVisibility(View.VISIBLE);
					colorSolidFill.setVisibility(View.GONE);
				} else if (colorSolidFill.getVisibility() == View.VISIBLE
						&& colorCircleFill.getVisibility() == View.GONE) {
					colorCircleFill.setVisibility(View.GONE);
					colorSolidFill.setVisibility(View.VISIBLE);
				} else {
					colorCircleFill.setVisibility(View.VISIBLE);
					colorSolidFill.setVisibility(View.GONE);
				}
			} else {
				btnFillColor.setCompoundDrawablesWithIntrinsicBounds(
						null, null, img_expand, null);
				fillColorLayout.setVisibility(View.GONE);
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

		// *********************Border Color
		// Pallete*************************************

		} else if (id == R.id.btn_border_color) {
			btnFontColor.setCompoundDrawablesWithIntrinsicBounds(null,
					null, img_expand,
					null);
			fontColorLayout.setVisibility(View.GONE);
			btnFillColor.setCompoundDrawablesWithIntrinsicBounds(
					null, null, img_expand, null);
			fillColorLayout.setVisibility(View.GONE);

			if (BorderColorLayout.getVisibility() != View.VISIBLE) {
				btnBorderColor.setCompoundDrawablesWithIntrinsicBounds(
						null, null, img_collapse, null);
				BorderColorLayout.setVisibility(View.VISIBLE);
				if (colorCircleBorder.getVisibility() == View.VISIBLE
						&& colorSolidBorder.getVisibility() == View.GONE) {
					colorCircleBorder.setVisibility(View.VISIBLE);
					colorSolidBorder.setVisibility(View.GONE);
				} else if (colorSolidBorder.getVisibility() == View.VISIBLE
						&& colorCircleBorder.getVisibility() == View.GONE) {
					colorCircleBorder.setVisibility(View.GONE);
					colorSolidBorder.setVisibility(View.VISIBLE);
				} else {
					colorCircleBorder.setVisibility(View.VISIBLE);
					colorSolidBorder.setVisibility(View.GONE);
				}
			} else {
				btnBorderColor.setCompoundDrawablesWithIntrinsicBounds(
						null, null, img_expand, null);
				BorderColorLayout.setVisibility(View.GONE);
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
	 * Fills the two rows with eight swatches each for one palette. Each swatch's id is its index 0
	 * to 7, which its click handler uses to look up the color in color1Row or color2Row. The ids
	 * repeat across rows and palettes, so they only serve this lookup.
	 */
	void getSolidColor(final LinearLayout llUpperColorPlate,
			final LinearLayout llLowerColorPlate,
			final HSVColorWheel mHSVColorWheel, final int type) {

		for (int i = 0; i < 8; i++) {
			final ImageView btnColor = new ImageView(activity);
			LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// Weight 1 with equal margins spreads the eight swatches evenly across the row, each
			// 80 px tall.
			param.setMargins(5, 0, 5, 5);
			param.height = 80;
			param.weight = 1;
			btnColor.setLayoutParams(param);
			btnColor.setId(i);
			GradientDrawable SolidColor = new GradientDrawable();
			SolidColor.setShape(GradientDrawable.RECTANGLE);
			SolidColor.setColor(color1Row[i]);
			SolidColor.setCornerRadius(7);
			btnColor.setBackground(SolidColor);
			llUpperColorPlate.addView(btnColor);
			btnColor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A swatch click moves the wheel, syncs the slider and notifies the activity
					// through colorSelectedFromSolid, then resets opacity to full.
					mHSVColorWheel.setColor(color1Row[btnColor.getId()]);
					colorSelectedFromSolid(color1Row[btnColor.getId()], type);
					// Only the fill palette (2) and the font palette (1) reset their opacity bar
					// to 255. Type 3 leaves the border opacity as it was.
					if (type == 2) {
						verticalSeekbarOpecityFill.setProgress(255);
						setProgress(opacityFillStatus, 255);

					} else if (type == 1) {
						verticalSeekbarOpecity.setProgress(255);
						setProgress(opacityStatus, 255);
					}
					// The previous checkmark may sit in any of the three palettes because the
					// reference is shared, so it is cleared before this swatch is marked.
					if (mSelectedImageView != null)
						mSelectedImageView.setImageResource(0);
					btnColor.setImageResource(R.drawable.mark_album_normal);
					mSelectedImageView = btnColor;

				}
			});

		}

		for (int i = 0; i < 8; i++) {

			final ImageView btnColor = new ImageView(activity);
			LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// The lower row has no bottom margin, unlike the upper row's 5 px.
			param.setMargins(5, 0, 5, 0);
			btnColor.setLayoutParams(param);
			param.height = 80;
			param.weight = 1;
			btnColor.setId(i);
			GradientDrawable SolidColor = new GradientDrawable();
			SolidColor.setShape(GradientDrawable.RECTANGLE);
			SolidColor.setColor(color2Row[i]);
			SolidColor.setCornerRadius(7);
			btnColor.setBackground(SolidColor);
			llLowerColorPlate.addView(btnColor);
			btnColor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mHSVColorWheel.setColor(color2Row[btnColor.getId()]);
					colorSelectedFromSolid(color2Row[btnColor.getId()], type);
					if (type == 2) {
						verticalSeekbarOpecityFill.setProgress(255);
						setProgress(opacityFillStatus, 255);
					} else if (type == 1) {
						// Only the progress is set here. The font opacity label then follows
						// through onProgressChanged when the value actually changes.
						verticalSeekbarOpecity.setProgress(255);
					}
					if (mSelectedImageView != null)
						mSelectedImageView.setImageResource(0);
					btnColor.setImageResource(R.drawable.mark_album_normal);
					mSelectedImageView = btnColor;
				}
			});
		}

	}

	/**
	 * Routes every seek bar by view id. The labels update on user and programmatic changes alike,
	 * since fromUser is not checked.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		int id = seekBar.getId();
		if (id == R.id.verticalSeekbar_opecity) {
			setProgress(opacityStatus, progress);
			
			// Only font opacity is reported to the activity. Fill and border opacity only refresh
			// their labels.
			thicknessChangeListener.onOpacityProgressChange(progress);
		} else if (id == R.id.verticalSeekbar_opecity_fill) {
			setProgress(opacityFillStatus, progress);

		} else if (id == R.id.verticalSeekbar_opecity_border) {
			setProgress(opacityBorderStatus, progress);
		} else if (id == R.id.seekbar_thickness) {
			
			// Thickness never goes below 1, so a drag to 0 shows "1pt".
			if (progress <= 1) {
				progress = 1;
			}
			
			tv_thickness.setText((progress) + "pt");
			// Writing the clamped value back moves the thumb off the floor. The activity then
			// receives the clamped value.
			seekBar.setProgress(progress);
			
			thicknessChangeListener.onThinknessProgressChange(progress);
			
		} else if (id == R.id.seekbar_font) {
			
			// Font size is held at 8 or more and shown in points. It is not reported to any
			// listener.
			if(progress <= 8) {
				progress = 8;
			}
			
			tv_font.setText((progress) +"pt");
			seekBar.setProgress(progress);
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Forwards a color from the settings screen to the activity with the caller's index as the
	 * type code.
	 */
	@Override
	public void colorSelectedFromSettings(Integer color, int index) {
		try {
			// Any exception from the activity's handler is caught and dropped, so this call never
			// throws.
			listener.colorSelected(color, index);
		} catch (Exception e) {
		}

	}

}
