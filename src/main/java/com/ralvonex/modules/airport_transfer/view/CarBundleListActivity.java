/*
 * Shows one bundle of car offers: a header with the bundle's name, image, vehicle type and
 * capacity, and a list with one row per offer. `launch` packs the bundle, currency info, transfer
 * and airport beans as serializable extras and starts this screen for a result with request code
 * 2. `initView` restores those four values from saved state or, on first start, from the intent.
 * `initData` then reads `carBundle` to fill the header, so it relies on `initView` having run
 * first. Tapping a row builds a `ToBookBean` and opens booking. A successful result with code 2 is
 * handed back to this screen's own caller.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.modules.airport_transfer.model.bean.AirportInfoBean;
import com.ralvonex.modules.airport_transfer.model.bean.CarInfoBean;
import com.ralvonex.modules.airport_transfer.model.bean.SearchCarResultBean;
import com.ralvonex.modules.airport_transfer.model.bean.ToBookBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.R;
import com.ralvonex.view.FlowLayout;

import java.util.List;

public class CarBundleListActivity extends BaseActivity {

    /**
     * These keys are shared by the launch intent extras and the saved-state bundle, so `initView`
     * can read either source with the same names.
     */
    public static final String CAR_BUNDLE_LIST = "carBundleList";
    public static final String TRANSFER_BEAN = "transferBean";
    public static final String AIRPORTINFO_BEAN = "airportinfo";
    public static final String CURRENCY_INFO = "currencyInfo";
    /**
     * Service id that switches a label in `bind` to the alternate background, text colour and
     * leading icon.
     */
    public static final int COVID_ID = 25;

    private TextView carNameView;
    private ImageView carImageView;
    private TextView maxPassengerView, maxLuggageView;
    private TextView vehicleTypeView;
    private RecyclerView recyclerView;

    private List<CarInfoBean> carInfoList;
    private SearchCarResultBean.CarBundle carBundle;
    private SearchCarResultBean.ResultBean.CurrencyInfoBean currencyInfo;
    private TransferBean transferBean;
    private AirportInfoBean airportInfoBean;

    public static void launch(Activity activity, SearchCarResultBean.CarBundle carBundle, SearchCarResultBean.ResultBean.CurrencyInfoBean currencyInfo, TransferBean transferBean, AirportInfoBean airportInfoBean) {
        Intent intent = new Intent(activity, CarBundleListActivity.class);
        intent.putExtra(CAR_BUNDLE_LIST, carBundle);
        intent.putExtra(CURRENCY_INFO, currencyInfo);
        intent.putExtra(TRANSFER_BEAN, transferBean);
        intent.putExtra(AIRPORTINFO_BEAN, airportInfoBean);
        // `onActivityResult` passes a result on only when its request code is 2.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // `carInfoList` is also the adapter's data source; rows and the item count read this field
        // once it is set here.
        carInfoList = carBundle.carInfoList;
        // The vehicle type is taken from the first offer, so the bundle's offer list must hold at
        // least one entry.
        vehicleTypeView.setText(carInfoList.get(0).vehicleTypeName);
        ImageLoaderWrapper.displayImageDirectly(carBundle.carImageUrl, carImageView);

        String vehicleRemark = carBundle.vehicleRemark;
        if (TextUtils.isEmpty(vehicleRemark)) {
            carNameView.setText(carBundle.carName);
        } else {
            // The remark is appended in small font through HTML markup. Both strings are inserted
            // as they stand, so any markup inside them is interpreted too.
            carNameView.setText(Html.fromHtml(carBundle.carName + "<font><small>" + vehicleRemark + "</small></font>"));
        }

        // Concatenation turns the count into a `String`, so `setText` shows it as characters
        // rather than looking it up as a string resource id.
        maxPassengerView.setText(carBundle.maxPassengerCount + "");
        // The `var1` placeholder in the resource string is replaced by the luggage count.
        maxLuggageView.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.airport_transfer_max_pieces, "var1", carBundle.maxLuggageCount));
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_bundle_list);
        carNameView = findViewById(R.id.tv_car_name);
        carImageView = findViewById(R.id.im_car_picture);
        maxPassengerView = findViewById(R.id.tv_max_passenger_count);
        maxLuggageView = findViewById(R.id.tv_max_luggage_count);
        vehicleTypeView = findViewById(R.id.tv_type);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CarListAdapter());

        // After recreation the saved bundle wins over the intent, matching what
        // `onSaveInstanceState` stored.
        if (savedInstanceState != null) {
            carBundle = (SearchCarResultBean.CarBundle) savedInstanceState.getSerializable(CAR_BUNDLE_LIST);
            currencyInfo = (SearchCarResultBean.ResultBean.CurrencyInfoBean) savedInstanceState.getSerializable(CURRENCY_INFO);
            transferBean = (TransferBean) savedInstanceState.getSerializable(TRANSFER_BEAN);
            airportInfoBean = (AirportInfoBean) savedInstanceState.getSerializable(AIRPORTINFO_BEAN);
        } else {
            carBundle = (SearchCarResultBean.CarBundle) getIntent().getSerializableExtra(CAR_BUNDLE_LIST);
            currencyInfo = (SearchCarResultBean.ResultBean.CurrencyInfoBean) getIntent().getSerializableExtra(CURRENCY_INFO);
            transferBean = (TransferBean) getIntent().getSerializableExtra(TRANSFER_BEAN);
            airportInfoBean = (AirportInfoBean) getIntent().getSerializableExtra(AIRPORTINFO_BEAN);
        }
    }


    /**
     * Supplies one row per entry of `carInfoList`, inflating `item_car_info` and delegating
     * filling to `CarViewHolder.bind`.
     */
    private class CarListAdapter extends RecyclerView.Adapter<CarViewHolder> {

        @NonNull
        @Override
        public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
            holder.bind(holder, carInfoList.get(position));
        }

        @Override
        public int getItemCount() {
            return carInfoList.size();
        }
    }


    /**
     * Holds the views of one offer row; the price style is fixed once here, while every per-offer
     * value is set in `bind`.
     */
    private class CarViewHolder extends RecyclerView.ViewHolder {

        FlowLayout flowLayoutLabels;
        private TextView timeView;
        private PriceView priceView;
        private TextView priceDescView;
        private TextView showDetailsView;
        private TextView providerNameView;
        private TextView rateStarView;
        private TextView reviewNumView;

        public CarViewHolder(View itemView) {
            super(itemView);
            flowLayoutLabels = itemView.findViewById(R.id.fl_car_label);
            timeView = itemView.findViewById(R.id.tv_time);
            priceView = itemView.findViewById(R.id.tv_price);
            priceView.setBoldFontStyle();
            priceView.setTextColor(R.color.bt_black_87);
            priceView.setTextSizeSP(16);
            priceDescView = itemView.findViewById(R.id.tv_price_description);
            showDetailsView = itemView.findViewById(R.id.tv_show_details);
            providerNameView = itemView.findViewById(R.id.privider_name);
            rateStarView = itemView.findViewById(R.id.rate_star);
            reviewNumView = itemView.findViewById(R.id.tv_review_num);
        }

        public void bind(CarViewHolder holder, final CarInfoBean carInfo) {
            providerNameView.setText(carInfo.serviceProviderName);
            rateStarView.setText(carInfo.reviewStarCount + "");
            String reviews;
            // Counts below 1,000,000 go through the thousand-separator formatter; at 1,000,000 or
            // more the capped text "999K+" is used instead.
            if (carInfo.reviewCount < 1000000) {
                reviews = StringUtils.getStringByPlaceHolder(getContext(), R.string.airport_transfer_reviews, "var1", StringUtils.formateThousandth(carInfo.reviewCount + ""));
            } else {
                reviews = StringUtils.getStringByPlaceHolder(getContext(), R.string.airport_transfer_reviews, "var1", "999K+");
            }
            // A zero count blanks the review text, discarding the string built above. Any other
            // count is wrapped in full-width parentheses.
            if (carInfo.reviewCount != 0) {
                reviews = "（" + reviews + "）";
            } else {
                reviews = "";
            }
            reviewNumView.setText(reviews);
            // The currency comes from the search result's shared currency info, not from the
            // offer, so `currencyInfo` must be set for every row.
            holder.priceView.setPrice(carInfo.sellPriceWithExchange, currencyInfo.currency);

            // `isAllInclude` false shows the tax-and-fee-included text; true shows the all-in
            // text.
            if (!carInfo.isAllInclude) {
                holder.priceDescView.setText(R.string.airport_transfer_tax_fee_included);
            } else {
                holder.priceDescView.setText(R.string.airport_transfer_all_in_fee);
            }

            // Rows are recycled, so labels from a previously bound offer are cleared before this
            // offer's labels are added.
            holder.flowLayoutLabels.removeAllViews();
            Context context = holder.itemView.getContext();
            // One padded `TextView` label is added per main service, in list order; `mainService`
            // must not be null.
            for (CarInfoBean.ServiceBean mainServiceBean : carInfo.mainService) {
                TextView service = new TextView(context);
                service.setPadding(CommonUtil.dip2px(context, 4), CommonUtil.dip2px(context, 2), CommonUtil.dip2px(context, 4), CommonUtil.dip2px(context, 2));
                service.setBackgroundResource(mainServiceBean.id == COVID_ID ? R.drawable.airport_car_service_covid_bg : R.drawable.airport_car_service_bg);
                service.setTextColor(Color.parseColor(mainServiceBean.id == COVID_ID ? "#4c87e6" : "#16AA77"));
                if (mainServiceBean.id == COVID_ID) {
                    // `setCompoundDrawablesRelative` draws using the drawable's own bounds.
                    // Without this 12dp square `setBounds` the icon would have no size.
                    Drawable drawable = context.getDrawable(R.drawable.airport_trnasfer_fill);
                    int widthAndHeight = CommonUtil.dip2px(context, 12);
                    drawable.setBounds(0, 0, widthAndHeight, widthAndHeight);
                    service.setCompoundDrawablesRelative(drawable, null, null, null);
                    service.setCompoundDrawablePadding(CommonUtil.dip2px(context, 4));
                }
                service.setText(mainServiceBean.serviceDesc);
                service.setMaxLines(2);
                service.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.flowLayoutLabels.addView(service, new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }


            // Visibility is set in both branches because a recycled row may carry the previous
            // offer's state; `GONE` also removes the empty space.
            if (!TextUtils.isEmpty(carInfo.freeWaitTime)) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(carInfo.freeWaitTime);
            } else {
                holder.timeView.setVisibility(View.GONE);
            }
            // Opens the details dialog for this row's offer; `carInfo` is final so the listener
            // captures the offer bound here.
            holder.showDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarInfoDetailsDialog.getInstance(carInfo).show(getSupportFragmentManager(), "");
                }
            });

            // Booking data combines route fields from the screen-wide `transferBean` with this
            // offer's order item, search and platform ids. `transferBean.airportBean` must be
            // non-null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToBookBean toBookBean = new ToBookBean();
                    toBookBean.flightDirection = transferBean.type;
                    toBookBean.addressSecondaryText = transferBean.addressSecondaryText;
                    toBookBean.airportCode = transferBean.airportBean.iataCode;
                    toBookBean.resultId = carInfo.placeOrderItemId;
                    toBookBean.searchId = carInfo.searchId;
                    toBookBean.platformId = carInfo.platformId;

                    TransferBookActivity.launch(CarBundleListActivity.this, toBookBean, transferBean);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 is forwarded, and the screen closes so its
        // caller receives it. Any other result leaves this list open.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same four keys as the launch extras, read back in `initView` when the activity is
        // recreated.
        outState.putSerializable(CAR_BUNDLE_LIST, carBundle);
        outState.putSerializable(CURRENCY_INFO, currencyInfo);
        outState.putSerializable(TRANSFER_BEAN, transferBean);
        outState.putSerializable(AIRPORTINFO_BEAN, airportInfoBean);
    }
}
