/*
 * Lists the alternative departure fares ("other options") for a round trip. The seat-class flag,
 * passenger number, segment list, package list and search bean come from the intent, or from the
 * saved state after recreation. The adapter shows them and reports clicks back through
 * OtherOptionsListener. Tapping an item opens the departure detail screen for that fare, while
 * booking a package stores it as the departure fare and jumps straight to the return solution
 * list. The title bar starts fully transparent and is restyled as the list scrolls relative to a
 * 48 dp threshold.
 */
package com.ralvonex.europe_rail.product.round_trip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.common.OtherOptionsContract;
import com.ralvonex.europe_rail.product.one_way.adapter.EuropeRailOtherOptionsAdapter;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean;

import java.util.ArrayList;

/**
 * 展示Other Options列表界面
 */
public class EuropeRailDoubleTripDepartureOtherOptionsActivity extends BaseActivity implements OtherOptionsContract.OtherOptionsListener {
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;

    private EuropeRailOtherOptionsAdapter adapter;
    private boolean isSecondClassSeat;
    private String passengerNumber;
    private ArrayList<FaresBean.SegmentBean> segmentList;
    private ArrayList<FaresBean> packageList;
    private EuropeSearchBean searchBean;
    /**
     * Scroll distance in pixels, computed in initView and handed to the title restyling on every
     * scroll event.
     */
    private int scrollThreshold;

    @Override
    protected void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initView installs a LinearLayoutManager on this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // ProductBiz decides the title bar style from the layout manager's scroll position
                // compared with the threshold.
                ProductBiz.changeTitleViewStyleByRecyclerViewScrollY(EuropeRailDoubleTripDepartureOtherOptionsActivity.this, titleView, scrollThreshold, layoutManager);
            }
        });
    }

    /**
     * 跳转到展示去程Other Options的页面
     *
     * @param context          ：context
     * @param isSecondClassSeat：是否二等座
     * @param passengerNumber  ：乘客数量
     * @param segmentList      ：去程Segment List
     * @param packageList      ：去程Packages List
     * @param searchBean       ：搜索的参数
     */
    public static void actionStart(Context context, final boolean isSecondClassSeat, final String passengerNumber, final ArrayList<FaresBean.SegmentBean> segmentList,
                                   final ArrayList<FaresBean> packageList, EuropeSearchBean searchBean) {
        // The lists are passed as Parcelable ArrayLists, and customRestoreInstanceState reads them
        // back under the same keys.
        Intent intent = new Intent(context, EuropeRailDoubleTripDepartureOtherOptionsActivity.class);
        intent.putExtra("key_intent_data_is_second_class_seat", isSecondClassSeat);
        intent.putExtra("key_intent_data_passenger_number", passengerNumber);
        intent.putParcelableArrayListExtra("key_intent_data_top_segment", segmentList);
        intent.putParcelableArrayListExtra("key_intent_data_packages", packageList);
        intent.putExtra("key_intent_data_search_bean",searchBean);
        context.startActivity(intent);
    }

    @Override protected String getGaScreenName() {
        return "See Other Option Screen - Depature";
    }

    @Override
    protected void customRestoreInstanceState(final Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            isSecondClassSeat = savedInstanceState.getBoolean("key_bundle_data_is_second_class_seat", false);
            // After recreation a missing passenger number falls back to "0", while the intent path
            // falls back to an empty string.
            passengerNumber = savedInstanceState.getString("key_bundle_data_passenger_number", "0");
            segmentList = savedInstanceState.getParcelableArrayList("key_bundle_data_top_segment");
            packageList = savedInstanceState.getParcelableArrayList("key_bundle_data_packages");
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            isSecondClassSeat = getIntent().getBooleanExtra("key_intent_data_is_second_class_seat", false);
            passengerNumber = CommonUtil.getStringFromIntent(getIntent(), "key_intent_data_passenger_number", "");
            segmentList = getIntent().getParcelableArrayListExtra("key_intent_data_top_segment");
            packageList = getIntent().getParcelableArrayListExtra("key_intent_data_packages");
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void initData() {
        // This relies on initView having created the adapter and on customRestoreInstanceState
        // having filled the fields.
        adapter.bindModel(passengerNumber, isSecondClassSeat, segmentList, packageList);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_other_options);
        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself as the listener, so item and package clicks come back to
        // onItemClickListener and onPackageBookClicked.
        adapter = new EuropeRailOtherOptionsAdapter(this, 101, this);
        recyclerView.setAdapter(adapter);
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        // The title starts invisible over the list, and the scroll listener changes its style as
        // the user scrolls.
        titleView.setAlpha(0.0f);
        titleView.setBgColor(Color.WHITE);
        // Converts 48 dp to pixels; at a density of 3.0 this gives 144 px.
        scrollThreshold = CommonUtil.dip2px(this, 48.0f);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under bundle keys that differ from the intent keys; customRestoreInstanceState
        // reads these when state is restored.
        outState.putBoolean("key_bundle_data_is_second_class_seat", isSecondClassSeat);
        outState.putString("key_bundle_data_passenger_number", passengerNumber);
        outState.putParcelableArrayList("key_bundle_data_top_segment", segmentList);
        outState.putParcelableArrayList("key_bundle_data_packages", packageList);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    @Override
    protected void refresh() {
    }

    /**
     * Opens the detail screen for the tapped fare with the same search bean, and the fare can
     * still be booked from there.
     */
    @Override public void onItemClickListener(FaresBean item) {
        EuropeRailDoubleTripDepartureOptionDetailActivity.actionStart(this, searchBean, item);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "View More Button Clicked");
    }

    @Override public void onPackageBookClicked(FaresBean faresBean) {
        // Writes into the shared search bean, so the return screen receives this package as the
        // departure fare.
        searchBean.setDepartureFaresBean(faresBean);
        EuropeRailRoundTripReturnSolutionsActivity.actionStart(this,searchBean);

        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Depature", "Select Button Clicked");
    }
}
