/*
 * Holds one region's site suffix, its allowed languages and currencies, and its default language
 * and currency, and carries them across Android Parcel boundaries. writeToParcel writes the six
 * fields in a fixed order, and RegionParcelCreator, exposed through CREATOR, reads them back in
 * that same order. create builds a region from just a name.
 */
package com.dravoro.base.business.region.external

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Region(
    /**
     * zh_HK
     */
    val name: String,
    /**
     *  .com / .cn
     */
    val site: String,
    /**
     * 当前区域所对应的所支持的语言城市列表，如果为null，则表示当前站点都支持该所有语言和所有货币
     */
    val supportLanguages: List<String>?,
    /**
     * 当前区域所对应的所支持的货币列表，如果为null，则表示当前站点都支持该所有语言和所有货币
     */
    val supportCurrencies: List<String>?,
    /**
     * 当前区域所对应的默认语言，如果为null，则表示没有默认语言
     * 如果为非null，则必须在supportLanguages中
     */
    val defaultLanguage: String? = null,
    /**
     * 当前区域所对应的默认货币，如果为null，则表示没有默认货币
     * 如果为非null，则必须在supportCurrencies中
     */
    val defaultCurrency: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel. A null list is written so
     * that createStringArrayList returns it as null, which keeps the "all supported" meaning.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(site)
        out.writeStringList(supportLanguages)
        out.writeStringList(supportCurrencies)
        out.writeString(defaultLanguage)
        out.writeString(defaultCurrency)
    }

    class RegionParcelCreator : Parcelable.Creator<Region> {
        /**
         * name and site are read with !!, so a parcel holding null in either slot throws; the
         * lists and defaults may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Region {
            return Region(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = RegionParcelCreator()

        fun create(name: String): Region {
            // Only the exact name "zh_CN" yields ".cn", CNY-only lists and a CNY default. For
            // example, "zh_HK" yields ".com", null lists, default language "zh_HK" and no default
            // currency.
            val isCN = name == "zh_CN"
            return Region(
                name,
                if (isCN) ".cn" else ".com",
                if (isCN) listOf("zh_CN") else null,
                if (isCN) listOf("CNY") else null,
                name,
                if (isCN) "CNY" else null
            )
        }
    }
}
