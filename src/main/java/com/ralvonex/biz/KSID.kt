/*
 * Builds the session cookie whose value carries an Expires attribute and the httponly flag. The
 * expiry comes from the session manager's expireTime in seconds, converted to milliseconds for
 * Date. A null expireTime falls back to 0, the epoch start.
 */
package com.ralvonex.biz

import com.ralvonex.modules.session.KSessionManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Sessionid cookie
 */
class KSID : Cookie(NAME, KSessionManager.getInstance().run {
    /**
     * US locale and the GMT zone keep day and month names and the offset in English cookie-expiry
     * form, whatever the device's settings.
     */
    SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }.let {
        "${KSID};Expires=${it.format(Date(TimeUnit.MILLISECONDS.convert(expireTime ?: 0, TimeUnit.SECONDS)))}; httponly"
    }
}) {

    companion object {
        private const val NAME = "klk_sessionid"
    }
}
