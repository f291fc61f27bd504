/*
 * Holds the market settings sent to Flutter and converts them to and from a flat list for the
 * message codec. toList writes the eleven fields in declaration order, and fromList reads them
 * back from the same positions. The two must change together whenever a field is added, removed or
 * reordered.
 */
package com.dravoro.plugin.marketkit_flutter

data class MarketConfig (
  val identifier: String,
  val marketRegionName: String,
  val canChangeLanguage: Boolean,
  val canChangeCurrency: Boolean,
  val allowAliWAF: Boolean,
  val isShowCheckoutPolicy: Boolean,
  val isShowPaymentMethodManagementEntrance: Boolean,
  val canChangeResidence: Boolean,
  val allowSentry: Boolean,
  val allowFirebase: Boolean,
  val sentryDsn: String
)
 {
  companion object {
    /**
     * Reads the first eleven entries and ignores any extra ones; a shorter list throws on
     * indexing, and a null or wrongly typed entry throws on its cast.
     */
    fun fromList(list: List<Any?>): MarketConfig {
      val identifier = list[0] as String
      val marketRegionName = list[1] as String
      val canChangeLanguage = list[2] as Boolean
      val canChangeCurrency = list[3] as Boolean
      val allowAliWAF = list[4] as Boolean
      val isShowCheckoutPolicy = list[5] as Boolean
      val isShowPaymentMethodManagementEntrance = list[6] as Boolean
      val canChangeResidence = list[7] as Boolean
      val allowSentry = list[8] as Boolean
      val allowFirebase = list[9] as Boolean
      val sentryDsn = list[10] as String
      return MarketConfig(identifier, marketRegionName, canChangeLanguage, canChangeCurrency, allowAliWAF, isShowCheckoutPolicy, isShowPaymentMethodManagementEntrance, canChangeResidence, allowSentry, allowFirebase, sentryDsn)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      identifier,
      marketRegionName,
      canChangeLanguage,
      canChangeCurrency,
      allowAliWAF,
      isShowCheckoutPolicy,
      isShowPaymentMethodManagementEntrance,
      canChangeResidence,
      allowSentry,
      allowFirebase,
      sentryDsn,
    )
  }
}
