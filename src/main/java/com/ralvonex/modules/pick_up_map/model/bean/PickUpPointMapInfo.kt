/*
 * Marker data for a pick-up point on a map, filled from JSON by the SerializedName keys and passed
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle every
 * field in one fixed order; nullable Ints and the tag list carry a 0/1 presence flag ahead of
 * their data, while Strings go through writeString and readString directly. Adding, removing or
 * reordering a field means changing both methods in step, or later fields read the wrong data.
 */
package com.ralvonex.modules.pick_up_map.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 在地图上展示的 Marker 数据结构，又称 “集合点”
 */
data class PickUpPointMapInfo(
    @SerializedName("pick_up_type") val pickUpType:Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("field_key") val fieldKey: String? = null,
    @SerializedName("location") val location: String?= null,//该点在地图上的位置
    @SerializedName("address_desc") val addressDesc: String?= null,//详细地址
    @SerializedName("location_name") val locationName: String?= null,//该点的标题
    @SerializedName("area_id") val areaId: Int? = null,
    @SerializedName("google_place_id") val googlePlaceId: String?= null,
    @SerializedName("map_type") val mapType: Int? = null,
    /**
     * 高德地图编码
     */
    @SerializedName("amap_code") val aMapCode: String? = null,
    @SerializedName("supply_api_mapping_key") val supplyApiMappingKey: String? = null,
    @SerializedName("data_type") val dataType: Int? = null,
    @SerializedName("icon") val icon: String?= null,

    @SerializedName("tag") val tag: List<TagInfo>? = null
): Parcelable {

    /**
     * Each nullable Int takes one Int when null and two when set: pickUpType null and id 5 write
     * 0, then 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(pickUpType == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(pickUpType)
        }
        if(id == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings need no flag here since Parcel.writeString accepts null and readString returns
        // it.
        parcel.writeString(fieldKey)
        parcel.writeString(location)
        parcel.writeString(addressDesc)
        parcel.writeString(locationName)
        if(areaId == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(areaId)
        }
        parcel.writeString(googlePlaceId)
        if(mapType == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(mapType)
        }
        parcel.writeString(aMapCode)
        parcel.writeString(supplyApiMappingKey)
        if(dataType == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(dataType)
        }
        parcel.writeString(icon)
        // Tag writes the flag, then the size, then each TagInfo in list order; an empty list
        // writes 1, 0 and is read back as an empty list, not null.
        if(tag == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(tag.size)
            for (info in tag){
                info.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickUpPointMapInfo> {
        /**
         * Fields are read in exactly the order writeToParcel wrote them; each flag check consumes
         * one Int before the optional value.
         */
        override fun createFromParcel(parcel: Parcel): PickUpPointMapInfo {
            val pickUpType = if (parcel.readInt() == 0) null else parcel.readInt()
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val fieldKey = parcel.readString()
            val location = parcel.readString()
            val addressDesc = parcel.readString()
            val locationName = parcel.readString()
            val areaId = if (parcel.readInt() == 0) null else parcel.readInt()
            val googlePlaceId = parcel.readString()
            val mapType = if (parcel.readInt() == 0) null else parcel.readInt()
            val aMapCode = parcel.readString()
            val supplyApiMappingKey = parcel.readString()
            val dataType = if (parcel.readInt() == 0) null else parcel.readInt()
            val icon = parcel.readString()
            var tag: ArrayList<TagInfo>? = null
            // A zero flag leaves tag null and reads no size; otherwise size TagInfo entries are
            // read through TagInfo.CREATOR.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                tag = ArrayList(size)
                var index = 0
                while (index != size) {
                    tag.add(TagInfo.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            // Arguments are positional and follow the constructor order, which here matches the
            // read order.
            return PickUpPointMapInfo(pickUpType, id, fieldKey, location, addressDesc, locationName, areaId,
                googlePlaceId, mapType, aMapCode, supplyApiMappingKey, dataType, icon, tag)
        }

        override fun newArray(size: Int): Array<PickUpPointMapInfo?> {
            return arrayOfNulls(size)
        }
    }
}
