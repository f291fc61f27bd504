package com.ralvonex.user_residence

import android.os.Build
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.app.compliance.IAppComplianceInfoService
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.router.KRouter
import com.dravoro.currency.external.KCurrencyService
import com.dravoro.di.KDi
import com.dravoro.galileo.core.Galileo
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.base_library.kvdata.cache.TestKvCache
import com.ralvonex.net.requestId
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object UserResidenceHandler {

    /**
     * Super property key under which the assumed residence country code is published after each
     * successful update.
     */
    const val SP_ASSUMED_RESIDENCY: String = "\$assumed_residency"
    /**
     * Cache and lock are created on first use, not when the object is loaded.
     */
    private val cacheLazy = lazy { createCache() }
    private fun createCache() = UserResidenceCache()
    private val lockLazy = lazy { createLock() }
    private fun createLock() = ReentrantReadWriteLock()
    /**
     * Volatile because isCacheFresh reads it in tryToUpdate outside the lock, while updateLocked
     * writes it under the lock.
     */
    @Volatile
    private var lastUpdateTime = -1L
    private val logger = Logger()


    @JvmStatic
    fun get(): UserResidence {
        // Reads without waiting for the update it triggers, so this can return the cached or
        // default value while a refresh is still pending.
        tryToUpdate()
        return getWithoutUpdate()
    }

    /**
     * @param logging: To indicate if the logger should log the picked residence
     */
    @JvmStatic
    @JvmOverloads
    fun getWithoutUpdate(logging: Boolean = true): UserResidence {
        // Order of precedence: a stored mock residence, then the cached remote one, then the
        // currency-derived default. The mock is never logged; the default is never null, so this
        // always returns a value.
        return getMockResidence()
                ?: getRealUserResidence()?.also { if (logging) logger.logGet(Logger.Type.REAL, it) }
                ?: getDefaultUserResidence().also { if (logging) logger.logGet(Logger.Type.DEFAULT, it) }
    }

    private fun getCache(): UserResidenceCache {
        return cacheLazy.value
    }

    private fun getLock(): ReentrantReadWriteLock {
        return lockLazy.value
    }

    @JvmStatic
    fun getRealUserResidence(): UserResidence? {
        return getCache().get()
    }

    /**
     * Derives a fallback residence from the app currency. Unknown currencies fall back to Hong Kong.
     */
    @JvmStatic
    fun getDefaultUserResidence(): UserResidence {
        // Maps the app currency key to a country code and id. Any key not listed, including a null
        // key, falls back to HK with id 2, the same as "HKD".
        return when (KRouter.get().getService(KCurrencyService::class.java, "KCurrencyService").getAppCurrencyKey()) {
            "AED" -> UserResidence("AE", 23L) // United Arab Emirates
            "AFN" -> UserResidence("AF", 4088L) // Afghanistan
            "ARS" -> UserResidence("AR", 4183L) // Argentina
            "AUD" -> UserResidence("AU", 22L) // Australia
            "AZN" -> UserResidence("AZ", 67L) // Azerbaijan
            "BAM" -> UserResidence("BA", 76L) // Bosnia And Herzegovina
            "BDT" -> UserResidence("BD", 81L) // Bangladesh
            "BGN" -> UserResidence("BG", 70L) // Bulgaria
            "BND" -> UserResidence("BN", 4099L) // Brunei Darussalam
            "BOB" -> UserResidence("BO", 4220L) // Bolivia
            "CAD" -> UserResidence("CA", 92L) // Canada
            "CHF" -> UserResidence("CH", 44L) // Switzerland
            "CLP" -> UserResidence("CL", 4050L) // Chile
            "CNY" -> UserResidence("CN", 20L) // China
            "COP" -> UserResidence("CO", 4213L) // Colombia
            "CYP" -> UserResidence("CY", 87L) // Cyprus
            "CZK" -> UserResidence("CZ", 66L) // Czech Republic
            "DKK" -> UserResidence("DK", 42L) // Denmark
            "DOP" -> UserResidence("DO", 4132L) // Dominican Republic
            "DZD" -> UserResidence("DZ", 4233L) // Algeria
            "EEK" -> UserResidence("EE", 80L) // Estonia
            "EGP" -> UserResidence("EG", 59L) // Egypt
            "FJD" -> UserResidence("FJ", 51L) // Fiji
            "GBP" -> UserResidence("GB", 32L) // United Kingdom
            "GEL" -> UserResidence("GE", 84L) // Georgia
            "GHS" -> UserResidence("GH", 4026L) // Ghana
            "HKD" -> UserResidence("HK", 2L) // Hong Kong
            "HRK" -> UserResidence("HR", 75L) // Croatia
            "HUF" -> UserResidence("HU", 62L) // Hungary
            "IDR" -> UserResidence("ID", 6L) // Indonesia
            "ILS" -> UserResidence("IL", 52L) // Israel
            "INR" -> UserResidence("IN", 39L) // India
            "ISK" -> UserResidence("IS", 35L) // Iceland
            "JOD" -> UserResidence("JO", 88L) // Jordan
            "JPY" -> UserResidence("JP", 12L) // Japan
            "KHR" -> UserResidence("KH", 8L) // Cambodia
            "KRW" -> UserResidence("KR", 10L) // Korea Republic Of
            "KWD" -> UserResidence("KW", 4203L) // Kuwait
            "LAK" -> UserResidence("LA", 38L) // Lao People’s Democratic Republic
            "LBP" -> UserResidence("LB", 89L) // Lebanon
            "LKR" -> UserResidence("LK", 53L) // Sri Lanka
            "LTL" -> UserResidence("LT", 79L) // Lithuania
            "LVL" -> UserResidence("LV", 83L) // Latvia
            "MAD" -> UserResidence("MA", 60L) // Morocco
            "MGA" -> UserResidence("MG", 64L) // Madagascar
            "MKD" -> UserResidence("MK", 90L) // Macedonia
            "MMK" -> UserResidence("MM", 18L) // Myanmar
        "MTL" -> UserResidence("MT", 85L) // Malta
            "MUR" -> UserResidence("MU", 11L) // Mauritius
            "MXN" -> UserResidence("MX", 93L) // Mexico
            "MYR" -> UserResidence("MY", 19L) // Malaysia
            "NGN" -> UserResidence("NG", 4037L) // Nigeria
            "NOK" -> UserResidence("NO", 41L) // Norway
            "NZD" -> UserResidence("NZ", 24L) // New Zealand
            "OMR" -> UserResidence("OM", 49L) // Oman
            "PHP" -> UserResidence("PH", 16L) // Philippines
            "PKR" -> UserResidence("PK", 4133L) // Pakistan
            "PLN" -> UserResidence("PL", 69L) // Poland
            "QAR" -> UserResidence("QA", 48L) // Qatar
            "RON" -> UserResidence("RO", 68L) // Romania
            "RSD" -> UserResidence("RS", 45L) // Serbia
            "RUB" -> UserResidence("RU", 55L) // Russian Federation
            "SAR" -> UserResidence("SA", 4142L) // Saudi Arabia
            "SEK" -> UserResidence("SE", 43L) // Sweden
            "SGD" -> UserResidence("SG", 15L) // Singapore
            "SKK" -> UserResidence("SK", 73L) // Slovakia
            "THB" -> UserResidence("TH", 4L) // Thailand
            "TND" -> UserResidence("TN", 4235L) // Tunisia
            "TRY" -> UserResidence("TR", 50L) // Turkey
            "TWD" -> UserResidence("TW", 14L) // Chinese Taipei
            "TZS" -> UserResidence("TZ", 65L) // Tanzania, United Republic Of
            "UAH" -> UserResidence("UA", 72L) // Ukraine
            "UGX" -> UserResidence("UG", 4048L) // Uganda
            "USD" -> UserResidence("US", 28L) // United States
            "VND" -> UserResidence("VN", 13L) // Viet Nam
        "ZAR" -> UserResidence("ZA", 56L) // South Africa
            else -> UserResidence("HK", 2L) // Hong Kong
        }
    }

    private fun updateLocked(forced: Boolean) {
        getLock().write {
            // Re-checked inside the write lock so that queued non-forced updates return once an
            // earlier one has run; a forced update always proceeds after waiting for the lock.
            if (!forced && isCacheFresh()) {
                return@write
            }

            // Stamped before the request, not after success, so a failed or null response still
            // blocks further non-forced attempts for the 30-minute window.
            lastUpdateTime = System.currentTimeMillis()
            val authService = KRouter.get().getService(IAccountService::class.java,"AccountServiceImpl")
            val residency = KDi.instance.getService(IAppComplianceInfoService::class.java)
                    ?.getSimCountryIso(appContext)
            val networkOperator = KDi.instance.getService(IAppComplianceInfoService::class.java)
                    ?.getNetworkOperator(appContext)
            val response = HttpServiceCreator.create(Api::class.java).getAssumedResidence(
                    Build.BRAND,
                    residency,
                    networkOperator,
                    authService.globalId)
            val requestId = response?.requestId()
            val result = response?.result
            val remoteResidence = result?.toUserResidence()

            // A null response, result or conversion leaves the cache, super property and Galileo
            // value untouched; only a non-null residence replaces them.
            remoteResidence?.let {
                // Stored before the tracking values are published, so a reader that sees the new
                // super property also finds the new cached residence.
                getCache().set(remoteResidence)
                KSuperPropertyManager.updateSuperProperty(SP_ASSUMED_RESIDENCY, it.countryCode)
                Galileo.set("user_assumed_residence", it.countryCode)
            }

            // Logged whether or not a residence came back, so a null residence with its request id
            // records a failed or empty update.
            logger.logUpdate(remoteResidence, requestId)
        }
    }

    /**
     * Updates the country code from a remote source in background. For better performance,
     * [UserResidence]s are cached. The update can also be forced via [force]. If an update is
     * forced and another update is running, the forced update will wait until the current update
     * is finished and then will update.
     *
     * An update is expensive. Therefore, unless [force] is true, the updates are limited to one
     * request per half hour.
     *
     * Calling this method never blocks the current thread.
     */
    fun tryToUpdate(force: Boolean = false) {
        // Cheap pre-check outside the lock to skip launching work; updateLocked repeats it under
        // the write lock, because several calls can pass here before the first update stamps
        // lastUpdateTime.
        if (!force && isCacheFresh()) return

        // Returns at once; updateLocked runs later off the calling thread, so callers of get() see
        // the previous cached or fallback value, not the result of this request.
        async { await { updateLocked(force) } }
    }

    /**
     * Fresh if the cache reports valid, or if an attempt started less than 30 minutes ago (30 * 60
     * * 1000 = 1,800,000 ms). With lastUpdateTime at -1 the difference is huge, so the first call
     * is never fresh unless the cache is valid.
     */
    private fun isCacheFresh() = getCache().isValid() || System.currentTimeMillis() - lastUpdateTime < 30 * 60 * 1000

    /**
     * The override method should be used only for testing
     */
    @JvmStatic
    fun setMockResidence(countryCode: String, countryId: Long) {
        // Persisted in the test store, so the mock outlives the process and overrides the real
        // residence in getWithoutUpdate until clearMockResidence removes it.
        TestKvCache.getInstance(appContext)
                .putParcelable(TestKvCache.MOCK_USER_RESIDENCE, UserResidence(countryCode, countryId))
    }

    @JvmStatic
    fun getMockResidence(): UserResidence? {
        return TestKvCache.getInstance(appContext)
                .getParcelable(TestKvCache.MOCK_USER_RESIDENCE, UserResidence::class.java)
    }

    @JvmStatic
    fun clearMockResidence() {
        TestKvCache.getInstance(appContext)
                .removeValueForKey(TestKvCache.MOCK_USER_RESIDENCE)
    }

    @JvmStatic
    fun clearRealUserResidence() {
        // Clears only the cached residence, not lastUpdateTime; until 30 minutes have passed since
        // the last attempt, non-forced updates still skip and get() returns the default.
        getCache().clearAll()
    }
}
