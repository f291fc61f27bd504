/*
 * Base activity that handles orientation for translucent or floating windows on API 26, tracks
 * whether it is between onResume and onPause, and hands fragment work to a lazily built
 * FragmentNavigator. On API 26, when the theme reads as translucent or floating, onCreate clears
 * the manifest orientation before the superclass runs, and setRequestedOrientation ignores later
 * requests. Delayed actions posted through postDelayed2 run on one shared main-thread handler and
 * are all dropped at onPause.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.app.tools.FragmentNavigator

abstract class TempBaseActivity : BaseActivity() {

    /**
     * One handler is built on first use and shared by postDelayed2, removeCallbacks2 and onPause.
     */
    private val mainHandler = lazy(MainHandlerProvider)
    private val fragmentNavigator = lazy { FragmentNavigator(supportFragmentManager) }

    /**
     * 当前是否处于前台（onResume 与 onPause 之间）
     */
    private var foreground = false

    private fun fixOrientationIfTranslucent() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            fixOrientation()
        }
    }

    @SuppressLint("PrivateApi")
    private fun fixOrientation(): Boolean {
        return try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo = field.get(this) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            true
        } catch (ex: Exception) {
            LogUtil.w("TempBaseActivity", "fixOrientation -> has exception.", ex)
            false
        }
    }

    @SuppressLint("PrivateApi")
    private fun isTranslucent(): Boolean {
        var translucent: Boolean
        try {
            // Reads the internal Window styleable array so the current theme can be passed to the
            // hidden ActivityInfo.isTranslucentOrFloating check; any failure counts as not
            // translucent.
            val rStyleable = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null)
            val typedArray = obtainStyledAttributes(rStyleable as IntArray)
            try {
                val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                method.isAccessible = true
                translucent = method.invoke(null, typedArray) as Boolean
                method.isAccessible = false
            } finally {
                // Recycled even when the reflective call throws.
                typedArray.recycle()
            }
        } catch (ex: Exception) {
            LogUtil.w("TempBaseActivity", "isTranslucentOrFloating -> has exception.", ex)
            translucent = false
        }

        return translucent
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any base class setup.
        fixOrientationIfTranslucent()
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onPause() {
        foreground = false
        // Passing null removes every pending callback and message on this handler, so actions
        // posted with postDelayed2 do not run while paused and are not restored on resume.
        mainHandler.value.removeCallbacksAndMessages(null)
        super.onPause()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        foreground = true
    }

    override fun bindEvent() {}

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {}

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Drops the request instead of forwarding it, using the same check as onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    protected fun removeCallbacks2(action: Runnable) {
        mainHandler.value.removeCallbacks(action)
    }

    protected fun postDelayed2(action: Runnable, delayMillis: Long) {
        mainHandler.value.postDelayed(action, delayMillis)
    }

    fun addFragment(@IdRes containerId: Int, fragment: Fragment, @AnimRes enter: Int = 0, @AnimRes exit: Int = 0,
                    @AnimRes popEnter: Int = 0, @AnimRes popExit: Int = 0) {
        fragmentNavigator.value.addFragment(containerId, fragment, enter, exit, popEnter, popExit)
    }

    fun showHideFragment(showFragment: Fragment, hideFragment: Fragment? = null) {
        fragmentNavigator.value.showHideFragment(showFragment, hideFragment)
    }

    fun loadRoot(@IdRes containerId: Int, fragment: Fragment) {
        fragmentNavigator.value.loadRoot(containerId, fragment)
    }

    fun popFragment() {
        fragmentNavigator.value.popFragment()
    }

    /**
     * 是否在前台
     */
    fun isForeground(): Boolean {
        return foreground
    }

    companion object
}
