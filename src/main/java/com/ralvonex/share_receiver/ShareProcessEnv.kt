package com.ralvonex.share_receiver

import com.dravoro.base_library.ApplicationContainer
import java.io.File

/**
 * 分享接收进程 (":share") 的运行环境。
 *
 * The share process and the main process share no memory, so the "wishlist changed" flag is a
 * marker file in the app's files dir: the share process writes it after a save, the main process
 * consumes it when it comes back to the front.
 */
object ShareProcessEnv {

    private const val WISHLIST_DIRTY_MARKER = "share_process_wishlist_dirty"

    /**
     * Set by the Application when this process is the share process, before any other init.
     */
    @JvmStatic
    var shareProcess: Boolean = false

    @JvmStatic
    fun isShareProcess(): Boolean = shareProcess

    /**
     * 分享进程收藏成功后调用，通知主进程刷新心愿单
     */
    @JvmStatic
    fun markWishlistDirty() {
        markerFile().createNewFile()
    }

    /**
     * 返回是否有待刷新的心愿单变更，并清除该标记
     */
    @JvmStatic
    fun consumeWishlistDirty(): Boolean {
        return markerFile().delete()
    }

    private fun markerFile() = File(ApplicationContainer.getApplication().filesDir, WISHLIST_DIRTY_MARKER)
}
