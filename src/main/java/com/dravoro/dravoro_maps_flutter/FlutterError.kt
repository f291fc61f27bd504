package com.dravoro.dravoro_maps_flutter

/**
 * Error class for passing custom error details to Flutter.
 * @property code The error code.
 * @property message The error message.
 * @property details The error details. Must be a datatype supported by the api codec.
 */
class FlutterError (
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : RuntimeException()
