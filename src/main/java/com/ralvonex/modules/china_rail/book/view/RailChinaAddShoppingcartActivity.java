/*
 * Lets the user fill one chosen China rail train and seat with passengers, keeps the fee bar in
 * step, then adds the booking to a shopping cart and opens payment for the returned cart.
 * Passenger contacts load once through the presenter and are cached in selectedPassengers.
 * Contacts not yet in the list are offered in a selection dialog; when there are none, the
 * passenger edit screen opens instead. Results from that screen or from ChinaRailPassengerEvent go
 * to the open dialog if there is one, otherwise to the adapter. Each change calls
 * refreshPriceInfo. A dim overlay, tracked by shadowVisible, covers the page while the fee details
 * panel is open.
 */
package com.ralvonex.modules.china_rail.book.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.modules.china_rail.book.contract.RailChinaOrderConfirmContract;
import com.ralvonex.modules.china_rail.book.presenter.RailChinaOrderConfirmPresenterImpl;
import com.ralvonex.modules.china_rail.common.event.CloseRailChinaAddShopEvent;
import com.ralvonex.modules.china_rail.common.event.ChinaRailPassengerEvent;
import com.ralvonex.modules.china_rail.common.view.dialog.ChinaRailDialogManager;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.europe_rail.product.custom_view.BottomBookFeeView;
import com.ralvonex.modules.china_rail.book.model.ChinaRailShoppingcartAddEntity;
import com.ralvonex.modules.china_rail.book.model.RailBookResultBean;
import com.ralvonex.modules.china_rail.book.view.adapter.RailChinaBottomFeeAdapter;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailOrderConfirmAdapter;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.view.ChinaRailTimeTableDialogFragment;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.net.paybean.RailChinaCardBean;
import com.ralvonex.europe_rail.product.common.AbstractBottomBookViewListener;
import com.ralvonex.europe_rail.product.biz.ProductBiz;
import com.ralvonex.utils.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.currency.external.KCurrencyService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 类说明：  中国火车票加入购物车
 */
public class RailChinaAddShoppingcartActivity extends BaseActivity implements ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack, ChinaRailModifyPassengerDialogFragment.onNewPassengerListener, RailChinaOrderConfirmContract.IView, IIndicatorView {


    /**
     * 最大的乘客选择数量
     */
    public static final int PASSENGER_SAVE_MAX = 5;


    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private BottomBookFeeView bottomBookFeeView;
    private View shadowCover;
    /**
     * 加入购物车的实体对象,需要在这里进行对选择的必要信息进行补充
     */
    private RailChinaCardBean.TrainInfoBean trainInfo;

    /**
     * Owns the passenger rows and is the source of passenger counts, passenger data, chosen seats
     * and contact IDs used for totals, booking and filtering. Created in initData.
     */
    private ChinaRailOrderConfirmAdapter adapter;
    /**
     * 所用到的座位信息
     */
    private ChinaRailInfoListBean.ResultBean.SeatBean seat;

    /**
     * Read from the launch intent and handed to the adapter; not otherwise used here.
     */
    private String purchaseRule;

    /**
     * 滑动了一定距离之后, 显示阴影的判断基准
     */
    private int shadowThreshold;
    /**
     * True from the moment showShadow starts until hideShadow starts, so a repeated show or hide
     * is skipped. Back presses use it to close the fee panel before leaving the page.
     */
    private boolean shadowVisible = false;
    /**
     * Becomes true only in onPassengerSuccess; a failed load leaves it false, so the next add
     * click requests contacts again.
     */
    private boolean passengerLoaded;
    /**
     * Pre-incremented for each generated passenger ID, so the first generated ID ends in 1, the
     * next in 2.
     */
    private int newPassengerCount;

    /**
     * Built in initData with this activity as its view; loading and cart results come back through
     * the IView callbacks.
     */
    private RailChinaOrderConfirmContract.IPresenter presenter;

