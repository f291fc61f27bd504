/*
 * Immutable location request settings, created only through Builder. The builder's chainable
 * setters record whether to locate once, an optional lifecycle owner and an update interval, and
 * build copies those values into the private constructor.
 */
package com.dravoro.location.external

import android.content.Context
import androidx.lifecycle.LifecycleOwner

class LocationRequestParams private constructor(builder: Builder) {

    val context: Context = builder.context
    val isOnceOnly: Boolean = builder.isOnceOnly
    val lifecycleOwner: LifecycleOwner? = builder.lifecycleOwner
    val interval: Long = builder.interval



    override fun toString(): String {
        return "is once only: ${isOnceOnly}; lifecycle owner: ${lifecycleOwner}; interval: ${interval}"
    }

    class Builder(
        context: Context
    ) {
        val context = context

        var isOnceOnly = false
            private set
        var lifecycleOwner: LifecycleOwner? = null
            private set
        /**
         * Defaults to 5 * 1000 = 5000. The private setters mean values change only through the
         * chainable methods.
         */
        var interval: Long = 5 * 1000
            private set

        fun isOnceOnly(isOnceOnly: Boolean): Builder {
            this.isOnceOnly = isOnceOnly
            return this
        }

        fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner): Builder {
            this.lifecycleOwner = lifecycleOwner
            return this
        }

        fun interval(interval: Long): Builder {
            this.interval = interval;
            return this
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several requests.
         */
        fun build(): LocationRequestParams {
            return LocationRequestParams(this)
        }
    }
}
