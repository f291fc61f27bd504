package com.ralvonex.share_receiver.ui

/**
 * 保存動作嘅結果。
 */
sealed class SaveResult {
    /** 未有結果嘅初始狀態 */
    object Idle : SaveResult()

    /** 保存失敗 */
    data class Fail(val message: String?, val errorCode: String? = null) : SaveResult()

    /** 已經保存過（重複） */
    data class Duplicate(val message: String?, val errorCode: String? = null) : SaveResult()

    /** 保存成功 */
    object Success : SaveResult()
}
