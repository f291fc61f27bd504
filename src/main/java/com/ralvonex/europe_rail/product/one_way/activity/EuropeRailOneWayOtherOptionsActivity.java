/*
 * Shows the other fare packages for one one-way route in a list, and sends each choice either to a
 * detail screen or into booking. Inputs come from actionStart's intent extras, or from the saved
 * bundle when the activity is recreated, and initData hands them once to the adapter. The adapter
 * calls back through onItemClickListener and onPackageBookClicked. A booking may first pass a
 * confirmation dialog and then a login check before the package is written into the shared search
 * bean and given to BookBiz. Scrolling passes the list position to ProductBiz to restyle the title
 * bar, which starts fully transparent.
 */
package com.ralvonex.europe_rail.product.one_way.activity;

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
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.europe_rail.entrance.biz.BookBiz;
import com.ralvonex.europe_rail.product.bean.EuropeSearchBean;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.europe_rail.product.common.PostDialogHelper;
import com.ralvonex.europe_rail.product.common.OtherOptionsContract;
import com.ralvonex.europe_rail.product.one_way.adapter.EuropeRailOtherOptionsAdapter;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean;
import com.ralvonex.utils.checklogin.LoginChecker;

import com.dravoro.base.business.account.OnLoginSuccess;

import java.util.ArrayList;

/**
 * 「其他票券」选择界面
 *
 */
public class EuropeRailOneWayOtherOptionsActivity extends BaseActivity implements OtherOptionsContract.OtherOptionsListener{
    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private EuropeRailOtherOptionsAdapter adapter;
    /**
     * Pixel distance converted from 48 dp in initView and passed to ProductBiz on every scroll; on
     * a density-3 screen this is about 144 px.
     */
    private int scrollThreshold;
    /**
     * Search state shared with the booking flow: bookPackage writes the chosen package into it
     * before booking, and it is saved and restored when the activity is recreated.
     */
    private EuropeSearchBean searchBean;
    private boolean secondClassSeat;
    private ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean> topSegments;
    private ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean> packages;

    /**
     * These extra keys must match the ones read in the else branch of customRestoreInstanceState;
     * the lists travel as parcelable array lists, so their elements must be Parcelable.
     */
    public static void actionStart(Context context, boolean secondClassSeat, EuropeSearchBean europeSearchBean, ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean> topSegments, ArrayList<EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean> packages) {
        Intent intent = new Intent(context, EuropeRailOneWayOtherOptionsActivity.class);
        intent.putExtra("key_intent_data_is_second_class_seat", secondClassSeat);
        intent.putExtra("key_intent_data_search_bean", europeSearchBean);
        intent.putParcelableArrayListExtra("key_intent_data_top_segment", topSegments);
        intent.putParcelableArrayListExtra("key_intent_data_packages", packages);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every scroll event, in any direction, recomputes the title style from the layout
        // manager; the cast holds because initView installs a LinearLayoutManager.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                ProductBiz.changeTitleViewStyleByRecyclerViewScrollY(EuropeRailOneWayOtherOptionsActivity.this, titleView, scrollThreshold, layoutManager);
            }
        });
    }

    /**
     * On recreation the saved bundle is used instead of the intent; a missing boolean falls back
     * to false, and missing parcelables come back null.
     */
    @Override
    protected void customRestoreInstanceState(Bundle savedInstanceState) {
        super.customRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            secondClassSeat = savedInstanceState.getBoolean("key_bundle_data_is_second_class_seat", false);
            topSegments = savedInstanceState.getParcelableArrayList("key_intent_data_top_segment");
            packages = savedInstanceState.getParcelableArrayList("key_bundle_data_packages");
            searchBean = savedInstanceState.getParcelable("key_bundle_data_search_bean");
        } else {
            secondClassSeat = getIntent().getBooleanExtra("key_intent_data_is_second_class_seat", false);
            topSegments = getIntent().getParcelableArrayListExtra("key_intent_data_top_segment");
            packages = getIntent().getParcelableArrayListExtra("key_intent_data_packages");
            searchBean = getIntent().getParcelableExtra("key_intent_data_search_bean");
        }
    }

    @Override
    protected void initData() {
        // Concatenation turns the passenger count into a string, so 3 becomes "3"; searchBean must
        // be non-null here or this call throws.
        adapter.bindModel("" + searchBean.getTotalPassengerNum(), secondClassSeat, topSegments, packages);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_europe_rail_other_options);
        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is both the context and the listener that receives item clicks and book
        // clicks.
        adapter = new EuropeRailOtherOptionsAdapter(this, 100, this);
        recyclerView.setAdapter(adapter);
        scrollThreshold = CommonUtil.dip2px(this, 48);
        titleView.setTitleColor(Color.WHITE);
        titleView.setLeftImg(R.drawable.back_android);
        // The title starts at alpha 0 and stays transparent until the scroll handler changes its
        // style.
        titleView.setAlpha(0f);
        titleView.setBgColor(Color.WHITE);
    }

    @Override
    public void onItemClickListener(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean faresBean) {
        EuropeRailOneWayOptionDetailActivity.actionStart(this, faresBean, searchBean);
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "View More Button Clicked");
    }

    @Override
    public void onPackageBookClicked(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean packageItem) {
        // When the fare asks for it, booking waits for the dialog's button; otherwise it books at
        // once.
        if (packageItem.showPostDialog()){
            PostDialogHelper.showPostDialog(this, new DravoroMaterialDialog.OperationButtonListener() {
                @Override
                public void onButtonClicked(com.afollestad.materialdialogs.MaterialDialog materialDialog, View v) {
                    bookPackage(packageItem);
                }
            });
        } else {
            bookPackage(packageItem);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the bundle keys that customRestoreInstanceState reads back; the top segments
        // use the same key name in both places.
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_bundle_data_is_second_class_seat", secondClassSeat);
        outState.putParcelableArrayList("key_intent_data_top_segment", topSegments);
        outState.putParcelableArrayList("key_bundle_data_packages", packages);
        outState.putParcelable("key_bundle_data_search_bean", searchBean);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected String getGaScreenName() {
        return "See Other Option Screen - One Way";
    }

    /**
     * Login is checked first, and only on success is the package stored as the departure fare and
     * BookBiz started. The analytics event below fires on every call, right after the check
     * starts, whether or not login later succeeds.
     */
    private void bookPackage(EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean packageItem){
        LoginChecker.with(getContext()).onLoginSuccess(new OnLoginSuccess() {
            @Override
            public void onLoginSuccess(boolean wasLoggedIn) {
                searchBean.setDepartureFaresBean(packageItem);
                BookBiz europeRailBookingBiz = new BookBiz();
                europeRailBookingBiz.book(EuropeRailOneWayOtherOptionsActivity.this, searchBean);
            }
        }).startCheck();
        GaEventTracker.pushEvent("Train Schedule List - One Way Trip", "Book Button Clicked");
    }
}
