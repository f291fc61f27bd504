package com.dravoro.market

import com.dravoro.market.inner.CnMarketConfig
import com.dravoro.market.inner.GlobalMarketConfig

interface IMarketConfig: IAppLoginConfig {

	companion object {
		const val HUAWEI_CN_APP_ID = "com.dravoro.cn"

		/**
		 * Holds the web hosts of both markets, so isOnlineWebHost accepts either one whichever
		 * market is active.
		 */
		internal val ON_LINE_WEB_HOSTS = setOf(
			CnMarketConfig.ON_LINE_WEB_HOST,
			GlobalMarketConfig.ON_LINE_WEB_HOST
		)
	}

	/**
	 * app 的 application id，实现中取自 context.packageName
	 */
	fun applicationId(): String

	/**
	 * 生产环境的 base url 地址
	 */
	fun appProductionBaseUrl(): String

	/**
	 * 获取 sentry dsn 的地址
	 */
	fun sentryDsn(): String

	fun wechatAppID(): String

	/**
	 * 不同版本的三方登录
	 *
	 * @see IAppLoginConfig#isShowNotCNLoginMethod
	 */

	/**
	 * app 当前用于 Web 端对应的域名
	 */
	fun curAppOnlineWebHost(): String

	/**
	 * 站点名称
	 */
	fun ihtSiteName(): String

	/**
	 * 判断是否为内部使用的线上 web 域名
	 */
	fun isOnlineWebHost(host: String) = ON_LINE_WEB_HOSTS.contains(host)

	/**
	 * Null in the global market, which fixes no site locale; CN returns "CN".
	 */
	fun siteLocaleId(): String?

	/**
	 * 用于判断环境，判断可使用那些特性
	 */

	fun marketRegionName(): String

	/**
	 * Each market enables a different set of services: CN allows AliWAF only, global allows
	 * Firebase and Sentry.
	 */
	fun allowAliWAF(): Boolean

	fun allowFirebase(): Boolean

	fun allowSentry(): Boolean

	/**
	 * 可修改
	 */

	/**
	 * 是否可以修改语言
	 */
	fun canChangeLanguage(): Boolean

	/**
	 * 是否可以选择现居地
	 */
	fun canChangeResidence(): Boolean

	/**
	 * 是否可以更改当前的货币
	 */
	fun canChangeCurrency(): Boolean

	/**
	 * 可见的
	 */

	fun isShowCheckoutPolicy(): Boolean
	
	fun isShowPaymentMethodManagementEntrance(): Boolean

}
