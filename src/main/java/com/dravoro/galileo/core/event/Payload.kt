/*
 * Generic payload of an optional type, time and data map, built directly or through a chained
 * Builder.
 */
package com.dravoro.galileo.core.event

import androidx.annotation.Keep

/**
 * 通用负载
 */
@Keep
data class Payload(
    val type: String? = null,
    val time: Long? = null,
    val data: Map<String, Any>? = null
) {
    // Builder 模式构建 Payload
    class Builder {
        private var type: String? = null
        private var time: Long? = null
        private var data: Map<String, Any>? = null

        /**
         * Each setter stores its value and returns this builder, so calls can be chained.
         */
        fun type(type: String): Builder {
            this.type = type
            return this
        }

        fun time(time: Long): Builder {
            this.time = time
            return this
        }

        fun data(data: Map<String, Any>?): Builder {
            this.data = data
            return this
        }

        /**
         * Fields never set stay null, and a setter called twice keeps its last value.
         */
        fun build(): Payload {
            return Payload(
                type = type,
                time = time,
                data = data
            )
        }
    }
}
