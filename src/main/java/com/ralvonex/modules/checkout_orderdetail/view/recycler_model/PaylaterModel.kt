/*
 * Turns the tips string into styled text with RxMarkdown, using the shared configuration from
 * RxMDInitializer, and shows it in one TextView whose links can be tapped. bind cancels any
 * earlier job on the holder before starting a new one, and unbind cancels again. The holder stores
 * the subscription, so every cancel reaches the job started for that view.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewParent
import android.widget.TextView

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.init.RxMDInitializer
import com.yydcdut.rxmarkdown.RxMarkdown
import com.yydcdut.rxmarkdown.factory.TextFactory

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Row that renders markdown tips. The text is cleared when tips are null or empty.
 */
class PaylaterModel(private val tips: String?, private val mContext: Context) : EpoxyModelWithHolder<PaylaterModel.ViewHolder>() {

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_checkout_paylater_item
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // Without this cancel, a late result from the previous model bound to this holder could
        // overwrite the new text.
        holder.subscription?.unsubscribe()
        holder.subscription = null
        if (!tips.isNullOrEmpty()) {
            // Markdown is parsed on the computation scheduler and the result is set on the main
            // thread. The subscription is kept on the holder and cancelled when the holder is
            // rebound or unbound.
            holder.subscription = RxMarkdown.with(tips, mContext)
                    .config(RxMDInitializer.rxMDConfiguration)
                    .factory(TextFactory.create())
                    .intoObservable()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<CharSequence>() {
                        // Because of observeOn, this runs on the main thread, which makes it safe
                        // to set the text directly here.
                        override fun onNext(t: CharSequence?) {
                            holder.mTextView.text = t
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onCompleted() {
                        }
                    })
        } else {
            // Clearing the text keeps a recycled view from still showing tips from an earlier
            // bind.
            holder.mTextView.text = null
        }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        holder.subscription?.unsubscribe()
        holder.subscription = null
    }

    class ViewHolder : EpoxyHolder() {
        /**
         * This is assigned in bindView, and reading it before that call throws.
         */
        lateinit var mTextView: TextView
        /**
         * This field is set only by bind and cleared by bind and unbind, and it is null when no
         * job is running.
         */
        var subscription: Subscription? = null
        override fun bindView(itemView: View) {
            mTextView = itemView.findViewById(R.id.pay_later_tips_tv)
            // LinkMovementMethod lets link spans produced by the markdown respond to taps.
            mTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
