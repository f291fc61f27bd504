/*
 * Shows one product as a card with its picture, title, rating line, first tag, prices and favorite
 * icon. bindData fills the views and seeds isFavorite. The click listeners set up in init route to
 * companion helpers that open the deep link, open a navigation sheet for the location, or toggle
 * the favorite state. A toggle updates isFavorite and the icon at once and calls
 * AddToFavoritesService. If the response is not successful, it flips both back, then reports the
 * final state to the WishCardEventListener with a copy of products.
 */
package com.ralvonex.platform.wish.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.router.Cable
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.databinding.ViewWishMapCommodityBinding
import com.ralvonex.favorites.AddToFavoritesArgument
import com.ralvonex.favorites.AddToFavoritesService
import com.ralvonex.platform.plan.bean.Products
import com.ralvonex.platform.plan.utils.PlanMapUtils
import com.ralvonex.utils.StringUtils

class WishCommodityCardView @JvmOverloads constructor(
    context: Context,
    listener: WishCardEventListener,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding =
        ViewWishMapCommodityBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by bindData. The favorite helpers dereference it with !!, so bindData must run before
     * the favorite icon is clicked.
     */
    var products: Products? = null
    var isFavorite = false //this product is my wish
    /**
     * Sent only with add requests; removal requests carry just the type and the id.
     */
    var favoritesId = 0

    fun bindData(products: Products, favoritesId: Int) {
        this.products = products
        this.favoritesId = favoritesId
        // A null isFavorite on the product counts as not a favorite.
        isFavorite = products.isFavorite ?: false
        binding.commodityPicture.load(products.imageUrl)
        binding.tvTitle.text = products.title
        products.review?.let {
            // The four review parts are joined with no separator, in star, number, dot, booked
            // order. The star text is passed separately with the orange color to build the styled
            // text.
            val ratingBooking = StringBuffer()
            ratingBooking.append(it.star)
            ratingBooking.append(it.number)
            ratingBooking.append(it.dot)
            ratingBooking.append(it.booked)
            val color = StringUtils.getColorString(ratingBooking.toString(), it.star, "#FF9C00")
            binding.ratingBooking.text = color
        }
        products.generalTag?.let {
            // Only the first tag is shown. A null or empty tag list, like a null review or price,
            // leaves those views as they were, which matters when the card is bound again.
            if (it.isNotEmpty()) {
                val item = it[0]
                binding.tvTag.background = GradientDrawable().apply {
                    cornerRadius = CommonUtil.dip2px(this@WishCommodityCardView.context, 4f).toFloat()
                    setColor(Color.parseColor(item.bgColor))
                }
                binding.tvTag.setTextColor(Color.parseColor(item.textColor))
                binding.tvTag.text = item.text
            }
        }
        products.price?.let {
            binding.tvSellingPrice.text = it.sellingPrice
            if (!it.marketPriceNoStrike) {
                binding.tvMarketPrice.text = it.marketPrice
                // OR keeps the paint's other flags while adding the strike-through.
                binding.tvMarketPrice.paint.flags = binding.tvMarketPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvMarketPrice.visibility = View.VISIBLE
            } else {
                binding.tvMarketPrice.visibility = View.GONE
            }
        }
        updateFavoriteIcon(isFavorite)
    }

    fun updateFavoriteIcon(state: Boolean) {
        val favoriteIcon =
            if (state) R.drawable.icon_wish_selected else R.drawable.icon_wish_unselected
        binding.ivFavorite.setImageResource(favoriteIcon)
    }

    companion object {

        private fun removeFromFavorites(view: WishCommodityCardView, listener: WishCardEventListener) {
            // The icon turns off before the request returns.
            view.isFavorite = false
            view.updateFavoriteIcon(false)
            AddToFavoritesService.removeObject(
                AddToFavoritesArgument(
                    "act-" + view.products?.verticalType,
                    view.products?.verticalId.toString()
                )
            ) { res ->
                if (!res.success) {
                    // On failure the state, which is false here, flips back to true, so the
                    // listener always gets the state that matches the service result.
                    view.isFavorite = !view.isFavorite
                    view.updateFavoriteIcon(view.isFavorite)
                }
                listener.wishActionCallback(
                    view.isFavorite,
                    view.products!!.copy(
                        isFavorite = view.isFavorite
                    )
                )
            }
        }

        private fun handleAddResult(
            view: WishCommodityCardView,
            context: Context,
            listener: WishCardEventListener,
            res: BaseResponseBean
        ) {
            // The add was applied as true before the request, so a failure flips it back to false.
            // Whether the request succeeds or fails, the listener is then told the final state.
            if (!res.success) {
                view.isFavorite = !view.isFavorite
                view.updateFavoriteIcon(view.isFavorite)
                // No toast is shown if the failed response has no error message.
                val message = res.error?.message
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
            listener.wishActionCallback(
                view.isFavorite,
                view.products!!.copy(isFavorite = view.isFavorite)
            )
        }

        @JvmStatic
        private fun openDeepLink(view: WishCommodityCardView, context: Context, clickedView: View) {
            // Does nothing when products or its deepLink is null.
            view.products?.let {
                it.deepLink?.let { p ->
                    Cable.get().openExternal(context, p)
                }
            }
        }

        @JvmStatic
        private fun openLocationMap(view: WishCommodityCardView, context: Context, clickedView: View) {
            view.products?.let {
                // A null or empty location does nothing, and so does one that
                // PlanMapUtils.createLatLng cannot turn into a Latlng. Otherwise a bottom sheet
                // for that point opens, showing the title or an empty string.
                if (it.location.isNullOrEmpty()) return
                it.location?.let { location ->
                    val latlng = PlanMapUtils.createLatLng(location)
                    latlng?.also { item ->
                        MapHelper.initBottomSheetDialog(
                            context,
                            item.lat,
                            item.lng,
                            view.products?.title ?: ""
                        ).show()
                    }
                }
            }
        }

        @JvmStatic
        private fun onFavoriteClicked(
            view: WishCommodityCardView,
            context: Context,
            listener: WishCardEventListener,
            clickedView: View
        ) {
            // Removal asks for confirmation first and runs only from the dialog's callback, while
            // adding starts at once. The tracker extra records which of the two this click was.
            if (view.isFavorite) {
                KTracker.updateItemExtra(clickedView, "ClickType", "cut")
                WishConfirmationDialog.show(context) {
                    removeFromFavorites(view, listener)
                }
            } else {
                KTracker.updateItemExtra(clickedView, "ClickType", "add")
                view.isFavorite = true
                view.updateFavoriteIcon(true)
                AddToFavoritesService.addObject(
                    AddToFavoritesArgument(
                        "act-" + view.products?.verticalType,
                        view.products?.verticalId.toString(),
                        view.favoritesId
                    )
                ) { res ->
                    handleAddResult(view, context, listener, res)
                }
            }
        }
    }

    init {
        setOnClickListener {
            openDeepLink(this, context, it)
        }
        binding.ivNavigate.setOnClickListener {
            openLocationMap(this, context, it)
        }
        KTracker.trackItem(binding.ivNavigate, "NavigationIcon")
        binding.ivFavorite.setOnClickListener {
            onFavoriteClicked(this, context, listener, it)
        }
        // isFavorite is still false when init runs, so this starting extra is always "add";
        // onFavoriteClicked overwrites it on each click.
        KTracker.trackItem(binding.ivFavorite, "AddToFavorite")
            .addExtraData(mutableMapOf("ClickType" to if (!isFavorite) "add" else "cut"))
    }
}
