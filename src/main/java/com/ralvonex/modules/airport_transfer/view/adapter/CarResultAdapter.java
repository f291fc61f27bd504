/*
 * Feeds a RecyclerView from a list of result cards that the adapter copies in and owns, choosing a
 * single-offer holder or a bundle holder for each card by its carCardType. bindData stores the
 * tab's currency and then passes the tab's card list to filterBindData, which replaces the shown
 * cards. sortPrice reorders that same owned list in place, so a sort applies to whatever set was
 * last passed in. Both holders read the shared currency through currency(), and both give their
 * price view the same bold, size-16 styling once, in the constructor. The transfer and airport
 * beans from the constructor are used only when a bundle row opens its offer list.
 */
package com.ralvonex.modules.airport_transfer.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.model.bean.AirportInfoBean;
import com.ralvonex.modules.airport_transfer.model.bean.CarInfoBean;
import com.ralvonex.modules.airport_transfer.model.bean.SearchCarResultBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.modules.airport_transfer.view.AirportTransferCarActivity;
import com.ralvonex.modules.airport_transfer.view.CarBundleListActivity;
import com.ralvonex.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search result list of one transfer tab: a car offer (card type 1) on item_car_info, whose taps go
 * to {@link OnCarClickListener}; a bundle of offers of one vehicle (card type 2) on
 * model_private_car_info_item, whose tap opens the bundle's offer list.
 */
