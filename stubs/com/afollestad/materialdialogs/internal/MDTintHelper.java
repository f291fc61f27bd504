// Stand-in for a material-dialogs 0.9.x type (com.afollestad.materialdialogs; 0.9.6 is served but cannot
// sit beside core 3.3.0, which the app uses and which dropped this type): tints a check box or radio button: the given colour when checked, grey otherwise.
package com.afollestad.materialdialogs.internal;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.CompoundButton;

public class MDTintHelper {

    public static void setTint(CompoundButton button, int color) {
        int unchecked = Color.argb(0x8A, 0, 0, 0);
        int disabled = Color.argb(0x42, 0, 0, 0);
        ColorStateList list = new ColorStateList(
                new int[][]{
                        {-android.R.attr.state_enabled},
                        {android.R.attr.state_enabled, -android.R.attr.state_checked},
                        {android.R.attr.state_enabled, android.R.attr.state_checked}},
                new int[]{disabled, unchecked, color});
        button.setButtonTintList(list);
    }
}
