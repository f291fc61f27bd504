/*
 * Lists the two visual states that AppBar switches its icons between.
 */
package com.dravoro.ui.appbar

enum class AppBarStatusStyle {
    // 不透明的
    OPAQUE,
    ALPHA
}
