package com.dravoro.ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Internal utility class helpful for retrieving or transforming colors.
 */
public class KUIColors {

    // Prevent instantiation.
    private KUIColors() {}

    /**
     * Layers the colorResAttrLayer on top of colorResAttrBase and composites the colorResAttrLayer
     * with the specified alpha for a more faded effect.
     *
     * <p>Note: Both colorResAttrBase and colorResAttrLayer must resolve to colors.
     *
     * @param view Context to use for resolving attributes.
     * @param colorResAttrBase attribute that resolves to the bottom layer color.
     * @param colorResAttrLayer attribute that resolves to the top layer color.
     * @param alpha alpha to apply to the colorResAttrLayer.
     */
    @ColorInt
    public static int layer(
            @NonNull View view,
            @AttrRes int colorResAttrBase,
            @AttrRes int colorResAttrLayer,
            @FloatRange(from = 0, to = 1) float alpha) {
        // Both attributes are resolved before compositing, so a base that fails to resolve throws
        // before the layer is looked up.
        int base = getColor(view, colorResAttrBase);
        int layer = getColor(view, colorResAttrLayer);
        return layer(base, layer, alpha);
    }

    /**
     * @param view Context to use for resolving attributes.
     * @param colorResAttr attribute that resolves to the color.
     * @return colorResAttr resolved based on the view passed in.
     */
    @ColorInt
    public static int getColor(@NonNull View view, @AttrRes int colorResAttr) {
        // Throws instead of falling back when the attribute does not resolve; use the overload
        // taking a default value to avoid the exception.
        return MaterialAttributes.resolveOrThrow(view, colorResAttr);
    }

    /**
     * @param context Context to use for resolving attributes.
     * @param colorResAttr attribute that resolves to the color.
     * @param errorViewName name passed on to the attribute lookup for its error message.
     * @return colorResAttr resolved based on the context passed in.
     */
    @ColorInt
    public static int getColor(Context context, @AttrRes int colorResAttr, String errorViewName) {
        return MaterialAttributes.resolveOrThrow(context, colorResAttr, errorViewName);
    }

    /**
     * @param context Context to use for resolving attributes.
     * @param colorResAttr attribute that resolves to the color.
     * @return colorResAttr resolved based on the context passed in.
     */
    @ColorInt
    public static int getColor(Context context, @AttrRes int colorResAttr) {
        // The label "Context" is only passed on to the lookup for its error message; it does not
        // change which value resolves.
        return getColor(context, colorResAttr, "Context");
    }

    /**
     * @param context Context to use for resolving attributes.
     * @param colorResAttr attribute that resolves to the color.
     * @param defaultValue default expected value.
     * @return colorResAttr resolved based on the context passed in.
     */
    @ColorInt
    public static int getColor(
            @NonNull Context context,
            @AttrRes int colorResAttr,
            @ColorInt int defaultValue) {

        // A null result means the attribute is not set in this theme, so the caller's default is
        // returned. A non-null result's data is returned as is, so the attribute must hold a color
        // and not a reference.
        TypedValue t = MaterialAttributes.resolve(context, colorResAttr);
        if (t != null) {
            return t.data;
        } else {
            return defaultValue;
        }
    }

    /**
     * @param view Context to use for resolving attributes.
     * @param colorResAttr attribute that resolves to the color.
     * @param defaultValue default expected value.
     * @return colorResAttr resolved based on the view passed in.
     */
    @ColorInt
    public static int getColor(
            @NonNull View view, @AttrRes int colorResAttr, @ColorInt int defaultValue) {
        // The view is used only for its context, so it resolves against the theme of whatever
        // context it was inflated with.
        return getColor(view.getContext(), colorResAttr, defaultValue);
    }

    /**
     * Layers colorResAttrLayer on top of colorResAttrBase and composites them together.
     *
     * @param view Context to use for resolving attributes.
     * @param colorResAttrBase attribute that resolves to the bottom layer color.
     * @param colorResAttrLayer attribute that resolves to the top layer color.
     */
    @ColorInt
    public static int layer(@NonNull View view, @AttrRes int colorResAttrBase,
                            @AttrRes int colorResAttrLayer) {
        // Full alpha keeps the layer's own transparency unchanged before compositing.
        return layer(view, colorResAttrBase, colorResAttrLayer, 1.0f);
    }

    /**
     * Composites colorLayer on top of colorBase and composites the colorLayer
     * with the specified alpha for a more faded effect.
     */
    @ColorInt
    public static int layer(
            @ColorInt int colorBase,
            @ColorInt int colorLayer,
            @FloatRange(from = 0, to = 1) float alpha) {
        // Scales the layer's existing alpha instead of replacing it. For example, a layer with
        // alpha 128 at alpha 0.5 becomes round(64.0) = 64.
        int layer = ColorUtils.setAlphaComponent(colorLayer, Math.round(Color.alpha(colorLayer) * alpha));
        return layer(colorBase, layer);
    }

    /**
     * Composites colorLayer over colorBase and returns the result.
     */
    @ColorInt
    public static int layer(@ColorInt int colorBase, @ColorInt int colorLayer) {
        // compositeColors takes the foreground first, so the argument order here is the reverse of
        // this method's parameters.
        return ColorUtils.compositeColors(colorLayer, colorBase);
    }

    /**
     * @param originalColor the color to apply the alpha on
     * @param alpha the alpha to apply
     * @return color with modified alpha
     */
    @ColorInt
    public static int compositeARGBWithAlpha(
            @ColorInt int originalColor,@IntRange(from = 0, to = 255) int alpha) {
        // Multiplies the two alphas on a 0..255 scale instead of overwriting. For example, 200 *
        // 128 / 255 = 100, using integer division that truncates. An alpha of 255 keeps the color
        // unchanged, and 0 makes it fully transparent.
        int currentAlpha = Color.alpha(originalColor);
        int newAlpha = currentAlpha * alpha / 255;
        return ColorUtils.setAlphaComponent(originalColor, newAlpha);
    }
}
