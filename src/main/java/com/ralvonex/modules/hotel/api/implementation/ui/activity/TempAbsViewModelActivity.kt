/*
 * Base activity that inflates a layout and lazily resolves a typed view model through
 * ViewModelProviders. onCreate runs its steps in a fixed order: set the content view, then
 * subInitView, initBinding and initDataVM, so subclasses can rely on the views existing before
 * binding and data setup.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProviders

abstract class TempAbsViewModelActivity<TViewModel : com.dravoro.base_platform.app.BaseViewModel> : TempBaseActivity() {
    /**
     * The view model is created on first access and then reused, so every getViewModel or vm call
     * returns the same instance.
     */
    private val viewModelLazy = lazy { createViewModel() }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        subInitView(savedInstanceState)
        initBinding()
        initDataVM()
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun getViewModelClass(): Class<TViewModel>

    /**
     * 创建View层相关的DataBinding代码
     */
    open fun initBinding() {}

    /**
     * 初始化View层相关的ViewModel数据
     */
    open fun initDataVM() {}

    fun getViewModel(): TViewModel {
        return viewModelLazy.value
    }

    /**
     * The same view model as [getViewModel]; the pages and their helpers read it as `vm`.
     */
    val vm: TViewModel
        get() = getViewModel()

    private fun createViewModel(): TViewModel {
        return ViewModelProviders.of(this).get(getViewModelClass())
    }

    /**
     * 子类初始化
     */
    open fun subInitView(savedInstanceState: Bundle?) {}

}
