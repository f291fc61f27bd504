/*
 * Filters car search results by a price range and a set of services, talking to the results screen
 * only through the event bus. `launch` passes a `FilterInfoBean`; `initData` derives the price
 * bounds, the number of decimal digits and the service list from it, then sets up the seek bar.
 * Checkbox changes, non-user range changes and the reset button call `requestSearch`, which posts
 * a `FilterCarEvent`. `beginFilterCar` receives the `FilterCarResultEvent` reply and updates the
 * status view. Tapping the result posts `FilterConfirmEvent`, logs the filter and closes.
 * Registration with the bus happens in `initView` and is undone in `onDestroy`.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.airport_transfer.model.bean.SearchCarResultBean;
import com.ralvonex.modules.airport_transfer.view.event.FilterCarEvent;
import com.ralvonex.modules.airport_transfer.view.event.FilterCarResultEvent;
import com.ralvonex.modules.airport_transfer.view.event.FilterConfirmEvent;
import com.ralvonex.R;
import com.ralvonex.view.LoadResultStatusView;
import com.ralvonex.view.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CarFilterActivity extends BaseAnimBottomToUpActivity {

    public static final String FILTER_INFO = "filter_info";

    SearchCarResultBean.FilterInfoBean filterInfo;

    private DravoroTitleView titleView;
    private RangeSeekBar priceRangeSeekBar;
    private TextView minPriceView;
    private TextView maxPriceView;
    /**
     * `minPrice`/`maxPrice` hold the currently chosen range, while `minPriceText`/`maxPriceText`
     * keep the full bounds as received.
     */
    private float minPrice;
    private float maxPrice;
    private String minPriceText;
    private String maxPriceText;
    private Group priceGroup;

    private RecyclerView recyclerView;

    private ServiceListAdapter serviceAdapter;
    /**
     * Refreshed by each `getSelectedServiceIds` call and later logged on confirm, so it reflects
     * the selection of the last search.
     */
    int[] selectedServiceIds = new int[0];
    private List<SearchCarResultBean.TransferServiceListBean> serviceList = new ArrayList<>();
    /**
     * Count of digits after the decimal point in the max price text; it sets how many decimals the
     * price labels show.
     */
    private int decimalDigits = 0;
    private LoadResultStatusView loadResultView;

    public static void launch(Context context, SearchCarResultBean.FilterInfoBean filterInfo) {
        Intent intent = new Intent(context, CarFilterActivity.class);
        intent.putExtra(FILTER_INFO, filterInfo);
        // Started without a result; every exchange with the results screen goes through bus
        // events.
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        // Reset clears every service, moves the seek bar back to the full bounds when the price
        // group is shown, then searches with the cleared filter.
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SearchCarResultBean.TransferServiceListBean transferServiceListBean : serviceList) {
                    transferServiceListBean.selected = false;
                }
                serviceAdapter.notifyDataSetChanged();
                if (priceGroup.getVisibility() == View.VISIBLE) {
                    priceRangeSeekBar.setValue(parseFloatSafe(minPriceText), parseFloatSafe(maxPriceText));
                }
                requestSearch();
            }
        });

        loadResultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onReloadClick() {

            }

            @Override
            public void onResultClick() {
                EventBusHelper.postEvent(new FilterConfirmEvent());
                // The log text uses the values from the last range change and search, e.g.
                // "maxPrice:200.0- minPrice:50.0- services:[3,7]".
                GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_SEARCH_RESULT, "Filter Results by Service_Price Range", "maxPrice:" + maxPrice + "- minPrice:" + minPrice + "- services:" + joinIds(selectedServiceIds));
                finish();
            }
        });


        priceRangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The range is read back from the bar instead of the callback arguments. Only the
                // max is rounded, e.g. 149.6 becomes 150.0 while a min of 50.4 stays.
                float[] range = view.getCurrentRange();
                minPrice = range[0];
                maxPrice = Math.round(range[1]);
                showPriceRange(minPrice + "", maxPrice + "");
                // A search is posted only when `isFromUser` is false; otherwise only the labels
                // change.
                if (!(isFromUser)) {
                    requestSearch();
                }
            }
        });
    }

    @Override
    protected void initData() {
        filterInfo = (SearchCarResultBean.FilterInfoBean) getIntent().getSerializableExtra(FILTER_INFO);

        maxPriceText = filterInfo.maxPrice;
        minPriceText = filterInfo.minPrice;

        // The dot is escaped because `split` takes a regex. For example, "1250.50" splits into
        // "1250" and "50", giving 2 digits; "1250" has no second part and leaves 0.
        String[] split = maxPriceText.split("\\.");
        if (split != null && split.length > 1) {
            for (int i = 0; i < split[1].length(); i++) {
                decimalDigits++;
            }
        }
        // `addAll` copies references, so the `selected` flags changed by checkboxes live on the
        // same beans held by `filterInfo`.
        serviceList.addAll(filterInfo.transferServiceList);
        serviceAdapter.notifyDataSetChanged();

        KCurrencyService service = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        String appCurrencySymbol = service.getCurrencyKeySymbol(service.getAppCurrencyKey());
        // The price filter is shown only when the span exceeds 1; e.g. 100 to 100.5 hides it, and
        // the range stays at the bounds.
        if (parseFloatSafe(filterInfo.maxPrice) - parseFloatSafe(filterInfo.minPrice) > 1) {
            priceGroup.setVisibility(View.VISIBLE);
        } else {
            priceGroup.setVisibility(View.GONE);
        }
        if (priceGroup.getVisibility() == View.VISIBLE) {
            if (TextUtils.equals(appCurrencySymbol, "₩")) {
                // For the ₩ symbol the step is one hundredth of the span, e.g. 50000 to 150000
                // gives 1000. The step is never below 1.
                priceRangeSeekBar.setRules(parseFloatSafe(filterInfo.minPrice), parseFloatSafe(filterInfo.maxPrice), 1, Math.max(1, (int) ((parseFloatSafe(filterInfo.maxPrice) - parseFloatSafe(filterInfo.minPrice)) / 100)));
            } else {
                // Other currencies pass 1 where the ₩ case passes the computed value.
                priceRangeSeekBar.setRules(parseFloatSafe(filterInfo.minPrice), parseFloatSafe(filterInfo.maxPrice), 1, 1);
            }
        }

        // Needs the bounds from `filterInfo`; it narrows any previously chosen range to lie inside
        // them.
        initPriceRange();

        if (priceGroup.getVisibility() == View.VISIBLE) {
            priceRangeSeekBar.setValue(minPrice, maxPrice);
        }
        // Labels are filled even when the price group is hidden.
        showPriceRange(minPrice + "", maxPrice + "");

        updateButtonState();
    }

    /**
     * Builds the log form of the ids: {3,7} becomes "[3,7," and the trailing comma is trimmed to
     * "[3,7]". An empty array gives "[]".
     */
    private String joinIds(int[] selectedServiceIds) {
        String result = "[";
        int arrLength = selectedServiceIds.length;
        for (int i = 0; i < arrLength; i++) {
            result = result + selectedServiceIds[i] + ",";
        }
        result = TextUtils.equals(result, "[") ? result : result.substring(0, result.length() - 1);
        return result + "]";
    }

    private void requestSearch() {
        // The status view shows loading until `beginFilterCar` receives the reply for this search.
        loadResultView.setLoadingMode();
        EventBusHelper.postEvent(new FilterCarEvent(getSelectedServiceIds(), maxPrice, minPrice));
        updateButtonState();
    }

    /**
     * Accepts an optional minus, digits, and an optional dot with more digits. For example, "12.5"
     * gives 12.5 and "12." gives 12.0, but ".5" or "1,200" give 0.
     */
    private float parseFloatSafe(String value) {

        Pattern pttn = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        if (pttn.matcher(value).matches()) {
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Two passes: count the selected services, then fill an array of exactly that size with their
     * ids in list order.
     */
    private int[] getSelectedServiceIds() {
        int totalSelected = 0;
        for (SearchCarResultBean.TransferServiceListBean transferServiceListBean : serviceList) {
            if (transferServiceListBean.selected) {
                totalSelected++;
            }
        }
        if (totalSelected > 0) {
            selectedServiceIds = new int[totalSelected];
            int length = 0;
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).selected) {
                    selectedServiceIds[length] = serviceList.get(i).id;
                    length++;
                }
            }
        } else {
            selectedServiceIds = new int[0];
        }
        return selectedServiceIds;
    }

    /**
     * A previously chosen max is kept only if below the upper bound, and a min only if above the
     * lower bound. With bounds 50–300, a current max of "400" becomes 300 and a current min of
     * "80" stays 80; empty values fall back to the bounds.
     */
    private void initPriceRange() {
        if (!TextUtils.isEmpty(filterInfo.currentMaxPrice)) {
            if (parseFloatSafe(filterInfo.currentMaxPrice) < parseFloatSafe(filterInfo.maxPrice)) {
                maxPrice = parseFloatSafe(filterInfo.currentMaxPrice);
            } else {
                maxPrice = parseFloatSafe(filterInfo.maxPrice);
            }
        } else {
            maxPrice = parseFloatSafe(filterInfo.maxPrice);
        }
        if (!TextUtils.isEmpty(filterInfo.currentMinPrice)) {
            if (parseFloatSafe(filterInfo.currentMinPrice) > parseFloatSafe(filterInfo.minPrice)) {
                minPrice = parseFloatSafe(filterInfo.currentMinPrice);
            } else {
                minPrice = parseFloatSafe(filterInfo.minPrice);
            }
        } else {
            minPrice = parseFloatSafe(filterInfo.minPrice);
        }
    }

    /**
     * Each label is the app currency symbol, a space, then the number with thousand separators and
     * `decimalDigits` decimals. The buffer is emptied between the two labels.
     */
    private void showPriceRange(String minPrice, String maxPrice) {
        KCurrencyService service = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");
        String appCurrencySymbol = service.getCurrencyKeySymbol(service.getAppCurrencyKey());

        StringBuffer buffer = new StringBuffer();
        buffer.append(appCurrencySymbol).append(" ").append(StringUtils.formateThousandthWithSpliteLength(minPrice, decimalDigits));
        minPriceView.setText(buffer.toString());
        buffer.setLength(0);
        buffer.append(appCurrencySymbol).append(" ").append(StringUtils.formateThousandthWithSpliteLength(maxPrice, decimalDigits));
        maxPriceView.setText(buffer.toString());
    }

    /**
     * The reset button is disabled only while the price range is at its full extent and no service is selected.
     */
    private void updateButtonState() {
        boolean priceUnchanged;
        if (priceGroup.getVisibility() == View.VISIBLE) {
            float[] currentRange = priceRangeSeekBar.getCurrentRange();
            // The checks allow 0.01 of slack. With bounds 50–300 and a range of 50–299.995 the
            // price still counts as unchanged.
            priceUnchanged = currentRange[0] - parseFloatSafe(minPriceText) < 0.01
                    && parseFloatSafe(maxPriceText) - currentRange[1] < 0.01;
        } else {
            priceUnchanged = true;
        }
        boolean noneSelected = true;
        for (SearchCarResultBean.TransferServiceListBean transferServiceListBean : serviceList) {
            if (transferServiceListBean.selected) {
                noneSelected = false;
                break;
            }
        }
        if (priceUnchanged && noneSelected) {
            titleView.setRightTvEnable(false);
        } else {
            titleView.setRightTvEnable(true);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_filter);
        // Paired with `unRegister` in `onDestroy`, so result events arrive only while the screen
        // exists.
        EventBusHelper.register(this);
        titleView = findViewById(R.id.ktv_title);
        // Starts disabled; `updateButtonState` enables it once a filter differs from the defaults.
        titleView.setRightTvEnable(false);
        priceRangeSeekBar = findViewById(R.id.rsb_price);
        minPriceView = findViewById(R.id.tv_price_min);
        maxPriceView = findViewById(R.id.tv_price_max);
        recyclerView = findViewById(R.id.recyclerview);
        loadResultView = findViewById(R.id.load_result_view);
        loadResultView.setResultText(getString(R.string.airport_transfer_search));

        serviceAdapter = new ServiceListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(serviceAdapter);
        priceGroup = findViewById(R.id.price_group);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beginFilterCar(FilterCarResultEvent resultEvent) {
        if (resultEvent.isHaveResult()) {
            loadResultView.setResultTotalMode(1);
            loadResultView.setResultText(getString(R.string.airport_transfer_search));
        } else {
            loadResultView.setNullResultMode();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    private class ServiceViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only inflates the row; the checkbox and label are looked up on each bind.
         */
        public ServiceViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_car_service, parent, false));
        }
    }

    private class ServiceListAdapter extends RecyclerView.Adapter<ServiceViewHolder> {

        @NonNull
        @Override
        public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ServiceViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
            CheckBox checkBox = holder.itemView.findViewById(R.id.check_box);
            TextView labelView = holder.itemView.findViewById(R.id.label);
            SearchCarResultBean.TransferServiceListBean service = serviceList.get(position);
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(service.selected);
            checkBox.setText(service.serviceDesc);
            // An empty label hides the label view; otherwise its text is set and it is shown.
            if (TextUtils.isEmpty(service.label)) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setText(service.label);
                labelView.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind; the old one is cleared before setChecked,
            // so a recycled box does not update its earlier item or trigger a search.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is written straight to the shared bean, and the search then picks
                    // it up through `getSelectedServiceIds`.
                    service.selected = isChecked;
                    requestSearch();
                }
            });
        }

        @Override
        public int getItemCount() {
            return serviceList.size();
        }
    }
}
