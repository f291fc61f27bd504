/*
 * The contract for reacting to a failed request, whose three details may each be null, and to a
 * not-logged-in state.
 */
package com.dravoro.base_library.base;

import androidx.annotation.Nullable;

public interface INetworkErrorView {
    void dealError(@Nullable String errorMsg, @Nullable String bExceptionTag,@Nullable String popUrl);

    void dealNotLogin();
}
