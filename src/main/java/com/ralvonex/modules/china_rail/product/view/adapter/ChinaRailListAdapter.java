/*
 * Drives the train-results list as an Epoxy adapter whose model list is rebuilt by one of several
 * bind methods. The possible states are loading, error, the other-date suggestion panel, or train
 * rows for a direct match, for a fallback without high-speed trains, or for a city-level fallback.
 * bindRuleUrl must run first, since the row and other-date binds read its date and rule strings
 * and pass them on to booking. Each train row can expand a seat panel inserted directly after it.
 * Booking from the direct-match rows checks login and, when needed, stashes the chosen train and
 * seat so a later login broadcast can resume the booking.
 */
package com.ralvonex.modules.china_rail.product.view.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.JRPassModel.JRPassGroupTitleModel;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.account_module.login.view.LoginActivity;
import com.ralvonex.modules.china_rail.book.view.RailChinaAddShoppingcartActivity;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.model.RailStatusBean;
import com.ralvonex.modules.china_rail.product.view.ChinaRailProductItemOnClick;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailFilterTitleModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailListErroModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailListNoHighSpeedModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailListOtherDateModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailProductItemModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailProductLoadingModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailProductSeatItemModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailProductSeatModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailProductUnderItemModel;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.List;

public class ChinaRailListAdapter extends EpoxyAdapter{

    /**
     * Last train list handed to a row-building bind method; the rows are built from it once and it
     * is not re-read afterwards.
     */
    List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> mTrainItemInfoList;
    /**
     * Train and seat picked in binMathModel while logged out; mLoginBrc reads them when the login
     * broadcast arrives, and each later logged-out booking attempt overwrites them.
     */
    private ChinaRailInfoListBean.ResultBean.TrainItemInfo mTempTrainBean;
    private ChinaRailInfoListBean.ResultBean.SeatBean mTempSeatBean;

    /**
     * The error model and filter title are created once and reused across binds, while the
     * no-high-speed model is recreated on each fallback bind.
     */
    ChinaRailListErroModel mChinaRailListErroModel;
    ChinaRailListNoHighSpeedModel mChinaRailListNoHighSpeedModel;
    ChinaRailFilterTitleModel mChinaRailFilterTitleModel;

    /**
     * Set by bindRuleUrl and passed unchanged to the cart screen on every booking.
     */
    String mPurchaseRule;
    String mChildRule;

    /**
     * Written onto each train's train_date and formatted into the other-date notices, so it must
     * be set before those binds run.
     */
    String mTranDate;

    Context mContext;

    ChinaRailListOtherDateModel.OtherDateOnClick mOtherDateOnClick;

    /**
     * The login receiver is registered here and stays registered until onDetachedFromRecyclerView
     * unregisters it.
     */
    public ChinaRailListAdapter(Context mContext,ChinaRailListOtherDateModel.OtherDateOnClick mOtherDateOnClick) {
        this.mContext = mContext;
        this.mOtherDateOnClick = mOtherDateOnClick;
        LocalBroadcastManager.getInstance(this.mContext).registerReceiver(mLoginBrc, new IntentFilter("com.dravoro.login.action"));
    }


    @Override
    public void onBindViewHolder(EpoxyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering pairs with the constructor's registration; after detaching, login
        // broadcasts no longer resume a stashed booking.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLoginBrc);
    }

