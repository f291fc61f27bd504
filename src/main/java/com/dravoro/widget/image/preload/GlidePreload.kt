/*
 * Registers Glide image preloading on a RecyclerView for Epoxy models of one chosen type. Both
 * addPreload variants build an EpoxyModelPreloader whose preload step asks the caller's lambda for
 * a model's URL. That step hands the URL to createRequestBuilder, which wraps it in a
 * KImageUrlRequest carrying the load strategy. The preloader is then attached using Glide's
 * request manager for the view's context, with maxPreloadDistance limiting how far ahead requests
 * start.
 */
package com.dravoro.widget.image.preload

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.GlidePreloadRequestHolder
import com.airbnb.epoxy.addGlidePreloader
import com.airbnb.epoxy.preload.EpoxyModelPreloader
import com.airbnb.epoxy.preload.ViewData
import com.airbnb.epoxy.preload.ViewMetadata
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.dravoro.widget.image.glide.GlideProxy
import com.dravoro.widget.image.request.KImageUrlRequest
import com.dravoro.widget.image.request.LoadStrategy

/**
 * Variant for a plain RecyclerView, so the EpoxyController backing its adapter must be passed in.
 * T is reified so T::class.java can select which models get preloaded.
 */
inline fun <reified T : EpoxyModel<*>> RecyclerView.addPreload(
        epoxyController: EpoxyController,
        loadStrategy: LoadStrategy = LoadStrategy.VIEW_AND_DPI_ADJUSTED,
        maxPreloadDistance: Int = 3,
        noinline retrieveUrlFromModel: ((T) -> String?)):Unit {

    val glideRequests = GlideProxy.getRequestManager(context)


    val preloader = EpoxyModelPreloader.with(emptyList(),
            T::class.java,
            { view -> ViewMetadata.getDefault(view) },
            { _ -> null },
            { epoxyModel: T, target: GlidePreloadRequestHolder, viewData: ViewData<out ViewMetadata?> ->
                target.startRequest(viewData) { rm ->
                    createRequestBuilder(loadStrategy,retrieveUrlFromModel, rm, epoxyModel, viewData)
                }
            })

    addGlidePreloader(epoxyController, glideRequests, maxPreloadDistance, preloader = preloader)
}


fun <T> createRequestBuilder(
    loadStrategy: LoadStrategy,
    retrieveUrlFromModel: ((T) -> String?),
    requestManager: RequestManager,
    epoxyModel: T,
    viewData: ViewData<out ViewMetadata?>): RequestBuilder<*> {
    val url = retrieveUrlFromModel(epoxyModel)
    // A missing URL still returns a builder, loading a null String, because the startRequest
    // callback must return a RequestBuilder.
    if (url == null) {
        return requestManager.load(null as String?)
    }
    return requestManager.load(
        KImageUrlRequest.with(url)
            .strategy(loadStrategy)
    )
}


/**
 * Variant for EpoxyRecyclerView, which needs no controller argument because this addGlidePreloader
 * overload works from the view itself.
 */
inline fun <reified T : EpoxyModel<*>> EpoxyRecyclerView.addPreload(
    loadStrategy: LoadStrategy = LoadStrategy.VIEW_AND_DPI_ADJUSTED,
    maxPreloadDistance: Int = 3,
    noinline retrieveUrlFromModel: ((T) -> String?)) {
    val glideRequests = GlideProxy.getRequestManager(context)

    val preloader = EpoxyModelPreloader.with(emptyList(),
        T::class.java,
        { view -> ViewMetadata.getDefault(view) },
        { _ -> null },
        { epoxyModel: T, target: GlidePreloadRequestHolder, viewData: ViewData<out ViewMetadata?> ->
            target.startRequest(viewData) { rm ->
                createRequestBuilder(loadStrategy,retrieveUrlFromModel, rm, epoxyModel, viewData)
            }
        })

    addGlidePreloader(glideRequests, maxPreloadDistance, preloader = preloader)
}
