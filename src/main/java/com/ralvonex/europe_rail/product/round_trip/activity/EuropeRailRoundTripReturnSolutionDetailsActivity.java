/*
 * Shows the details of the return route picked on the previous screen of a round-trip booking, and
 * leads on to the booking confirmation screen. getData asks the server for the route detail, using
 * the search id and the return section's route_id, and binds the result into RouteDetailAdapter.
 * The adapter is built with this activity as its listener, and the listener methods here react to
 * its events: changing seat class, picking a fare, toggling an upgrade and opening other options.
 * updateToOtherPackage fills the bottom bar and records selectedFare, which the book button writes
 * into searchBean before it starts the confirmation screen. feeDescShowing is shared by the
 * fee-popup callback, the shadow-cover animations and back handling; getData depends on the views
 * and adapter that initView creates.
 */
package com.ralvonex.europe_rail.product.round_trip.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.biz.ErrorHandlingUtil;
import com.ralvonex.europe_rail.product.biz.TitleStyleController;
import com.ralvonex.europe_rail.product.common.BookingFeeInfo;
import com.ralvonex.europe_rail.product.common.AbstractBottomBookViewListener;
import com.ralvonex.europe_rail.product.adapter.RouteDetailAdapter;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.modules.europe_rail.api.IEuropeAPI;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.utils.MixpanelUtil;

import com.dravoro.base_library.utils.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

public class EuropeRailRoundTripReturnSolutionDetailsActivity extends BaseActivity implements RouteDetailAdapter.RouteDetailAdapterListener, EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener {


    //上一页传递过来的查询bean
    private EuropeSearchBean searchBean;

    //顶部的标题布局
    private DravoroTitleView titleView;

    //主要的列表部分
    private RecyclerView recyclerView;
    /**
     * Handed to ObserverWithIndicator in getData to show loading and failure states; its reload
     * listener runs getData again.
     */
    private LoadIndicatorView loadIndicatorView;
    /**
     * Created in initView with this activity as listener; each successful detail response is bound
     * into it.
     */
    private RouteDetailAdapter routeDetailAdapter;


    //底部的预订费用栏
    private BottomBookFeeView bottomBookView;
    //顶部的往返程引导标签
    View guidePostView;
    /**
     * These guide-post views are only held here so initView can pass them to returnStyleHelper.
     */
    private TextView departTagTv;
    private TextView departDescTv;
    private TextView returnDescTv;
    private TextView returnTagTv;
    private View centerLineView;
    /**
     * Re-applied on every scroll of the list, so the return tab styling follows the item currently
     * shown.
     */
    private TitleStyleController returnStyleHelper;

    //阴影遮照,在打开底部费用解释框的时候显示
    private View shadowCover;
    //显示在titleView下方的阴影线
    private View shadowLineView;

    //标记当前是否选中了二等座
    private boolean secondClassSelected;
    //标记是否显示了费用信息的文字说明
    private boolean feeDescShowing = false;
    //标记用户是否升级到更高一级的车票价格
    private boolean upgradeSelected = false;
    //当前底部选中的车票价格
    private EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean selectedFare;

    /**
     * Passes searchBean under the intent key that customRestoreInstanceState reads, and records a
     * Mixpanel page view on each start.
     */
    public static void actionStart(Context context, EuropeSearchBean searchBean) {
        Intent intent = new Intent(context, EuropeRailRoundTripReturnSolutionDetailsActivity.class);
        intent.putExtra("key_intent_data_search_bean", searchBean);
        context.startActivity(intent);
        MixpanelUtil.trackEuroRailRelatedPage("Europe Rail Vertical Page", "Train Details Page - Return");
    }


