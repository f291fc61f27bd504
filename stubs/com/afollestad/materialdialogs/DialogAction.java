// Stand-in for a material-dialogs 0.9.x type (com.afollestad.materialdialogs; 0.9.6 is served but cannot
// sit beside core 3.3.0, which the app uses and which dropped this type): which dialog button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
