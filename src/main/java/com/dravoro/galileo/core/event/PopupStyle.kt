/*
 * Popup display styles; under Gson each constant reads and writes as its SerializedName string,
 * such as bottom_sheet, not the constant name.
 */
package com.dravoro.galileo.core.event

import com.google.gson.annotations.SerializedName

/**
 * 弹窗样式枚举
 * 定义支持的弹窗展示样式
 */
enum class PopupStyle {
    /** 模态框 */
    @SerializedName("modal")
    Modal,

    /** 底部弹窗 */
    @SerializedName("bottom_sheet")
    BottomSheet,

    /** 浮层 / 气泡 */
    @SerializedName("popover")
    Popover,

    /** 工具提示 */
    @SerializedName("tooltip")
    Tooltip,

    /** 消息框 */
    @SerializedName("message_box")
    MessageBox,

    /** 通知栏消息 */
    @SerializedName("notification")
    Notification,

    /** 警告框 */
    @SerializedName("alert")
    Alert,

    /** 轻提示（Toast） */
    @SerializedName("toast")
    Toast,

    /** 抽屉 */
    @SerializedName("drawer")
    Drawer,

    /**
     * Serialized as poptip; a separate style from Popover and Tooltip.
     */
    @SerializedName("poptip")
    Poptip
}
