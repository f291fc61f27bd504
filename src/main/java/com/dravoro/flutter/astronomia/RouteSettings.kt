/*
 * Pairs a route name with Serializable arguments, made Parcelable through the Parcelize plugin.
 */
package com.dravoro.flutter.astronomia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class RouteSettings(
    val routeName: String,
    val arguments: Serializable?
) : Parcelable
