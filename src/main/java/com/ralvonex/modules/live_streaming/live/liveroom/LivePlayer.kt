package com.ralvonex.modules.live_streaming.live.liveroom

import android.content.Context
import android.os.Bundle
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.modules.live_streaming.live.common.util.ImLoginManager
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * The live room as the page sees it: pulls the room's stream into a TXCloudVideoView with the
 * player SDK and turns the player's events into [LiveRoomListener] calls (begin, loading, first
 * picture = stream pulled, end of stream = room closed, failures). One shared instance, as the page
 * takes it with [sharedInstance] and drops it with [destroySharedInstance].
 *
 * Room messages travel over the IM service the page signed in to with [ImLoginManager]; this build
 * has no IM transport (no IM SDK artifact), so [sendRoomCustomMsg] reports that it could not send.
 */
class LivePlayer private constructor(context: Context) : ITXVodPlayListener {

    /** Answers a room message send. */
    interface SendRoomCustomMsgCallback {
        fun onSuccess()
        fun onError(errCode: Int, errInfo: String)
    }

    private val player = TXVodPlayer(context)
    private var listener: LiveRoomListener? = null
    private var roomId: String? = null

    fun setIMLVBLiveRoomListener(listener: LiveRoomListener?) {
        this.listener = listener
    }

    /** Starts pulling [playUrl] into [view]; [callback] hears whether the player could start. */
    fun enterRoom(roomId: String, playUrl: String, view: TXCloudVideoView, callback: LiveRoomListener.EnterRoomListener) {
        if (playUrl.isEmpty()) {
            callback.onError(ERR_NO_STREAM, "the room has no stream address")
            return
        }
        player.setPlayerView(view)
        player.setVodListener(this)
        val result = player.startPlay(playUrl)
        if (result == 0) {
            this.roomId = roomId
            callback.onSuccess()
        } else {
            callback.onError(result, "player could not start ($result)")
        }
    }

    fun exitRoom(callback: LiveRoomListener.ExitRoomListener) {
        stopPlayer()
        roomId = null
        callback.onSuccess()
    }

    fun stopPlayer() {
        player.stopPlay(true)
    }

    fun onPause() {
        player.pause()
    }

    fun onResume() {
        player.resume()
    }

    fun sendRoomCustomMsg(cmd: String, message: String, callback: SendRoomCustomMsgCallback?) {
        LogUtil.w(TAG, "sendRoomCustomMsg $cmd: no IM connection in this build")
        callback?.onError(ERR_NO_IM, "no IM connection")
    }

    /** Leaves the IM service the room used. */
    fun logout() {
        ImLoginManager.getInstance().logout()
    }

    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
        val roomListener = listener ?: return
        when {
            event == EVT_PLAY_BEGIN -> roomListener.onPlayBegin()
            event == EVT_RCV_FIRST_I_FRAME -> roomListener.onPullStreamSuccess()
            event == EVT_PLAY_LOADING -> roomListener.onPlayLoading()
            event == EVT_PLAY_END -> roomListener.onRoomDestroy(roomId)
            event < 0 -> roomListener.onError(event, param.getString(EVT_MSG), param)
        }
    }

    override fun onNetStatus(player: TXVodPlayer, status: Bundle) {
    }

    private fun release() {
        listener = null
        player.setVodListener(null)
        player.stopPlay(true)
    }

    companion object {
        private const val TAG = "LivePlayer"
        private const val EVT_RCV_FIRST_I_FRAME = 2003
        private const val EVT_PLAY_BEGIN = 2004
        private const val EVT_PLAY_END = 2006
        private const val EVT_PLAY_LOADING = 2007
        private const val EVT_MSG = "EVT_MSG"
        private const val ERR_NO_STREAM = -1
        private const val ERR_NO_IM = -2

        private var instance: LivePlayer? = null

        @JvmStatic
        fun sharedInstance(context: Context): LivePlayer =
            instance ?: LivePlayer(context.applicationContext).also { instance = it }

        @JvmStatic
        fun destroySharedInstance() {
            instance?.release()
            instance = null
        }
    }
}
