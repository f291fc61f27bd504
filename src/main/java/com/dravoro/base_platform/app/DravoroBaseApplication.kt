/*
 * Application base that registers ActivityStackManager for activity lifecycle callbacks and
 * initializes KRouter in onCreate. It then exposes the manager's top activity, foreground state,
 * finish-all and recreate-all operations.
 */
package com.dravoro.base_platform.app

import android.app.Activity
import androidx.annotation.CallSuper
import com.dravoro.base_platform.BaseApplication
import com.dravoro.base_platform.app.tools.ActivityStackManager
import com.dravoro.base_platform.router.KRouter

/**
 * Dravoro 基础 application
 */
abstract class DravoroBaseApplication : BaseApplication() {
	/**
	 * 栈顶的 Activity
	 */
	fun currentActivity(): Activity? = ActivityStackManager.current()

	/**
	 * 所有 activity 关闭
	 */
	@CallSuper
	override fun exit() {
		// Activities are finished before the superclass exit runs.
		ActivityStackManager.finishAll()
		super.exit()
	}

	/**
	 * 当前是否前台
	 */
	fun isForeground() = ActivityStackManager.isForeground()

	@CallSuper
	override fun onCreate() {
		super.onCreate()
		registerActivityLifecycleCallbacks(ActivityStackManager)
		KRouter.get().init(this)
	}

	fun recreateAllActivity() {
		ActivityStackManager.recreateAll()
	}
}
