package com.pspdfkit.framework;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsAlphaProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsBorderStyleProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsColorProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsFillColorProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsFontProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsLineEndTypeProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsManager;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsOutlineColorProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsOverlayTextProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsRepeatOverlayTextProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsTextSizeProvider;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsThicknessProvider;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;
import com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView;
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView;
import com.pspdfkit.ui.inspector.views.TextInputInspectorView;
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView;

import java.util.List;

/**
 * Factory that creates a set of annotation inspector views appropriate for a specific annotation.
 */
public class AnnotationInspectorFactory {

    /** Context. */
    final Context context;

    /** Defaults manager for the current annotation. */
    public final AnnotationDefaultsManager defaultsManager;

    /** Per-annotation preferences manager for the current annotation. */
    @Nullable final AnnotationPreferencesManager preferencesManager;

    /**
     * The preferences manager may be null and is stored as given.
     */
    public AnnotationInspectorFactory(Context context,
            @Nullable AnnotationPreferencesManager preferenceManager,
            AnnotationDefaultsManager defaultsManager) {
        this.context = context;
        this.preferencesManager = preferenceManager;
        this.defaultsManager = defaultsManager;
    }

    /**
     * Creates and returns a color picker inspector view for editing the text or content color
     * of a new or already existing annotation. This depends on the {@code isText} argument.
     */
    protected final PropertyInspectorView createForegroundColorPicker(@Nullable AnnotationDefaultsColorProvider provider,
            @ColorInt int color, boolean isText, ColorPickerInspectorView.ColorPickerListener listener) {
        // Can only do color picking if we have permitted colors.
        if (provider == null || !hasAvailableColors(provider)) {
            // Although not annotated @Nullable, every picker returns null when nothing can be
            // picked, so callers must skip null views.
            return null;
        }

        // Throws IllegalArgumentException before any view is built if either the current color or
        // the permitted colors fail ColorUtils.isSupportedColorArray.
        checkColorsSupported(color, provider.getAvailableColors());

        String colorPickerTitle;
        if (isText) {
            colorPickerTitle = ResourceStrings.getString(context, R.string.pspdf__edit_menu_text_color, null);
        } else {
            colorPickerTitle = ResourceStrings.getString(context, R.string.pspdf__edit_menu_color, null);
        }

        ColorPickerInspectorView colorPicker =
                new ColorPickerInspectorView(context, colorPickerTitle, provider.getAvailableColors(), color, listener);
        // The detail picker below uses this same id.
        colorPicker.setId(R.id.pspdf__annotation_inspector_view_foreground_color_picker);
        return colorPicker;
    }

