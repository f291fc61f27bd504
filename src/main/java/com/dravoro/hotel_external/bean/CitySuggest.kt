/*
 * Parcelable wrapper holding one SearchAssociateInfo for passing between Android components.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CitySuggest(val searchAssociateInfo: SearchAssociateInfo) : Parcelable
