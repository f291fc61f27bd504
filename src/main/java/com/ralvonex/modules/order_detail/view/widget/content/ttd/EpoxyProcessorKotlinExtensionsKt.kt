@file:JvmName("EpoxyProcessorKotlinExtensionsKt")

package com.ralvonex.modules.order_detail.view.widget.content.ttd

import com.airbnb.epoxy.ModelCollector

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.borderMarkdown(modelInitializer: BorderMarkdownModelBuilder.() -> Unit) {
  // Each helper builds the generated underscore model, applies the caller's settings, then adds
  // it, so a model is only added once configured.
  add(BorderMarkdownModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.expandableHeader(modelInitializer: ExpandableHeaderModelBuilder.() -> Unit) {
  // The builder receiver restricts the block to the generated setters, which keeps attribute
  // changes tracked by the generated model.
  add(ExpandableHeaderModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.itineraryInfoFooter(modelInitializer: ItineraryInfoFooterModelBuilder.() -> Unit) {
  // Same pattern: configuration runs inside apply, so the ModelCollector receives a fully set
  // model.
  add(ItineraryInfoFooterModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.itineraryInfoHeader(modelInitializer: ItineraryInfoHeaderModelBuilder.() -> Unit) {
  // Same pattern for the itinerary header model.
  add(ItineraryInfoHeaderModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.itineraryInfoSection(modelInitializer: ItineraryInfoSectionModelBuilder.() -> Unit) {
  // Same pattern for the itinerary section model.
  add(ItineraryInfoSectionModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.itineraryInfoSpace(modelInitializer: ItineraryInfoSpaceModelBuilder.() -> Unit) {
  // Same pattern for the itinerary spacer model.
  add(ItineraryInfoSpaceModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.orderContactUs(modelInitializer: OrderContactUsModelBuilder.() -> Unit) {
  // Same pattern for the contact model.
  add(OrderContactUsModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.orderInstructionImage(modelInitializer: OrderInstructionImageModelBuilder.() -> Unit) {
  // Same pattern for the instruction image model.
  add(OrderInstructionImageModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.orderMap(modelInitializer: OrderMapModelBuilder.() -> Unit) {
  // Same pattern for the map model.
  add(OrderMapModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.personInfo(modelInitializer: PersonInfoModelBuilder.() -> Unit) {
  // Same pattern for the person info model.
  add(PersonInfoModel_().apply(modelInitializer))
}

/**
 * A version of add that omits the model param, so that you always get typed observable callbacks.
 */
inline fun ModelCollector.travellerInfo(modelInitializer: TravellerInfoModelBuilder.() -> Unit) {
  // Same pattern for the traveller model.
  add(TravellerInfoModel_().apply(modelInitializer))
}
