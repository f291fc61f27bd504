/*
 * Lists the three lifecycle states an app-state event can report.
 */
package com.dravoro.galileo.core.event

enum class AppState {
    Launch, Foreground, Background
}
