/*
 * The contract for showing and hiding a progress dialog, optionally cancelable, and for reporting
 * an HTTP error message, which may be null.
 */
package com.dravoro.base_library.base;

import androidx.annotation.Nullable;

public interface ILoadProgressView {
    void showProgressDialog();

    void showProgressDialog(boolean cancelAble);

    void dismissProgressDialog();

    void showHttpError(@Nullable String message);

    String getDialogDefaultErrorMessage();
}
