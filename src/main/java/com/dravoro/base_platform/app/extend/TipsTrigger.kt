/*
 * Shows each tip set on this trigger as a short toast, once per value, following the
 * single-delivery rule of SingleLiveTrigger.
 */
package com.dravoro.base_platform.app.extend

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner

/**
 * 对于提示 tips 的触发器
 * */
class TipsTrigger() : SingleLiveTrigger<CharSequence>() {

    fun observeForToast(owner: LifecycleOwner, context: Context) {
        observe(owner) { tips ->
            Toast.makeText(context, tips, Toast.LENGTH_SHORT).show()
        }
    }

}
