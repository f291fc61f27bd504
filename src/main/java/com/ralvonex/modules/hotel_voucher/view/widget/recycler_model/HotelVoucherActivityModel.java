/*
 * Renders one hotel-voucher activity card as an Epoxy list item. Holder.bindView runs once per
 * inflated layout: it finds the child views, gives the banner an adapter that loads each image
 * URL, and gives the rating row a listener that decides which parts to show. bind then runs for
 * every model bound to that holder and copies the activity bean's fields into those views. One
 * click listener is attached to every banner page and to the whole card, so a tap on either
 * reaches the same handler. activity must be set before bind, which reads it without a null check.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.views.banner.CommonBannerItemView;
import com.dravoro.base_library.views.banner.KBanner;
import com.ralvonex.R;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;
import com.ralvonex.modules.hotel_voucher.view.widget.CommonRatingBookingView;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.view.citycard.ActivityTagView;
import com.ralvonex.view.citycard.SellMarketPriceView;

import java.util.Map;

public class HotelVoucherActivityModel extends EpoxyModelWithHolder<HotelVoucherActivityModel.Holder> {
    @EpoxyAttribute
    HotelVoucherBean.ResultBean.ActivityBean activity;
    @EpoxyAttribute
    View.OnClickListener listener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_voucher_activity;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // At most five images reach the banner: with 8 URLs the sublist is indices 0 to 5, and
        // with 3 URLs it is all 3. subList is a view over activity.imgs, not a copy.
        holder.banner.setData(activity.imgs.subList(0, Math.min(activity.imgs.size(), 5)), null);
        // This runs after setData so it covers the page views the banner holds once the new images
        // are applied; a tap on an image then acts like a tap on the card.
        for (View view : holder.banner.getViews() ) {
            view.setOnClickListener(listener);
        }
        // Each text view is overwritten on every bind, so a recycled holder does not keep the
        // previous card's text.
        holder.typeView.setText(activity.type);
        holder.titleView.setText(activity.title);
        holder.ratingBookingView.initLineStyle(activity.score, activity.reviewTotal, activity.participate, activity.participantsFormat);
        holder.tagView.setTag(activity.soldOut, activity.cardTags, "", null, null);
        showDiscount(holder.discountView, activity.cardTags, activity.discount);
        // The int flag becomes a boolean here: only the value 1 counts as instant, and any other
        // value is false.
        holder.priceView.setPriceAndInstant(activity.sellPrice, activity.marketPrice, activity.instance == 1, activity.specPrice);
        // Visibility is set both ways because holders are reused; a card that is not sold out must
        // hide a label left visible by an earlier card.
        holder.soldOutView.setVisibility(activity.soldOut ? View.VISIBLE : View.GONE);
        holder.reserveDaysView.setText(activity.daysAheadDescription);
        // The text is built as "label: start - end", with the localized validity-period label and
        // both dates formatted by CommonUtil.formatTimeYMD using the view's context.
        holder.availableDateView.setText(String.format("%s: %s - %s",
                holder.availableDateView.getContext().getString(R.string.hotel_voucher_card_validity_period),
                CommonUtil.formatTimeYMD(activity.startDate, holder.availableDateView.getContext()),
                CommonUtil.formatTimeYMD(activity.endDate, holder.availableDateView.getContext())));
        holder.itemView.setOnClickListener(listener);
    }

    /**
     * The badge appears only for a discount from 1 to 99: 85 shows "85", while 0, 100 or a
     * negative value hide it. The else branch matters because a recycled view may still be visible
     * from an earlier card.
     */
    private void showDiscount(TextView discountView, Map<String, String> tags, int discount) {
        if (discount > 0 && discount < 100) {
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(String.valueOf(discount));
        } else {
            discountView.setVisibility(View.GONE);
        }
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    /**
     * Caches the card's child views so bind does no view lookups. Its setup runs once per inflated
     * layout, not on each bind.
     */
    class Holder extends EpoxyHolder {

        KBanner banner;
        TextView typeView;
        TextView discountView;
        TextView titleView;
        ActivityTagView tagView;
        CommonRatingBookingView ratingBookingView;
        SellMarketPriceView priceView;
        TextView availableDateView;
        TextView reserveDaysView;
        TextView soldOutView;

        @Override
        protected void bindView(@NonNull View itemView) {

            // This stores the root view in the field declared at the end of the class, and bind
            // later attaches the card-wide click listener to it.
            this.itemView = itemView;

            banner = (KBanner) itemView.findViewById(R.id.banner);
            typeView = (TextView) itemView.findViewById(R.id.type);
            discountView = (TextView) itemView.findViewById(R.id.discount);
            titleView = (TextView) itemView.findViewById(R.id.title);
            tagView = (ActivityTagView) itemView.findViewById(R.id.tag_view);
            ratingBookingView = (CommonRatingBookingView) itemView.findViewById(R.id.rating_booking);
            priceView = (SellMarketPriceView) itemView.findViewById(R.id.price);
            availableDateView = (TextView) itemView.findViewById(R.id.available_date);
            reserveDaysView = (TextView) itemView.findViewById(R.id.reserve_days);
            soldOutView = (TextView) itemView.findViewById(R.id.sold_out);

            // The adapter is installed once per holder and reused for every bind. Each item's
            // model is an image URL string; its video icon is hidden and the image is loaded into
            // the item's image view.
            banner.setAdapter(new KBanner.Adapter<CommonBannerItemView, String>() {
                @Override
                public void fillBannerItem(KBanner banner, CommonBannerItemView view, @Nullable String model, int position) {
                    view.getmImvVideo().setVisibility(View.GONE);
                    ImageLoaderWrapper.displayImage(model, view.getmImageView());
                }
            });
            // Autoplay is off, so pages change only when the user swipes.
            banner.setAutoPlayAble(false);

            // The booking part is always shown. Score and review appear only when both the score
            // and the review count are positive, so a 4.5 score with 0 reviews hides both.
            ratingBookingView.setOnShowListener(new CommonRatingBookingView.OnShowListener() {
                @Override
                public boolean onBookingShow(float score, int review, int booking, String bookingContent) {
                    return true;
                }

                @Override
                public boolean onReviewShow(float score, int review, int booking, String bookingContent) {
                    return score > 0 && review > 0;
                }

                @Override
                public boolean onScoreShow(float score, int review, int booking, String bookingContent) {
                    return score > 0 && review > 0;
                }
            });

        }

        View itemView;
    }
}
