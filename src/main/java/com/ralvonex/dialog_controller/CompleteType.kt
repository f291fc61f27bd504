package com.ralvonex.dialog_controller

/**
 * How a dialog handed out by [DialogController] ended, as told to its assigned handler:
 * closed after showing, or never to be shown.
 */
enum class CompleteType {
    DoNotPopup,
    Close
}
