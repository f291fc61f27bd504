/*
 * Converts tracker nodes (clicks, exposures, page views and custom events) into in-house tracking
 * beans, each filled with site, event, super-property and page context. A page view is turned into
 * a Page record, which is stored in a small queue of recent pages keyed by the view's page id.
 * Later click, exposure and custom beans read their page back from that queue by page id. For
 * those events to get the matching page, the page view must be transformed first. transform picks
 * a converter by node type and reports start, end or failure to the EventListener.
 * transformForUpdate rewrites the stored page's extra data, and the nested Factory builds the
 * transformer around a NodeFinder.
 */
package com.dravoro.in_house_tracking.internal.eventtracker

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_in_house_tracking_external.GAPropertyProvider
import com.dravoro.cs_in_house_tracking_external.InHouseTrackingDeepLinkUtil
import com.dravoro.eventtracker.data.NodeTransformer
import com.dravoro.eventtracker.eventlistener.EventListener
import com.dravoro.eventtracker.manager.NodeFinder
import com.dravoro.in_house_tracking.external.SessionManager
import com.dravoro.in_house_tracking.external.config.dependency.IIhtAppInfoGetter
import com.dravoro.in_house_tracking.external.config.dependency.IKeplerOps
import com.dravoro.in_house_tracking.external.config.dependency.ITrafficParamsProvider
import com.dravoro.in_house_tracking.external.superproperty.KSuperPropertyManager
import com.dravoro.in_house_tracking.internal.bean.ActionBean
import com.dravoro.in_house_tracking.internal.bean.CustomBean
import com.dravoro.in_house_tracking.internal.bean.EventCommon
import com.dravoro.in_house_tracking.internal.bean.ExposureBean
import com.dravoro.in_house_tracking.internal.bean.InHouseTrackingBean
import com.dravoro.in_house_tracking.internal.bean.Item
import com.dravoro.in_house_tracking.internal.bean.Module
import com.dravoro.in_house_tracking.internal.bean.Page
import com.dravoro.in_house_tracking.internal.bean.PageViewBean
import com.dravoro.in_house_tracking.internal.bean.SiteCommon
import com.dravoro.in_house_tracking.internal.cache.KTrackerKvCache
import com.dravoro.tracker.external.node.Action
import com.dravoro.tracker.external.node.Click
import com.dravoro.tracker.external.node.Custom
import com.dravoro.tracker.external.node.Element
import com.dravoro.tracker.external.node.Exposure
import com.dravoro.tracker.external.node.INode
import com.dravoro.tracker.external.node.PageView
import com.dravoro.tracker.external.node.TrackingData
import kotlin.math.roundToInt

/**
 * Instances keep state between calls in recentPages, so every event that should share page context
 * must go through the same instance.
 */
