/*
 * Resolves drawables and color state lists from the application's resources, optionally against a
 * theme. Id 0 returns null without a lookup. Any exception thrown by ResourcesCompat, such as one
 * for a missing resource, is logged as a warning and turned into null, so these lookups do not
 * throw to callers.
 */
package com.dravoro.widget.image

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil

object ResProxy {
    private const val TAG = "ResProxy"

    private fun getColorStateListImpl(
        @ColorRes originalResId: Int,
        theme: Resources.Theme?
    ): ColorStateList? {
        return if (originalResId != 0) {
            ResourcesCompat.getColorStateList(appContext.resources, originalResId, theme)
        } else {
            null
        }
    }

    private fun getDrawableImpl(
        @DrawableRes originalResId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        return if (originalResId != 0) {
            ResourcesCompat.getDrawable(appContext.resources, originalResId, theme)
        } else {
            null
        }
    }

    /**
     * Returns the state list's defaultColor with no theme applied, or 0 when the lookup gives
     * null.
     */
    @Deprecated("使用此方法无法支持皮肤")
    fun getColor(@ColorRes originalResId: Int): Int {
        return getColorStateList(originalResId)?.defaultColor ?: 0
    }

    fun getColorStateList(
        @ColorRes originalResId: Int,
        theme: Resources.Theme? = null
    ): ColorStateList? {
        return try {
            getColorStateListImpl(originalResId, theme)
        } catch (e: Exception) {
            LogUtil.w(TAG, "getColorStateList -> has exception", e)
            null
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getDrawable(
        @DrawableRes originalResId: Int,
        theme: Resources.Theme? = null
    ): Drawable? {
        return try {
            getDrawableImpl(originalResId, theme)
        } catch (e: Exception) {
            LogUtil.w(TAG, "getDrawable -> has exception", e)
            null
        }
    }
}