    /**
     * 根据查询bean中选中的返程路线，向服务器请求路线详情
     * 选中的返程路线为空时只打印错误日志
     */
    private void getData() {
        // Without a return section there is no route_id to request, so nothing is loaded and only
        // an error is logged.
        if (searchBean == null || searchBean.getReturnSection() == null) {
            LogUtil.e(EuropeRailRoundTripReturnSolutionDetailsActivity.class.getSimpleName(), "查询返程车票详情，选中的返程车票Route信息却为null！");
            return;
        }
        // The response is observed with this activity as owner, and loadIndicatorView reflects the
        // loading state.
        HttpServiceCreator.create(IEuropeAPI.class)
                .getRouteDetail(searchBean.search_id, searchBean.getReturnSection().body.route_id)
                .observe(this, new ObserverWithIndicator<EuropeRouteDetailResultBean>(loadIndicatorView, getNetworkErrorView()) {

                    @Override
                    public boolean dealOtherError(Resource<EuropeRouteDetailResultBean> response) {
                        // The base handling runs first; ErrorHandlingUtil then gets the search
                        // bean and no callback, so this screen adds no recovery of its own.
                        super.dealOtherError(response);
                        ErrorHandlingUtil.processOtherError(false, EuropeRailRoundTripReturnSolutionDetailsActivity.this, response, searchBean, null);
                        return true;
                    }

                    @Override
                    public void dealSuccess(@NonNull EuropeRouteDetailResultBean resultBean) {
                        super.dealSuccess(resultBean);
                        // Only the inner result is bound; the adapter's later callbacks drive the
                        // seat class and fare shown in the bottom bar.
                        routeDetailAdapter.bindModel(resultBean.result);
                    }
                });
    }


