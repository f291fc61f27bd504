/*
 * Acts as the page's close callback: it always finishes the host activity. When that activity is
 * the task root and the detail result is loaded, it first starts the city view for the result's
 * city_id.
 */
package com.ralvonex.modules.activity_detail.view

import com.ralvonex.navigation.JumpUtils
import com.ralvonex.modules.activity_detail.view.widget.TTDBottomOperationView

/**
 * 关闭页面；若当前页面是任务栈的根，则先跳转到城市页面
 */
internal class CityJumpOnFinishAction(private val cityView: TTDBottomOperationView, private val fragment: TTDActivityDetailFragment2) : () -> Unit{
    override fun invoke() {
        if (fragment.mBaseActivity.isTaskRoot) {
            fragment.activityBean.result?.apply {
                val action = JumpUtils.jumpCityViewOrJRPass(cityView.context, city_id.toString())
                fragment.startActivity(action)
            }

        }
        fragment.mBaseActivity.finish()
    }
}
