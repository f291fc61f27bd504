/*
 * Declares the one host call Flutter can make for market settings and wires it onto a message
 * channel. setUp registers a handler that calls getMarketConfig and replies with the result in a
 * one-element list, or with wrapError's result if the call throws. Passing null removes the
 * handler.
 */
package com.dravoro.plugin.marketkit_flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Interface that represents a handler of messages from Flutter.
 */
interface MarketKitApi {
  fun getMarketConfig(): MarketConfig

  companion object {
    /** The codec used by MarketKitApi. */
    val codec: MessageCodec<Any?> by lazy {
      MarketKitApiCodec
    }

    @Suppress("LocalVariableName", "FunctionName", "RedundantVisibilityModifier")
    @JvmOverloads
    fun setUp(binaryMessenger: BinaryMessenger, api: MarketKitApi?) {
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.marketkit_flutter.MarketKitApi.getMarketConfig", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              // A one-element list is the success shape of the reply; a thrown error is replied in
              // the shape wrapError builds instead.
              listOf(api.getMarketConfig())
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
