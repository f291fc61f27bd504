/*
 * Builds a signed static-map URL from size, center, map type, zoom and scale. The signature is a
 * rolling hash over those values plus the kepler id. The optional map_place and page_spm values
 * are percent-encoded and appended last. The other values are inserted into the URL as given,
 * without encoding.
 */
package com.dravoro.infra.mapTools

public class URLGenerator @JvmOverloads constructor(
    private val keplerId: String,
    private val baseUrl: String = "https://www.travel-app.example/v1/webbffapi/public/map/staticMap",
) {

    /**
     * Encodes the UTF-8 bytes one at a time: letters, digits and - _ . ~ are kept, and any other
     * byte becomes %XX in uppercase hex. For example, "a b" becomes "a%20b".
     */
    private fun encodeQueryValue(value: String): String {
        val sb = StringBuilder()
        // Masking with 0xFF turns negative bytes into 128..255, so multi-byte characters never
        // match the ASCII ranges and are always escaped.
        value.encodeToByteArray().forEach { byte ->
            val char = byte.toInt().and(0xFF).toChar()
            if (
                char in 'A'..'Z' ||
                char in 'a'..'z' ||
                char in '0'..'9' ||
                char.equals('-') ||
                char.equals('_') ||
                char.equals('.') ||
                char.equals('~')
            ) {
                sb.append(char)
            } else {
                sb.append('%')
                // The high nibble picks the first digit, so 0xC3 gives 'C' and then '3'.
                sb.append(HEX_DIGITS[byte.toInt().and(0xF0).shr(4)])
                sb.append(HEX_DIGITS[byte.toInt().and(0x0F)])
            }
        }
        return sb.toString()
    }

    // 31-based rolling hash, same scheme as Java's String.hashCode
    private fun hash(s: String): String {
        if (s.isEmpty()) return 0.toString()
        var h = 0
        for (i in 0 until s.length) {
            // Int overflow wraps silently, so the result can be negative. For example, "ab" gives
            // 31*97+98 = 3105.
            h = 31 * h + s[i].code
        }
        return h.toString()
    }

    @JvmOverloads
    public fun generateFor(
        width: Int,
        height: Int,
        type: String,
        lat: String,
        lng: String,
        zoom: Int = 12,
        scale: Int = 1,
    ): String {
        // Passing nulls means neither map_place nor page_spm is appended.
        return generateFor(width, height, type, lat, lng, zoom, scale, null, null)
    }

    public fun generateFor(
        width: Int,
        height: Int,
        type: String,
        lat: String,
        lng: String,
        zoom: Int,
        scale: Int,
        mapPlace: String?,
        pageSpm: String?,
    ): String {
        // The signed string orders the parameters differently from the URL and leaves out mapPlace
        // and pageSpm, so those two values do not affect the signature.
        val signatureString = "zoom=$zoom&scale=$scale&center=$lat,$lng&type=$type&width=$width&height=$height:$keplerId"
        val signature = hash(signatureString)
        val extraParts = StringBuilder()
        // Null and empty values are both skipped, so the parameter is never sent empty.
        if (!mapPlace.isNullOrEmpty()) {
            extraParts.append("&map_place=")
            extraParts.append(encodeQueryValue(mapPlace))
        }
        if (!pageSpm.isNullOrEmpty()) {
            extraParts.append("&page_spm=")
            extraParts.append(encodeQueryValue(pageSpm))
        }
        return baseUrl +
            "?center=$lat,$lng" +
            "&type=$type" +
            "&width=$width" +
            "&height=$height" +
            "&zoom=$zoom" +
            "&scale=$scale" +
            "&kepler_id=$keplerId" +
            "&signature=$signature" +
            extraParts.toString()
    }

    private companion object {
        private const val HEX_DIGITS = "0123456789ABCDEF"
    }
}
