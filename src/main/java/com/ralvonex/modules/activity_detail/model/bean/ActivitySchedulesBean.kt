/*
 * Models a dated schedule response that Gson fills from JSON. The result holds a currency, a date
 * description, a sub-package flag and a list of schedules, and each schedule holds its own list of
 * stock entries. Each level is made Parcelable by hand: Result writes its own fields and then
 * calls Schedule.writeToParcel, which in turn calls Stock.writeToParcel. Every createFromParcel
 * must read fields in exactly the order its writeToParcel wrote them, or all later values in the
 * Parcel shift.
 */
package com.ralvonex.modules.activity_detail.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dravoro.network.http.bean.BaseResponseBean

data class ActivitySchedulesBean(val result: Result?)   : BaseResponseBean() {


    data class Result(@SerializedName("currency") val currency: String?,@SerializedName("date_desc") val dateDesc: String?,@SerializedName("exist_sub_pkg") val existSubPkg: Boolean?,@SerializedName("schedules") val schedules: List<Schedule>?): Parcelable{
        override fun describeContents()=0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(currency)
            parcel.writeString(dateDesc)
            // A nullable Boolean takes two ints: a presence flag, then 1 or 0. For example, false
            // writes 1,0, while null writes only 0, so the reader must check the flag before
            // reading the value.
            if (existSubPkg!=null){
                parcel.writeInt(1)
                parcel.writeInt(if (existSubPkg) 1 else 0)
            }else{
                parcel.writeInt(0)
            }
            // Lists are written as a presence flag, then the size, then each element. This keeps
            // an empty list (1,0) apart from a null list (0).
            if (schedules!=null){
                parcel.writeInt(1)
                parcel.writeInt(schedules.size)
                for (m in schedules){
                    m.writeToParcel(parcel,0)
                }
            }else{
                parcel.writeInt(0)
            }
        }

        companion object CREATOR: Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                // Kotlin evaluates arguments left to right, so the reads follow the write order.
                // For two schedules the reads are flag 1, count 2, then two
                // Schedule.createFromParcel calls that consume their bytes in turn.
                return Result(parcel.readString(), parcel.readString(), if (parcel.readInt()!=0) parcel.readInt()!=0 else null, if (parcel.readInt()!=0) parcel.readInt().let { count -> ArrayList<Schedule>(count).apply { for (i in 0 until count) { add(Schedule.createFromParcel(parcel)) }} } else null)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class Schedule(@SerializedName("date") val date: String?,
                        @SerializedName("selling_price") val sellingPrice: String?,
                        @SerializedName("hint") val hint: String?,
                        @SerializedName("stocks") val stocks: List<Stock>?):Parcelable{
        override fun describeContents()=0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(date)
            parcel.writeString(sellingPrice)
            parcel.writeString(hint)
            // The stocks list uses the same flag, size and elements layout as Result.schedules,
            // and it is written after the three strings.
            if (stocks!=null){
                parcel.writeInt(1)
                parcel.writeInt(stocks.size)
                for (m in stocks){
                    m.writeToParcel(parcel,0)
                }
            }else{
                parcel.writeInt(0)
            }
        }

        companion object CREATOR: Parcelable.Creator<Schedule> {
            override fun createFromParcel(parcel: Parcel): Schedule {
                return Schedule(parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt()!=0) parcel.readInt().let { count -> ArrayList<Stock>(count).apply { for (i in 0 until count) { add(Stock.createFromParcel(parcel)) }} } else null)
            }

            override fun newArray(size: Int): Array<Schedule?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Stock(@SerializedName("package_id") val packageId: Long?,
                     @SerializedName("stock") val stock: Int?,
                     @SerializedName("from_price") val fromPrice: String?,
                     @SerializedName("to_price") val toPrice: String?,
                     @SerializedName("market_price") val marketPrice: String?):Parcelable{
        override fun describeContents()=0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Before a nullable number is written, its presence flag is written as an int. The
            // reader must pair that flag with readLong for packageId and readInt for stock.
            if (packageId!=null){
                parcel.writeInt(1)
                parcel.writeLong(packageId)
            }else{
                parcel.writeInt(0)
            }
            if (stock!=null){
                parcel.writeInt(1)
                parcel.writeInt(stock)
            }else{
                parcel.writeInt(0)
            }
            parcel.writeString(fromPrice)
            parcel.writeString(toPrice)
            parcel.writeString(marketPrice)
        }
        companion object CREATOR: Parcelable.Creator<Stock> {
            override fun createFromParcel(parcel: Parcel): Stock {
                // The reads must run in this order: packageId flag and Long, stock flag and Int,
                // then fromPrice, toPrice and marketPrice.
                return Stock(if (parcel.readInt()!=0) parcel.readLong() else null, if (parcel.readInt()!=0) parcel.readInt() else null,parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Stock?> {
                return arrayOfNulls(size)
            }
        }

    }
}
