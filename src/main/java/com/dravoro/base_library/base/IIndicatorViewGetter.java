/*
 * Single-method interface that promises a non-null IIndicatorView to its caller.
 */
package com.dravoro.base_library.base;

import androidx.annotation.NonNull;

    public interface IIndicatorViewGetter {
        @NonNull
        IIndicatorView getIndicatorView();
    }
