/*
 * Moves data handlers off the caller's thread and turns them into log entries one at a time. push
 * sends each handler into a bounded channel, and one consumer coroutine started at construction
 * runs it through DataStream.put, drops null results, pretty-prints the result in debug mode,
 * serializes it without HTML escaping and adds it to LogManager under the handler's data type.
 */
package com.dravoro.galileo.core.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.config.ConfigManager
import com.dravoro.galileo.core.persist.LogManager
import com.dravoro.galileo.schema.event_data.toJsonDisableHtmlEscaping
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 *  Processes pushed data handlers asynchronously on the given dispatcher,
 *  so logging does not run on the caller's thread.
 */
class DataProcessor(
    private val dataStream: DataStream,
    private val configManager: ConfigManager,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * SupervisorJob keeps a failed push coroutine from cancelling the consumer loop.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    // use channel keep order in process data
    private val channel = Channel<DataHandler<*>>(100)

    /**
     * Built only on first use, so it is created only once debug mode logs something.
     */
    private val prettyPrinting: Gson by lazy {
        GsonBuilder().setPrettyPrinting().create()
    }

    init {
        scope.launch {
            try {
                for (dataHandler in channel) {
                    // Errors are caught per item so one failing handler does not end the loop.
                    try {
                        // The star-projected handler is cast so put can run with Any as its data
                        // type.
                        @Suppress("UNCHECKED_CAST")
                        val putData = dataStream.put(dataHandler as DataHandler<Any>)
                        // Null means a handler step threw or a plugin returned null.
                        if (putData == null) {
                            Galileo.logger().i(
                                "drop data for ${dataHandler::class.java.simpleName}"
                            )
                            continue
                        }
                        if (configManager.get<Boolean>("is_debug_mode") == true) {
                            Galileo.logger().d(prettyPrinting.toJson(putData))
                        }
                        // If DisableHtmlEscaping is used, the string content in the bulk message will not be escaped.
                        val jsonStr = putData.toJsonDisableHtmlEscaping()

                        LogManager.get().addLog(dataHandler.getDataInfo().type, jsonStr)

                    } catch (e: Exception) {
                        Galileo.logger().e("Error processing data", e)
                    }
                }
            } catch (e: CancellationException) {
                Galileo.logger().d("Channel processor cancelled")
            } finally {
                // Once the channel is closed, later push sends fail and are logged as send
                // failures.
                channel.close()
            }
        }
    }

    fun push(dataHandler: DataHandler<*>) {
        // UNDISPATCHED starts send on the caller's thread; it suspends and resumes on the
        // dispatcher only when 100 items are already buffered.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                channel.send(dataHandler)
            } catch (e: Exception) {
                Galileo.logger().e("Failed to send data", e)
            }
        }
    }

}
