/*
 * Reads the SIM's country code from Android's telephony service and maps two-letter country codes
 * to three-letter currency codes. The two methods share no state and neither calls the other. A
 * caller can pass the string returned by getSimCurrency into getSimCountryCurrency to get a
 * currency code. Any country code that is not listed falls back to "USD".
 */
package com.dravoro.currency.internal

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

class HardwareInfo {

    /**
     * Checks the branches from top to bottom and returns the currency for the first country code
     * that matches. For example, "FR" gets past every earlier branch, reaches the "fr" entry and
     * returns "EUR". An empty string or an unlisted code such as "zz" matches nothing and returns
     * "USD".
     */
    fun getSimCountryCurrency(simCountryIso: String): String {
        return when {
            // The true argument makes the match ignore case, so "CN", "cn" and "Cn" all give
            // "CNY".
            simCountryIso.equals("cn", true) -> "CNY"
            simCountryIso.equals("hk", true) -> "HKD"
            simCountryIso.equals("tw", true) -> "TWD"
            simCountryIso.equals("au", true) -> "AUD"
            simCountryIso.equals("sg", true) -> "SGD"
            simCountryIso.equals("gb", true) -> "GBP"
            simCountryIso.equals("th", true) -> "THB"
            simCountryIso.equals("jp", true) -> "JPY"
            simCountryIso.equals("kr", true) -> "KRW"
            simCountryIso.equals("id", true) -> "IDR"
            simCountryIso.equals("ph", true) -> "PHP"
            simCountryIso.equals("vn", true) -> "VND"
            simCountryIso.equals("my", true) -> "MYR"
            simCountryIso.equals("la", true) -> "LAK"
            simCountryIso.equals("ae", true) -> "AED"
            simCountryIso.equals("nz", true) -> "NZD"
            simCountryIso.equals("se", true) -> "SEK"
            simCountryIso.equals("no", true) -> "NOK"
            simCountryIso.equals("dk", true) -> "DKK"
            simCountryIso.equals("ch", true) -> "CHF"
            simCountryIso.equals("ru", true) -> "RUB"
            simCountryIso.equals("tr", true) -> "TRY"
            simCountryIso.equals("is", true) -> "ISK"
            simCountryIso.equals("in", true) -> "INR"
            simCountryIso.equals("kh", true) -> "KHR"
            simCountryIso.equals("mm", true) -> "MMK"
            simCountryIso.equals("qa", true) -> "QAR"
            simCountryIso.equals("om", true) -> "OMR"
            simCountryIso.equals("jo", true) -> "JOD"
            simCountryIso.equals("lb", true) -> "LBP"
            simCountryIso.equals("mu", true) -> "MUR"
            simCountryIso.equals("mx", true) -> "MXN"
            simCountryIso.equals("fj", true) -> "FJD"
            simCountryIso.equals("ca", true) -> "CAD"
            // Each euro-area country has its own branch, and every one of them returns the same
            // "EUR".
            simCountryIso.equals("nl", true) -> "EUR"
            simCountryIso.equals("at", true) -> "EUR"
            simCountryIso.equals("fr", true) -> "EUR"
            simCountryIso.equals("de", true) -> "EUR"
            simCountryIso.equals("es", true) -> "EUR"
            simCountryIso.equals("it", true) -> "EUR"
            simCountryIso.equals("be", true) -> "EUR"
            simCountryIso.equals("lu", true) -> "EUR"
            simCountryIso.equals("ie", true) -> "EUR"
            simCountryIso.equals("pt", true) -> "EUR"
            simCountryIso.equals("fi", true) -> "EUR"
            simCountryIso.equals("lt", true) -> "EUR"
            simCountryIso.equals("lv", true) -> "EUR"
            simCountryIso.equals("ee", true) -> "EUR"
            simCountryIso.equals("sk", true) -> "EUR"
            simCountryIso.equals("si", true) -> "EUR"
            simCountryIso.equals("gr", true) -> "EUR"
            simCountryIso.equals("mt", true) -> "EUR"
            simCountryIso.equals("cy", true) -> "EUR"
            // These entries, like "ae" and "nz", match a two-letter input.
            simCountryIso.equals("ma", true) -> "MAD"
            simCountryIso.equals("eg", true) -> "EGP"
            simCountryIso.equals("za", true) -> "ZAR"
            simCountryIso.equals("mg", true) -> "MGA"
            simCountryIso.equals("il", true) -> "ILS"
            simCountryIso.equals("sa", true) -> "SAR"
            simCountryIso.equals("pl", true) -> "PLN"
            simCountryIso.equals("cz", true) -> "CZK"
            // The "bg" entry also returns "EUR", even though it sits among entries that return
            // national currencies.
            simCountryIso.equals("bg", true) -> "EUR"
            simCountryIso.equals("hu", true) -> "HUF"
            simCountryIso.equals("lk", true) -> "LKR"
            simCountryIso.equals("bd", true) -> "BDT"
            simCountryIso.equals("br", true) -> "BRL"
            simCountryIso.equals("ro", true) -> "RON"
            simCountryIso.equals("kw", true) -> "KWD"
            simCountryIso.equals("qa", true) -> "QAR"
            simCountryIso.equals("bh", true) -> "BHD"
            else -> "USD"
        }
    }

    /**
     * Silences the lint warning about missing permissions for the TelephonyManager reads below.
     */
    @SuppressLint("MissingPermission")
    fun getSimCurrency(context: Context): String? {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.let { tm ->
            val currTypePhone: Int = tm.phoneType //getting Phone Type
            // This value is read before the SIM state is checked, so it may be empty at this
            // point. It is returned only when the check below passes.
            val currSimCountryISO = tm.simCountryIso
            val currNetworkCountry = tm.networkCountryIso

            tm.networkOperator
            // Only a ready SIM yields a usable country code
            if (tm.simState == TelephonyManager.SIM_STATE_READY) {
                // Returns the SIM's country code, such as "gb", and not a currency. Passing it to
                // getSimCountryCurrency gives "GBP".
                return currSimCountryISO
            }
        }
        // Reached when the telephony service is null or the SIM state is anything other than
        // ready, for example when no SIM is present.
        return null
    }
}
