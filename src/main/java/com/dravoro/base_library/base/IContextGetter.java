/*
 * Requires implementers to supply a non-null Context on request.
 */
package com.dravoro.base_library.base;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IContextGetter {
    @NonNull Context getContext();
}
