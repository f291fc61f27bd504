package com.ralvonex.modules.activity_detail.model

/**
 * Outcome of a reopen-notice update (the "remind me when it reopens" switch of a temporarily closed
 * activity): Success carries the answer (a ReopenUpdateResult with the notice text to show).
 */
sealed class ReopenState {
    class Success(val data: Any?) : ReopenState()
}
