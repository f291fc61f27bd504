/*
 * Base for business activities that applies the current language to the base context and installs
 * a layout inflater factory. Inside onCreate it builds the per-page helpers and then runs the
 * subclass hooks initView, initEvent and initData in that order. A local broadcast with action
 * "action_refresh" calls refresh, which recreates the activity by default; the receiver is
 * registered in onCreate and unregistered in onDestroy. A screen event is pushed on every resume.
 * Unless the activity was started as a dialog, the status bar is painted white with light-mode
 * icons.
 */
package com.dravoro.base.business.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jaeger.library.StatusBarUtil
import com.dravoro.base.business.ui.common.CommonPageGaEventDealer
import com.dravoro.base.business.ui.common.PageContextManager
import com.dravoro.base.business.ui.common.SwipeDialogActivityManager
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base.business.ui.common.interfaces.ITaskDescriptionProvider
import com.dravoro.base_platform.app.BaseActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.multilanguage.external.util.LanguageUtils
import com.dravoro.string_i18n.manager.resource.KContextWrapper
import com.dravoro.string_i18n.manager.resource.KLayoutInflaterFactory2

abstract class AbsBusinessActivity : BaseActivity() {

    companion object {
        /**
         * Key of a boolean intent extra. When it is true, SwipeDialogActivityManager is
         * initialised and the status bar styling in onCreate is skipped.
         */
        @JvmStatic
        val INTENT_DATA_START_AS_DIALOG: String = "start_as_dialog"
    }

    /**
     * Only the first child of android.R.id.content is changed, and only if that child is a
     * ViewGroup; if no content view has been set yet, nothing happens.
     */
    private fun setRootViewFitsSystemWindows(
        activity: Activity,
        fitSystemWindows: Boolean
    ) {
        val winContent = activity.findViewById<View>(android.R.id.content) as ViewGroup
        if (winContent.childCount > 0) {
            val rootView = winContent.getChildAt(0)
            if (rootView is ViewGroup) {
                rootView.setFitsSystemWindows(fitSystemWindows)
            }
        }
    }

    /**
     * Creation time in epoch milliseconds, stored as a decimal string and set in onCreate; reading
     * it earlier throws, because the property is lateinit.
     */
    lateinit var activityCreatedTime:String
        private set
    lateinit var uiBusinessDelegator: UiBusinessDelegator
        private set
    private lateinit var pageGaEventDealer: CommonPageGaEventDealer
    lateinit var pageContextManager: PageContextManager
        private set

    private var windowIsFocused = false

    /**
     * When false, onCreate leaves the root view's fitsSystemWindows setting and the status bar
     * colour unchanged.
     */
    open var needChangeStatusBarBlack = true

    /**
     * A null newBase is passed through as null; any other context is replaced by a context for the
     * current language symbol, wrapped in KContextWrapper.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let {
            val language = LanguageUtils.getCurLanguageContext(
                it,
                LanguageUtils.languageService().getCurrentLanguageSymbol())
            KContextWrapper(language)
        })
    }

    /**
     * The provider is scoped to this activity, so repeated calls with the same class return the
     * same instance for as long as the activity's ViewModelStore lives.
     */
    fun <T : BaseViewModel> createViewModel(viewModelClass: Class<T>): T {

        return ViewModelProvider(this).get(viewModelClass)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the factory is in place before any inflation; a
        // LayoutInflater accepts only one factory, so it must be set before another one is
        // installed.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), KLayoutInflaterFactory2())

        pageGaEventDealer = CommonPageGaEventDealer(this)
        uiBusinessDelegator = UiBusinessDelegator(this)
        // All three helpers and the creation time are set before super.onCreate, so they already
        // exist when the hooks below run.
        pageContextManager = PageContextManager(this,this)
        activityCreatedTime = System.currentTimeMillis().toString()
        LanguageUtils.languageService().switchLanguage(this, LanguageUtils.languageService().getCurrentLanguageSymbol())
        val startAsDialog = intent.getBooleanExtra(INTENT_DATA_START_AS_DIALOG, false)
        if (startAsDialog) {
            SwipeDialogActivityManager.init(this, intent)
        }
        super.onCreate(savedInstanceState)
        // Autofill importance exists only from API 26; this excludes the decor view and every
        // descendant from autofill.
        if(Build.VERSION.SDK_INT >= 26){
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(refreshReceiver, IntentFilter("action_refresh"))
        // The hooks run after super.onCreate and after receiver registration, always in the order
        // view, events, data.
        initView(savedInstanceState)
        initEvent()
        initData()
        if (needChangeStatusBarBlack && !startAsDialog) {
            setRootViewFitsSystemWindows(this,true)
            StatusBarUtil.setColorNoTranslucent(this,Color.WHITE)
            StatusBarUtil.setLightMode(this)
        }

        // 设置任务栏图标等默认风格
        (application as? ITaskDescriptionProvider)?.let {
            setTaskDescription(it.provideTaskDescription())
        }
    }

    /**
     * A property initializer runs during construction, so the receiver already exists when
     * onCreate registers it.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refresh()
        }
    }

    /**
     * The default recreate rebuilds the activity, so onCreate and all three init hooks run again.
     */
    open fun refresh() {
        recreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
    }

    /**
     * Sent as the screen name on every onResume; subclasses override this to report their own
     * page.
     */
    open fun getGaScreenName(): String = "default_screen"

    override fun onResume() {
        super.onResume()

        pageGaEventDealer.pushScreenEvent(getGaScreenName())
    }

    open fun initData(){

    }

    open fun initEvent(){

    }

    open fun initView(savedInstanceState: Bundle?){

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowIsFocused = hasFocus
    }



}
