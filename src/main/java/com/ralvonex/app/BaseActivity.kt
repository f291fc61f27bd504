/*
 * Extends AppCompatActivity with a language switch before creation and a reflection workaround for
 * translucent or floating windows on API 26. It also keeps a foreground flag through onResume and
 * onPause, forwards fragment operations to a lazily built FragmentNavigator, and owns a
 * main-looper Handler for delayed actions. The handler is cleared on every pause, so anything
 * posted through postDelayed runs only if it comes due before the next onPause.
 */
package com.ralvonex.app

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.app.tools.FragmentNavigator
import platform.service.core.api.locator.LanguageHelper

abstract class BaseActivity : AppCompatActivity() {

    private val handlerDelegate = lazy(MainHandlerFactory)
    private val transactionDelegateLazy = lazy {
        FragmentNavigator(supportFragmentManager)
    }
    private var foreground = false

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps run before super.onCreate, so the orientation reset and the language call
        // happen ahead of the base class's own creation work.
        fixAndroidOBug()
        LanguageHelper.languageService().switchLanguage(this, LanguageHelper.languageService().getCurrentLanguageSymbol())
        super.onCreate(savedInstanceState)
    }

    //fix android 8.0 bug
    private fun fixAndroidOBug() {
        // The condition holds only on API 26 exactly; on other versions, or with opaque windows,
        // nothing is touched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        }
    }

    private fun fixOrientation(): Boolean {
        try {
            // Writes Activity's private mActivityInfo field by reflection; any failure is logged
            // and reported as false, leaving the declared orientation in place.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val activityInfo = field.get(this) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: java.lang.Exception) {
            LogUtil.w("BaseActivity", "fixOrientation -> has exception.", e)
        }
        return false
    }

    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            // Reads the hidden Window styleable array and passes the styled attributes to
            // ActivityInfo's hidden isTranslucentOrFloating; any reflection failure leaves the
            // result false, so the workaround is skipped.
            val styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
            val typedArray = this.obtainStyledAttributes(styleableRes)
            try {
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                result = m.invoke(null, typedArray) as Boolean
                m.isAccessible = false
            } finally {
                typedArray.recycle()
            }
        } catch (e: java.lang.Exception) {
            LogUtil.w("BaseActivity", "isTranslucentOrFloating -> has exception.", e)
        }
        return result
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        foreground = true
    }

    @CallSuper
    override fun onPause() {
        foreground = false
        // A null token removes every pending callback and message, so delayed actions from
        // postDelayed are dropped when the activity pauses.
        getHandler().removeCallbacksAndMessages(null)
        super.onPause()
    }

    fun isForeground() = foreground

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API 26 with a translucent or floating window, orientation requests are ignored
        // instead of passed on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    fun loadRoot(@IdRes containerViewId: Int, fragment: Fragment) {
        getTransactionDelegate().loadRoot(containerViewId, fragment)
    }


    fun addFragment(
            @IdRes containerViewId: Int, fragment: Fragment,
            enter: Int = 0,
            exit: Int = 0,
            popEnter: Int = 0,
            popExit: Int = 0) {
        getTransactionDelegate().addFragment(containerViewId, fragment, enter, exit, popEnter, popExit)
    }

    fun showHideFragment(showFragment: Fragment, hideFragment: Fragment? = null) {
        getTransactionDelegate().showHideFragment(showFragment, hideFragment)
    }

    fun popFragment() {
        getTransactionDelegate().popFragment()
    }

    protected fun postDelayed(action: Runnable, delay: Long) {
        getHandler().postDelayed(action, delay)
    }

    /**
     * Created on first use, which may be the first onPause, and always bound to the main looper
     * whatever the calling thread.
     */
    private fun getHandler() = handlerDelegate.value

    private object MainHandlerFactory : Function0<Handler> {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    private fun getTransactionDelegate() = transactionDelegateLazy.value

    companion object
}
