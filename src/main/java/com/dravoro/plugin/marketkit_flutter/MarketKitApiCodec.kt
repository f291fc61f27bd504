/*
 * Extends the standard codec so MarketConfig values can cross the channel. On write it sends a
 * type byte of 128 followed by the config's list form, and on read it does the reverse; every
 * other value keeps the standard encoding.
 */
package com.dravoro.plugin.marketkit_flutter

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal object MarketKitApiCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      128.toByte() -> {
        // If the payload after the 128 tag is not a list, the result is null instead of a
        // MarketConfig.
        return (readValue(buffer) as? List<Any?>)?.let {
          MarketConfig.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is MarketConfig -> {
        stream.write(128)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
