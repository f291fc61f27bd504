package com.dravoro.base.business.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import com.dravoro.base_platform.app.BaseViewModel

/**
 * 绑定一个 ViewModel 的业务 Fragment（与 AbsViewModelActivity 同形）。
 * 子类自己提供 onCreateView；视图创建后依次回调 [initView]、[initBinding]、[initData]。
 */
abstract class AbsViewModelFragment<TViewModel : BaseViewModel> : AbsBusinessFragment() {

    /**
     * Created on first access, keyed by this fragment, so it survives configuration changes.
     */
    val vm: TViewModel by lazy { ViewModelProvider(this).get(getViewModelClass()) }

    abstract fun getViewModelClass(): Class<TViewModel>

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initBinding()
        initData()
    }

    /**
     * view初始化
     */
    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * 数据绑定
     */
    open fun initBinding() {}
}
