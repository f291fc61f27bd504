/*
 * Requires implementers to supply a non-null progress view on request.
 */
package com.dravoro.base_library.base;

import androidx.annotation.NonNull;

public interface ILoadProgressViewGetter {
    @NonNull ILoadProgressView getLoadProgressView();
}
