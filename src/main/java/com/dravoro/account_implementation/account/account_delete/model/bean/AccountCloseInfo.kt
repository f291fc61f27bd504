/*
 * Holds the account-close details that Gson parses from JSON, and is parcelable so it can be
 * passed between Android components.
 */
package com.dravoro.account_implementation.account.account_delete.model.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a JSON key missing from the response leaves that field null.
 */
@Parcelize
data class AccountCloseInfo(
        @SerializedName("count_down_seconds")
        val countDownSeconds: Long?,
        /**
         * 申请关闭截止时间 ,例如"<<date>> <<time>>"
         */
        @SerializedName("submit_time")
        val submitTime: String?,
        /**
         * 等待天数 ,例如7
         */
        @SerializedName("waiting_days")
        val waitingDays: Int?,
        @SerializedName("restore_token")
        val restoreToken: String?
):Parcelable
