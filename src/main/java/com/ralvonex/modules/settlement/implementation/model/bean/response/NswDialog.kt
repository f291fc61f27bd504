/*
 * Text for a dialog: its content and its cancel and continue labels.
 */
package com.ralvonex.modules.settlement.implementation.model.bean.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key continue maps to dialogContinue because continue is a reserved word in Kotlin.
 */
data class NswDialog(
    val content: String?,
    val cancel: String?,
    @SerializedName("continue") val dialogContinue: String
)
