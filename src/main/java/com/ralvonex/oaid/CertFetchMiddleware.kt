/*
 * Provides the RSA public key, its version and the certificate content for an OaidContext. It uses
 * the locally cached certificate while its expiry, in epoch seconds, is still ahead; otherwise it
 * fetches a new one from the certification API on the IO dispatcher and caches it. process writes
 * the source and expiry into the context's metadata map in place before copying. Failures and
 * empty key or certificate values come back as ProcessState.Error rather than being thrown.
 */
package com.ralvonex.oaid

import androidx.annotation.VisibleForTesting
import com.dravoro.base_platform.cache.IKVCacheModel
import com.ralvonex.bean.OAIDCertificateBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 证书获取中间件（适配OaidContext）
 * 负责获取加密所需的证书信息，并处理本地缓存和网络获取逻辑
 */
internal class CertFetchMiddleware(
    val packageName: String,
    private val ikvCacheModel: IKVCacheModel,
    private val oaidCertificationApi: OaidCertificationApi
) : Middleware<OaidContext> {

    override suspend fun process(data: OaidContext): ProcessState {
        return try {
            // Milliseconds divided by 1000 to match expireUnix in seconds; 1_700_000_000_500 ms
            // becomes 1_700_000_000.
            val nowTimeStamp = System.currentTimeMillis() / 1000
            var result = loadLocalCertificate()
            // A timestamp equal to expireUnix counts as expired and triggers a network fetch.
            if (result != null && nowTimeStamp < result.expireUnix) {
                // 使用本地缓存的证书
                data.metadata["certification_source"] = "cached"
            } else {
                // 本地缓存不存在或已过期，重新获取证书
                // 从网络获取最新证书
                data.metadata["certification_source"] = "network"
                // A failed fetch yields null here, which the emptiness check below turns into an
                // error.
                result = getCertificate(packageName)
            }

            val rasKey = result?.pubKey
            val certContent = result?.certContent
            // A cached certificate with an empty key or content fails the step too; it is not
            // refetched.
            if (rasKey.isNullOrEmpty() || certContent.isNullOrEmpty()) {
                ProcessState.Error(IllegalStateException("network rsa key or certification is empty"))
            } else {
                // 创建新的上下文副本并添加证书
                val newData = data.copy(
                    rasKey = result?.pubKey ?: "",
                    rasVersion = result?.pubKeyVersion ?: "",
                    certContent = result?.certContent ?: "",
                    metadata = data.metadata.apply {
                        // apply mutates the original map, so the incoming context sees this key as
                        // well.
                        this["certification_expire_time"] = result?.expireUnix.toString()
                    }
                )
                ProcessState.Success(newData)
            }

        } catch (e: Exception) {
            // Exceptions from the cache or the API become an error state instead of propagating.
            ProcessState.Error(e)
        }
    }

    /**
     * 在IO线程从网络获取证书，获取成功则保存到本地缓存
     * @return 证书信息，获取失败则返回null
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun getCertificate(appPackageName: String): OAIDCertificateBean.Result? {
        // Runs the blocking API call and the cache write on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val result = fetchCertificateFromNetwork(appPackageName)
            if (result != null) {
                // Only non-null results are stored, so a failed fetch leaves the previous cache
                // entry in place.
                saveCertificate(result)
            }
            result
        }
    }

    /**
     * 从网络获取证书
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchCertificateFromNetwork(packageName: String): OAIDCertificateBean.Result? {
        // 实际的网络请求实现
        return oaidCertificationApi.fetchCert(packageName)?.result
    }

    /**
     * 加载本地缓存的证书
     * @return 缓存的证书信息，如果不存在则返回null
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadLocalCertificate(): OAIDCertificateBean.Result? {
        return ikvCacheModel.getParcelable(CACHE_CERTIFICATION_KEY, OAIDCertificateBean.Result::class.java)
    }

    /**
     * 保存证书到本地缓存
     * @param certificate 证书信息
     */
    fun saveCertificate(certificate: OAIDCertificateBean.Result) {
        // 实际的缓存保存实现
        ikvCacheModel.putParcelable(CACHE_CERTIFICATION_KEY, certificate)
    }

    companion object {
        /**
         * One fixed key, so only one certificate is cached whatever the package name.
         */
        private const val CACHE_CERTIFICATION_KEY = "oaid_certification_cache"
    }
}
