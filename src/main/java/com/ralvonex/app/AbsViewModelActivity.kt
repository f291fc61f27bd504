/*
 * Provides an activity base that sets the layout, then runs the view, binding and data hooks in
 * that order, and hands out an activity-scoped ViewModel of the class the subclass names.
 */
package com.ralvonex.app

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProviders

abstract class AbsViewModelActivity<TViewModel : ActivityViewModel> : BaseActivity() {

    /**
     * Resolved on the first getVm call; the provider is keyed on this activity, so later calls
     * return the same instance.
     */
    private val vmDelegate = lazy {
        ViewModelProviders.of(this)[getViewModelClass()]
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initView(savedInstanceState)
        initBinding()
        initData()
    }

    protected abstract fun getViewModelClass(): Class<TViewModel>

    /**
     * 初始化View
     */
    open fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * 绑定事件
     */
    open fun initBinding() {

    }

    /**
     * 初始化数据
     */
    open fun initData() {

    }

    fun getVm(): TViewModel {
        return vmDelegate.value
    }
}