    /**
     * Creates and returns a color picker inspector view for editing the fill color of a new or
     * already existing anntoation.
     */
    protected final PropertyInspectorView createFillColorPicker(@Nullable AnnotationDefaultsFillColorProvider provider,
            @ColorInt int color, ColorPickerInspectorView.ColorPickerListener listener) {
        // Can only do color picking if we have permitted colors.
        if (provider == null || provider.getAvailableFillColors() == null
                || provider.getAvailableFillColors().length == 0) {
            return null;
        }

        checkColorsSupported(color, provider.getAvailableFillColors());

        ColorPickerInspectorView colorPicker =
                new ColorPickerInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__edit_menu_fill_color, null),
                        provider.getAvailableFillColors(), color, listener);
        colorPicker.setId(R.id.pspdf__annotation_inspector_view_fill_color_picker);
        return colorPicker;
    }

    /**
     * Creates and returns a color picker inspector view for editing the outline color
     * of a newly inserted annotation or an already existing one.
     */
    protected final PropertyInspectorView createOutlineColorPicker(@Nullable AnnotationDefaultsOutlineColorProvider provider,
            @ColorInt int color, ColorPickerInspectorView.ColorPickerListener listener) {
        // Can only do color picking if we have permitted colors.
        if (provider == null || provider.getAvailableOutlineColors() == null
                || provider.getAvailableOutlineColors().length == 0) {
            return null;
        }

        checkColorsSupported(color, provider.getAvailableOutlineColors());

        ColorPickerInspectorView colorPicker =
                new ColorPickerInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__edit_menu_outline_color, null),
                        provider.getAvailableOutlineColors(), color, listener);
        colorPicker.setId(R.id.pspdf__annotation_inspector_view_outline_color_picker);
        return colorPicker;
    }

    /**
     * Creates and returns an overlay text picker inspector view for new and existing redactions.
     */
    protected final PropertyInspectorView createOverlayTextPicker(@Nullable AnnotationDefaultsOverlayTextProvider provider,
            @Nullable String overlayText, @NonNull TextInputInspectorView.TextInputListener listener) {
        if (provider == null) {
            return null;
        }

        // A missing overlay text is shown as an empty field.
        if (overlayText == null) overlayText = "";

        TextInputInspectorView textInput = new TextInputInspectorView(context,
                ResourceStrings.getString(context, R.string.pspdf__edit_menu_overlay_text, null), overlayText, listener);
        textInput.setId(R.id.pspdf__annotation_inspector_view_overlay_text_picker);
        return textInput;
    }

    /**
     * Creates and returns an repeat overlay text picker inspector view for new and existing redactions.
     */
    protected final PropertyInspectorView createRepeatOverlayTextPicker(@Nullable AnnotationDefaultsRepeatOverlayTextProvider provider,
            boolean repeat, @NonNull TogglePickerInspectorView.TogglePickerListener listener) {
        if (provider == null) {
            return null;
        }

        TogglePickerInspectorView textInput = new TogglePickerInspectorView(context,
                ResourceStrings.getString(context, R.string.pspdf__edit_menu_repeat_overlay_text, null), "", "", repeat, listener);
        textInput.setId(R.id.pspdf__annotation_inspector_view_repeat_overlay_text_picker);
        return textInput;
    }

    /**
     * Creates and returns an thickness picker inspector view for editing the thickness
     * of a new or an existing annotation.
     */
    protected final PropertyInspectorView createThicknessPicker(@Nullable AnnotationDefaultsThicknessProvider provider,
                                                                float currentThickness, SliderPickerInspectorView.SliderPickerListener listener) {
        // Can only do thickness picking if we have a valid range.
        if (provider == null || provider.getMinThickness() >= provider.getMaxThickness()) {
            // The range check compares floats, but the slider gets truncated ints. A range of 1.2
            // to 1.8 passes the check, yet both bounds become 1.
            return null;
        }

        // The slider doesn't really work with float values, so we'll be showing
        // it's value to the user in points and truncate the float value we got for
        // the thickness.
        SliderPickerInspectorView slider =
                new SliderPickerInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__picker_thickness, null),
                        ResourceStrings.getString(context, R.string.pspdf__unit_pt, null),
                        (int) provider.getMinThickness(), (int) provider.getMaxThickness(), (int) currentThickness, listener);
        // Casting truncates toward zero. For example, min 0.5, max 40.9 and current 2.7 give a
        // slider from 0 to 40 starting at 2.
        slider.setId(R.id.pspdf__annotation_inspector_view_thickness_picker);
        return slider;
    }

    /**
     * Creates and returns a text size picker inspector view for editing the text size
     * of a new or an existing annotation.
     */
    protected final PropertyInspectorView createTextSizePicker(
            @Nullable AnnotationDefaultsTextSizeProvider provider, float currentTextSize,
            SliderPickerInspectorView.SliderPickerListener listener) {
        // Can only do text size picking if we have a valid range.
        if (provider == null || provider.getMinTextSize() >= provider.getMaxTextSize()) {
            return null;
        }

        // The slider doesn't really work with float values, so we'll be showing
        // it's value to the user in points and truncate the float value we got for
        // the text size.
        SliderPickerInspectorView slider =
                new SliderPickerInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__size, null),
                        ResourceStrings.getString(context, R.string.pspdf__unit_pt, null),
                        (int) provider.getMinTextSize(), (int) provider.getMaxTextSize(), (int) currentTextSize, listener);
        // Truncation works as for thickness: min 6.5, max 72.0 and current 11.9 give a slider from
        // 6 to 72 starting at 11.
        slider.setId(R.id.pspdf__annotation_inspector_view_text_size_picker);
        return slider;
    }

    /**
     * Creates and returns a border style picker inspector view for editing the border style
     * and dash array of a new or an existing annotation.
     */
    @Nullable
    protected final PropertyInspectorView createBorderStylePicker(
            @Nullable AnnotationDefaultsBorderStyleProvider provider,
            @Nullable BorderStyle currentBorderStyle, @Nullable List<Integer> currentDashArray,
            BorderStylePickerInspectorView.BorderStylePickerListener listener) {
        // Can only do border style picking if we have permitted border styles.
        if (provider == null || provider.getBorderStylePresets() == null || provider.getBorderStylePresets().isEmpty()) {
            return null;
        }

        // The check above guarantees at least one preset, which the fallback to index 0 relies on.
        List<BorderStylePreset> presets = provider.getBorderStylePresets();

        // Try to pick the currently selected border style as selected preset.
        // If this fails, we fall back to the first preset.
        BorderStylePreset selectedBorderStyle = presets.get(0);
        for (BorderStylePreset p : presets) {
            // Border styles are compared by identity, so a null current style can only match a
            // preset whose style is null.
            if (p.getBorderStyle() == currentBorderStyle) {
                // Now check if the dash arrays also match.
                List<Integer> dashArray = p.getDashArray();
                // Dash arrays match when both are null or equal by List.equals. For example, a
                // DASHED preset with [3, 3] matches a current DASHED style with [3, 3]. A null
                // current dash array matches only a preset whose dash array is also null.
                if (dashArray == currentDashArray || (dashArray != null && dashArray.equals(currentDashArray))) {
                    selectedBorderStyle = p;
                    // The first matching preset in list order wins. If nothing matches, the first
                    // preset stays selected.
                    break;
                }
            }
        }

        BorderStylePickerInspectorView view = new BorderStylePickerInspectorView(context,
                ResourceStrings.getString(context, R.string.pspdf__picker_line_style, null), presets,
                selectedBorderStyle, listener);
        view.setId(R.id.pspdf__annotation_inspector_view_border_style_picker);
        return view;
    }

    /**
     * Creates and returns a line end fill color picker inspector view for editing the
     * line end fill color of a new or an existing annotation.
     */
    protected final PropertyInspectorView createLineEndFillColorPicker(
            @Nullable AnnotationDefaultsFillColorProvider provider, @ColorInt int color,
            ColorPickerInspectorView.ColorPickerListener listener) {
        // Can only do color picking if we have permitted colors.
        if (provider == null || provider.getAvailableFillColors() == null
                || provider.getAvailableFillColors().length == 0) {
            return null;
        }

        // Line end fill reuses the fill color provider and its permitted fill colors.
        checkColorsSupported(color, provider.getAvailableFillColors());

        ColorPickerInspectorView colorPicker =
                new ColorPickerInspectorView(context, ResourceStrings.getString(context, R.string.pspdf__picker_line_ends_fill_color, null),
                        provider.getAvailableFillColors(), color, listener);
        colorPicker.setId(R.id.pspdf__annotation_inspector_view_line_end_fill_color_picker);
        return colorPicker;
    }

    /**
     * Creates and returns a color detail picker inspector view for editing the text or content
     * of a new or an already existing annotation.
     */
    protected final PropertyInspectorView createForegroundColorDetailPicker(
            @Nullable AnnotationDefaultsColorProvider provider, @ColorInt int color,
            ColorPickerInspectorDetailView.ColorPickerListener listener) {
        // Can only do color picking if we have permitted colors.
        if (provider == null || !hasAvailableColors(provider)) {
            return null;
        }

        checkColorsSupported(color, provider.getAvailableColors());

        ColorPickerInspectorDetailView colorPicker = new ColorPickerInspectorDetailView(context,
                provider.getAvailableColors(), color, false);
        colorPicker.setOnColorPickedListener(listener);
        // Same id as the plain foreground picker.
        colorPicker.setId(R.id.pspdf__annotation_inspector_view_foreground_color_picker);
        return colorPicker;
    }

    /**
     * This is a general line end type picker that can be bound in different ways for
     * different annotations.
     */
    protected final PropertyInspectorView createLineEndTypePicker(@Nullable AnnotationDefaultsLineEndTypeProvider provider,
            LineEndType selectedLineEndType, String pickerTitle, boolean isStartPicker,
            LineEndTypePickerInspectorView.LineEndTypePickerListener listener) {
        // A null or empty list of line end types means no picker.
        if (provider == null || provider.getAvailableLineEndTypes() == null || provider.getAvailableLineEndTypes().isEmpty()) {
            return null;
        }

        LineEndTypePickerInspectorView view = new LineEndTypePickerInspectorView(context,
                pickerTitle, provider.getAvailableLineEndTypes(), selectedLineEndType,
                isStartPicker, listener);
        // Separate ids let a start picker and an end picker live in the same inspector.
        view.setId(isStartPicker ? R.id.pspdf__annotation_inspector_view_line_start_picker :
                R.id.pspdf__annotation_inspector_view_line_end_picker);
        return view;
    }

    protected final PropertyInspectorView createAlphaPicker(@Nullable AnnotationDefaultsAlphaProvider provider,
            float currentAlpha, SliderPickerInspectorView.SliderPickerListener listener) {
        // Only min above max is rejected, so equal bounds still produce a slider with a single
        // position.
        if (provider == null || provider.getMinAlpha() > provider.getMaxAlpha()) {
            return null;
        }

        SliderPickerInspectorView slider = new SliderPickerInspectorView(context,
                ResourceStrings.getString(context, R.string.pspdf__picker_opacity, null),
                "%1$s %%", (int) (provider.getMinAlpha() * 100),
                (int) (provider.getMaxAlpha() * 100), (int) (currentAlpha * 100), listener);
        // Alpha in 0..1 is shown as whole percent. Min 0.0, max 1.0 and current 0.25 give 0 to 100
        // starting at 25. In the unit pattern, %% is a literal percent sign after the value.
        slider.setId(R.id.pspdf__annotation_inspector_view_alpha_picker);
        return slider;
    }

    protected final PropertyInspectorView createFontPicker(@Nullable AnnotationDefaultsFontProvider provider,
        @Nullable Font selectedFont, FontPickerInspectorView.FontPickerListener listener) {
        if (provider == null) {
            return null;
        }

        // Null can be passed as a valid selected font. We then default to the provider's default font.
        if (selectedFont == null) {
            // A null font selects the provider's default font. The available font list is passed
            // through without an emptiness check.
            selectedFont = provider.getDefaultFont();
        }

        FontPickerInspectorView view = new FontPickerInspectorView(context,
                provider.getAvailableFonts(), selectedFont, listener);
        view.setId(R.id.pspdf__annotation_inspector_view_font_picker);
        return view;
    }

    /**
     * A null array and an empty array both count as no colors.
     */
    private static boolean hasAvailableColors(final @NonNull AnnotationDefaultsColorProvider annotationDefaultsColorProvider) {
        return annotationDefaultsColorProvider.getAvailableColors() != null &&
                annotationDefaultsColorProvider.getAvailableColors().length > 0;
    }

    /**
     * The single color is wrapped in a one-element array so the same array check applies to it.
     */
    private static void checkColorsSupported(@ColorInt final int initialColor, @ColorInt final int[] availableColors) {
        if (!ColorUtils.isSupportedColorArray(availableColors) ||
                !ColorUtils.isSupportedColorArray(new int[] {initialColor})) {
            // Thrown for both an unsupported current color and an unsupported permitted color, so
            // the message does not say which one failed.
            throw new IllegalArgumentException(
                    "Annotation inspector does not support transparent colors other than android.graphics.Color.TRANSPARENT");
        }
    }

}
