/*
 * Holds a prompt string with an optional title and message; prompt and message can be reassigned,
 * title cannot.
 */
package com.dravoro.cs_flutter.channels

data class PromptUpdateInfo(var prompt: String, val title: String? = null, var message: String? = null)
