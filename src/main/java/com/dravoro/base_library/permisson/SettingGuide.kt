package com.dravoro.base_library.permisson

/**
 * 权限被永久拒绝后如何引导用户去设置页
 */
sealed class SettingGuide {
    /** 直接打开应用设置页 */
    object Direct : SettingGuide()

    /** 先弹出说明弹窗，确认后打开设置页 */
    class Dialog(val dialog: PermissionDialog) : SettingGuide()
}
