package com.ralvonex.modules.live_streaming.live.liveroom

import android.os.Bundle
import com.ralvonex.modules.live_streaming.implenmentation.model.AudienceInfo

/**
 * What a live room tells its page: player state (begin, loading, stream pulled, error), the
 * audience coming and going, room messages, and the room's end.
 */
interface LiveRoomListener {

    fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?)

    fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?)

    fun onDebugLog(log: String?)

    /** A plain text message of the room's group. */
    fun onRecvRoomTextMsg(message: String?, userId: String?, userName: String?, avatar: String?, level: String?)

    /** A custom room message; cmd 1 text, 2 audience joined, 3 audience left, 4 praise. */
    fun onRecvRoomCustomMsg(roomId: String?, userId: String?, userName: String?, avatar: String?, cmd: String?, message: String?)

    /** The app's own room messages (cmd such as on_user_msg, forbid_msg, on_like), data as JSON. */
    fun onTextReciveMSG(cmd: String, msg: String?)

    fun onPlayBegin()

    fun onPlayLoading()

    fun onPullStreamSuccess()

    fun onAudienceEnter(user: AudienceInfo?)

    fun onAudienceExit(user: AudienceInfo?)

    /** The anchor closed the room. */
    fun onRoomDestroy(roomId: String?)

    interface EnterRoomListener {
        fun onSuccess()
        fun onError(errorCode: Int, errorMsg: String?)
    }

    interface ExitRoomListener {
        fun onSuccess()
        fun onError(errCode: Int, errInfo: String)
    }
}
