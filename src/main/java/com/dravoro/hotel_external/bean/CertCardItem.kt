package com.dravoro.hotel_external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One identity document of a guest: its title (document type) and its content (number). */
@Parcelize
data class CertCardItem(val title: String, val content: String) : Parcelable