    @Override
    protected void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bottomBookView.setListener(new AbstractBottomBookViewListener(getContext(), bottomBookView) {

            @Override
            public void priceDescInfoShowListener(boolean show) {
                //费用说明显示时显示阴影遮罩，否则隐藏
                if (show) {
                    // The popup state comes back through here, so feeDescShowing and the shadow
                    // cover stay in step with it.
                    showShadowCover();
                } else {
                    hideShadowCover();
                }
            }

            @Override
            public void rightButtonClickedListener() {
                // selectedFare is only set once updateToOtherPackage has run, and it becomes the
                // return fare passed to the confirmation screen.
                searchBean.setReturnFaresBean(selectedFare);
                EuropeRailRoundTripBookConfirmActivity.actionStart(EuropeRailRoundTripReturnSolutionDetailsActivity.this, searchBean);
                // The GA value records 1 when the user chose an upgrade and 0 otherwise.
                if (upgradeSelected) {
                    GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Default Book Now Button Clicked", "Is Updated", 1);
                } else {
                    GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Default Book Now Button Clicked", "Is Updated", 0);
                }
            }
        });

        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initView always installs a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当列表滑动之后，根据当前屏幕中显示的Pos，更新返程的选中样式
                returnStyleHelper.changeSelectReturnStyle(layoutManager, EuropeRailRoundTripReturnSolutionDetailsActivity.this);
            }
        });
    }



    @Override
    public void changeSeatType(boolean isSecondClass, EuropeRouteDetailResultBean.ResultBean resultBean) {
        // Stored so selectOtherPackage can pass the same class on; the adapter re-renders the
        // segment with that class's fares.
        this.secondClassSelected = isSecondClass;
        if (secondClassSelected) {
            routeDetailAdapter.showSpecificClassInfo(resultBean.segment, resultBean.getSecondClassSeatFares());
            GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "2nd Class Selected");
        } else {
            routeDetailAdapter.showSpecificClassInfo(resultBean.segment, resultBean.getFirstClassSeatFares());
            GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "1st Class Selected");
        }
    }

    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state wins over the intent, so after recreation the bean, including the chosen
            // return section, comes from onSaveInstanceState.
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_double_trip_solution_detail);
        titleView = (DravoroTitleView) findViewById(R.id.titleView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadIndicatorView = (LoadIndicatorView) findViewById(R.id.loadIndicatorView);
        bottomBookView = (BottomBookFeeView) findViewById(R.id.europeRailBottomBookView);

        shadowCover = findViewById(R.id.shadowCover);
        guidePostView = findViewById(R.id.guidePostView);
        departTagTv = (TextView) findViewById(R.id.departTagTv);
        departDescTv = (TextView) findViewById(R.id.departDescTv);
        returnDescTv = (TextView) findViewById(R.id.returnDescTv);
        returnTagTv = (TextView) findViewById(R.id.returnTagTv);
        centerLineView = findViewById(R.id.centerLineView);

        shadowLineView = findViewById(R.id.shadowLineView);


        bottomBookView.setRightButtonText(getString(R.string.order_submit_caculate));
        // This activity is passed as context and as both listener roles, so every adapter event
        // lands in the methods below.
        routeDetailAdapter = new RouteDetailAdapter(this,this,false,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(routeDetailAdapter);

        // The helper styles the title and guide-post views and is updated later from the scroll
        // listener.
        returnStyleHelper = new TitleStyleController(this, titleView, guidePostView, departTagTv, departDescTv, returnDescTv, returnTagTv, centerLineView, shadowLineView);
    }


    @Override
    public void notifyCurrentSeatType(boolean isSecondClass) {
        // Unlike changeSeatType, this only records the class and does not re-render the list.
        this.secondClassSelected = isSecondClass;
    }


    @Override
    public void onBackPressed() {
        // While the fee description is open, back closes it instead of leaving the screen.
        if (feeDescShowing) {
            bottomBookView.dismissFeeDescInfo();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected String getGaScreenName() {
        return "Train Details Screen - Return";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the bundle key that customRestoreInstanceState reads back.
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void purchaseRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Sale Rules Details Clicked");
    }

    @Override
    public void regressionRulesViewListener() {
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "After Rules Details Clicked");
    }


    @Override
    public void selectOtherPackage(ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean> bookSegments, ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean> bookFares) {
        // The current class flag goes along with the segments and fares, so the next screen opens
        // on the same class.
        EuropeRailDoubleTripReturnOtherOptionsActivity.actionStart(EuropeRailRoundTripReturnSolutionDetailsActivity.this, secondClassSelected, searchBean, bookSegments, bookFares);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "See Other Options Button Clicked");
    }


    @Override
    public void showHigherPackageDetails(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean fare) {
        EuropeRailDoubleTripReturnOptionDetailActivity.actionStart(EuropeRailRoundTripReturnSolutionDetailsActivity.this, fare, searchBean);
        GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Upgrade Tickets Details Clicked");
    }

    @Override
    public void topTrainDetailItemClicked(int relPosInSegment) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The instanceof test also rejects null, so the scroll only runs on a LinearLayoutManager.
        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        ((LinearLayoutManager) layoutManager).scrollToPosition(relPosInSegment);
    }


    @Override
    public void updateToOtherPackage(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean fare) {
        //更新底部栏的费用信息
        bottomBookView.setFeeInfo(new BookingFeeInfo(getContext(), fare.price, fare.booking_fee, fare.original_booking_fee));

        //设置fee的说明内容
        double fee = StringUtils.convertToDouble(fare.booking_fee.amount, 0.00D);
        // Anything below 0.01 counts as no booking fee. For example, "0.00" parses to 0.0 and
        // gives "label(no-fee text)", while "2.50" gives the plain label; the threshold avoids an
        // exact double comparison.
        if (fee < 0.01) {
            bottomBookView.setPriceDescriptionText(MessageFormat.format("{0}({1})", getString(R.string.europe_rail_solutions_detail_ticket_fee), getString(R.string.europe_rail_solutions_detail_ticket_no_book_fee)));
        } else {
            bottomBookView.setPriceDescriptionText(R.string.europe_rail_solutions_detail_ticket_fee);
        }


        // The title shows the total passenger count with plural handling from ProductBiz.
        bottomBookView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), searchBean.getTotalPassengerNum()));
        bottomBookView.setBottomPrice(fare.price.currency, fare.getTicketPrice());
        bottomBookView.setMiddleText(ProductBiz.getCreditsPointsPromptText(getContext(), String.valueOf(fare.credits)));
        bottomBookView.setArrowIvVisible(true);
        // Kept for the book button, which copies it into searchBean.
        this.selectedFare = fare;

    }

    @Override
    public void upgradePackageListener(boolean upgradeSelected) {
        // Kept only for the GA value sent when the book button is pressed.
        this.upgradeSelected = upgradeSelected;
        if (this.upgradeSelected) {
            GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Upgrade Tickets Button Clicked");
        } else {
            GaEventTracker.pushEvent("Train Schedule List - Round Trip - Return", "Cancel Upgrade Tickets Button Clicked");
        }
    }


    /**
     * 显示阴影背景
     */
    private void showShadowCover() {

        // Repeated show calls return early, so a running fade is not restarted.
        if (feeDescShowing) {
            return;
        }
        //显示背后的阴影遮罩
        feeDescShowing = true;
        shadowCover.setVisibility(View.VISIBLE);
        // The cover is made visible first, then faded from alpha 0 to 0.5 over the shared pop-up
        // duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0f, 0.5f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        objectAnimator.start();
    }

    /**
     * 隐藏阴影背景
     */
    private void hideShadowCover() {
        if (!feeDescShowing) {
            return;
        }
        // The flag is cleared before the fade, so a show call arriving mid-fade is not ignored.
        feeDescShowing = false;
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0.5f, 0.0f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // If the cover was shown again before this fade ended, the flag is true and the
                // view stays visible for the new fade-in.
                if (!feeDescShowing) {
                    shadowCover.setVisibility(View.GONE);
                }
            }
        });
        hideAnimator.start();
    }
}
