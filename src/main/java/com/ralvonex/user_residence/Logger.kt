package com.ralvonex.user_residence

import com.ralvonex.fe_logger.FELogger
import kotlin.collections.mapOf

/**
 * Logger for the [UserResidence] module.
 */
class Logger {
    companion object {}

    /** Where the residence handed out by UserResidenceHandler came from. */
    enum class Type(val value: String) {
        REAL("real"),
        DEFAULT("default")
    }

    private val loggerLazy = lazy { createPlatformLogger() }

    /** The type of the last UserResidence. */
    @Volatile
    private var lastType: Type? = null

    /** The last UserResidence. */
    @Volatile
    private var lastResidence: UserResidence? = null

    /** The number of samples of the current type. */
    @Volatile
    private var sampleCount: Int = 0

    /**
     * Log the call of getting the UserResidence.
     */
    fun logGet(type: Type, residence: UserResidence) {
        // The first call after construction only records state; nothing is logged until the state
        // later changes.
        if (lastResidence == null) {
            updateState(type, residence)
            return
        }

        // Repeats of the same type and residence are counted, not logged, until 20 samples build
        // up; the next call then flushes them.
        if (lastType == type && lastResidence == residence && sampleCount < 20) {
            // Record the number of samples of the current type.
            sampleCount += 1
            return
        }

        // Log the previous type and its samples before switching state.
        logger.i(
            tag = "user_residence",
            message = mapOf(
                "tag" to "get",
                "type" to lastType?.value,
                "value" to lastResidence?.toString(),
                "sample" to sampleCount
            ),
        )

        // The call that triggered the flush becomes the new state with a count of one and is not
        // logged itself.
        updateState(type, residence)
    }

    fun logUpdate(residence: UserResidence?, requestId: String?) {
        logger.i(
            tag = "user_residence",
            message = mapOf(
                "tag" to "update",
                "value" to residence?.toString(),
                "request_id" to requestId
            ),
        )
    }

    /**
     * Create a Platform logger.
     */
    private fun createPlatformLogger(): FELogger {
        return FELogger.get("platform")
    }

    /**
     * Reset the state to the given type and residence with one sample.
     */
    fun updateState(type: Type, residence: UserResidence) {
        lastType = type
        lastResidence = residence
        sampleCount = 1
    }

    /**
     * The platform logger is created on first use rather than when this class is built.
     */
    private val logger get() = loggerLazy.value
}
