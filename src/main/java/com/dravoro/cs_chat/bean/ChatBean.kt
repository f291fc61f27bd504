/*
 * Carries a parsed Result inside a BaseResponseBean subtype that can be parcelled.
 */
package com.dravoro.cs_chat.bean

import android.os.Parcelable
import com.dravoro.network.http.bean.BaseResponseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatBean(val result: Result): BaseResponseBean(), Parcelable