public class CarResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Card type 1 marks a single offer; getItemViewType treats every other carCardType value as a
     * bundle, not only 2.
     */
    private static final int TYPE_CAR = 1;
    private static final int TYPE_BUNDLE = 2;
    /** Service id of the covid-19 measures label (as on the bundle list page). */
    private static final int COVID_ID = CarBundleListActivity.COVID_ID;

    public interface OnCarClickListener {
        /** view: the card, or its tv_show_details button. */
        void onClick(View carAndBundleView, CarInfoBean carInfoBean);
    }

    private final OnCarClickListener mListener;
    private final TransferBean mTransferBean;
    private final AirportInfoBean mAirportInfoBean;
    /**
     * Owned copy of the shown cards: filterBindData clears and refills it, so adding to or
     * removing from the caller's list later does not change what is shown, and sortPrice never
     * reorders the caller's list.
     */
    private final List<SearchCarResultBean.CarCardInfoListBean> mCards = new ArrayList<>();
    /**
     * Set only by bindData and null until then; currency() turns null into an empty currency for
     * every price.
     */
    private SearchCarResultBean.ResultBean.CurrencyInfoBean mCurrencyInfo;

    public CarResultAdapter(OnCarClickListener listener, TransferBean transferBean, AirportInfoBean airportInfoBean) {
        mListener = listener;
        mTransferBean = transferBean;
        mAirportInfoBean = airportInfoBean;
    }

    /**
     * Only this call stores the currency, so calling filterBindData alone keeps the previous one.
     * transferTab itself is read without a null check, but its card list may be null.
     */
    public void bindData(SearchCarResultBean.TransferTabBean transferTab, SearchCarResultBean.ResultBean.CurrencyInfoBean currencyInfo) {
        mCurrencyInfo = currencyInfo;
        filterBindData(transferTab.carCardInfoList);
    }

    /** Shows exactly these cards (the filtered set or the whole tab). */
    public void filterBindData(List<SearchCarResultBean.CarCardInfoListBean> cards) {
        // Clearing first means a null argument empties the list instead of keeping the previous
        // cards.
        mCards.clear();
        if (cards != null) {
            mCards.addAll(cards);
        }
        // A full refresh is needed because both the count and the view type at any position may
        // change.
        notifyDataSetChanged();
    }

    /** Orders the shown cards by sellPrice: LOWTOHIGH ascending, HIGHTOLOW descending. */
    public void sortPrice(int sortType) {
        // Any sortType other than HIGHTOLOW sorts ascending. Example: sellPrice 30, 10, 20 becomes
        // 10, 20, 30, or 30, 20, 10 for HIGHTOLOW. Collections.sort is stable, so cards with equal
        // prices keep their current relative order.
        Collections.sort(mCards, (a, b) -> sortType == AirportTransferCarActivity.HIGHTOLOW
                ? Double.compare(b.sellPrice, a.sellPrice) : Double.compare(a.sellPrice, b.sellPrice));
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Collapses carCardType to the two holder kinds, so onCreateViewHolder only ever receives
        // 1 or 2, and anything but 1 inflates the bundle layout.
        return mCards.get(position).carCardType == TYPE_CAR ? TYPE_CAR : TYPE_BUNDLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CAR) {
            return new CarHolder(inflater.inflate(R.layout.item_car_info, parent, false));
        }
        return new BundleHolder(inflater.inflate(R.layout.model_private_car_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchCarResultBean.CarCardInfoListBean card = mCards.get(position);
        // The holder class matches the view type chosen for this position. A single offer binds
        // only its carInfo, but a bundle gets the whole card because it also needs
        // vehicleTypeName.
        if (holder instanceof CarHolder) {
            ((CarHolder) holder).bind(card.carInfo);
        } else {
            ((BundleHolder) holder).bind(card);
        }
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    private String currency() {
        // Returns empty text instead of null, so PriceView always receives a string, even before
        // bindData has run or when it had no currency info.
        return mCurrencyInfo != null ? mCurrencyInfo.currency : "";
    }

    /**
     * Rebuilds the service chips on every bind, because holders are recycled and would otherwise
     * keep the previous card's chips. A null service list leaves the layout empty.
     */
    private static void bindLabels(FlowLayout labels, List<CarInfoBean.ServiceBean> services) {
        labels.removeAllViews();
        if (services == null) {
            return;
        }
        Context context = labels.getContext();
        for (CarInfoBean.ServiceBean bean : services) {
            TextView service = new TextView(context);
            // Padding is given in dp and converted to pixels: 4 dp on the sides and 2 dp at the
            // top and bottom.
            service.setPadding(CommonUtil.dip2px(context, 4), CommonUtil.dip2px(context, 2), CommonUtil.dip2px(context, 4), CommonUtil.dip2px(context, 2));
            // The service whose id equals COVID_ID gets its own background and text colour; every
            // other id uses the default look.
            service.setBackgroundResource(bean.id == COVID_ID ? R.drawable.airport_car_service_covid_bg : R.drawable.airport_car_service_bg);
            service.setTextColor(Color.parseColor(bean.id == COVID_ID ? "#4c87e6" : "#16AA77"));
            service.setText(bean.serviceDesc);
            // Long descriptions wrap to at most two lines inside a chip.
            service.setMaxLines(2);
            service.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            labels.addView(service, new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static void bindWaitTime(TextView timeView, String freeWaitTime) {
        // Null or empty text hides the view. The text is still set in that case, so a recycled
        // view never shows an old value when it becomes visible again.
        timeView.setVisibility(TextUtils.isEmpty(freeWaitTime) ? View.GONE : View.VISIBLE);
        timeView.setText(freeWaitTime);
    }

    /**
     * Holder for a single offer. Its views are looked up once here and reused for every bind.
     */
    class CarHolder extends RecyclerView.ViewHolder {
        private final FlowLayout labels;
        private final TextView timeView, priceDescView, showDetailsView, providerNameView, rateStarView, reviewNumView;
        private final PriceView priceView;

        CarHolder(View itemView) {
            super(itemView);
            labels = itemView.findViewById(R.id.fl_car_label);
            timeView = itemView.findViewById(R.id.tv_time);
            priceView = itemView.findViewById(R.id.tv_price);
            // Price styling is fixed per holder, so bind only has to set the amount and the
            // currency.
            priceView.setBoldFontStyle();
            priceView.setTextColor(R.color.bt_black_87);
            priceView.setTextSizeSP(16);
            priceDescView = itemView.findViewById(R.id.tv_price_description);
            showDetailsView = itemView.findViewById(R.id.tv_show_details);
            providerNameView = itemView.findViewById(R.id.privider_name);
            rateStarView = itemView.findViewById(R.id.rate_star);
            reviewNumView = itemView.findViewById(R.id.tv_review_num);
        }

        void bind(CarInfoBean carInfo) {
            Context context = itemView.getContext();
            providerNameView.setText(carInfo.serviceProviderName);
            // Concatenating with an empty string turns the star count into text.
            rateStarView.setText(carInfo.reviewStarCount + "");
            String reviews = "";
            // Zero reviews leaves the text empty. From 1,000,000 upwards the fixed capped label
            // replaces the formatted count. Example: 1234 is formatted by formateThousandth,
            // placed into the reviews string at var1, and wrapped in full-width parentheses.
            if (carInfo.reviewCount != 0) {
                String count = carInfo.reviewCount < 1000000 ? StringUtils.formateThousandth(carInfo.reviewCount + "") : "999K+";
                reviews = "（" + StringUtils.getStringByPlaceHolder(context, R.string.airport_transfer_reviews, "var1", count) + "）";
            }
            reviewNumView.setText(reviews);
            // The amount shown is sellPriceWithExchange, paired with the adapter-wide currency.
            priceView.setPrice(carInfo.sellPriceWithExchange, currency());
            // isAllInclude chooses between the all-in text and the tax-and-fee-included text.
            priceDescView.setText(carInfo.isAllInclude ? R.string.airport_transfer_all_in_fee : R.string.airport_transfer_tax_fee_included);
            bindLabels(labels, carInfo.mainService);
            bindWaitTime(timeView, carInfo.freeWaitTime);
            // The details button and the whole card report the same carInfo; the clicked view is
            // passed on so the listener can tell them apart. Both listeners are replaced on each
            // bind, so a recycled card never reports an earlier offer.
            showDetailsView.setOnClickListener(v -> mListener.onClick(v, carInfo));
            itemView.setOnClickListener(v -> mListener.onClick(v, carInfo));
        }
    }

    /**
     * Holder for a bundle. It finds its price, description, details, time and label views under
     * the same ids that the single-offer card uses.
     */
    class BundleHolder extends RecyclerView.ViewHolder {
        private final ImageView carImageView;
        private final TextView carNameView, maxPassengerView, maxLuggageView, typeView, priceDescView, showDetailsView, timeView;
        private final PriceView priceView;
        private final FlowLayout labels;

        BundleHolder(View itemView) {
            super(itemView);
            carImageView = itemView.findViewById(R.id.im_car_picture);
            carNameView = itemView.findViewById(R.id.tv_car_name);
            maxPassengerView = itemView.findViewById(R.id.tv_max_passenger_count);
            maxLuggageView = itemView.findViewById(R.id.tv_max_luggage_count);
            typeView = itemView.findViewById(R.id.tv_type);
            priceView = itemView.findViewById(R.id.tv_price);
            priceView.setBoldFontStyle();
            priceView.setTextColor(R.color.bt_black_87);
            priceView.setTextSizeSP(16);
            priceDescView = itemView.findViewById(R.id.tv_price_description);
            showDetailsView = itemView.findViewById(R.id.tv_show_details);
            timeView = itemView.findViewById(R.id.tv_time);
            labels = itemView.findViewById(R.id.fl_car_label);
        }

        void bind(SearchCarResultBean.CarCardInfoListBean card) {
            SearchCarResultBean.CarBundle bundle = card.carBundle;
            ImageLoaderWrapper.displayImageDirectly(bundle.carImageUrl, carImageView);
            carNameView.setText(bundle.carName);
            // String concatenation turns maxPassengerCount into text.
            maxPassengerView.setText(bundle.maxPassengerCount + "");
            maxLuggageView.setText(StringUtils.getStringByPlaceHolder(itemView.getContext(), R.string.airport_transfer_max_pieces, "var1", bundle.maxLuggageCount));
            typeView.setText(card.vehicleTypeName);
            // minTransferPrice is shown with the same adapter-wide currency as the single offers.
            priceView.setPrice(bundle.minTransferPrice, currency());
            // The bundle row shows the cheapest offer; details and labels belong to single offers.
            priceDescView.setVisibility(View.GONE);
            showDetailsView.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            // Clearing the labels guarantees the bundle row shows no chips.
            labels.removeAllViews();
            itemView.setOnClickListener(v -> {
                // The launch needs an Activity. With any other context, such as a
                // ContextThemeWrapper, the tap does nothing.
                if (v.getContext() instanceof Activity) {
                    // Passes mCurrencyInfo as it is when the row is tapped, together with the
                    // transfer and airport beans from the constructor.
                    CarBundleListActivity.launch((Activity) v.getContext(), bundle, mCurrencyInfo, mTransferBean, mAirportInfoBean);
                }
            });
        }
    }
}
