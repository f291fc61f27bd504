/*
 * Pairs one request with its response for OptimusMessageHandler.
 */
package com.dravoro.network.eventtrack.flutter_impl

import androidx.annotation.Keep

@Keep
data class Message(
  val request: Request?,
  val response: Response?
)
