/*
 * Binds the view_city_theme_item layout to typed fields for its eight named children; inflate
 * merges the layout's children directly into a caller-supplied container. inflate then runs bind
 * on that same parent, so the binding's root is the caller's container rather than a view from the
 * layout. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.widget.SellMarketPriceView;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.grantland.widget.AutofitTextView;

public final class ViewCityThemeItemBinding implements ViewBinding {
    /**
     * When built by inflate, this is the same object as the parent that was passed in; the layout
     * contributes no root of its own.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final RoundedImageView cityThemeImvClick;

    @NonNull
    public final RoundedImageView cityThemeImvIcon;

    @NonNull
    public final TextView cityThemeItemTvSoldout;

    @NonNull
    public final TextView cityThemeItemTvTitle;

    @NonNull
    public final ImageView instantImage;

    @NonNull
    public final LinearLayout llAutoSize;

    @NonNull
    public final SellMarketPriceView sellMarketPriceView;

    @NonNull
    public final AutofitTextView tvAuto;

    public ViewCityThemeItemBinding(@NonNull View rootView,
            @NonNull RoundedImageView cityThemeImvClick,
            @NonNull RoundedImageView cityThemeImvIcon, @NonNull TextView cityThemeItemTvSoldout,
            @NonNull TextView cityThemeItemTvTitle, @NonNull ImageView instantImage,
            @NonNull LinearLayout llAutoSize, @NonNull SellMarketPriceView sellMarketPriceView,
            @NonNull AutofitTextView tvAuto) {
        this.rootView = rootView;
        this.cityThemeImvClick = cityThemeImvClick;
        this.cityThemeImvIcon = cityThemeImvIcon;
        this.cityThemeItemTvSoldout = cityThemeItemTvSoldout;
        this.cityThemeItemTvTitle = cityThemeItemTvTitle;
        this.instantImage = instantImage;
        this.llAutoSize = llAutoSize;
        this.sellMarketPriceView = sellMarketPriceView;
        this.tvAuto = tvAuto;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCityThemeItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front with the message "parent", because the children need
        // a container to be merged into and bind needs that container as its root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the children are in the
        // parent before bind starts looking for them. If bind ran before this call, every lookup
        // would fail.
        inflater.inflate(R.layout.view_city_theme_item, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCityThemeItemBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // The first null lookup leaves id on that view and jumps past the return. For example, if
        // instant_image is absent, the four earlier views are found, the exception names
        // instant_image, and ll_auto_size onward are never searched.
        missingId: {
            id = R.id.city_theme_imv_click;
            RoundedImageView cityThemeImvClick = ViewBindings.findChildViewById(rootView, id);
            if (cityThemeImvClick == null) {
                break missingId;
            }

            id = R.id.city_theme_imv_icon;
            RoundedImageView cityThemeImvIcon = ViewBindings.findChildViewById(rootView, id);
            if (cityThemeImvIcon == null) {
                break missingId;
            }

            id = R.id.city_theme_item_tv_soldout;
            TextView cityThemeItemTvSoldout = ViewBindings.findChildViewById(rootView, id);
            if (cityThemeItemTvSoldout == null) {
                break missingId;
            }

            id = R.id.city_theme_item_tv_title;
            TextView cityThemeItemTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (cityThemeItemTvTitle == null) {
                break missingId;
            }

            id = R.id.instant_image;
            ImageView instantImage = ViewBindings.findChildViewById(rootView, id);
            if (instantImage == null) {
                break missingId;
            }

            id = R.id.ll_auto_size;
            LinearLayout llAutoSize = ViewBindings.findChildViewById(rootView, id);
            if (llAutoSize == null) {
                break missingId;
            }

            id = R.id.sell_market_price_view;
            SellMarketPriceView sellMarketPriceView = ViewBindings.findChildViewById(rootView, id);
            if (sellMarketPriceView == null) {
                break missingId;
            }

            id = R.id.tv_auto;
            AutofitTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
            if (tvAuto == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null, so every field of the new
            // binding is set.
            return new ViewCityThemeItemBinding(rootView, cityThemeImvClick, cityThemeImvIcon,
                    cityThemeItemTvSoldout, cityThemeItemTvTitle, instantImage, llAutoSize,
                    sellMarketPriceView, tvAuto);
        }
        // The thrown NullPointerException carries this name after the fixed "Missing required view
        // with ID: " prefix, so the message identifies which child the layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
