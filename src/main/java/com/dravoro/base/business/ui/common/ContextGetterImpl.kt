/*
 * Holds the Context given at construction and returns that same reference from every getContext
 * call.
 */
package com.dravoro.base.business.ui.common

import android.content.Context
import com.dravoro.base_library.base.IContextGetter

class ContextGetterImpl constructor(private val mContext: Context): IContextGetter {

    override fun getContext(): Context {
        return mContext
    }
}
