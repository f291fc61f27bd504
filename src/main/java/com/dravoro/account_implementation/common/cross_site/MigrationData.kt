/*
 * Server response carrying a migration number and an auth token, which Gson fills from
 * "migration_no" and "auth_token". It is Parcelable so it can be passed in Intents or Bundles.
 */
package com.dravoro.account_implementation.common.cross_site

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class MigrationData(
  @SerializedName("migration_no")
  @JvmField
  var migrationNo: String? = null,
  @SerializedName("auth_token")
  @JvmField
  var authToken: String? = null,
) : BaseResponseBean(), Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The write order must match the read order in createFromParcel, or the two fields would be
    // swapped.
    parcel.writeString(migrationNo)
    parcel.writeString(authToken)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android's Parcelable lookup requires the creator to be named CREATOR.
   */
  companion object CREATOR : Parcelable.Creator<MigrationData> {
    override fun createFromParcel(parcel: Parcel): MigrationData {
      return MigrationData(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<MigrationData?> {
      return arrayOfNulls(size)
    }
  }
}
