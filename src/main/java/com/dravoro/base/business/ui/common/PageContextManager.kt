/*
 * Joins a context getter and a lifecycle owner getter for one page by Kotlin interface delegation,
 * so getContext and getLifecycleOwner simply return the two constructor arguments.
 */
package com.dravoro.base.business.ui.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dravoro.base_library.base.IContextGetter
import com.dravoro.base_library.base.ILifecycleOwnerGetter

class PageContextManager constructor(private val contextInitial: Context, private val lifecycleOwner: LifecycleOwner) :
    IContextGetter by ContextGetterImpl(contextInitial),
    ILifecycleOwnerGetter by LifecycleOwnerGetterImpl(lifecycleOwner) {

}
