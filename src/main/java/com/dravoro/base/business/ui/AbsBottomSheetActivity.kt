/*
 * Base activity that shows itself as a bottom sheet by handing its styling to the default
 * implementations in BottomSheetStyleMixin. It supplies itself to the mixin through self. The
 * mixin's pre-create hook runs before the platform onCreate, and its post-finish hook runs after
 * finish.
 */
package com.dravoro.base.business.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.base.business.ui.util.BottomSheetStyleMixin
import com.dravoro.base.business.ui.util.ContentSize

abstract class AbsBottomSheetActivity : AbsBusinessActivity(), BottomSheetStyleMixin {
    override val self: AppCompatActivity
        get() = this@AbsBottomSheetActivity

    /** How the sheet's height is chosen: FIXED = a set share of the screen, FIT = the content's measured height. */
    enum class SheetSizeMode { FIXED, FIT }

    /**
     * Defaults to FIXED, so subclasses that want the content-measured height must override this to
     * return FIT.
     */
    open fun getSheetSizeMode(): SheetSizeMode = SheetSizeMode.FIXED

    override fun bindBottomSheetStyle(
        size: ContentSize,
        background: Drawable?,
        cancelable: Boolean,
        addStatusBarHeightInRatio: Boolean,
        addSafeAreaBottomHeightInRatio: Boolean
    ) {
        // The explicit super<BottomSheetStyleMixin> selects the mixin's default body; this
        // override adds nothing beyond forwarding the arguments.
        super<BottomSheetStyleMixin>.bindBottomSheetStyle(
            size,
            background,
            cancelable,
            addStatusBarHeightInRatio,
            addSafeAreaBottomHeightInRatio
        )
    }

    @CallSuper
    override fun finish() {
        super.finish()
        onPostFinish()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the mixin's setup happens before AbsBusinessActivity
        // builds its helpers and calls initView.
        onPreCreate()
        super.onCreate(savedInstanceState)
    }

    override fun onPostFinish() {
        super<BottomSheetStyleMixin>.onPostFinish()
    }

    override fun onPreCreate() {
        super<BottomSheetStyleMixin>.onPreCreate()
    }
}
