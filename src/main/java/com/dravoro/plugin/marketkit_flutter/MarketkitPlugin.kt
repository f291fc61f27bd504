/*
 * Serves market settings to Flutter by registering itself as the MarketKitApi handler while
 * attached to the engine. Each getMarketConfig call reads the current config from the market
 * manager through the application context. It then copies the fields one by one into the channel's
 * MarketConfig type.
 */
package com.dravoro.plugin.marketkit_flutter

import com.dravoro.market.MarketManager
import io.flutter.embedding.engine.plugins.FlutterPlugin

class MarketkitPlugin: FlutterPlugin, MarketKitApi {
  /**
   * Set in onAttachedToEngine and read by getMarketConfig and onDetachedFromEngine, so both depend
   * on attach having run first.
   */
  private lateinit var flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    this.flutterPluginBinding = flutterPluginBinding
    MarketKitApi.setUp(flutterPluginBinding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Uses the stored binding's messenger, the same one setUp received at attach, so the detach
    // targets the channel registered there.
    MarketKitApi.setUp(flutterPluginBinding.binaryMessenger, null)
  }

  override fun getMarketConfig(): MarketConfig {
    val marketConfig = MarketManager.getInstance(flutterPluginBinding.applicationContext).marketConfig
    // identifier is filled from applicationId; every other field comes from the getter of the same
    // name.
    return MarketConfig(
      identifier = marketConfig.applicationId(),
      marketRegionName = marketConfig.marketRegionName(),
      canChangeLanguage=marketConfig.canChangeLanguage(),
      canChangeCurrency=marketConfig.canChangeCurrency(),
      allowAliWAF=marketConfig.allowAliWAF(),
      isShowCheckoutPolicy=marketConfig.isShowCheckoutPolicy(),
      isShowPaymentMethodManagementEntrance=marketConfig.isShowPaymentMethodManagementEntrance(),
      canChangeResidence=marketConfig.canChangeResidence(),
      allowSentry=marketConfig.allowSentry(),
      allowFirebase=marketConfig.allowFirebase(),
      sentryDsn=marketConfig.sentryDsn()
    )
  }
}
