// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not on Maven Central): a Kakao login error on the
// client side, with its cause.
package com.kakao.sdk.common.model

enum class ClientErrorCause {
    Cancelled,
    NotSupported,
}

class ClientError(
    val reason: ClientErrorCause,
    val msg: String = reason.name,
) : RuntimeException(msg)
