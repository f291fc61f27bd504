/*
 * Lets a view report its load state as one of the Mode codes and supply a default error message
 * for dialogs.
 */
package com.dravoro.base_library.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IIndicatorView {
    String getDialogDefaultErrorMessage();

    /**
     * Source retention means the annotation only guides compile-time checks; setLoadMode receives
     * a plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Mode {
        int MODE_LOADING = 1;
        int MODE_LOAD_NET_ERROR = 2;
        int MODE_LOAD_SUCCESS = 3;
        int MODE_LOAD_ERROR_CODE = 4;
        int MODE_LOAD_CANCELED = 5;
        int MODE_NOT_LOGIN = 6;
        int MODE_NO_DATA = 7;
    }

    void setLoadMode(@Mode int mode);
}
