/*
 * Wraps the collection HTTP API in suspend calls that run on the IO dispatcher and return a Kotlin
 * Result. Each method calls the shared api, treats a null response or success=false as failure,
 * and catches any Throwable, including the exceptions it throws itself, into Result.failure. Only
 * saveSocialLink turns some failed responses into a success value, and it uses isDuplicateCode to
 * decide which.
 */
package com.ralvonex.share_receiver.data

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.HttpServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CollectionRepo {
    private const val TAG = "ShareCollectionRepo"

    /**
     * Created on first access and shared by every method in this object.
     */
    val api by lazy { HttpServiceCreator.create(CollectionApi::class.java) }

    suspend fun checkSocialUrl(url: String): Result<CheckUrlOutcome> = withContext(Dispatchers.IO) {
        try {
            val resp = api.checkSocialUrl(url)
            if (resp == null || !resp.success) {
                throw IllegalStateException(resp?.error?.message ?: "check whitelist failed")
            }
            // A missing result or available field counts as not supported, not as a failure.
            val available = resp.result?.available ?: false
            if (available) {
                Result.success(CheckUrlOutcome.Supported(null))
            } else {
                Result.success(CheckUrlOutcome.NotSupported)
            }
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    suspend fun create(name: String): Result<CollectionItem> = withContext(Dispatchers.IO) {
        try {
            val resp = api.create(CreateCollectionBody(name = name))
            val result = resp?.result
            // A successful response with no result body is also a failure, so the exception's
            // message and code may both be null.
            if (resp == null || !resp.success || result == null) {
                throw CreateCollectionException(resp?.error?.message, resp?.error?.code)
            }
            val item = result.let {
                // A null or blank name from the server is replaced with the requested one, so
                // creating "Trips" and getting back name "" yields an item named "Trips".
                if (it.name.isNullOrBlank()) it.copy(name = name) else it
            }
            Result.success(item)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    // The server reports an already saved link either by error code or by HTTP-style status.
    fun isDuplicateCode(code: String?): Boolean {
        // A null code becomes the empty string, which matches neither check, so a missing code is
        // never a duplicate.
        val c = code ?: ""
        return c.equals("DUPLICATE_LINK", ignoreCase = true) || c == "409"
    }

    suspend fun list(): Result<List<CollectionItem>> = withContext(Dispatchers.IO) {
        LogUtil.i(TAG, "GET /v2/platformbffsrv/favorites/my/list - sending")
        try {
            val resp = api.list()
            if (resp != null && resp.success) {
                // A success with no list yields an empty list rather than a failure.
                val list = resp.result?.list ?: emptyList()
                LogUtil.i(TAG, "GET favorites/my/list - success, count=${list.size}")
                Result.success(list)
            } else {
                val msg = resp?.error?.message ?: "load collections failed"
                LogUtil.w(TAG, "GET favorites/my/list - failed: $msg")
                throw IllegalStateException(msg)
            }
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    suspend fun recommendHotNames(): Result<List<HotNameItem>> = withContext(Dispatchers.IO) {
        try {
            val resp = api.recommendNames()
            if (resp == null || !resp.success) {
                throw IllegalStateException(resp?.error?.message ?: "recommend names failed")
            }
            // Entries with null or blank names are dropped, and a missing list becomes empty.
            val list = resp.result?.list?.filter { !it.name.isNullOrBlank() } ?: emptyList()
            Result.success(list)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    suspend fun saveSocialLink(favoritesId: Int, url: String): Result<SaveStatus> = withContext(Dispatchers.IO) {
        try {
            val resp = api.saveSocialLink(
                SaveSocialLinkBody(
                    "social_link",
                    favoritesId = favoritesId,
                    deeplink = url
                )
            )
            if (resp != null && resp.success) {
                if (resp.result?.duplicate == true) {
                    // The error fields are passed through as they are and may be null on a
                    // successful response.
                    Result.success(SaveStatus.Duplicate(resp.error?.code, resp.error?.message))
                } else {
                    Result.success(SaveStatus.Saved)
                }
            } else {
                val code = resp?.error?.code
                val msg = resp?.error?.message
                // A failed response whose code is "DUPLICATE_LINK" in any case, or "409", still
                // returns success as Duplicate. Every other failure, including a null response,
                // throws and ends as Result.failure.
                if (isDuplicateCode(code)) {
                    Result.success(SaveStatus.Duplicate(code, msg))
                } else {
                    throw SaveSocialLinkException(code, msg)
                }
            }
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
