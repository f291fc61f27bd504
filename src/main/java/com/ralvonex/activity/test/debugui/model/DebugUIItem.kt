package com.ralvonex.activity.test.debugui.model

/**
 * DebugUI - 列表项基类
 *
 * id 在同一列表内唯一（DiffUtil 以 id 判断是否同一项）；viewType 决定 ViewHolder；
 * groupPosition 由 DebugUIStyleCalculator 在提交列表时写入，决定卡片背景。
 */
abstract class DebugUIItem {

    abstract val id: String

    abstract val viewType: ViewType

    /** Position inside its card group; not part of the data classes' equals. */
    var groupPosition: GroupPosition = GroupPosition.SINGLE

    /** The ordinal is the RecyclerView view type (DebugUIAdapter). */
    enum class ViewType {
        SECTION_HEADER,
        READ_ONLY_TEXT_COPY,
        SWITCH,
        INPUT_SUBMIT,
        INFO_ACTION_BUTTON,
        NAVIGATION_ARROW,
        SPINNER
    }

    enum class GroupPosition {
        SINGLE,
        FIRST,
        MIDDLE,
        LAST
    }
}
