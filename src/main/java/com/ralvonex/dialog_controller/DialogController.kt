package com.ralvonex.dialog_controller

import com.dravoro.base_platform.log.LogUtil

/**
 * Drives one named dialog through Pending, Assigned, Showing and Close, with DoNotPopup reachable
 * from any state. The dialog appears only after both assign, which stores the completion handler,
 * and tryToShow, which stores the show callback, have run, in either order. This works because
 * each calls show, and show proceeds only from Assigned with a callback set. Only the first assign
 * from Pending is kept; later ones are ignored, except in DoNotPopup, where the new handler is
 * told DoNotPopup at once. close notifies Close only from Showing, and doNotPopup notifies any
 * stored handler, even one already told Close.
 */
class DialogController internal constructor(
    val name: String
) {
    private val tag:String = DialogController::class.java.simpleName
    private var canShowCallback:(() -> Unit)? = null
    private var status: DialogStatus = DialogStatus.Pending
    private var completedHandler: ((CompleteType) -> Unit)? = null

    fun show() {
        LogUtil.d(tag, "[$name] show, current status $status")
        if (status != DialogStatus.Assigned || canShowCallback == null) return
        status = DialogStatus.Showing
        canShowCallback?.invoke()
    }

    fun assign(completedHandler: (CompleteType) -> Unit) {
        LogUtil.d(tag, "[$name] assign, current status $status")
        when (status) {
            DialogStatus.Pending -> {
                status = DialogStatus.Assigned
                this.completedHandler = completedHandler
                show()
            }

            DialogStatus.Showing,
            DialogStatus.Assigned,
            DialogStatus.Close ->{
                // 已分配或已关闭,不做处理
            }

            DialogStatus.DoNotPopup -> {
                this.completedHandler = completedHandler
                completedHandler.invoke(CompleteType.DoNotPopup)
            }

        }
    }

    fun close() {
        LogUtil.d(tag, "[$name] close, current status $status")
        when (status) {
            DialogStatus.Showing -> {
                status = DialogStatus.Close
                completedHandler?.invoke(CompleteType.Close)
            }
            DialogStatus.Assigned -> {}
            DialogStatus.Pending -> {}
            DialogStatus.Close,
            DialogStatus.DoNotPopup -> {}
        }
    }

    fun doNotPopup() {
        LogUtil.d(tag, "[$name] doNotPopup, current status $status")
        when(status){
            DialogStatus.DoNotPopup -> {
                //已设定不弹窗,啥事都不用做
            }
            DialogStatus.Pending, DialogStatus.Assigned, DialogStatus.Showing,
            DialogStatus.Close -> {
                // 任意之前状态都切换为不弹窗,并通知已分配的回调
                status = DialogStatus.DoNotPopup
                completedHandler?.invoke(CompleteType.DoNotPopup)
            }
        }
    }

    fun tryToShow(canShowCallback: () -> Unit) {
        LogUtil.d(tag, "[$name] tryToShow")
        this.canShowCallback = canShowCallback
        show()
    }
}
