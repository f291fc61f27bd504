/*
 * Lists the other fare packages for the return leg of a round trip. The seat-class flag, the
 * search bean, the top segments and the package list come from the intent or the saved state and
 * are handed to the adapter in initData. Tapping an item opens its detail screen with the same
 * search bean. Tapping a package's book button stores that fare as the return fare and goes
 * straight to the round-trip confirmation screen. The title bar starts transparent and changes
 * style as the list scrolls.
 */
package com.ralvonex.europe_rail.product.round_trip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;

import java.util.ArrayList;

public class EuropeRailDoubleTripReturnOtherOptionsActivity extends BaseActivity implements OtherOptionsContract.OtherOptionsListener {
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private EuropeRailOtherOptionsAdapter adapter;


    private boolean isSecondClassSeat;
    /**
     * The segments and the packages are passed to the adapter unchanged, and both are saved and
     * restored as parcelable lists.
     */
    private ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean> topSegments;
    private ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean> packages;

    /**
     * The 48dp title height in pixels, set in initView. The scroll listener uses it to restyle the
     * title.
     */
    private int titleHeight;

    /**
     * Supplies the passenger count to the adapter. It receives the chosen return fare only when a
     * package is booked directly.
     */
    private EuropeSearchBean searchBean;

    /**
     * Each extra key here must match the key read back in customRestoreInstanceState.
     */
    public static void actionStart(Context context, boolean isSecondClassSeat, EuropeSearchBean bookingInfo, ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean> topSegments, ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean> packages) {
        Intent starter = new Intent(context, EuropeRailDoubleTripReturnOtherOptionsActivity.class);
        starter.putExtra("key_intent_data_is_second_class_seat", isSecondClassSeat);
        starter.putExtra("key_intent_data_search_bean", bookingInfo);
        starter.putParcelableArrayListExtra("key_intent_data_top_segment", topSegments);
        starter.putParcelableArrayListExtra("key_intent_data_packages", packages);
        context.startActivity(starter);
    }


    @Override
    protected void initData() {
        // Concatenating with "" turns the passenger count into a String for the adapter. This
        // needs the adapter created in initView and all four fields restored.
        adapter.bindModel("" + searchBean.getTotalPassengerNum(), isSecondClassSeat, topSegments, packages);
    }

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
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on the LinearLayoutManager set in initView.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Runs on every scroll event, so the title style follows the list's scroll
                // position together with titleHeight.
                ProductBiz.changeTitleViewStyleByRecyclerViewScrollY(EuropeRailDoubleTripReturnOtherOptionsActivity.this, titleView, titleHeight, layoutManager);
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_other_options);
        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed as the OtherOptionsListener, which receives the item-click and
        // book callbacks below.
        adapter = new EuropeRailOtherOptionsAdapter(this, 101, this);
        recyclerView.setAdapter(adapter);

        titleHeight = CommonUtil.dip2px(this, 48);
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        // The title starts fully transparent over a white background, and only the scroll listener
        // changes its look.
        titleView.setAlpha(0);
        titleView.setBgColor(Color.WHITE);
    }

    @Override
    protected String getGaScreenName() {
        return "See Other Option Screen - Return";
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        Intent intent = getIntent();

        if (savedInstanceState != null) {
            isSecondClassSeat = savedInstanceState.getBoolean("key_bundle_data_is_second_class_seat", false);
            // The segments use the same key in both the bundle and the intent, so it must stay the
            // same in onSaveInstanceState.
            topSegments = savedInstanceState.getParcelableArrayList("key_intent_data_top_segment");
            packages = savedInstanceState.getParcelableArrayList("key_bundle_data_packages");
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            isSecondClassSeat = intent.getBooleanExtra("key_intent_data_is_second_class_seat", false);
            topSegments = intent.getParcelableArrayListExtra("key_intent_data_top_segment");
            packages = intent.getParcelableArrayListExtra("key_intent_data_packages");
            searchBean = intent.getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_bundle_data_is_second_class_seat", isSecondClassSeat);
        outState.putParcelableArrayList("key_intent_data_top_segment", topSegments);
        outState.putParcelableArrayList("key_bundle_data_packages", packages);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }


    @Override
    public void onItemClickListener(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean classPriceBean) {
        // The search bean is passed on unchanged, and the detail screen sets the return fare
        // itself if the user books there.
        EuropeRailDoubleTripReturnOptionDetailActivity.actionStart(this, classPriceBean, searchBean);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "View More Button Clicked");
    }

    @Override
    public void onPackageBookClicked(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean classPriceBean) {
        // The fare is stored on the search bean before the confirmation screen is started, because
        // that screen reads both legs from the bean.
        searchBean.setReturnFaresBean(classPriceBean);
        EuropeRailRoundTripBookConfirmActivity.actionStart(this, searchBean);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Select Button Clicked");

    }
}
