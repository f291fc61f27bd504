/*
 * Holds the details of a payment card, along with holder, contact and ID fields, as a Parcelable
 * so it can be written to a Parcel. Values are set either directly through the primary constructor
 * or through the fluent Builder, whose secondary constructor copies every builder field in the
 * primary constructor's order. The companion build function fills a Builder inside a lambda and
 * returns the finished object in one expression.
 */
package com.dravoro.cashier_implementation.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class CardInfos(
    var cardNumber: String?,
    var cvv: String?,
    var expirationYear: Int?,
    var expirationMonth: Int?,
    var mobileNumber: String?,
    var cardHolderName: String?,
    var idNumber: String?,
    var postalCode: String?,
    var cardType: String?,
    var icon: String?,
    var isSave: Boolean = false
) : Parcelable {
    constructor(builder: Builder) : this(
        builder.cardNumber,
        builder.cvv,
        builder.expirationYear,
        builder.expirationMonth,
        builder.mobileNumber,
        builder.cardHolderName,
        builder.idNumber,
        builder.postalCode,
        builder.cardType,
        builder.icon,
        builder.isSave
    )

    class Builder () {
        var cardNumber: String? = null
        var cvv: String? = null
        // Defaults to 0 rather than null, so an object built without setting the year or month
        // holds 0, never null, even though those properties are nullable.
        var expirationYear: Int = 0
        var expirationMonth: Int = 0
        var mobileNumber: String? = null
        var cardHolderName: String? = null
        var idNumber: String? = null
        var postalCode: String? = null
        var cardType: String? = null
        var icon: String? =  null
        var isSave: Boolean = false

        // Each setter returns the same Builder so calls can be chained, and accepts only non-null
        // values.
        fun cardNumber(cardNumber: String) = apply { this.cardNumber = cardNumber }
        fun cvv(cvv: String) = apply { this.cvv = cvv }
        fun expirationYear(expirationYear: Int) = apply { this.expirationYear = expirationYear }
        fun expirationMonth(expirationMonth: Int) = apply { this.expirationMonth = expirationMonth }
        fun mobileNumber(mobileNumber: String) = apply { this.mobileNumber = mobileNumber }
        fun cardHolderName(cardHolderName: String) = apply { this.cardHolderName = cardHolderName }
        fun idNumber(idNumber: String) = apply { this.idNumber = idNumber }
        fun postalCode(postalCode: String) = apply { this.postalCode = postalCode }
        fun cardType(cardType: String) = apply { this.cardType = cardType }
        fun icon(icon: String) = apply { this.icon = icon }
        fun isSave(isSave: Boolean) = apply { this.isSave = isSave }

        fun build() = CardInfos(this)
    }

    companion object {
        inline fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

}
