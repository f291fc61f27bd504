/*
 * Maps the integer codes stored in the kuiTextStyle attribute to named styles; any unknown code
 * falls back to Normal.
 */
package com.dravoro.ui.textview

enum class KUITextStyle(val type: Int) {
    Normal(0), Bold(1), Italic(2), BoldItalic(3), Semibold(4);

    companion object {
        fun parse(type: Int): KUITextStyle {
            KUITextStyle.values().forEach {
                if (type == it.type) {
                    return it
                }
            }
            return Normal
        }
    }
}
