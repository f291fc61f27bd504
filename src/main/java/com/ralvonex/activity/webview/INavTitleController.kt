package com.ralvonex.activity.webview

/**
 * 导航栏标题控制
 */
interface INavTitleController{
    /**
     * 设置NavTitle内容
     */

    fun setNavTitleContent(content:String?) {
    }

    /**
     * 设置NavTitle可见性
     */
    fun setNavTitleVisible(visible:Boolean){

    }
    /**
     * 设置分享按钮是否可见
     * [sourcePageIHTSpm] 用于分享功能的埋点
     */
    fun setShareBtnVisible(visible:Boolean, sourcePageIHTSpm:String? = null){

    }
    /**
     * 设置Leading item visible
     */
    fun setNavLeadingVisible(visible:Boolean){

    }
    /**
     * 设置导航栏右边关闭按钮是否可见
     */
    fun setPageCloseBtnVisible(visible:Boolean){

    }
}
