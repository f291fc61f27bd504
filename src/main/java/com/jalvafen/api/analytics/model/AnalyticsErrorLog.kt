/*
 * Holds an exception string and a message; both default to null.
 */
package com.jalvafen.api.analytics.model

data class AnalyticsErrorLog(var exception: String? = null, var message: String? = null)
