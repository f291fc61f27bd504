/*
 * Builds the activity rows of the search start and input page. The DSL function applies init to a
 * new model and adds it to the controller during its build. bind loads the image with Glide,
 * showing a loading shape until the image arrives, and fills the three text lines. It hides the
 * second line and the city when they are null or empty. The whole row takes itemClickListener.
 */
package com.ralvonex.modules.fnb_module.search.model

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.dravoro.R
import com.ralvonex.adapter.BaseEpoxyHolder

/** Adds an activity card of the search start/input page to the controller being built. */
fun EpoxyController.ActivityCardModel(init: FnbSearchActivityCardModel.() -> Unit) {
    FnbSearchActivityCardModel().apply(init).addTo(this)
}

/**
 * One activity row of the search start/input page: image, title, a second line (cuisines or
 * district) and the city after it; empty lines are hidden.
 */
class FnbSearchActivityCardModel : EpoxyModelWithHolder<FnbSearchActivityCardModel.Holder>() {

    private var title: CharSequence? = null
    private var imageUrl: String? = null
    private var secondTitle: CharSequence? = null
    private var city: CharSequence? = null
    private var itemClickListener: View.OnClickListener? = null

    override fun id(id: CharSequence?): FnbSearchActivityCardModel {
        super.id(id)
        return this
    }

    fun title(title: CharSequence?): FnbSearchActivityCardModel {
        this.title = title
        return this
    }

    fun imageUrl(imageUrl: String?): FnbSearchActivityCardModel {
        this.imageUrl = imageUrl
        return this
    }

    fun secondTitle(secondTitle: CharSequence?): FnbSearchActivityCardModel {
        this.secondTitle = secondTitle
        return this
    }

    fun city(city: CharSequence?): FnbSearchActivityCardModel {
        this.city = city
        return this
    }

    fun itemClickListener(listener: View.OnClickListener?): FnbSearchActivityCardModel {
        this.itemClickListener = listener
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.model_fnb_search_activity_card

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Glide is tied to the image view, so starting a load there replaces the request of the
        // view's earlier bind, and a recycled row does not end up with the old image.
        Glide.with(holder.activityIv)
            .load(imageUrl)
            .placeholder(R.drawable.shape_loading_drawable)
            .into(holder.activityIv)
        holder.titleTv.text = title
        // Visibility is set on every bind in both directions, so a recycled row shows the line
        // again once it has text.
        holder.subTitleTv.visibility = if (secondTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.subTitleTv.text = secondTitle
        holder.cityNameTv.visibility = if (city.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.cityNameTv.text = city
        // A null listener removes the click handler left by an earlier model on this view.
        holder.itemView.setOnClickListener(itemClickListener)
    }

    /**
     * Takes every span, so each card fills the row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    class Holder : BaseEpoxyHolder() {
        val activityIv by bind<ImageView>(R.id.activityIv)
        val titleTv by bind<TextView>(R.id.titleTv)
        val subTitleTv by bind<TextView>(R.id.subTitleTv)
        val cityNameTv by bind<TextView>(R.id.cityNameTv)
    }
}
