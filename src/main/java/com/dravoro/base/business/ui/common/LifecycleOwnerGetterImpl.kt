/*
 * Keeps the LifecycleOwner passed at construction and hands back that same instance from
 * getLifecycleOwner, with no lifecycle state checks.
 */
package com.dravoro.base.business.ui.common

import androidx.lifecycle.LifecycleOwner
import com.dravoro.base_library.base.ILifecycleOwnerGetter

class LifecycleOwnerGetterImpl constructor(val lifecycleOwnerInitial: LifecycleOwner) : ILifecycleOwnerGetter {
    override fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwnerInitial
    }
}
