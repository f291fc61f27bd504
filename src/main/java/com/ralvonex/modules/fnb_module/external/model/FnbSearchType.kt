/*
 * Maps search type strings to enum constants and lets a constant travel in a Parcel. It does this
 * by writing the constant's name, not its type string.
 */
package com.ralvonex.modules.fnb_module.external.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The type of Fnb search
 *
 * @property type FNB search type
 */
enum class FnbSearchType(val type: String) : Parcelable {
    /** curcity_fnb */
    CUR_CITY_FNB("curcity_fnb"),

    /** not_curcity_fnb */
    NOT_CUR_CITY_FNB("not_curcity_fnb"),

    /** curcity_not_fnb */
    CUR_CITY_NOT_FNB("curcity_not_fnb"),

    /** not_curcity_not_fnb */
    NOT_CUR_CITY_NOT_FNB("not_curcity_not_fnb"),

    /** dishes_theme */
    DISHES_THEME("dishes_theme");

    companion object {
        /** 反序列化一个 [FnbSearchType] */
        @JvmField
        val CREATOR: Parcelable.Creator<FnbSearchType> = object : Parcelable.Creator<FnbSearchType> {
            // Reads back the name written by writeToParcel. A null string fails on the !! and an
            // unknown name throws from valueOf.
            override fun createFromParcel(parcel: Parcel): FnbSearchType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<FnbSearchType?> = arrayOfNulls(size)
        }

        /**
         * Cached once so that parse does not build a new array from values() on every call.
         */
        private val VALUES = values()

        /**
         * 根据「搜索类型」获取 [FnbSearchType] 对象
         */
        fun parse(value: String?): FnbSearchType {
            VALUES.forEach { searchType ->
                if (searchType.type == value) {
                    return searchType
                }
            }

            // Any value that matches no type, null included, falls back here. For example,
            // parse("dishes_theme") gives DISHES_THEME, while parse("abc") gives
            // NOT_CUR_CITY_NOT_FNB.
            return NOT_CUR_CITY_NOT_FNB
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
