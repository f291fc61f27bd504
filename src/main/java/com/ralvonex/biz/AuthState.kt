package com.ralvonex.biz

/**
 * 用户对广告追踪的授权状态；[value] 是存储和与 Flutter 交换时用的字符串。
 */
enum class AuthState(val value: String) {
    GRANTED("granted"),
    DENIED("denied"),
    NOT_DETERMINED("notDetermined");

    companion object {
        /**
         * An unknown or missing value counts as not determined.
         */
        @JvmStatic
        fun parse(value: String?): AuthState {
            return values().firstOrNull { it.value == value } ?: NOT_DETERMINED
        }
    }
}
