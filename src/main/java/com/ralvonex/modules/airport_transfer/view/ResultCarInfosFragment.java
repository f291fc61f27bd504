/*
 * Shows one transfer tab of airport-transfer search results as a list of car cards, a row of
 * car-type filter chips and an optional notice banner. getInstance packs the tab, currency and
 * notice into the arguments. initView inflates the layout and builds the adapter from the host
 * activity's beans. initData reads the arguments back and relies on those views and adapter, so it
 * must run after initView. For transfer type 1 it parses each card's price into sellPrice and
 * groups the cards by vehicleTypeId into carTypeNames and carsByType. The chips are drawn from
 * that grouping, and each chip click refilters the adapter's list from it.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.common.ViewDoubleClickChecker;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.tracker.external.KTracker.ObjectType;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.CarInfoBean;
import com.ralvonex.modules.airport_transfer.model.bean.SearchCarResultBean;
import com.ralvonex.modules.airport_transfer.model.bean.ToBookBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.modules.airport_transfer.view.adapter.CarResultAdapter;

import java.util.ArrayList;
import java.util.List;

@KTrackerPage(
        name = "AirportTransfers_SubSearchResult"
)
public class ResultCarInfosFragment extends BaseFragment implements CarResultAdapter.OnCarClickListener  {
    @KTrackerPageObjectId(
            type = ObjectType.CATEGORY
    )
    @Keep
    private final int CATEGORY_ID_AIRPORT_TRANSFER = 13;

    /**
     * Argument keys go by the code, not their names: CAR_INFO_LIST holds a whole TransferTabBean
     * and CURRENCY_SYMBOL holds a CurrencyInfoBean.
     */
    public static final String CURRENCY_SYMBOL = "currency_symbol";
    public static final String CAR_INFO_LIST = "car_info_list";
    public static final String AIRPORT_NOTICE = "airport_notice";
    /**
     * Card type 1 takes its price from carInfo.sellPriceWithExchange; any other value, including
     * BUNDLE, takes it from carBundle.minTransferPrice.
     */
    public static final int PRIVATE_CAR_CARD_TYPE_CAR = 1;
    public static final int PRIVATE_CAR_CARD_TYPE_BUNDLE = 2;
    private SearchCarResultBean.TransferTabBean transferTab;
    private RecyclerView recyclerView;
    private CarResultAdapter adapter;
    private SearchCarResultBean.ResultBean.CurrencyInfoBean currencyInfo;
    private LinearLayout cartTabLayout;
    private HorizontalScrollView scrollView;
    private ConstraintLayout noticeLayout;
    private AirportNoticeBean airportNotice;
    /**
     * Keyed by vehicleTypeId; SparseArray keeps keys in ascending order, so chip i always stands
     * for keyAt(i).
     */
    private SparseArray<String> carTypeNames = new SparseArray<>();
    /**
     * Cards of each vehicle type, kept in the order they appear in the tab's list.
     */
    private SparseArray<List<SearchCarResultBean.CarCardInfoListBean>> carsByType = new SparseArray<>();
    /**
     * Full unfiltered list, shown again whenever no chip is selected.
     */
    private List<SearchCarResultBean.CarCardInfoListBean> carCardInfos;
    /**
     * Reused buffer, cleared at the start of every filter pass.
     */
    private List<SearchCarResultBean.CarCardInfoListBean> filteredCars = new ArrayList<>();

    //排序
    private int sortType = 1;

    /**
     * The notice banner's click handler drops a click whenever check() returns false.
     */
    private ViewDoubleClickChecker clickThrottle = new ViewDoubleClickChecker(800);

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // getArguments() must be the bundle built by getInstance; a fragment created any other way
        // has no arguments and fails here.
        this.transferTab = (SearchCarResultBean.TransferTabBean) getArguments().getSerializable(CAR_INFO_LIST);
        this.currencyInfo = (SearchCarResultBean.ResultBean.CurrencyInfoBean) getArguments().getSerializable(CURRENCY_SYMBOL);
        if (getArguments().getSerializable(AIRPORT_NOTICE) != null){
            airportNotice = (AirportNoticeBean) getArguments().getSerializable(AIRPORT_NOTICE);
        }
        // Only tabs with transferType 1 get parsed prices, filter chips and the notice; other
        // types go straight to bindData below with sellPrice unset.
        if (transferTab.transferType == 1){


            for (SearchCarResultBean.CarCardInfoListBean carAndBundlesBean : transferTab.carCardInfoList) {
                if (carAndBundlesBean.carCardType == PRIVATE_CAR_CARD_TYPE_CAR){
                    // 0.0 is passed as the fallback value for convertToDouble, so a card whose
                    // price text is missing or unparseable still gets a numeric sellPrice.
                    carAndBundlesBean.sellPrice = StringUtils.convertToDouble(carAndBundlesBean.carInfo.sellPriceWithExchange,0.0);
                }else{
                    carAndBundlesBean.sellPrice = StringUtils.convertToDouble(carAndBundlesBean.carBundle.minTransferPrice,0.0);
                }
            }
            carCardInfos = transferTab.carCardInfoList;

            // Must run before rebuildFilterTabs, which draws one chip per entry of carTypeNames.
            indexCarsByType(transferTab.carCardInfoList);
            scrollView.setVisibility(View.VISIBLE);
            rebuildFilterTabs();

            if(airportNotice!=null){
                if(airportNotice.result!=null){
                    // The banner appears only when notice_list contains "covid19", and
                    // notice_detail.covid19 is then read without a null check.
                    if (airportNotice.result.notice_list!=null&&airportNotice.result.notice_list.contains("covid19")){
                        noticeLayout.setVisibility(View.VISIBLE);
                        TextView noticeTitle = noticeLayout.findViewById(R.id.notice_title);
                        TextView noticeContent = noticeLayout.findViewById(R.id.notice_content);
                        noticeContent.setText(airportNotice.result.notice_detail.covid19.tag_description);
                        noticeTitle.setText(airportNotice.result.notice_detail.covid19.tag_title);
                        noticeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!clickThrottle.check()){
                                    return;
                                }
                                // The dialog gets the banner title and content, while the inline
                                // banner above shows the tag title and description.
                                AirportTransferCovidNoticeDialog.Companion
                                        .newInstance(airportNotice.result.notice_detail.covid19.banner_title, airportNotice.result.notice_detail.covid19.banner_content)
                                        .show(getFragmentManager(), "AirportTransferCovidNoticeDialog");
                            }
                        });
                    }
                }
            }
        }
        // Runs for every transfer type, binding the whole tab with its currency.
        adapter.bindData(transferTab, currencyInfo);
    }

    /**
     * The notice key is left out when airportNotice is null, so initData finds nothing under it
     * and leaves the field null.
     */
    public static ResultCarInfosFragment getInstance(SearchCarResultBean.TransferTabBean transferTab, SearchCarResultBean.ResultBean.CurrencyInfoBean currencyInfo,@Nullable AirportNoticeBean airportNotice) {
        ResultCarInfosFragment resultCarInfosFragment = new ResultCarInfosFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CAR_INFO_LIST, transferTab);
        bundle.putSerializable(CURRENCY_SYMBOL, currencyInfo);
        if (airportNotice!=null){
            bundle.putSerializable(AIRPORT_NOTICE, airportNotice);
        }
        resultCarInfosFragment.setArguments(bundle);
        return resultCarInfosFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_airport_search_result, container, false);
        recyclerView = view.findViewById(R.id.cart_rv);
        cartTabLayout = view.findViewById(R.id.ln_cart_tab);
        scrollView = view.findViewById(R.id.scrollview);
        noticeLayout = view.findViewById(R.id.cl_notice);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host must be an AirportTransferCarActivity; the cast throws otherwise.
        adapter = new CarResultAdapter(this, ((AirportTransferCarActivity)getActivity()).getTransferBean(),((AirportTransferCarActivity)getActivity()).getAirportInfoBean());
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void rebuildFilterTabs() {
        // Dropping all chips first means any earlier selection is lost on each rebuild.
        cartTabLayout.removeAllViews();
        for (int i = 0; i < carTypeNames.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(carTypeNames.valueAt(i));
            textView.setBackgroundResource(R.drawable.bg_car_type);
            textView.setPadding(
                    CommonUtil.dip2px(getContext(), 8.5F),
                    CommonUtil.dip2px(getContext(), 4.5F),
                    CommonUtil.dip2px(getContext(), 8.5F),
                    CommonUtil.dip2px(getContext(), 4.5F));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT
            );
            params.setMarginEnd(CommonUtil.dip2px(getContext(), 8));

            textView.setLayoutParams(params);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            textView.setTextColor(Color.parseColor("#de000000"));
            textView.setGravity(Gravity.CENTER);
            textView.setMinWidth(CommonUtil.dip2px(getContext(), 28));
            // The boxed vehicleTypeId tag is what applyCarTypeFilter uses to look up the chip's
            // cars.
            textView.setTag(carTypeNames.keyAt(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chips toggle on their own, so several types can be selected at once; the
                    // colour follows the new state.
                    v.setSelected(!v.isSelected());
                    ((TextView) v).setTextColor(Color.parseColor(v.isSelected() ? "#ff5722" : "#de000000"));
                    applyCarTypeFilter();
                }
            });
            cartTabLayout.addView(textView);
        }
    }

    /**
     * Groups cards by type; for ids [3, 1, 3] the result is names {1, 3} and lists {1: [second],
     * 3: [first, third]}. When cards share an id, the last card's name wins. The method only adds,
     * so callers clear both arrays before re-indexing.
     */
    private void indexCarsByType(List<SearchCarResultBean.CarCardInfoListBean> carInfos) {
        for (SearchCarResultBean.CarCardInfoListBean carInfo : carInfos) {
            carTypeNames.put(carInfo.vehicleTypeId, carInfo.vehicleTypeName);
            if (carsByType.get(carInfo.vehicleTypeId) == null) {
                List<SearchCarResultBean.CarCardInfoListBean> carInfoList = new ArrayList<>();
                carInfoList.add(carInfo);
                carsByType.put(carInfo.vehicleTypeId, carInfoList);
            } else {
                carsByType.get(carInfo.vehicleTypeId).add(carInfo);
            }
        }
    }

    /**
     * Shows the union of the selected types' cards in chip order, or the full list when nothing is
     * selected.
     */
    private void applyCarTypeFilter() {
        filteredCars.clear();
        String selectId ="";
        for (int i = 0; i < cartTabLayout.getChildCount(); i++) {
            if (cartTabLayout.getChildAt(i).isSelected()) {
                // Relies on chip index i matching carTypeNames index i, which holds because
                // rebuildFilterTabs builds the chips in that same order. Ids are joined with no
                // separator, so chips 1 and 13 give "113".
                selectId=selectId+carTypeNames.keyAt(i);
                filteredCars.addAll(carsByType.get((int) cartTabLayout.getChildAt(i).getTag()));
            }
        }

        // The event is pushed even with no selection, and then carries an empty id string.
        GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_SEARCH_RESULT,"Filter Results by Car Type",selectId);

        // With no chip selected, filteredCars is empty after the loop, so the full list takes its
        // place.
        if (filteredCars.size() == 0) {
            filteredCars.addAll(carCardInfos);
        }
        adapter.filterBindData(filteredCars);
    }

    /**
     * 过滤数据
     * @param transferTab
     */
    public void filterData(SearchCarResultBean.TransferTabBean transferTab){
        // Replaces the shown list with a new tab's cards. Prices are parsed the same way as in
        // initData, then the type index and chips are rebuilt from scratch, clearing any chip
        // selection.
        for (SearchCarResultBean.CarCardInfoListBean carAndBundlesBean : transferTab.carCardInfoList) {
            if (carAndBundlesBean.carCardType == PRIVATE_CAR_CARD_TYPE_CAR){
                carAndBundlesBean.sellPrice = StringUtils.convertToDouble(carAndBundlesBean.carInfo.sellPriceWithExchange,0.0);
            }else{
                carAndBundlesBean.sellPrice = StringUtils.convertToDouble(carAndBundlesBean.carBundle.minTransferPrice,0.0);
            }
        }
        // The adapter gets the new list before the index is rebuilt; the chips only read the index
        // when the user taps them.
        adapter.filterBindData(transferTab.carCardInfoList);
        // Becomes the new fallback list for an empty chip selection.
        carCardInfos = transferTab.carCardInfoList;
        carTypeNames.clear();
        carsByType.clear();
        indexCarsByType(transferTab.carCardInfoList);
        rebuildFilterTabs();
    }

    // Shows car details, or opens the booking page for the chosen car
    @Override
    public void onClick(View carAndBundleView, CarInfoBean carInfoBean) {
        // The details button opens a dialog; a click on any other view is taken as a booking.
        if (carAndBundleView.getId() == R.id.tv_show_details){
            CarInfoDetailsDialog carInfoDetailsDialog = CarInfoDetailsDialog.getInstance(carInfoBean);
            carInfoDetailsDialog.show(getChildFragmentManager(),"");
            return;
        }
        // The booking joins the host activity's direction and airport code with the chosen car's
        // order item, search and platform ids.
        TransferBean transferBean = ((AirportTransferCarActivity)getActivity()).getTransferBean();
        ToBookBean toBookBean = new ToBookBean();
        toBookBean.flightDirection = ((AirportTransferCarActivity)getActivity()).getTransferBean().type;
        toBookBean.airportCode = ((AirportTransferCarActivity)getActivity()).getTransferBean().airportBean.iataCode;

        toBookBean.resultId = carInfoBean.placeOrderItemId;
        toBookBean.searchId = carInfoBean.searchId;

        toBookBean.platformId = carInfoBean.platformId;
        TransferBookActivity.launch(getActivity(), toBookBean, transferBean);

    }


    //获取Title显示的最低价
    public String getTitleMixPrice() {
        // Joins the currency symbol and the tab's formatted minimum price with one space, e.g. "$"
        // and "120" give "$ 120".
        return currencyInfo.currencySymbol+" "+transferTab.solutionMinPriceFormatted;
    }

    public int getTitleNum() {
        return transferTab.solutionCount;
    }

    public int getType() {
        return transferTab.transferType;
    }

    //price排序
    public void sortPrice(int sortType) {
        // A repeated sort type is ignored; since the field starts at 1, a first call of
        // sortPrice(1) does nothing.
        if (this.sortType==sortType){
            return;
        }
        this.sortType = sortType;
        adapter.sortPrice(sortType);
    }
}
