/*
 * Holds the config response for the CN transfer alert. Gson reads it through the SerializedName
 * keys, and it is Parcelable so it can be stored or passed as a parcel. The outer bean writes a
 * presence flag followed by the nested Result, and Result writes its fourteen fields in
 * declaration order. Each createFromParcel reads in exactly the order its writeToParcel wrote, so
 * adding, removing or reordering a field must change both sides together.
 */
package com.ralvonex.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

@Keep
data class CnTransferAlertConfigBean (

	val result : Result?
) : BaseResponseBean(), Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A null result is written as a single 0. Otherwise a 1 is written, followed by the Result
		// fields.
		if (result == null){
			parcel.writeInt(0)
		}else{
			parcel.writeInt(1)
			result.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CnTransferAlertConfigBean> {
		override fun createFromParcel(parcel: Parcel): CnTransferAlertConfigBean {
			// The condition is evaluated before the branch, so the flag int is consumed before
			// Result starts reading its own fields.
			return CnTransferAlertConfigBean(
				if (parcel.readInt() == 0) null else Result.CREATOR.createFromParcel(parcel))
		}

		override fun newArray(size: Int): Array<CnTransferAlertConfigBean?> {
			return arrayOfNulls(size)
		}
	}

	@Keep
	data class Result (

		val prompt : Boolean?,
		@SerializedName("prompt_times") val promptTimes : Int?,
		@SerializedName("update_url") val updateUrl : String?,
		@SerializedName("alert_title") val alertTitle : String?,
		@SerializedName("alert_message") val alertMessage : String?,
		@SerializedName("alert_button_text") val alertButtonText : String?,
		@SerializedName("show_account_page_hint") val showAccountPageHint : Boolean?,
		@SerializedName("about_page_title") val aboutPageTitle : String?,
		@SerializedName("about_page_btn_text") val aboutPageBtnText : String?,
		@SerializedName("account_page_title") val accountPageTitle : String?,
		@SerializedName("account_page_text") val accountPageText : String?,
		@SerializedName("use_CN_app_alert") val useCnAppAlert : Boolean?,
		@SerializedName("use_CN_app_alert_message") val useCNAppAlertMessage : String?,
		@SerializedName("use_CN_app_alert_btn_text") val useCNAppAlertBtnText : String?
	) : Parcelable {

		/**
		 * Nullable Boolean and Int fields are written as a flag int followed by the value. For
		 * example, prompt = true writes 1, 1; prompt = null writes only 0; and promptTimes = 3
		 * writes 1, 3. Strings go through writeString, which records null itself, so they need no
		 * flag.
		 */
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			if (prompt == null){
				parcel.writeInt(0)
			}else{
				parcel.writeInt(1)
				parcel.writeInt(if (prompt) 1 else 0)
			}
			if (promptTimes == null){
				parcel.writeInt(0)
			}else{
				parcel.writeInt(1)
				parcel.writeInt(promptTimes)
			}
			parcel.writeString(updateUrl)
			parcel.writeString(alertTitle)
			parcel.writeString(alertMessage)
			parcel.writeString(alertButtonText)
			if (showAccountPageHint == null){
				parcel.writeInt(0)
			}else{
				parcel.writeInt(1)
				parcel.writeInt(if (showAccountPageHint) 1 else 0)
			}
			parcel.writeString(aboutPageTitle)
			parcel.writeString(aboutPageBtnText)
			parcel.writeString(accountPageTitle)
			parcel.writeString(accountPageText)
			if (useCnAppAlert == null){
				parcel.writeInt(0)
			}else{
				parcel.writeInt(1)
				parcel.writeInt(if (useCnAppAlert) 1 else 0)
			}
			parcel.writeString(useCNAppAlertMessage)
			parcel.writeString(useCNAppAlertBtnText)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Result> {
			override fun createFromParcel(parcel: Parcel): Result {
				// Constructor arguments are evaluated left to right, so each flag read is followed
				// directly by its value read, mirroring writeToParcel. A flag of 0 yields null
				// without reading a value.
				return Result(
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					parcel.readString(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<Result?> {
				return arrayOfNulls(size)
			}
		}

	}
}
