package com.dravoro.plugin.marketkit_flutter

import android.util.Log

/**
 * Error reply for a MarketKitApi channel: the Dart side reads a three-element list
 * [code, message, details]. A [FlutterError] keeps its own fields; any other throwable is
 * reported by its class name, text, cause and stack trace.
 */
internal fun wrapError(exception: Throwable): List<Any?> {
  return if (exception is FlutterError) {
    listOf(exception.code, exception.message, exception.details)
  } else {
    listOf(
      exception.javaClass.simpleName,
      exception.toString(),
      "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )
  }
}
