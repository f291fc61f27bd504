/*
 * Requires implementers to supply a non-null LifecycleOwner on request.
 */
package com.dravoro.base_library.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public interface ILifecycleOwnerGetter {
    @NonNull LifecycleOwner getLifecycleOwner();
}