    // After login completes, continue the booking that was interrupted
    private BroadcastReceiver mLoginBrc = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RailChinaAddShoppingcartActivity.start(mContext,mTempTrainBean,mTempSeatBean,mPurchaseRule, mChildRule);
            // The analytics event needs the seat code, so it is only pushed when a seat was
            // stashed.
            if (mTempSeatBean!=null){
                GTMUtils.pushEvent(ScreenConstant.China_Rail_Train_List_Screen,"Book Button Clicked",mTempSeatBean.code);
            }
        }
    };
    /**
     * Rebuilds the list for direct results. With two trains this gives six models: title, train0,
     * under0, train1, under1 and the closing blank title. Expanding train1 at index 3 puts its
     * seat panel at index 4 and shifts under1 to 5.
     */
    public void binMathModel(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> mTrainItemInfoList){
        this.mTrainItemInfoList = mTrainItemInfoList;
        removeAllModels();
        if (mChinaRailFilterTitleModel == null) {
            mChinaRailFilterTitleModel = new ChinaRailFilterTitleModel(mContext.getString(R.string.china_rail_train_schedule));
        }
        addModel(mChinaRailFilterTitleModel);
        for (ChinaRailInfoListBean.ResultBean.TrainItemInfo item : this.mTrainItemInfoList) {
            // The date is stamped before the row is built, so the row model and any later booking
            // see the current travel date.
            item.train_date = mTranDate;
            addModel(new ChinaRailProductItemModel(mContext, item, new ChinaRailProductItemOnClick() {
                @Override
                public void insertOrDeletion(EpoxyModel<?> model, boolean isAdd) {
                    // Toggles the seat panel just below this row; the analytics event at the end
                    // is pushed on both expand and collapse.
                    if (isAdd) {
                        inserProDuctMidModel(item.currency, model, item.seat, new ChinaRailProductSeatItemModel.ChinaRailSeatOnClick() {
                            @Override
                            public void bookSeat(ChinaRailInfoListBean.ResultBean.SeatBean seatBean) {
                                // Logged-out users are sent to login, and the stashed train and
                                // seat let mLoginBrc finish the booking afterwards; the cast
                                // requires the constructor's Context to be an Activity.
                                if (!UserKvCache.getInstance(mContext).isLogin()) {
                                    item.train_date = mTranDate;
                                    mTempSeatBean = seatBean;
                                    mTempTrainBean = item;
                                    LoginActivity.startLoginWithDefaultForResult((Activity) mContext, null, false);
                                } else {
                                    RailChinaAddShoppingcartActivity.start(mContext, item, seatBean, mPurchaseRule, mChildRule);
                                    GTMUtils.pushEvent(ScreenConstant.China_Rail_Train_List_Screen, "Book Button Clicked", seatBean.code);
                                }
                            }
                        });
                    } else {
                        removeProDuctMidModel(model);
                    }
                    GTMUtils.pushEvent(ScreenConstant.CHINA_RAIL_VERTICAL_SCREEN, "Train Button Clicked");
                }
            }));
            addModel(new ChinaRailProductUnderItemModel());
        }
        addModel(new ChinaRailFilterTitleModel(""));   //最后垫底的
    }

    /**
     * Call before the row and other-date binds, which read these values when they build models or
     * start a booking.
     */
    public void bindRuleUrl(String mTranDate,String mPurchaseRule,String mChildRule){
        this.mTranDate = mTranDate;
        this.mChildRule = mChildRule;
        this.mPurchaseRule = mPurchaseRule;
    }

    ChinaRailProductLoadingModel mChinaRailProductLoadingModel;
    /**
     * Replaces every model with the single loading model, reusing one instance and resetting its
     * text on each call.
     */
    public void bingLoadingModel(){
        removeAllModels();
        if (mChinaRailProductLoadingModel == null){
            mChinaRailProductLoadingModel = new ChinaRailProductLoadingModel(mContext);
        }
        mChinaRailProductLoadingModel.setContext(mContext.getString(R.string.china_rail_one_step_closer));
        addModel(mChinaRailProductLoadingModel);
    }

    /**
     * The error model is created on the first call only, so the refresh callback passed then is
     * the one kept; refresh arguments on later calls are not used.
     */
    public void bindErrorModel(ChinaRailListErroModel.OnModelErrorRefresh refresh){
        if (mChinaRailListErroModel == null){
            mChinaRailListErroModel = new ChinaRailListErroModel("",refresh);
        }
        removeAllModels();
        addModel(mChinaRailListErroModel);
    }

    ChinaRailListOtherDateModel mChinaRailListOtherDateModel;
    /**
     * Always builds a fresh other-date model, with the formatted travel date substituted for the
     * "date" placeholder in its title text; the click listener is attached after the model is
     * added.
     */
    public void bindOtherDayRailLoading(){
        mChinaRailListOtherDateModel = new ChinaRailListOtherDateModel(mContext, StringUtils.getStringByPlaceHolder(mContext, R.string.china_rail_no_trains_found_on_date,"date", CommonUtil.formatTimeYMDToMd(mTranDate,mContext)));
        removeAllModels();
        addModel(mChinaRailListOtherDateModel);
        mChinaRailListOtherDateModel.setOnclick(mOtherDateOnClick);
    }

    /**
     * If an other-date model already exists, its contents are updated in place without clearing
     * the list. Otherwise the list is replaced by a new model with an empty title. In both cases
     * the notice text and click listener are reset afterwards.
     */
    public void binOtherDayRailStatus(List<RailStatusBean> mRailStatusBeanList){
        if (mChinaRailListOtherDateModel != null){
            mChinaRailListOtherDateModel.loadingSuccessData(mRailStatusBeanList);
        }else{
            removeAllModels();
            mChinaRailListOtherDateModel = new ChinaRailListOtherDateModel(mContext, "");
            addModel(mChinaRailListOtherDateModel);
            mChinaRailListOtherDateModel.loadingSuccessData(mRailStatusBeanList);
        }
        mChinaRailListOtherDateModel.setNotice(StringUtils.getStringByPlaceHolder(mContext, R.string.china_rail_no_trains_found_for_date,"date",CommonUtil.formatTimeYMDToMd(mTranDate,mContext)));
        mChinaRailListOtherDateModel.setOnclick(mOtherDateOnClick);
    }


    /**
     * Follows the same reuse-or-create path as binOtherDayRailStatus, but switches the panel to
     * its reselect state with a notice suggesting another date or route.
     */
    public void bindOtherDayRailReSelect(){
        if (mChinaRailListOtherDateModel != null){
            mChinaRailListOtherDateModel.reSelectData();
        }else{
            removeAllModels();
            mChinaRailListOtherDateModel = new ChinaRailListOtherDateModel(mContext, "");
            addModel(mChinaRailListOtherDateModel);
            mChinaRailListOtherDateModel.reSelectData();
        }
        mChinaRailListOtherDateModel.setNotice(StringUtils.getStringByPlaceHolder(mContext, R.string.china_rail_please_try_different_date_or_route,"date",CommonUtil.formatTimeYMDToMd(mTranDate,mContext)));
        mChinaRailListOtherDateModel.setOnclick(mOtherDateOnClick);
    }

    /**
     * Builds fallback rows when no high-speed trains match: a notice, a local-time title, then a
     * train row and an under-row for each train, closed by a grey group title. Unlike
     * binMathModel, booking here skips the login check and opens the cart screen directly, and
     * toggling a row pushes no analytics event.
     */
    public void binOtherModel(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> mTrainItemInfoList){
        this.mTrainItemInfoList = mTrainItemInfoList;
        removeAllModels();
        //第一个，提醒没有动车组信息
        mChinaRailListNoHighSpeedModel = new ChinaRailListNoHighSpeedModel(mContext.getString(R.string.china_rail_no_high_speed_trains));
        addModel(mChinaRailListNoHighSpeedModel);
        //第二个
        addModel(new ChinaRailFilterTitleModel(mContext.getString(R.string.china_rail_local_time)));

        for (ChinaRailInfoListBean.ResultBean.TrainItemInfo item : this.mTrainItemInfoList) {
            addModel(new ChinaRailProductItemModel(mContext, item, new ChinaRailProductItemOnClick() {
                @Override
                public void insertOrDeletion(EpoxyModel<?> model, boolean isAdd) {
                    if (isAdd) {
                        inserProDuctMidModel(item.currency, model, item.seat, new ChinaRailProductSeatItemModel.ChinaRailSeatOnClick() {
                            @Override
                            public void bookSeat(ChinaRailInfoListBean.ResultBean.SeatBean seatBean) {
                                // The date is stamped only at booking time, so the value current
                                // when the seat is tapped is the one used.
                                item.train_date = mTranDate;
                                RailChinaAddShoppingcartActivity.start(mContext, item, seatBean, mPurchaseRule, mChildRule);
                                GTMUtils.pushEvent(ScreenConstant.China_Rail_Train_List_Screen, "Book Button Clicked", seatBean.code);
                            }
                        });
                    } else {
                        removeProDuctMidModel(model);
                    }
                }
            }));
            addModel(new ChinaRailProductUnderItemModel());
        }
        addModel(new JRPassGroupTitleModel("",0,R.color.gray_down_background));
    }

    /**
     * Uses the same layout as binOtherModel, but the notice names the route: the resource's two
     * placeholder strings are replaced by from and to, in that order.
     */
    public void bindCityDataModel(List<ChinaRailInfoListBean.ResultBean.TrainItemInfo> mTrainItemInfoList,String from, String to){
        this.mTrainItemInfoList = mTrainItemInfoList;
        removeAllModels();
        //第一个，提醒没有动车组信息
        mChinaRailListNoHighSpeedModel = new ChinaRailListNoHighSpeedModel(StringUtils.getStringByPlaceHolder(mContext,R.string.china_rail_no_trains_found_from_station,new String[]{"From Station → To Station", "From City → To City"},new String[]{from, to}));

        addModel(mChinaRailListNoHighSpeedModel);
        //第二个
        addModel(new ChinaRailFilterTitleModel(mContext.getString(R.string.china_rail_local_time)));

        for (ChinaRailInfoListBean.ResultBean.TrainItemInfo item : this.mTrainItemInfoList) {
            addModel(new ChinaRailProductItemModel(mContext, item, new ChinaRailProductItemOnClick() {
                @Override
                public void insertOrDeletion(EpoxyModel<?> model, boolean isAdd) {
                    if (isAdd) {
                        inserProDuctMidModel(item.currency, model, item.seat, new ChinaRailProductSeatItemModel.ChinaRailSeatOnClick() {
                            @Override
                            public void bookSeat(ChinaRailInfoListBean.ResultBean.SeatBean seatBean) {
                                item.train_date = mTranDate;
                                RailChinaAddShoppingcartActivity.start(mContext, item, seatBean, mPurchaseRule, mChildRule);
                                GTMUtils.pushEvent(ScreenConstant.China_Rail_Train_List_Screen, "Book Button Clicked", seatBean.code);
                            }
                        });
                    } else {
                        removeProDuctMidModel(model);
                    }
                }
            }));
            addModel(new ChinaRailProductUnderItemModel());
        }
        addModel(new JRPassGroupTitleModel("",0,R.color.gray_down_background));
    }

    /**
     * Inserts one seat-panel model right after the given row by editing the models list directly,
     * then notifies only that position so only that item animates. The row must already be in the
     * list for getModelPosition to give its index.
     */
    public void inserProDuctMidModel(String currency, EpoxyModel<?> model, List<ChinaRailInfoListBean.ResultBean.SeatBean> seatBeans, ChinaRailProductSeatItemModel.ChinaRailSeatOnClick onClick) {
        int position = getModelPosition(model) + 1;
        models.add(position, new ChinaRailProductSeatModel(currency, seatBeans, onClick));
        notifyItemRangeInserted(position, 1);
    }

    /**
     * Removes whatever model sits right after the row, so each call must follow an earlier
     * inserProDuctMidModel for the same row.
     */
    public void removeProDuctMidModel(EpoxyModel<?> model) {
        int position = getModelPosition(model) + 1;
        models.remove(position);
        notifyItemRangeRemoved(position, 1);
    }
}
