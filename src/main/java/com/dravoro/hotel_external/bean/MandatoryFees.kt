/*
 * Gson-mapped fee entry whose five fields are all nullable strings, parcelable and serializable;
 * toModel builds a fresh copy by passing every field through getStringValue.
 */
package com.dravoro.hotel_external.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * currency is the only var, so it alone can be reassigned after parsing.
 */
@Parcelize
data class MandatoryFees (
        /**
         * 描述，额外费用的介绍
         */
        @SerializedName("desc")
        @JvmField
        val desc : String?,

        /*名称*/
        @SerializedName("name")
        @JvmField
        val name: String?,

        /*费用*/
        @SerializedName("price")
        @JvmField
        val price: String?,

        /*用户类型*/
        @SerializedName("type")
        @JvmField
        val type: String?,

        /*货币类型*/
        @SerializedName("currency")
        @JvmField
        var currency: String?
): Parcelable, Serializable {

    /**
     * Prints all five fields in declaration order, and a null field appears as the text null.
     */
    override fun toString(): String {
      return "MandatoryFees(desc=$desc, name=$name, price=$price, type=$type, currency=$currency)"
    }

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    fun toModel():MandatoryFees{
        return MandatoryFees(
                desc.getStringValue(),
                name.getStringValue(),
                price.getStringValue(),
                type.getStringValue(),
                currency.getStringValue()
        )
    }
}
