/*
 * A Parcelable wrapper that lets KTrackerKvCache store a string map.
 */
package com.dravoro.in_house_tracking.internal.cache

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class SuperPropertyMap(val map: HashMap<String, String>) : Parcelable
