/*
 * Packs activity, package, date, SKU, schedule, tracking and hotel data into one Parcelable value
 * by hand. Each nullable field or list is written as a 1/0 presence flag, followed by its size and
 * elements only when the flag is 1. Every Creator must read fields in exactly the order
 * writeToParcel wrote them, or later fields will be read from the wrong bytes. Nested values are
 * written inline through their own writeToParcel and read back through their CREATOR on the same
 * parcel. Type is written with writeParcelable, so the reader finds the right subtype by class.
 */
package com.ralvonex.modules.ttd.external.router

import android.os.Parcel
import android.os.Parcelable
import com.ralvonex.modules.activity_detail.model.bean.ActivitySchedulesBean
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.ralvonex.net.netbeans.booking.SkuEntity

/**
 * Field order in writeToParcel and in ParamsCreator must match; adding a field means changing both
 * at the same position.
 */
data class TtdBookingOptionStartParams(
    val type: Type,
    val activityId: Int,
    val templateId: Int,
    val date: String?,
    val packageId: String,
    val spec: List<SkuEntity>? = null,
    val specLevels: List<List<Int>>? = null,
    val havePackageDiscount: Boolean = false,
    val activitySchedules: ActivitySchedulesBean.Result? = null,
    val bestPackageId : String = "",
    val activityTicketType : Int = -1,
    val trackingParams: TrackingParams? = null,
    val hotelParams: HotelParams? = null
) : Parcelable{
    data class HotelParams(
        val hotelPackageAvailableInfo: Map<String, SpecifcActivityBean2.HotelPackageAvaliableInfo>?,
        val hotelPolicy: String?
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int){
            // Writes the presence flag, then the size, then key/value pairs, with values sent
            // through Java serialization.
            hotelPackageAvailableInfo?.let { map ->
                dest.writeInt(1)
                dest.writeInt(map.size)
                map.forEach {
                    dest.writeString(it.key)
                    dest.writeSerializable(it.value)
                }
            }?:run {
                dest.writeInt(0)
            }
            dest.writeString(hotelPolicy)
        }

        override fun describeContents() = 0

        class HotelParamsCreator : Parcelable.Creator<HotelParams> {
            override fun createFromParcel(src: Parcel) = HotelParams(
                if (src.readInt() != 0){
                    val size = src.readInt()
                    // LinkedHashMap keeps entries in the order they were written, so a map written
                    // as A then B is rebuilt with A before B.
                    LinkedHashMap<String, SpecifcActivityBean2.HotelPackageAvaliableInfo>(size).apply {
                        repeat(size) {
                            put(
                                src.readString() as String,
                                src.readSerializable() as SpecifcActivityBean2.HotelPackageAvaliableInfo
                            )
                        }
                    }
                }else null,
                src.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<HotelParams>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HotelParams> = HotelParamsCreator()
        }
    }
    data class TrackingParams(
        val activityName : String?,
        val destinationCityId : Int?
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int){
            dest.writeString(activityName)
            // A nullable Int cannot go through writeInt alone, so a flag precedes it; activityName
            // needs no flag because writeString accepts null.
            destinationCityId?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            }?:run {
                dest.writeInt(0)
            }
        }

        override fun describeContents() = 0

        class TrackingParamsCreator : Parcelable.Creator<TrackingParams> {
            /**
             * Reads the string, then the flag, and reads the int only when the flag is non-zero,
             * mirroring writeToParcel.
             */
            override fun createFromParcel(src: Parcel) = TrackingParams(
                src.readString(),
                    if (src.readInt() != 0)
                        src.readInt()
                    else null
            )

            override fun newArray(size: Int) = arrayOfNulls<TrackingParams>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TrackingParams> = TrackingParamsCreator()
        }


    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeParcelable stores the class name before the object's data, so the reader needs
            // a class loader to find the subtype's CREATOR.
            writeParcelable(type, flags)
            writeInt(activityId)
            writeInt(templateId)
            writeString(date)
            writeString(packageId)
            // For a spec of two entries this writes 1, 2, entry, entry; a null spec writes only 0.
            spec?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {s ->
                    writeSerializable(s)
                }
            }?:run {
                writeInt(0)
            }
            // For [[1,2],[3]] this writes 1, 2, then 2,1,2 for the first inner list, then 1,3 for
            // the second; each inner list carries its own size.
            specLevels?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {l ->
                    writeInt(l.size)
                    l.forEach {e ->
                        writeInt(e)
                    }
                }
            }?:run {
                writeInt(0)
            }
            // The boolean is stored as an int and read back by comparing with 0.
            writeInt(if (havePackageDiscount) 1 else 0)
            activitySchedules?.let {
                writeInt(1)
                // The nested value is written inline with flags 0, so its creator must be called
                // at this same point when reading.
                it.writeToParcel(dest, 0)
            }?: writeInt(0)
            writeString(bestPackageId)
            writeInt(activityTicketType)
            trackingParams?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            }?: writeInt(0)
            hotelParams?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            }?: writeInt(0)
        }
    }

    override fun describeContents() = 0

    class ParamsCreator : Parcelable.Creator<TtdBookingOptionStartParams> {
        override fun createFromParcel(src: Parcel) = src.run {
            TtdBookingOptionStartParams(
                readParcelable<Type>(TtdBookingOptionStartParams::class.java.classLoader) as Type, readInt(),
                readInt(),
                readString(),
                readString() as String,
                if (readInt() != 0) {
                    val size = readInt()
                    MutableList(size){
                        readSerializable() as SkuEntity
                    }
                }else null,
                if (readInt() != 0) {
                    val size = readInt()
                    MutableList(size){
                        val subSize = readInt()
                        MutableList(subSize){
                            readInt()
                        }
                    }
                }else null,
                readInt() != 0,
                if (readInt() != 0){
                    // Continues from the same parcel position the outer read has reached.
                    ActivitySchedulesBean.Result.CREATOR.createFromParcel(src)
                }else null,
                readString() as String,
                readInt(),
                if (readInt() != 0)
                    TrackingParams.CREATOR.createFromParcel(this)
                else null,
                if (readInt() != 0)
                    HotelParams.CREATOR.createFromParcel(this)
                else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TtdBookingOptionStartParams?>(size)
    }
    /**
     * The const code is not written by any writeToParcel; the subtype is restored from the class
     * name that writeParcelable stores.
     */
    sealed class Type(val `const` : Int) : Parcelable{
        object BookingNow: Type(1){
            /**
             * Only a marker is written, and the creator turns any non-zero marker back into the
             * single object instance, so identity checks against BookingNow still hold after a
             * round trip.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            class BookingNowCreator : Parcelable.Creator<Type.BookingNow?> {
                override fun createFromParcel(src: Parcel) = if (src.readInt() != 0) BookingNow else null

                override fun newArray(size: Int) = arrayOfNulls<BookingNow?>(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Type.BookingNow?> = BookingNowCreator()
        }
        object AddToCart: Type(2){
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents() = 0

            class AddToCartCreator : Parcelable.Creator<Type.AddToCart?> {
                override fun createFromParcel(src: Parcel) = if (src.readInt() != 0) AddToCart else null

                override fun newArray(size: Int) = arrayOfNulls<AddToCart?>(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Type.AddToCart?> = AddToCartCreator()
        }
        /**
         * Writes the cart id as an int and then the arrangement id as a long, and EditCreator
         * reads them back in that order.
         */
        data class Edit(val shoppingCartId : Int, val arrangementId : Long) : Type(3){
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(shoppingCartId)
                dest.writeLong(arrangementId)
            }

            override fun describeContents() = 0

            class EditCreator : Parcelable.Creator<Type.Edit> {
                override fun createFromParcel(src: Parcel): Edit = src.run {
                    return Edit(readInt(), readLong())
                }

                override fun newArray(size: Int) = arrayOfNulls<Edit?>(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Type.Edit> = EditCreator()
            }
        }

    }

    /**
     * The static CREATOR is what Parcel and Intent extras use to rebuild this class.
     */
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TtdBookingOptionStartParams> = ParamsCreator()
    }

}
