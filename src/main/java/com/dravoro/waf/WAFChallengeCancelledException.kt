/*
 * Extends IOException so OkHttp interceptors can throw it as a failed call.
 */
package com.dravoro.waf

import java.io.IOException

class WAFChallengeCancelledException(message: String?) : IOException(message)
