/*
 * Provides ModelCollector extension functions, one per event-detail model type, so a
 * model-building block can declare rows in a DSL style. Each function creates a new model, applies
 * the caller's initializer lambda to configure it through its builder interface, and adds it to
 * the collector, so rows appear in call order. All of them are inline, so the lambda body is
 * placed at the call site.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model

import android.content.Context
import com.airbnb.epoxy.ModelCollector
import com.ralvonex.net.netbeans.SpecifcActivityBean2

/**
 * As with every function here, the initializer should set an id, as the fnbMustTryPic calls do
 * with id(index), because Epoxy controllers reject models added without one.
 */
inline fun ModelCollector.fnbActivityPackageOptions(
        modelInitializer: FnbActivityPackageOptionsModelBuilder.() -> Unit
) {
    // apply returns the model itself, so the configured instance is what gets added, not the
    // lambda's result.
    add(FnbActivityPackageOptionsModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailMustTryHorizontalItem(
        modelInitializer: FnbEventDetailMustTryHorizontalItemModelBuilder.() -> Unit
) {
    add(FnbEventDetailMustTryHorizontalItemModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailMustTryVerticalItem(
        modelInitializer: FnbEventDetailMustTryVerticalItemModelBuilder.() -> Unit
) {
    add(FnbEventDetailMustTryVerticalItemModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsActivityTags(
        modelInitializer: FnbEventDetailsActivityTagsModelBuilder.() -> Unit
) {
    add(FnbEventDetailsActivityTagsModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsCashVoucherItem(
        modelInitializer: FnbEventDetailsCashVoucherItemModelBuilder.() -> Unit
) {
    add(FnbEventDetailsCashVoucherItemModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsMap(
        modelInitializer: FnbEventDetailsMapModelBuilder.() -> Unit
) {
    add(FnbEventDetailsMapModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsMultiAwards(
        modelInitializer: FnbEventDetailsMultiAwardsModelBuilder.() -> Unit
) {
    add(FnbEventDetailsMultiAwardsModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsMultiAwardsItem(
        modelInitializer: FnbEventDetailsMultiAwardsItemModelBuilder.() -> Unit
) {
    add(FnbEventDetailsMultiAwardsItemModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsMustTry(
        modelInitializer: FnbEventDetailsMustTryModelBuilder.() -> Unit
) {
    add(FnbEventDetailsMustTryModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsPackageItem(
        modelInitializer: FnbEventDetailsPackageItemModelBuilder.() -> Unit
) {
    add(FnbEventDetailsPackageItemModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsPackageSubTitle(
        modelInitializer: FnbEventDetailsPackageSubTitleModelBuilder.() -> Unit
) {
    add(FnbEventDetailsPackageSubTitleModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsPackageViewMore(
        modelInitializer: FnbEventDetailsPackageViewMoreModelBuilder.() -> Unit
) {
    add(FnbEventDetailsPackageViewMoreModel_().apply { modelInitializer() })
}
/**
 * Unlike the others, this model takes a context, a city id and the recommended activities through
 * its constructor rather than through builder setters. These values are therefore fixed before the
 * initializer runs.
 */
inline fun ModelCollector.fnbEventDetailsRecommendRestaurants(
        context: Context,
        cityId: Int,
        fnbRecommendActivities: List<SpecifcActivityBean2.ResultBean.FnbRecommendActivityBean>,
        modelInitializer: FnbEventDetailsRecommendRestaurantsModelBuilder.() -> Unit
) {
    add(FnbEventDetailsRecommendRestaurantsModel_(context,cityId,fnbRecommendActivities).apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsRecommendRestaurantsItem(
        modelInitializer: FnbEventDetailsRecommendRestaurantsItemModelBuilder.() -> Unit
) {
    add(FnbEventDetailsRecommendRestaurantsItemModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsRecommendRestaurantsTitle(
        modelInitializer: FnbEventDetailsRecommendRestaurantsTitleModelBuilder.() -> Unit
) {
    add(FnbEventDetailsRecommendRestaurantsTitleModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsVoucherDescription(
        modelInitializer: FnbEventDetailsVoucherDescriptionModelBuilder.() -> Unit
) {
    add(FnbEventDetailsVoucherDescriptionModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbEventDetailsWhyShouldTry(
        modelInitializer: FnbEventDetailsWhyShouldTryModelBuilder.() -> Unit
) {
    add(FnbEventDetailsWhyShouldTryModel_().apply { modelInitializer() })
}
/**
 * fnbMustTryNoPic and fnbMustTryPic are the two row builders that FnbMustTryFragment chooses
 * between, based on its picture flag.
 */
inline fun ModelCollector.fnbMustTryNoPic(
        modelInitializer: FnbMustTryNoPicModelBuilder.() -> Unit
) {
    add(FnbMustTryNoPicModel_().apply { modelInitializer() })
}
inline fun ModelCollector.fnbMustTryPic(
        modelInitializer: FnbMustTryPicModelBuilder.() -> Unit
) {
    add(FnbMustTryPicModel_().apply { modelInitializer() })
}
