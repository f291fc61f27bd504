/*
 * Shows a snack bar message given either as a string resource id or as a literal string.
 */
package com.dravoro.base_library.base;

import androidx.annotation.StringRes;

public interface ISnackBarShower {
    void displaySnackBarMessage(@StringRes int stringResId);

    void displaySnackBarMessage(String message);
    
}
