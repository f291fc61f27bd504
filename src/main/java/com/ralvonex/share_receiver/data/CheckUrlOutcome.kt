package com.ralvonex.share_receiver.data

/**
 * 链接校验结果。
 */
sealed class CheckUrlOutcome {

    /** 链接受支持,携带来源。 */
    data class Supported(val source: String?) : CheckUrlOutcome()

    /** 链接不受支持。 */
    object NotSupported : CheckUrlOutcome()
}
