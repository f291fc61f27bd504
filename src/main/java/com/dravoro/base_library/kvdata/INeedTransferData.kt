/*
 * Contract for moving stored data, given a Context.
 */
package com.dravoro.base_library.kvdata

import android.content.Context

@Deprecated("迁移完成，待删除")
interface INeedTransferData {

    fun transferData(context: Context)
}
