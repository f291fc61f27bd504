/*
 * Tracks page views and events: onPageView advances a persisted pv_id and returns a new Store
 * linked to the previous page, which callers save with set into a small cache keyed by pvId.
 * onEventInPage finds that store by pageOpenId, bumps its seq and remembers clicked spms, which
 * the next onPageView turns into referSpm. A deeplink flag from onAppOpen goes into the next page
 * view only.
 */
package com.dravoro.galileo.core.data

import androidx.annotation.VisibleForTesting
import com.dravoro.galileo.core.Galileo
import com.dravoro.galileo.core.event.Click
import com.dravoro.galileo.core.event.Event
import com.dravoro.galileo.core.settings.KVSettings
import com.dravoro.in_house_tracking.internal.eventtracker.EvictingQueue

/**
 * @property recentPagesCacheSize recent pages' cache size for [com.dravoro.galileo.core.Galileo]
 * @property stores cache the last [recentPagesCacheSize] schemaPayloads
 */
class StoreManager {
    /**
     * pvIdMin and pvIdMax bound the stored pv_id; coerce sends anything outside them back to
     * pvIdMin, so 1000000001 becomes 0.
     */
    private var pvIdMin = 0
    private val recentPagesCacheSize = 3
    private val pvIdMax = 1000000000

    /**
     * queue stores most recent schemaPayloads
     */
    @VisibleForTesting
    private var stores = EvictingQueue<Store>(recentPagesCacheSize)
    private var appOpen = Store.AppOpen(deeplink = false)

    /**
     * Reads the persisted pv_id with -1 as the default; -1 is below pvIdMin, so onPageView then
     * treats the page as having no predecessor.
     */
    fun getPvId(): Int {
        synchronized(this) {
            return KVSettings.getInt("pv_id", -1)
        }
    }

    fun appOpen() = appOpen

    fun consumeAppOpen() {
        appOpen = Store.AppOpen(deeplink = false)
    }

    fun onAppOpen(deeplink: Boolean) {
        appOpen = Store.AppOpen(deeplink)
    }

    /**
     * Increase event_seq when Event occurs
     */
    fun onEvent(): Store {
        return (stores.get() ?: Store.DEFAULT).increaseSeq()
    }

    fun onEventInPage(pageOpenId: String, event: Event): Store {
        // With no cached page for this pageOpenId, DEFAULT is used with a Source holding only the
        // pageOpenId, so its seq goes from 0 to 1.
        val store = stores.get { it.page.source?.pageOpenId == pageOpenId } ?: Store.DEFAULT

        val notFound = store == Store.DEFAULT
        val store0 = if (notFound) {
            store.copy(page = store.page.copy(source = Store.Page.Source(pageOpenId = pageOpenId)))
        } else {
            store
        }
        return store0.increaseSeq().run {
            // Clicks are recorded only on a found page; with MAX_ACTIONS = 1 the new action
            // replaces the previous one.
            if (!notFound && event is Click) {
                recordAction(Store.Event.Action(spm = event.spm))
            } else {
                this
            }
        }.also {
            if (notFound) {
                Galileo.logger().e("[StoreManager] onEvent, can not retrieve store for pageOpenId = $pageOpenId")
            }
        }
    }

    /**
     * Increase pv_id & return pageState for page_view event
     */
    fun onPageView(source: Store.Page.Source): Store {
        val fromPvId = getPvId()
        val pvId = setPvId(fromPvId + 1)
        // First view: fromPvId is -1, pvId becomes 0 and no previous page is searched; next view:
        // fromPvId 0, pvId 1, using the page with pvId 0, else any cached page with pvId >= 0.
        val lastPagePayload = if (fromPvId >= pvIdMin) {
            stores.get { it.page.pvId == fromPvId } ?: stores.get { it.page.pvId >= pvIdMin }
        } else {
            null
        }

        val referSpm = lastPagePayload?.let { referOf(it) }
        Galileo.logger().v("[StoreManager] onPageView, source = $source, fromPvId = $fromPvId, ")
        val pageState = Store(
            Store.Page(pvId, fromPvId, source, referSpm),
            Store.Event(1),
            appOpen()
        )
        consumeAppOpen()
        return pageState
    }

    /**
     * Save a schema payload
     */
    fun set(store: Store) {
        val pvID = store.page.pvId
        if (stores.get { it.page.pvId == pvID } != null) {
            stores.replace(store) { it.page.pvId == store.page.pvId }
            return
        }
        stores.add(store)
    }

    /**
     * Falls back to [pvIdMin] when the id is outside [pvIdMin]..[pvIdMax]
     */
    private fun coerce(pvId: Int): Int {
        if (pvId > pvIdMax || pvId < pvIdMin) {
            return pvIdMin
        }
        return pvId
    }

    /**
     * Store the coerced pv_id read back by [getPvId]
     */
    fun setPvId(value: Int): Int {
        synchronized(this) {
            val newValue = coerce(value)
            KVSettings.setInt("pv_id", newValue)
            return newValue
        }
    }

    /**
     * Build the reference spm from the page spm and its last action
     */
    private fun referOf(store: Store): String? {
        val spm = store.page.source?.spm
        // Page spm "a" with last action "b" gives "a.b"; a null page spm gives "unknown.b"; no
        // actions gives the page spm, possibly null.
        val lastAction = store.event.actions.lastOrNull() ?: return spm
        return (spm ?: "unknown") + "." + lastAction.spm
    }
}
