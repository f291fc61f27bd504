/*
 * Requires implementers to supply a non-null network error view on request.
 */
package com.dravoro.base_library.base;

import androidx.annotation.NonNull;

public interface INetworkErrorViewGetter {
    @NonNull INetworkErrorView getNetworkErrorView();
}
