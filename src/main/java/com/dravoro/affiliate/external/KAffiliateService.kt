package com.dravoro.affiliate.external

import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.dravoro.affiliate.external.bean.AffiliateInfo
import com.dravoro.affiliate.external.bean.UtmInfo

/**
 * KAffiliate 对外开放的接口定义。
 */
interface KAffiliateService {

    /**
     * 初始化并尝试解析 [linkUri]。
     */
    fun init(linkUri: Uri?)

    /**
     * 从新的链接尝试覆盖当前 AffiliateInfo。
     */
    fun applyFromUrl(uri: Uri)

    /**
     * 同步执行一次请求并返回 JSON 字符串。
     *
     * - 调用方负责保证在非主线程调用（内部会阻塞）。
     */
    fun performInitSyncBlocking(uri: Uri): String?

    /**
     * 获取当前的 aidExtraJsonString。
     */
    fun getAidExtraJsonString(): String?

    /**
     * 获取当前的 AffiliateInfo 对象。
     */
    fun getAffiliateInfo(): AffiliateInfo?

    /**
     * 获取当前保存的 Affiliate (aid)。
     */
    fun getAffiliateId(): String?

    /**
     * 获取当前保存的 Website (wid)。
     */
    fun getWebsiteId(): String?

    /**
     * 获取当前保存的 UTM 信息。
     */
    fun getUtmInfo(): UtmInfo?

    /**
     * 检查指定的 Uri 是否已经被处理过。
     */
    fun wasProcessed(uri: Uri): Boolean

    /**
     * 标记指定的 Uri 为已处理。
     */
    fun markProcessed(uri: Uri)

    /**
     * 清除已处理的 Uri 记录。
     */
    fun clearProcessed()

    /**
     * 弹出 Affiliate 信息弹窗。
     */
    fun showAffiliateInfoDialog(fragmentManager: FragmentManager)



    /**
     * Services are registered and looked up under this constant, so changing its value means every
     * registration and every lookup must change with it.
     */
    companion object {
        /**
         * KAffiliateService 注册使用的 key。
         */
        const val SERVICE_KEY = "KAffiliateService"
    }
}
