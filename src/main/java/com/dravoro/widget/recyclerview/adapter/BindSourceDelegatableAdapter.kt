package com.dravoro.widget.recyclerview.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_platform.define.collection.ObservableArrayList
import com.dravoro.widget.recyclerview.define.IAccessibleAdapter
import com.dravoro.widget.recyclerview.delegate.AdapterDelegate
import com.dravoro.widget.recyclerview.delegate.AdapterDelegateManager
import com.dravoro.widget.recyclerview.delegate.DefaultUnexpectedDelegate
import kotlin.reflect.KClass

/**
 * Adapter can bind to an ObservableArrayList
 * in this lib, we use ObservableArrayList as a data source to drive the recyclerView
 */

open class BindSourceDelegatableAdapter<TDataItem : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>,
    IAccessibleAdapter<TDataItem> {

    private var dataList: ObservableArrayList<out TDataItem>? = null

    /**
     * 监听dataList的数据改变
     */
    private val listObserver = object : ObservableArrayList.ListObserver<TDataItem>() {
        // Any wholesale change to the source falls back to a full rebind of the list.
        override fun onChanged(source: ObservableArrayList<out TDataItem>) {
            super.onChanged(source)
            notifyDataSetChanged()
        }

        override fun onItemMoved(source: ObservableArrayList<out TDataItem>, from: Int, to: Int) {
            super.onItemMoved(source, from, to)
            notifyItemMoved(from, to)
        }

        override fun onItemRangeChanged(source: ObservableArrayList<out TDataItem>, start: Int, count: Int) {
            super.onItemRangeChanged(source, start, count)
            notifyItemRangeChanged(start, count)

        }

        override fun onItemRangeInserted(source: ObservableArrayList<out TDataItem>, start: Int, count: Int) {
            super.onItemRangeInserted(source, start, count)
            notifyItemRangeInserted(start, count)
        }

        override fun onItemRangeRemoved(source: ObservableArrayList<out TDataItem>, start: Int, count: Int) {
            super.onItemRangeRemoved(source, start, count)
            notifyItemRangeRemoved(start, count)
        }
    }

    /**
     * 生命周期观察者，用于无论lifecycleOwner处于"STARTED" 或者"RESUMED"时，
     * 均不用reset掉dataList的监听
     *
     * 因为"STARTED"到"CREATED"时，adapter依然需要维护其数据，
     * 所以只有到"DESTROYED"时，才需要reset
     */
    private val lifecycleBoundObserver by lazy {
        LifecycleBoundObserver()
    }

    /**
     * Listens to every lifecycle event but acts only on DESTROYED, so STARTED to CREATED keeps the
     * list observer attached.
     */
    inner class LifecycleBoundObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onStateChanged(source: LifecycleOwner?,
                           event: Lifecycle.Event?) {
            processObserversByLifecycleState()
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Throws instead of returning null when no source is bound; getItemCount returns 0 then, so
     * RecyclerView should not call this.
     */
    override fun getItem(position: Int): TDataItem =
        (dataList ?: throw IllegalStateException("getItem failed because dataList is null."))[position]

    override fun getItemCount(): Int = dataList?.size ?: 0

    /**
     * @param  delegates delegates 可以之后再加
     * @param  unexpectedDelegate Delegate that use to show alert message when called a viewType that haven't be added.
     */
    constructor(dataItemClazz: KClass<TDataItem>,
                delegates: List<AdapterDelegate<*, *>>,
                unexpectedDelegate: AdapterDelegate<in TDataItem, *> = DefaultUnexpectedDelegate(dataItemClazz)) : this(dataItemClazz, unexpectedDelegate) {
        delegateManager.addDelegate(delegates)
    }

    /**
     * @param  dataItemClazz type of the data items
     * @param  unexpectedDelegate Delegate that use to show alert message when called a viewType that haven't be added.
     */
    @JvmOverloads
    constructor(dataItemClazz: KClass<TDataItem>,
                unexpectedDelegate: AdapterDelegate<in TDataItem, *> = DefaultUnexpectedDelegate(dataItemClazz)) : super() {
        // The delegate manager is built before any delegate list is added, which the secondary
        // constructor relies on.
        delegateManager = AdapterDelegateManager(dataItemClazz, AdapterDelegateManager.dataItemViewTypeRange, unexpectedDelegate)
    }


    private fun processObserversByLifecycleState() {
        // A missing owner is treated as DESTROYED, so calling this after unbind removes the list
        // observer.
        val lifeState = lifecycleOwner?.lifecycle?.currentState ?: Lifecycle.State.DESTROYED

        // Only destruction detaches; the owner reference is kept until unbind or the next bind.
        if (lifeState == Lifecycle.State.DESTROYED) {
            dataList?.removeObserver(listObserver)
            lifecycleOwner?.lifecycle?.removeObserver(lifecycleBoundObserver)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // dataObj 都在getItem()里面处理，不用再外部提供
        return delegateManager.getItemViewType(getItem(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj: TDataItem = getItem(position)

        // onBindViewHolder一般情况没有payloads
        delegateManager.dispatchOnBindViewHolder(holder, obj, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val obj: TDataItem = getItem(position)

        delegateManager.dispatchOnBindViewHolder(holder, obj, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateManager.dispatchOnCreateViewHolder(parent, viewType)
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegateManager.dispatchOnViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegateManager.dispatchOnViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegateManager.dispatchOnViewRecycled(holder)
    }


    val delegateManager : AdapterDelegateManager<TDataItem>


    /**
     * 绑定一个数据源
     * 当原有的数据源为空或者被replaced，需要清楚原有的listener
     * Bind to a refreshable data source.
     * If we previously bind to another data source, we need cancel the delegate.
     * If we bind this adapter to another life cycle owner, or the life cycle owner is destroyed,
     * the adapter will lose this event either.
     */
    fun bindToSource(lifecycleOwner: LifecycleOwner,
                     list: ObservableArrayList<out TDataItem>) {

        // init observer
        unbind()

        this.dataList = list

        dataList!!.addObserver(listObserver)

        this.lifecycleOwner = lifecycleOwner

        // An owner already DESTROYED is not observed; the check below then detaches the list
        // observer straight away, leaving the list shown but not followed.
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycleOwner.lifecycle.addObserver(lifecycleBoundObserver)
        }

        // processObservers
        processObserversByLifecycleState()

        // notify data changed
        notifyDataSetChanged()
    }

    /**
     * Leaves dataList in place, so the adapter still shows the last list but no longer reacts to
     * its changes.
     */
    fun unbind() {
        dataList?.removeObserver(listObserver)
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleBoundObserver)
        lifecycleOwner = null
    }
}
