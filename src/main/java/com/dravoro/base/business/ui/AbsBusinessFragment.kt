/*
 * Base fragment that creates its per-page helpers when it is attached. Inside onCreateView it gets
 * its view from initView and then runs initEventBinding and initData. It reports page-view and
 * page-leave events from the visibility callbacks that BaseFragment provides.
 */
package com.dravoro.base.business.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base.business.ui.common.CommonPageGaEventDealer
import com.dravoro.base.business.ui.common.PageContextManager
import com.dravoro.base.business.ui.common.UiBusinessDelegator
import com.dravoro.base_platform.app.BaseFragment
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.galileo.page_tracker.PageEventRegistry
import com.dravoro.tracker.external.trackFragmentInvisible
import com.dravoro.tracker.external.trackFragmentVisible

/**
 * 业务 Fragment 基类
 *  1、提供 uiBusinessDelegator、pageContextManager 与 GA 页面事件上报
 */
abstract class AbsBusinessFragment : BaseFragment() {
    private var rootView: View? = null
    /**
     * This and pageContextManager stay null until onAttach, then hold helpers built from the
     * attaching context.
     */
    var uiBusinessDelegator: UiBusinessDelegator? = null
        private set
    var pageContextManager:PageContextManager? = null
        private set
    private var pageGaEventDealer: CommonPageGaEventDealer? = null
    /**
     * The provider is scoped to this fragment, not to its activity, so a ViewModel obtained here
     * is not shared with the host activity.
     */
    fun <T : BaseViewModel> createViewModel(viewModelClass: Class<T>): T {
        return ViewModelProvider(this).get(viewModelClass)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageGaEventDealer = CommonPageGaEventDealer(context)
        uiBusinessDelegator = UiBusinessDelegator(context)
        pageContextManager = PageContextManager(context,this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The default initView returns null, so a subclass that does not override it shows no
        // view; initEventBinding and initData still run.
        rootView = initView(inflater, container, savedInstanceState)
        initEventBinding()
        initData()

        return rootView
    }

    open fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    open fun initEventBinding() {}

    /**
     * Reports to the tracker and PageEventRegistry, then sends the GA screen event; the safe call
     * skips the GA event if onAttach has not yet run.
     */
    @CallSuper
    override fun onVisible() {
        trackFragmentVisible()
        PageEventRegistry.onPageView(this)
        pageGaEventDealer?.pushScreenEvent(getGaScreenName())
    }

    /**
     * Reports the page leave only; no GA event is sent when the fragment becomes invisible.
     */
    @CallSuper
    override fun onInvisible() {
        trackFragmentInvisible()
        PageEventRegistry.onPageLeave(this)
    }

    protected open fun getGaScreenName(): String = "default_screen"

    /**
     * The activity this fragment is attached to; throws IllegalStateException when not attached.
     */
    val hostActivity: FragmentActivity
        get() = requireActivity()

    open fun initData() {}
}
