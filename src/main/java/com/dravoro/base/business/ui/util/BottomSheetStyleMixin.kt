/*
 * Turns an AppCompatActivity into a bottom sheet: a transparent theme and slide-in animation
 * before creation, a slide-down animation after finish, and a sheet helper built from a height
 * ratio. The ratio is either fixed or fitted to a content height, and the companion lets any
 * activity use the same path.
 */
package com.dravoro.base.business.ui.util

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.dravoro.base.business.R
import com.dravoro.base_library.utils.ScreenUtil

/**
 * Gets the share of the screen the sheet takes: the content height plus the space above the
 * content root's parent. With a 2000 screen, an 1800 parent and 600 of content,
 * (2000-1800+600)/2000 = 0.4. An unmeasured parent reads 0, so the same content gives 1.3 and the
 * Fit cap is used.
 */
private fun BottomSheetStyleMixin.contentScale(contentHeight: Int): Float {
    val screenHeight = ScreenUtil.getScreenHeight(self)
    val contentViewHeight = (self.findViewById<View>(android.R.id.content).parent as View).measuredHeight
    return (screenHeight - contentViewHeight + contentHeight) * 1f / screenHeight
}

interface BottomSheetStyleMixin : AppCompatActivityInject {
    /**
     * Call this before the activity's views are inflated, because a theme only styles views
     * created after setTheme.
     */
    fun onPreCreate() {
        self.apply {
            setTheme(com.dravoro.base.business.R.style.TransActivity)
            overridePendingTransition(
                com.dravoro.base.business.R.anim.activity_bottom_in,
                com.dravoro.base.business.R.anim.activity_nothing_anim
            )
        }
    }

    /**
     * Call this right after finish() so the exit uses the slide-down animation.
     */
    fun onPostFinish() {
        self.overridePendingTransition(0, com.dravoro.base.business.R.anim.activity_bottom_out)
    }

    fun bindBottomSheetStyle(
        contentSize: ContentSize,
        background: Drawable? = AppCompatResources.getDrawable(self, R.drawable.shape_bottom_sheet_dialog_bg_white_round_20),
        showHeader: Boolean = false,
        draggable: Boolean = true,
        canceledOnTouchOutside: Boolean = true,
    ) {
        // The helper receives 1 minus the chosen ratio, so a ratio of 0.4 passes 0.6. showHeader
        // is passed inverted.
        BaseSwipeDialogActivityHelper(
            self,
            background,
            1f - when (contentSize) {
                is ContentSize.Fit -> minOf(contentScale(contentSize.height), contentSize.maxRatio)
                is ContentSize.Fixed -> contentSize.ratio
            },
            !showHeader,
            draggable,
            canceledOnTouchOutside,
        )
    }

    companion object {
        /**
         * The same sheet style for an activity that does not implement the mixin itself.
         */
        @JvmStatic
        fun bindBottomSheetStyle(
            activity: AppCompatActivity,
            contentSize: ContentSize,
            background: Drawable? = AppCompatResources.getDrawable(activity, R.drawable.shape_bottom_sheet_dialog_bg_white_round_20),
            showHeader: Boolean = false,
            draggable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
        ) {
            object : BottomSheetStyleMixin {
                override val self: AppCompatActivity get() = activity
            }.bindBottomSheetStyle(contentSize, background, showHeader, draggable, canceledOnTouchOutside)
        }
    }
}