    /**
     * 缓存所选的乘客信息
     */
    private HashMap<String, PassengerContactsBean.PassengerBean> selectedPassengers = new HashMap<>();

    /**
     * When the seat has a name and the train bean exists, the seat code and name are written into
     * the caller's bean before it goes into the intent. A null bean or seat is still sent, and
     * initData then closes the page.
     */
    public static void start(Context context, RailChinaCardBean.TrainInfoBean mData, ChinaRailInfoListBean.ResultBean.SeatBean selectedSeat, String purchaseRule, String refundRule) {
        if (selectedSeat != null && !TextUtils.isEmpty(selectedSeat.name) && mData != null) {
            mData.seat_code = selectedSeat.code;
            mData.seat_name = selectedSeat.name;
        }
        Intent intent = new Intent(context, RailChinaAddShoppingcartActivity.class);
        intent.putExtra("train_info", mData);
        intent.putExtra("seat", selectedSeat);
        intent.putExtra("purchase_rule", purchaseRule);
        intent.putExtra("refund_rule", refundRule);


        context.startActivity(intent);
    }

    /**
     * Closes the progress dialog opened by the book button. Payment opens only when the flag is
     * set and a result is present; otherwise the page stays as it is and no message is shown here.
     */
    @Override
    public void addShoppingCartSuccess(RailBookResultBean bean) {
        dismissMdProgressDialog();
        if (bean.success) {
            if (bean.result != null) {
                PayActivity.payWithRailChina(RailChinaAddShoppingcartActivity.this, bean.result.shoppingcart_guid);
            }
        }
    }

    @Override
    public void setLoadMode(int loadMode) {
    }

    @Override
    public void onCheckUnEnabledClick(PassengerContactsBean.PassengerBean bean) {
    }

