package com.dravoro.base_library.permisson

/**
 * 相册（媒体）权限状态；[value] 是交给 Flutter 的状态名
 */
enum class MediaStatus(val value: String) {
    GRANTED("granted"),
    /** 仅授权了部分照片（Android 14 的“选择照片”） */
    LIMITED("limited"),
    DENIED("denied"),
    PERMANENTLY_DENIED("permanentlyDenied")
}
