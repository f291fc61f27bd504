/*
 * Carries the optional global id through WorkManager Data, so a worker can rebuild its parameters
 * from its input data.
 */
package com.dravoro.cs_kepler.service

import androidx.work.Data

/**
 * KeplerWorker 参数传递类
 */
data class KeplerExperimentParams(val globalId: String? = null) {
    companion object {
        @JvmField
        val DEFAULT = KeplerExperimentParams()

        /**
         * The key is shared by toData and fromData, so the write and the read stay in step.
         */
        private const val KEY_INPUT_GLOBAL_ID = "kepler_input_global_id"

        @JvmStatic
        fun fromData(data: Data) = KeplerExperimentParams(
                data.getString(KEY_INPUT_GLOBAL_ID)
        )
    }

    fun toData() = Data.Builder()
            .apply {
                // A null id is not written, and fromData then reads the missing key back as null.
                globalId?.let { putString(KEY_INPUT_GLOBAL_ID, it) }
            }
            .build()
}