class InHouseTrackingNodeTransformer(
    private val nodeFinder: NodeFinder,
    private val keplerOps: IKeplerOps,
    private val ihtAppInfoGetter: IIhtAppInfoGetter,
    private val trafficParamsProvider: ITrafficParamsProvider,
    private val pageViewSourceEventMatcher: (SourceEvent) -> Boolean,
) : NodeTransformer<InHouseTrackingBean?> {
    companion object {
        private const val TAG = "InHouseTrackingNodeTransformer"
        private const val DEFAULT_VALUE = "unknown"

        /**
         * Capacity given to the recent-pages queue; it bounds how many page views getPage can
         * match by id.
         */
        private const val RECENT_PAGES_CACHE_SIZE = 3
    }

    /**
     * Each pair holds the page id of the PageView that produced the Page, then the Page itself.
     * toBean(PageView) adds pairs, transformForUpdate rewrites them and getPage reads them.
     */
    private val recentPages: EvictingQueue<Pair<String, Page>> =
        EvictingQueue(RECENT_PAGES_CACHE_SIZE)

    private fun getEventCommon(spm: String, timestamp: Long): EventCommon =
        EventCommon(
            timestamp = timestamp,
            spm = spm,
            experiments = (linkedMapOf<String, String>().apply {
                putAll(keplerOps.getHitBackendNonTintExperiments())
                putAll(keplerOps.getKeplerData(true))
            }).map {
                EventCommon.Experiment(
                    it.key.toIntOrNull() ?: -1,
                    it.value.toIntOrNull() ?: -1,
                )
            },
            kepler_device_id = ihtAppInfoGetter.getDeviceId(),
            iht_fe_session_id = SessionManager.getOrRefresh().id,
        )

    /**
     * An entry with a matching id wins. Otherwise the result of get() with no filter is used. The
     * warning fires only when that fallback is also null. A null pageId never matches, because
     * stored ids are non-null Strings.
     */
    private fun getPage(pageId: String?, eventListener: EventListener): Page? =
        recentPages.get { it.first == pageId }?.second ?: recentPages.get()?.second.also {
            if (it == null) {
                LogUtil.w(TAG, "page can not be found")
                eventListener.otherWarning("page can not be found")
            }
        }

    private fun getSiteCommon(): SiteCommon =
        SiteCommon(
            site_name = ihtAppInfoGetter.getAppSiteName(),
            language = ihtAppInfoGetter.getCurrentLanguageSymbol(),
            currency = ihtAppInfoGetter.getAppCurrencyKey(),
        )


    /**
     * The result may be null and is passed through as is; only page view beans carry
     * traffic_common.
     */
    private fun getTrafficCommon(): Map<String, String?>? =
        trafficParamsProvider.getTrafficParams()

    private fun toBean(pageView: PageView): PageViewBean {
        val page = toPage(pageView)
        // The page is stored before the bean is returned, so click, exposure and custom events on
        // this page that are transformed later can find it under the same id used for
        // origin_page_open_id.
        recentPages.add(pageView.page.id to page)
        return PageViewBean(
            unique_event_id = page.page_open_id,
            site_common = getSiteCommon(),
            traffic_common = getTrafficCommon(),
            event_common = getEventCommon(pageView.pageName, pageView.timestamp),
            super_properties = KSuperPropertyManager.getSuperProperties(),
            page = page,
            ga_properties = GAPropertyProvider.get(),
        )
    }

    private fun toItem(item: Element.Item): Item =
        Item(
            item.data.objectId,
            item.data.bizData,
        )

    private fun toModule(module: Element.Module): Module =
        Module(
            module.data.objectId,
            module.length,
            module.index,
            module.data.bizData,
        )

    private fun originPageOpenIdOf(view: PageView) = view.page.id

    /**
     * A new page uses its page id; otherwise the view's own id is used. A page shown again
     * therefore gets a fresh page_open_id, while origin_page_open_id stays the page id.
     */
    private fun pageOpenIdOf(view: PageView) =
        if (view.isNewPage) view.page.id else view.id

    private fun toPage(pageView: PageView): Page {
        // Looks for the latest node the matcher accepts and takes its name, open id and timestamp
        // as the page's link to what led here. If nothing matches, or the match is not a PageView,
        // Click or Custom, the fallback triple ("unknown", "-1", -1) is used.
        val lastCurrentNodeInfo = nodeFinder.last {
            pageViewSourceEventMatcher(SourceEvent.createFromNode(it))
        }
            ?.let { node ->
                val pageTitle =
                    when (node) {
                        is PageView -> node.pageName
                        is Click -> node.nodeName
                        is Custom -> node.name
                        else -> return@let null
                    }
                // A PageView source is identified the same way as its own page_open_id, which lets
                // the click_id link to the previous page view's open id.
                val pageOpenId = if (node is PageView) pageOpenIdOf(node) else node.id
                Triple(
                    pageTitle,
                    pageOpenId,
                    node.timestamp,
                )
            }
            ?: Triple(DEFAULT_VALUE, "-1", -1L)

        return Page(
            object_id = pageView.page.data?.objectId,
            click_spm = lastCurrentNodeInfo.first,
            click_id = lastCurrentNodeInfo.second,
            linked_click_timestamp = lastCurrentNodeInfo.third,
            origin_page_open_id = originPageOpenIdOf(pageView),
            page_open_id = pageOpenIdOf(pageView),
            is_first_enter = KTrackerKvCache.isPageNotVisited(pageView.pageName),
            is_new_page = pageView.isNewPage,
            app_open = if (InHouseTrackingDeepLinkUtil.getDeepLink() != null) {
                // The stored deep link is cleared once it is read, so only the first page view
                // after it gets "deeplink"; later ones report "direct".
                InHouseTrackingDeepLinkUtil.storeDeepLink(null)
                "deeplink"
            } else {
                "direct"
            },
            extra = pageView.page.data?.bizData,
        )
    }

    override fun transform(
        node: INode,
        eventListener: EventListener,
    ): InHouseTrackingBean? {
        // beanCreationStart is called for every node, supported or not, and is always followed by
        // either beanCreationEnd or beanCreationFailed.
        eventListener.beanCreationStart(node)
        val bean: InHouseTrackingBean? =
            when (node) {
                is Action ->
                    when (node) {
                        is Click -> toBean(node, eventListener)
                        else -> null
                    }

                is Exposure -> toBean(node, eventListener)
                is PageView -> toBean(node)
                is Custom -> toBean(node, eventListener)
                else -> null
            }
        if (bean != null) {
            eventListener.beanCreationEnd(node, bean)
        } else {
            // An unsupported node type is reported as a bean failure and as an event failure, and
            // null is returned to the caller.
            val e = Exception("can not handle the node = $node")
            eventListener.beanCreationFailed(node, e)
            eventListener.eventFailed(e)
        }
        return bean
    }

    override fun transformForUpdate(node: INode) {
        if (node is PageView) {
            // Only the extra field of the stored Page is replaced, taken from the node's current
            // biz data; every other field and the key stay as they were. If no stored id matches,
            // the queue's replace receives no match.
            recentPages.replace({
                val newPageData = node.page
                it.copy(second = it.second.copy(extra = newPageData.data?.bizData))
            }) { it.first == node.page.id }
        } else {
            LogUtil.w(TAG, "only page node is supported to update")
        }
    }

    /**
     * duration is end time minus begin time. The ratio is rounded to two decimals; for example,
     * 0.4567 becomes 45.67, then 46, then 0.46.
     */
    private fun toBean(exposure: Exposure, eventListener: EventListener): ExposureBean =
        ExposureBean(
            unique_event_id = exposure.id,
            site_common = getSiteCommon(),
            event_common = getEventCommon(exposure.nodeName, exposure.timestamp),
            super_properties = KSuperPropertyManager.getSuperProperties(),
            page = getPage(exposure.pageId, eventListener),
            module = toModule(exposure.module),
            duration = exposure.exposureEndTime - exposure.exposureBeginTime,
            module_exposure_ratio = exposure.exposureRatio?.let { (it * 100).roundToInt() / 100f },
            ga_properties = GAPropertyProvider.get(),
        )

    /**
     * click_id repeats the click's own id. The module and item are optional and become null when
     * the click has none.
     */
    private fun toBean(click: Click, eventListener: EventListener): ActionBean =
        ActionBean(
            unique_event_id = click.id,
            site_common = getSiteCommon(),
            event_common = getEventCommon(click.nodeName, click.timestamp),
            super_properties = KSuperPropertyManager.getSuperProperties(),
            page = getPage(click.pageId, eventListener),
            module = click.module?.let { toModule(it) },
            item = click.item?.let { toItem(it) },
            click_id = click.id,
            module_exposure_ratio = click.exposureRatio?.let { (it * 100).roundToInt() / 100f },
            ga_properties = GAPropertyProvider.get(),
        )

    /**
     * The custom event's name is used as the spm, and its biz data is passed on unchanged as
     * custom_extra.
     */
    private fun toBean(custom: Custom, eventListener: EventListener): CustomBean =
        CustomBean(
            unique_event_id = custom.id,
            site_common = getSiteCommon(),
            event_common = getEventCommon(custom.name, custom.timestamp),
            super_properties = KSuperPropertyManager.getSuperProperties(),
            page = getPage(custom.pageId, eventListener),
            custom_extra = custom.bizData,
            ga_properties = GAPropertyProvider.get(),
        )

    /**
     * @param pageViewSourceEventMatcher picks the last node that counts as the previous page for a [PageView].
     * When null, click, custom and page view events are matched.
     */
    class Factory(
        private val keplerOps: IKeplerOps,
        private val ihtAppInfoGetter: IIhtAppInfoGetter,
        private val trafficParamsProvider: ITrafficParamsProvider,
        private val pageViewSourceEventMatcher: ((SourceEvent) -> Boolean)? = null,
    ) :
        NodeTransformer.NodeTransformerFactory<InHouseTrackingBean?> {
        // When no matcher was given, click, custom and page view source events count as the
        // previous page. The NodeFinder comes from the caller of build, so each built transformer
        // gets its own recent-pages queue.
        override fun build(nodeFinder: NodeFinder): NodeTransformer<InHouseTrackingBean?> =
            InHouseTrackingNodeTransformer(
                nodeFinder = nodeFinder,
                keplerOps = keplerOps,
                ihtAppInfoGetter = ihtAppInfoGetter,
                trafficParamsProvider = trafficParamsProvider,
                pageViewSourceEventMatcher ?: { event ->
                    event is SourceEvent.Click ||
                            event is SourceEvent.Custom ||
                            event is SourceEvent.PageView
                },
            )
    }
}
