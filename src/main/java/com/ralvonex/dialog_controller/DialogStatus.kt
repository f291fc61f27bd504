package com.ralvonex.dialog_controller

/**
 * Life of one named dialog in [DialogController]: Pending until a handler is assigned, Assigned until
 * the dialog may show, Showing, then Close; DoNotPopup once the dialog must not appear at all.
 */
enum class DialogStatus {
    Pending,
    Assigned,
    Showing,
    Close,
    DoNotPopup
}