    /**
     * The passenger leaves the list only after the user confirms. The cache keeps the entry, so
     * the passenger is offered again the next time the selector opens.
     */
    @Override
    public void onDeletePassengerClick(PassengerContactsBean.PassengerBean bean) {
        ChinaRailDialogManager.showDeletePassengerDialog(this, new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(MaterialDialog dialog, View v) {
                adapter.deletePassenger(bean.contact_id);
                refreshPriceInfo();
            }
        });
    }

    @Override
    public void onModifyPassengerClick(PassengerContactsBean.PassengerBean bean) {
        // Opens the passenger edit screen for a result, prefilled with this bean and its ticket
        // type; the saved flag is passed as a boolean.
        ChinaRailManagePassengerInfoActivity.startForResult(this, getString(R.string.china_rail_edit_passenger), bean, bean.ticket_type, false, bean.is_save_passenger == 1);
    }

    @Override
    public boolean onExceedMaxPassenger(int passengerCount) {
        return false;
    }


    /**
     * 构造购物车实体
     */
    private ChinaRailShoppingcartAddEntity buildShoppingcartEntity() {
        // Mutates the shared trainInfo rather than a copy, then nests it as the only element of
        // other_fields.rail_china.rail_china_package. seat is non-null here because initData
        // closes the page without one.
        ChinaRailShoppingcartAddEntity addEntity = new ChinaRailShoppingcartAddEntity();

        if (trainInfo == null) {
            trainInfo = new RailChinaCardBean.TrainInfoBean();
        }

        trainInfo.passenagers = adapter.getAllPassengersData(seat.code);
        trainInfo.seat_code = seat.code;
        // Cleared first because this runs on every book press; without it a second press would
        // append the same seats again.
        trainInfo.choose_seat_code.clear();
        trainInfo.choose_seat_code.addAll(adapter.getAllSelectedSeats());

        List<RailChinaCardBean.TrainInfoBean> railChinaBeans = new ArrayList<>();
        railChinaBeans.add(trainInfo);

        ChinaRailShoppingcartAddEntity.RailChinaBean railChinaBean = new ChinaRailShoppingcartAddEntity.RailChinaBean();
        railChinaBean.rail_china_package = railChinaBeans;

        ChinaRailShoppingcartAddEntity.OtherFieldsBean otherFieldsBean = new ChinaRailShoppingcartAddEntity.OtherFieldsBean();
        otherFieldsBean.rail_china = railChinaBean;

        addEntity.other_fields = otherFieldsBean;
        return addEntity;
    }

    @Override
    protected void bindEvent() {
        // The title bar switches between a solid and a transparent style based on the top of
        // adapter item 0. For example, with a 48dp threshold of 144px at density 3, a top of -150
        // gives the white bar with black back icon, and -100 gives the white title over the card
        // background.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because initData sets a LinearLayoutManager.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                View firstVisibleItemView = lm.findViewByPosition(0);
                // 子view为null的情况直接显示阴影
                int offset = (firstVisibleItemView == null) ? shadowThreshold + 1 : firstVisibleItemView.getTop();
                if (Math.abs(offset) > shadowThreshold) {
                    titleView.setShadowVisible();
                    titleView.setAlpha(1);
                    titleView.setLeftImg(R.drawable.back_black);
                    titleView.setTitleColor(ContextCompat.getColor(getContext(), R.color.bt_black_87));
                    titleView.getLlContent().setBackgroundColor(Color.WHITE);
                } else {
                    titleView.setShadowInvisible();
                    titleView.setLeftImg(R.drawable.back_android);
                    titleView.setTitleColor(ContextCompat.getColor(getContext(), R.color.white));
                    titleView.getLlContent().setBackgroundResource(R.drawable.shape_rail_card_bg);
                }
            }
        });
        bottomBookFeeView.setListener(new AbstractBottomBookViewListener(getContext(), bottomBookFeeView) {
            @Override
            public void bottomTotalViewClickedListener(View clickedView, boolean isOpened) {
                // With no adult and no child, the fee panel does not open and the overlay stays as
                // it is.
                int[] adultChildCounts = adapter.getAdultChildCount();
                if (adultChildCounts[0] == 0 && adultChildCounts[1] == 0) {// 当乘客数量为0， 不能弹出来
                    return;
                }
                // After the base class handles the panel, the overlay follows it: true hides the
                // overlay and false shows it.
                super.bottomTotalViewClickedListener(clickedView, isOpened);
                toggleShadow(isOpened);
            }

            @Override
            public void closeClickedListener(View clickedView, boolean isOpened) {
                // Closing the panel always hides the overlay.
                super.closeClickedListener(clickedView, isOpened);
                toggleShadow(true);
            }

            @Override
            public void rightButtonClickedListener() {
                // 火车票是否允许儿童乘机,如果没有成人就禁止
                if (hasAdultPassenger()) {
                    // The progress dialog is dismissed in addShoppingCartSuccess.
                    showMdProgressDialog();
                    presenter.addShoppingcart(buildShoppingcartEntity());
                    // 当点击booking of china rail button时候
                    GaEventTracker.pushEvent("China Rail Passenger Adding Screen", "Book Button Clicked");
                } else {
                    displaySnackBarMessage(getString(R.string.china_rail_child_not_take));
                }
            }

            @Override
            public void priceDescriptionClickedListener(View clickedView, boolean isOpened) {
            }

            @Override
            public void priceDescInfoShowListener(boolean isOpened) {
            }

            @Override
            public void priceClickedListener(View clickedView, boolean isOpened) {
            }
        });
        // Tapping the overlay does the same as a back press while it shows: it hides the overlay
        // and the fee details.
        shadowCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShadow(true);
                bottomBookFeeView.dismissFeeDescInfo();
            }
        });
    }


    /**
     * The flag is cleared before the fade from 0.5 to 0 starts. The end listener checks it again,
     * so if showShadow runs during the fade the cover is not hidden when the animation ends.
     */
    private void hideShadow() {
        if (!shadowVisible) {
            return;
        }

        shadowVisible = false;

        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0.5F, 0);
        animator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!shadowVisible) {
                    shadowCover.setVisibility(View.GONE);
                }
            }
        });

        animator.start();
    }

    /**
     * Relies on the views found in initView. Without train info or a seat the page finishes and
     * returns before the presenter and adapter exist. refundRule goes only to the adapter. The
     * first price refresh runs with zero passengers, so the book button starts disabled.
     */
    @Override
    protected void initData() {
        trainInfo = getIntent().getParcelableExtra("train_info");
        seat = getIntent().getParcelableExtra("seat");
        purchaseRule = getIntent().getStringExtra("purchase_rule");
        String refundRule = getIntent().getStringExtra("refund_rule");

        if (trainInfo == null || seat == null) {
            finish();
            return;
        }

        presenter = new RailChinaOrderConfirmPresenterImpl(this);
        adapter = new ChinaRailOrderConfirmAdapter(this, getContext(), trainInfo, purchaseRule, refundRule, seat.seat_row_num);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshPriceInfo();

        bottomBookFeeView.setRightButtonText(R.string.china_rail_book_now);
    }

    /**
     * The cover is made visible before fading from 0 to 0.5; otherwise the animation would run on
     * a view that is gone.
     */
    private void showShadow() {
        if (shadowVisible) {
            return;
        }

        shadowVisible = true;
        shadowCover.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowCover, "alpha", 0, 0.5F);
        animator.setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.start();
    }

    /**
     * EventBus registration here is what delivers closePage and updatePassenger, and it is paired
     * with the unregister in onDestroy. shadowThreshold is 48dp converted to pixels for the scroll
     * check.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_europe_rail_option_detail);
        titleView = findViewById(R.id.titleView);
        recyclerView = findViewById(R.id.recyclerView);
        bottomBookFeeView = findViewById(R.id.europeRailBottomBookView);
        shadowCover = findViewById(R.id.shadowCover);
        titleView.setTitleName(R.string.china_rail_shoppingcart_title);
        titleView.setLeftImg(R.drawable.back_black);
        shadowThreshold = CommonUtil.dip2px(this, 48F);

        bottomBookFeeView.setArrowIvVisible(true);
        // Removes every compound drawable from the price description text.
        bottomBookFeeView.getPriceDescTv().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

        EventBusHelper.register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Takes the last ChinaRailModifyPassengerDialogFragment in the list, if any. Passenger results go
        // to it when it is open and to the adapter otherwise.
        ChinaRailModifyPassengerDialogFragment selectPassengerDialogFragment = null;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ChinaRailModifyPassengerDialogFragment) {
                    selectPassengerDialogFragment = (ChinaRailModifyPassengerDialogFragment) fragment;
                }
            }
        }
        // Only request code 22 is handled; any other request code is ignored.
        switch (requestCode) {
            case 22:
                // A null intent returns before anything is cached or refreshed.
                if (intent == null) {
                    return;
                }
                String passengerInfo = intent.getStringExtra("passenger_info");
                PassengerContactsBean.PassengerBean passengerBean = null;
                if (!TextUtils.isEmpty(passengerInfo)) {
                    passengerBean = new Gson().fromJson(passengerInfo, PassengerContactsBean.PassengerBean.class);
                    //如果不是已经保存的乘客,给passengerBean生成一个ID
                    if (TextUtils.isEmpty(passengerBean.contact_id) && passengerBean.is_save_passenger == 0) {
                        // The generated ID is derived from this activity's identity hash plus a
                        // running count, so each unsaved passenger added during one activity
                        // instance gets its own key in selectedPassengers.
                        passengerBean.contact_id = String.valueOf(hashOf(this)) + (++newPassengerCount);
                    }
                }
                // A passenger with no contact_id whose is_save_passenger is not 0 gets no
                // generated ID and is dropped here.
                if (passengerBean == null || TextUtils.isEmpty(passengerBean.contact_id)) {
                    return;
                }
                // put replaces an earlier entry with the same contact_id, so an edited passenger
                // overwrites its cached copy.
                selectedPassengers.put(passengerBean.contact_id, passengerBean);
                // Result 33 routes to an add and 44 to an update. Any other result code still
                // caches the passenger and refreshes the totals but changes no list.
                switch (resultCode) {
                    case 33:
                        if (selectPassengerDialogFragment == null) {
                            adapter.addTravelerItemModel(passengerBean);
                        } else {
                            selectPassengerDialogFragment.addTravelerItemModel(passengerBean);
                        }
                        break;
                    case 44:
                        if (selectPassengerDialogFragment == null) {
                            adapter.updateTravelerItemModel(passengerBean);
                        } else {
                            selectPassengerDialogFragment.updateTravelerItemModel(passengerBean);
                        }
                        break;
                }
                refreshPriceInfo();
                break;
        }
    }

    @Override
    public void onAddPassengerClick(String ticketType) {
        // The add is refused at 5 or more passengers. While contacts are not loaded, loading
        // status 1 blocks a second request; both presenter callbacks later set status 3, which
        // allows another click.
        if (RailChinaPassengeBiz.isAdultType(ticketType)) {
            // 当点击 Adult to add new passengers 时候
            GaEventTracker.pushEvent("China Rail Passenger Adding Screen", "Add Adult Button Clicked");
        } else {
            // 当点击 Child to add new passengers 时候
            GaEventTracker.pushEvent("China Rail Passenger Adding Screen", "Add Child Button Clicked");
        }
        // 已经超过可选择乘客的数量
        if (adapter.getPassengerTotal() >= PASSENGER_SAVE_MAX) {
            displaySnackBarMessage(com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(getContext(), R.string.china_rail_max_select_passengers, "0", PASSENGER_SAVE_MAX));
            return;
        }
        if (passengerLoaded) {
            openPassengerSelector(ticketType);
        } else {
            // 1 表示正在加载
            if (adapter.getLoadingStatus() == 1) {
                return;
            }
            adapter.setLoadingStatus(ticketType, 1);
            presenter.getPassengerContacts(ticketType);
        }
    }

    /**
     * The offered list is the cache minus passengers already in the adapter. For example, with A,
     * B and C cached and B listed, the dialog offers A and C in HashMap order. With nothing left,
     * the edit screen opens titled with the passenger type.
     */
    private void openPassengerSelector(String ticketType) {
        // The cast holds because getUnselectedPassengers returns a new ArrayList.
        ArrayList<PassengerContactsBean.PassengerBean> unselectedPassengers = (ArrayList<PassengerContactsBean.PassengerBean>) getUnselectedPassengers(selectedPassengers);
        if (unselectedPassengers.isEmpty()) {
            String title = RailChinaPassengeBiz.getPassengerType(this, ticketType);
            ChinaRailManagePassengerInfoActivity.startForResult(this, title, ticketType);
        } else {
            ChinaRailModifyPassengerDialogFragment.showModifyPassengerDialog(getSupportFragmentManager(), RailChinaPassengeBiz.addTicketTypePassenger(unselectedPassengers, ticketType), adapter.getPassengerTotal());
        }
    }

    /**
     * Any posted CloseRailChinaAddShopEvent finishes the page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseRailChinaAddShopEvent selectPassengerFragmentClose) {
        finish();
    }

    /**
     * Mirrors the result handling in onActivityResult, but the event's isUpdate flag chooses
     * between update and add instead of a result code. ID generation and the rule that drops
     * ID-less passengers are the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePassenger(ChinaRailPassengerEvent selectPassengerFragmentEvent) {
        String passengerInfo = selectPassengerFragmentEvent.getPassengerInfo();
        PassengerContactsBean.PassengerBean passengerBean = null;
        if (!TextUtils.isEmpty(passengerInfo)) {
            passengerBean = new Gson().fromJson(passengerInfo, PassengerContactsBean.PassengerBean.class);
            //如果不是已经保存的乘客,给passengerBean生成一个ID
            if (TextUtils.isEmpty(passengerBean.contact_id) && passengerBean.is_save_passenger == 0) {
                // Same derivation as in onActivityResult: the ID combines this activity's hash with
                // a running count, so each unsaved passenger gets its own key here too.
                passengerBean.contact_id = String.valueOf(hashOf(this)) + (++newPassengerCount);
            }
        }
        if (passengerBean == null || TextUtils.isEmpty(passengerBean.contact_id)) {
            return;
        }
        ChinaRailModifyPassengerDialogFragment selectPassengerDialogFragment = null;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ChinaRailModifyPassengerDialogFragment) {
                    selectPassengerDialogFragment = (ChinaRailModifyPassengerDialogFragment) fragment;
                }
            }

        }
        selectedPassengers.put(passengerBean.contact_id, passengerBean);
        if (selectPassengerFragmentEvent.isUpdate()) {
            if (selectPassengerDialogFragment == null) {
                adapter.updateTravelerItemModel(passengerBean);
            } else {
                selectPassengerDialogFragment.updateTravelerItemModel(passengerBean);
            }
        } else {
            if (selectPassengerDialogFragment == null) {
                adapter.addTravelerItemModel(passengerBean);
            } else {
                selectPassengerDialogFragment.addTravelerItemModel(passengerBean);
            }
        }
        refreshPriceInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * 显示错误提示对话框, 点击按钮后关闭页面
     */
    @Override
    public void onErrorCodeDialog(String errorMsg) {
        showIconMsgDialog(R.drawable.ic_alert_yellow, errorMsg, getString(R.string.china_rail_pay_reselect), new DravoroMaterialDialog.OperationButtonListener() {
            @Override
            public void onButtonClicked(MaterialDialog dialog, View v) {
                finish();
            }
        });
    }


    /**
     * A first back press closes an open overlay and fee panel; only a back press with no overlay
     * leaves the page.
     */
    @Override
    public void onBackPressed() {
        if (shadowVisible) {
            hideShadow();
            bottomBookFeeView.dismissFeeDescInfo();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * true hides the overlay and false shows it.
     */
    private void toggleShadow(boolean isOpened) {
        if (isOpened) {
            hideShadow();
        } else {
            showShadow();
        }
    }

    @Override
    public void onTimeTableClick(RailChinaCardBean.TrainInfoBean item) {
        // Passes the item's station codes, train code, date and train number to the timetable
        // dialog.
        ChinaRailTimeTableDialogFragment.showTimeTableDialog(getSupportFragmentManager(), item.from_station_code, item.to_station_code, item.train_code, item.train_date, item.train_no);
    }

    /**
     * 刷新价格信息部分
     */
    private void refreshPriceInfo() {
        // Recomputes every figure in the bottom bar from the adapter's adult and child counts. A
        // count of zero hides the arrow and disables the book button.
        int[] adultChildCount = adapter.getAdultChildCount();

        int adultCount = 0;
        int childCount = 0;
        // An empty count array leaves both counts at 0.
        if (adultChildCount.length > 0) {
            adultCount = adultChildCount[0];
            childCount = adultChildCount[1];
        }

        int count = adultCount + childCount;
        bottomBookFeeView.setArrowIvVisible(count > 0);

        bottomBookFeeView.setTitleText(ProductBiz.getPassengerNumberPromptWithPlural(getContext(), count));

        bottomBookFeeView.getRightTv().setEnabled(count > 0);

        String priceDecription = com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this, R.string.china_rail_subtotal_passenger, "number", count);
        bottomBookFeeView.setPriceDescriptionText(priceDecription);

        // The cast to int drops any fraction, so a credit total of 31.5 shows as 31.
        String credits = (int) com.dravoro.base_library.utils.StringUtils.convertToDouble(getAdultChildTotalCredits(adultCount, childCount, seat), 0.0) + "";
        bottomBookFeeView.setMiddleText(buildCreditsText(credits));
        String adultPricePerPerson = "0";
        String childPricePerPerson = "0";

        // Without a seat, both per-person prices stay "0".
        if (seat != null) {
            adultPricePerPerson = seat.price;
        }
        if (seat != null) {
            childPricePerPerson = seat.child_price;
        }
        // The fee rows get a separate total for adults and for children, each computed by
        // getTotalFee.
        bottomBookFeeView.setFeeInfo(new RailChinaBottomFeeAdapter(
                this,
                adultCount,
                getTotalFee(adultCount, adultPricePerPerson),
                childCount,
                getTotalFee(childCount, childPricePerPerson))
        );
        // The currency key comes from the currency service looked up through the router; the
        // bottom price is the combined adult and child total.
        String appCurrencyKey = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey();
        String totalFee = getAdultChildTotalFee(adultCount, childCount, seat);
        bottomBookFeeView.setBottomPrice(appCurrencyKey, totalFee);
    }

    @Override
    public void onSavePassengerClick(ArrayList<PassengerContactsBean.PassengerBean> passengerBeans) {
        adapter.bindModel(passengerBeans);
        refreshPriceInfo();
        // 滚动到最近添加的位置:

        if (seat != null && seat.seat_row_num >= 3) {
            recyclerView.postDelayed(() -> {
                recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 3);
            }, 886L);
        }

    }

    @Override
    public void onPassengerFailed(String ticketType) {
        // Status 3 ends the loading state so the next add click can retry. passengerLoaded stays
        // false.
        adapter.setLoadingStatus(ticketType, 3);
    }

    @Override
    public void onPassengerSuccess(PassengerContactsBean passengerContactsBean, String ticketType) {
        // Each loaded contact is tagged with the requested ticket type and cached by contact_id,
        // and the selector then opens for that ticket type. With a null result, the selector still
        // opens using whatever the cache already holds, such as passengers entered by hand.
        adapter.setLoadingStatus(ticketType, 3);
        passengerLoaded = true;
        List<PassengerContactsBean.PassengerBean> passengerBeans = passengerContactsBean.result;
        if (passengerBeans == null) {
            openPassengerSelector(ticketType);
        } else {
            passengerBeans = RailChinaPassengeBiz.addTicketTypePassenger((ArrayList<PassengerContactsBean.PassengerBean>) passengerBeans, ticketType);
            for (PassengerContactsBean.PassengerBean passengerBean : passengerBeans) {
                selectedPassengers.put(passengerBean.contact_id, passengerBean);
            }
            openPassengerSelector(ticketType);
        }
    }


    /**
     * 计算总价
     */
    public String getTotalFee(int passengerNumber, String perPersonPrice) {
        // 根据不同价格,加上不同的人数的总价
        ArrayList<PriceCountEntity> priceCountEntityList = new ArrayList<>();
        PriceCountEntity priceCountEntity = new PriceCountEntity();
        priceCountEntity.count = passengerNumber;
        priceCountEntity.price = perPersonPrice;
        priceCountEntityList.add(priceCountEntity);
        return StringUtils.getTotalPrice(priceCountEntityList);

    }


    /**
     * Sums the adult and child entries in one getTotalPrice call, using seat.price and
     * seat.child_price, or "0" for both when seat is null.
     */
    public String getAdultChildTotalFee(int adultPassengerNumber, int childPassengerNumber, ChinaRailInfoListBean.ResultBean.SeatBean seat) {
        ArrayList<PriceCountEntity> list = new ArrayList<>();
        PriceCountEntity adultPriceCountEntity = new PriceCountEntity();
        adultPriceCountEntity.count = adultPassengerNumber;
        adultPriceCountEntity.price = "0";
        if (seat != null) {
            adultPriceCountEntity.price = seat.price;
        }
        PriceCountEntity childPriceCountEntity = new PriceCountEntity();
        childPriceCountEntity.count = childPassengerNumber;
        childPriceCountEntity.price = "0";
        if (seat != null) {
            childPriceCountEntity.price = seat.child_price;
        }

        list.add(adultPriceCountEntity);
        list.add(childPriceCountEntity);
        return StringUtils.getTotalPrice(list);
    }

    /**
     * Same shape as getAdultChildTotalFee, but prices come from the credit and child_credit
     * fields.
     */
    public String getAdultChildTotalCredits(int adultPassengerNumber, int childPassengerNumber, ChinaRailInfoListBean.ResultBean.SeatBean seat) {
        ArrayList<PriceCountEntity> list = new ArrayList<>();
        PriceCountEntity adultPriceCountEntity = new PriceCountEntity();
        adultPriceCountEntity.count = adultPassengerNumber;
        adultPriceCountEntity.price = "0";
        if (seat != null) {
            adultPriceCountEntity.price = seat.credit;
        }
        PriceCountEntity childPriceCountEntity = new PriceCountEntity();
        childPriceCountEntity.count = childPassengerNumber;
        childPriceCountEntity.price = "0";
        if (seat != null) {
            childPriceCountEntity.price = seat.child_credit;
        }

        list.add(adultPriceCountEntity);
        list.add(childPriceCountEntity);
        return StringUtils.getTotalPrice(list);
    }

    /**
     * 构造一个带有样式的credits消息
     */
    private CharSequence buildCreditsText(String credits) {
        // Fills the "numbers" placeholder with the credits value and colours that value with a
        // fixed foreground colour using SpanBuilder.
        String text = com.dravoro.base_library.utils.StringUtils.getStringByPlaceHolder(this, R.string.europe_rail_credits_prompt, "numbers", credits);
        final String colorValue = "#6ac0c8";
        return new SpanBuilder(text).addStyle(new SpanBuilder.ForegroundColorStyle(colorValue, String.valueOf(credits))).builder();
    }

    /**
     * 判断是否有成人乘客
     */
    private boolean hasAdultPassenger() {
        // Reads the same passenger list that booking sends. A null list, an empty list, or a list
        // with only non-"1" ticket types blocks booking.
        List<PassengerContactsBean.PassengerBean> passengerBeans = adapter.getAllPassengersData(seat.code);
        if (passengerBeans == null) {
            return false;
        }

        // ticket_type 为 "1" 表示成人
        for (PassengerContactsBean.PassengerBean p : passengerBeans) {
            if (TextUtils.equals("1", p.ticket_type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The dialog cannot be cancelled, so the positive button is its only exit. That button
     * forwards to listener, which must not be null. The custom view gets the image, its title is
     * hidden, and the content text is set.
     */
    public void showIconMsgDialog(@DrawableRes int imgRes, CharSequence content,
                                  CharSequence okTxt, final DravoroMaterialDialog.OperationButtonListener listener) {
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(this)
                .customView(R.layout.dialog_alert_info_center, false)
                .cancelable(false)
                .positiveButton(okTxt.toString(), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog buttonDialog, View v) {
                        listener.onButtonClicked(buttonDialog, v);
                    }
                })
                .build();
        ((ImageView) com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.image_view)).setImageResource(imgRes);
        com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.title_tv).setVisibility(View.GONE);
        ((TextView) com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.content_tv)).setText(content.toString());
        dialog.show();
    }


    private List<PassengerContactsBean.PassengerBean> getUnselectedPassengers(HashMap<String, PassengerContactsBean.PassengerBean> passengerMap) {
        // Works on a copy so the cache in selectedPassengers is not changed.
        HashMap<String, PassengerContactsBean.PassengerBean> unchecked = new HashMap<>();
        unchecked.putAll(passengerMap);

        List<String> alreadyBooked = adapter.getAllPassengerContactIds();

        // 删除已被预订的
        for (String contactId : alreadyBooked) {
            unchecked.remove(contactId);
        }

        return new ArrayList<>(unchecked.values());
    }

    /**
     * XORs the hash with its upper 16 bits, and null gives 0. For example, 0x12345678 becomes
     * 0x1234444C, which is 305415244; with a counter value of 1 the generated ID is "3054152441".
     * A negative hash gives an ID that starts with "-".
     */
    private int hashOf(Object x) {
        int h;
        return (x == null) ? 0 : ((h = x.hashCode()) ^ (h >>> 16));
    }
}
