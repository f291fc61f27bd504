package com.ralvonex.activity

//动画视图回调
interface FeatureAnimatorCallback {
    /**
     * 开始播放
     */
    fun play()

    /**
     * 暂停播放动画
     */
    fun pause()

    /**
     * 停止动画
     */
    fun cancel()
}
