package com.dravoro.ui.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Helper for accessing values in a {@link android.content.res.TypedArray}.
 */
public class KUIResources {

    private KUIResources() {
        // This class is non-instantiable.
    }

    /**
     * Retrieve the {@link ColorStateList} from the set of attributes, it would first try to resolve the
     * resource id via {@link AppCompatResources}, and, failing that, then it would use
     * {@link TypedArray#getColorStateList(int)}.
     */
    @Nullable
    public static ColorStateList getColorStateList(
            @NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {

        // The AppCompat path is tried first only for a non-zero resource id; a literal color or a
        // failed lookup falls through to the TypedArray, which may return null when nothing is
        // set.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // Reached when there is no value, the value is not a resource reference, or AppCompat
        // returned null.
        return attributes.getColorStateList(index);
    }

    /**
     * Retrieve the drawable from the set of attributes, it would first try retrieve using {@link TypedArray#getResourceId(int, int)},
     * and, failing that, then it would try to find the value via {@link TypedArray#getDrawable(int)}.
     */
    @Nullable
    public static Drawable getDrawable(
            @NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {

        // Same order as for color state lists: a resource id goes through AppCompatResources, and
        // anything else is read straight from the array.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // May return null when the index has no value.
        return attributes.getDrawable(index);
    }

    /**
     * Returns {@code index} if the array has a value there, otherwise {@code fallbackIndex}.
     */
    @StyleableRes
    public static int getIndexWithValue(@NonNull TypedArray attributes, @StyleableRes final int index, @StyleableRes final int fallbackIndex) {
        // Lets a newer attribute take precedence while an older one still works. For example, if
        // index is unset, fallbackIndex is returned even when that one is unset too.
        if (attributes.hasValue(index)) {
            return index;
        }

        return fallbackIndex;
    }

    /**
     * Get a dimension in pixels. If the value is a theme attribute reference, it is resolved against the
     * context's theme; otherwise the dimension is read directly from the array.
     */
    public static int getDimensionPixelSize(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // A theme attribute reference such as ?attr/size has TYPE_ATTRIBUTE, and its data holds
        // the attribute id to resolve against the theme; reading it directly would fail.
        if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray themedAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int dimension = themedAttributes.getDimensionPixelSize(0, defaultValue);
            // The temporary array is recycled before returning, so only the int result leaves this
            // method.
            themedAttributes.recycle();
            return dimension;
        } else {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
    }

    /**
     * Same theme-reference resolution as getDimensionPixelSize, but it reads a plain float, not a
     * dimension, so unit-bearing dimension values are not converted to pixels.
     */
    public static float getDimensionFloat(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index, float defaultValue) {
        TypedValue value = new TypedValue();
        if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray themedAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            // defaultValue applies when the theme does not define the referenced attribute.
            float dimension = themedAttributes.getFloat(0, defaultValue);
            themedAttributes.recycle();
            return dimension;
        } else {
            return attributes.getFloat(index, defaultValue);
        }
    }
}
