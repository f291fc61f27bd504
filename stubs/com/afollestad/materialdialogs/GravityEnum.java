// Stand-in for a material-dialogs 0.9.x type (com.afollestad.materialdialogs; 0.9.6 is served but cannot
// sit beside core 3.3.0, which the app uses and which dropped this type): how dialog texts are aligned.
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL),
    END(Gravity.END);

    private final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }

    public int getGravityInt() {
        return gravity;
    }
}
