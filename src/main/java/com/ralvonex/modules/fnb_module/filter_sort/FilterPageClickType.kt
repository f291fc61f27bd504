/*
 * Click kinds passed with filter callbacks; NONE matches no tracking branch.
 */
package com.ralvonex.modules.fnb_module.filter_sort

/**
 * 筛选页的点击类型：选中、取消选中、快捷取消（顶部已选标签）、重置全部、切换 tab
 */
enum class FilterPageClickType {
    SELECT_CLICK,
    UNSELECT_CLICK,
    FAST_UNSELECT_CLICK,
    RESET_CLICK,
    TAB_CLICK,
    NONE
}
