/*
 * Base activity that sets a layout given by the subclass and exposes a ViewModel fetched lazily
 * through ViewModelProvider. onCreate calls setContentView before initView, initBinding and
 * initData, so those hooks can look up views.
 */
package com.dravoro.base_platform.app

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider

/**
 * 绑定一个ViewModel的Activity.
 */
@Deprecated(
    message = "无多语言切换基础功能",
    replaceWith = ReplaceWith("AbsBusinessActivity"))
abstract class AbsViewModelActivity<TViewModel : BaseViewModel> : BaseActivity() {
	/**
	 * Created on the first read of vm, not at construction; ViewModelProvider returns the same
	 * instance for this activity across configuration changes.
	 */
	val vm: TViewModel by lazy { createViewModel() }

    abstract val viewModelClass: Class<TViewModel>

    @get:LayoutRes
    abstract val layoutResId: Int

	private fun createViewModel(): TViewModel = ViewModelProvider(this).get(viewModelClass)

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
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

	/**
	 * 业务初始化
	 */
	open fun initData() {}
}
