/*
 * Shows the user's shopping cart as a list with a checkout bar, and fetches, deletes and checks
 * out cart items over HTTP. When the user is logged in, initShopcList calls loadShoppingCartData.
 * Its success callback restores each item's checked state from DataCacheCenter and rebuilds the
 * adapter, then refreshes the total price, the select-all title button and the empty/checkout
 * area, in that order. Deleting items and changing checkboxes reuse the same three refresh
 * helpers, so the bottom bar stays in step with the adapter. The cached cart count in
 * DataCacheCenter is set on load and adjusted on delete, and a local broadcast tells other screens
 * to redraw their count badge.
 */
package com.ralvonex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.google.android.gms.analytics.ecommerce.Product;
import com.dravoro.account_implementation.common.cache.UserKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity;
import com.ralvonex.adapter.ShoppingCartAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.bean.RemoveCartBean;
import com.ralvonex.biz.AccountBiz;
import com.ralvonex.biz.LanguageBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.constants.StockErrorConstants;
import com.ralvonex.data.AccessController;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.inf.ItemCheckChangeListener;
import com.ralvonex.inf.OnRecyclerItemClickListener;
import com.ralvonex.inf.OnscrollDirectionItf;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.myApp;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.netbeans.ShoppingCartListBean;
import com.ralvonex.userinfo.ThirdPartyLoginActivity;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixPanelDataForActivity;
import com.ralvonex.utils.MixpanelUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.view.KButton;
import com.ralvonex.view.PriceView;
import com.ralvonex.view.TitleMoreMenuPopWin;
import com.ralvonex.view.dialog.DialogManager;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 购物车 fragment
 */
public class ShoppingCartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemCheckChangeListener, ShoppingCartAdapter.SectionOperateItf {
    /**
     * Tag for the LogUtil calls below, taken from the class's simple name.
     */
    private static final String TAG = ShoppingCartFragment.class.getSimpleName();
    private DravoroTitleView mTitle;
    private RecyclerView mRecyclerView;
    private ShoppingCartAdapter mShoppingCartAdapter;
    private View mTitleHolder;
    private AutofitTextView mTvCaculate;//确认支付按钮
    private KTextView mCreditTv;//获得积分
    private LinearLayout mLlCaculate;//结算区域
    private NestedScrollView mSvEmpty;//空页面
    private View mBottomHolder;//底部holder
    private SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新
    private LoadIndicatorView mLoadIndicatorView;//加载指示器
    private PriceView mTotalPrice;//结算总价格
    private LinearLayout mLlContent;//承载内容的布局
    private LinearLayout mLlLogin;//未登录的布局
    private KButton mBtnLogin;//登录按钮
    private KTextView mTvTotal;//结算下面的总计提示

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with a null parent, so layout parameters declared on its root are
        // not applied at inflation time.
        View contentView = inflater.inflate(R.layout.fragment_shopping_cart, null);
        mTitle = contentView.findViewById(R.id.shopc_titleview);
        mRecyclerView = contentView.findViewById(R.id.shopc_recyclerview);
        mTitleHolder = contentView.findViewById(R.id.shopc_title_holder);
        mTvCaculate = contentView.findViewById(R.id.shopc_tv_caculate);
        mCreditTv = contentView.findViewById(R.id.credit_tv);
        mLlCaculate =contentView.findViewById(R.id.shopc_ll_caculate);
        mSvEmpty = contentView.findViewById(R.id.shopc_sv_empty);
        mBottomHolder = contentView.findViewById(R.id.shopc_caculate_holder);
        mSwipeRefreshLayout = contentView.findViewById(R.id.shopc_swiperefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.dialog_choice_icon_color);
        mSwipeRefreshLayout.setEnabled(false);//先禁用，初始化数据之后再开启
        mLoadIndicatorView = contentView.findViewById(R.id.shopc_loadingview);
        mTotalPrice = contentView.findViewById(R.id.shopc_total_price);
        mLlContent = contentView.findViewById(R.id.shopc_ll_content);
        mLlLogin = contentView.findViewById(R.id.shopc_ll_login);
        mBtnLogin = contentView.findViewById(R.id.shopc_btn_login);
        mTvTotal = contentView.findViewById(R.id.shopc_tv_total);

        // Hosted outside MainActivity, this is a standalone cart page: the title and its holder
        // are shown, the bottom spacer is hidden, and data is initialized at once. Inside
        // MainActivity this method never calls initData.
        if (!(getActivity() instanceof MainActivity)) {
            //默认的样式中，可见
            mTitle.setVisibility(View.VISIBLE);
            mTitleHolder.setVisibility(View.VISIBLE);
            mBottomHolder.setVisibility(View.GONE);
            //对于独立的页面，直接进行初始化工作
            if (!haveInitData) {
                initData();
                // The flag is set right after initData so any code that checks haveInitData sees
                // initialization as done.
                haveInitData = true;
            }
        }

        return contentView;
    }

    @Override
    protected void initData() {
        // mOnscrollDirection is only assigned when the host is MainActivity. Under any other host
        // it stays null, and every onScroll call below is skipped by its null check.
        if (getActivity() instanceof MainActivity) {
            mOnscrollDirection = (OnscrollDirectionItf) getActivity();
        }

        initShopcList();
        //注册接收刷新广播
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshReceiver, new IntentFilter("action_shopping_cart_refresh"));
        FloodlightBiz.postPageScreens(getGaScreenName());

    }

    /**
     * 广播接收器，刷新本页面的数据
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadShoppingCartData(true);
        }
    };

    /**
     * 初始化购物车列表
     */
    private void initShopcList() {
        // The login state decides between the cart content and the login prompt. When the user is
        // logged out, no request is made and the load indicator is hidden, so only the login
        // layout is visible.
        if (UserKvCache.getInstance(myApp.getApplication()).isLogin()) {
            mLlLogin.setVisibility(View.GONE);
            mLlContent.setVisibility(View.VISIBLE);
            loadShoppingCartData(true);
        } else {
            mLoadIndicatorView.setVisibility(View.GONE);
            mLlLogin.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
        }

        // Same call the delete path makes to keep the header and bottom options shown. Here it
        // runs whether or not the user is logged in.
        if (mOnscrollDirection != null) {
            mOnscrollDirection.onScroll(false);
        }
    }

    /**
     * 加载购物车数据
     */
    private void loadShoppingCartData(boolean isLoadingMode) {
        // isLoadingMode is false only for pull-to-refresh, where the swipe spinner shows progress
        // instead of the full-page indicator.
        if (isLoadingMode) {
            mLoadIndicatorView.setLoadingMode();
        }

        if (mOnscrollDirection != null) {
            mOnscrollDirection.onScroll(false);
        }

        // The GET callbacks below run against mBaseActivity. Each of the success, failure and
        // other-error paths stops the swipe spinner if it is running, so a pull-to-refresh never
        // stays stuck.
        DravoroHttpUtils.get(HMApi.getShoppingCartListUrl(), new DravoroResponse<ShoppingCartListBean>(ShoppingCartListBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(ShoppingCartListBean shoppingCartListBean) {
                mLoadIndicatorView.setLoadSuccessMode();

                //还原选中状态并得到要显示的数据
                ArrayList<ShoppingCartListBean.ShoppingCartEntity> dataList = retrofitItemStatus(shoppingCartListBean);

                // The count is recomputed from scratch on every successful load, counting only
                // item_type 0 entries. Deletions later adjust it by a delta through
                // noticeShopcChangeBrc.
                DataCacheCenter.getInstance().shoppingCartCount  = getTotalValidateCount(dataList);
                //刷新购物车数量角标
                LocalBroadcastManager.getInstance(mBaseActivity).sendBroadcast(new Intent("action_shopping_cart_count_refresh"));

                //当前页面刷新
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The fragment is handed to the adapter twice, once in the constructor and once as
                // the section operator, so adapter events come back to the overridden callbacks
                // further down.
                mShoppingCartAdapter = new ShoppingCartAdapter(mBaseActivity, dataList, ShoppingCartFragment.this);
                mShoppingCartAdapter.setSectionOperate(ShoppingCartFragment.this);
                mRecyclerView.setAdapter(mShoppingCartAdapter);

                //设置价格
                setCaculatePrice();
                //重置标题右侧按钮和结算区域
                resetRightTitleBtn();
                resetCacutrArea();

                // Pull-to-refresh stays disabled from initView until this first successful load.
                mSwipeRefreshLayout.setEnabled(true);
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                //mixpanel统计
                List<String> activityIDs =new ArrayList<>();
                for(ShoppingCartListBean.ShoppingCartEntity shoppingCartEntity : dataList){
                    if(shoppingCartEntity.item_type==0 || shoppingCartEntity.item_type==1){
                        activityIDs.add((String.valueOf(shoppingCartEntity.activity_id)));
                    }
                }
                MixPanelDataForActivity.getActivitiesStatsFromNet(activityIDs);


                MixpanelUtil.trackShoppingCartPage(dataList);
            }

            @Override
            protected void onFailed(HttpException e, String res) {
                // The failed mode lets the user retry through the reload listener set in
                // initEvent. SSL errors are passed to DialogManager, which may show a dialog.
                mLoadIndicatorView.setLoadFailedMode();
                //如果错误为不信任的SSL错误
                DialogManager.processSslError(mBaseActivity, e);

                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicatorView.setLoadFailedMode();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Returning false leaves the error to DravoroResponse's default handling after the
                // page switches to the failed state.
                return false;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                // A not-logged-in error clears the stored token and database data. It returns
                // true, unlike the false returned by onOtherError.
                AccountBiz.clearDBAndCacheToken(getActivity());
                return true;
            }
        });
    }

    /**
     * 通过传入的位置，删除购物车
     */
    private void deleteShoppingCart(int position) {
        //将传入的position组成List
        ArrayList<Integer> positionList=new ArrayList<>();
        // A single position is wrapped in a list so one-item and bulk deletes share the same
        // request path.
        positionList.add(position);

        deleteShoppingCart(positionList);
    }

    /**
     * 通过给定选中的索引 去删除购物车数据
     */
    private void deleteShoppingCart(final List<Integer> positionList) {
        // A null or empty selection, or no adapter loaded yet, returns without sending a request.
        if(positionList == null || positionList.size() <1){
            return;
        }

        if(mShoppingCartAdapter == null){
            return;
        }

        // IDs and the valid count are read before the request, while the positions still index the
        // adapter's current list. After deleteItems removes rows, the same indices would point at
        // other items.
        final ArrayList<Integer> idList = getIdList(positionList);
        // For example, deleting positions [2, 5] where only position 2 has item_type 0 gives
        // changeCount 1, so the cached count drops by 1 on success.
        final int changeCount = getValidateCount(positionList, mShoppingCartAdapter.getDataList());

        mBaseActivity.showMdProgressDialog();
        DravoroHttpUtils.post(HMApi.getDeleteShoppingCartUrl(), HMApi.getDeleteShoppingCartParams(idList), new DravoroResponse<DravoroBaseBean>(DravoroBaseBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(DravoroBaseBean dravoroBaseBean) {
                mBaseActivity.dismissMdProgressDialog();
                // Passing the negated count subtracts the deleted valid items from the shared cart
                // count and broadcasts the badge refresh.
                noticeShopcChangeBrc(getContext(), -changeCount);
                // getProduct reads adapter data at positionList, so it must run before deleteItems
                // removes those rows.
                GTMUtils.pushRemoveCart(getProduct(positionList));

                //将指定位置的数据移除
                mShoppingCartAdapter.deleteItems(positionList);

                //重新计算下面价格
                setCaculatePrice();

                //修改全选的标志
                resetRightTitleBtn();

                //结算区域中的内容重新刷新
                resetCacutrArea();

                //用户点击删除之后，头部和底部选项 永远显示
                if (mOnscrollDirection != null) {
                    mOnscrollDirection.onScroll(false);
                }
            }

            @Override
            protected void onFailed(HttpException e, String res) {
                mBaseActivity.dismissMdProgressDialog();
                // On failure no local rows are removed, so the list and the cached count stay as
                // they were.
                ToastUtil.showToast(getContext(), R.string.common_post_failed);
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                return false;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                return false;
            }
        });
    }

    /**
     * 删除时上报的商品数据
     */
    private List<Product> getProduct(List<Integer> positionList){
        // Builds one analytics Product per deleted row, with quantity fixed at 1. The id holds the
        // shopping cart id, the name holds the activity id and the category holds the activity
        // name.
        List<Product> products = new ArrayList<>();
        List<RemoveCartBean> deleteList = getDeleteList(positionList);

        for(int i = 0; i < deleteList.size(); i++ ){
            RemoveCartBean removeCartBean = deleteList.get(i);
            products.add(new Product()
                            .setId(removeCartBean.shoppingCartId)
                            .setName(removeCartBean.activityId)
                            .setPrice(removeCartBean.price)
                            .setBrand("Acme")
                            .setCategory(removeCartBean.activityName)
                            .setQuantity(1)

            );

        }

        return products;
    }

    /**
     * 删除的List
     */
    private List<RemoveCartBean> getDeleteList(List<Integer> positionList) {
        List<RemoveCartBean> deleteList = new ArrayList<>();
        // Reads the adapter's list directly. Each value in positionList is used as an index into
        // it, so indices must be valid for the list as it stands.
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> dataList = mShoppingCartAdapter.getDataList();
        if(positionList != null){
            for(int i = 0; i < positionList.size(); i++){

                RemoveCartBean removeCartBean = new RemoveCartBean();
                ShoppingCartListBean.ShoppingCartEntity shoppingCartEntity = dataList.get(positionList.get(i));
                removeCartBean.shoppingCartId = ""+shoppingCartEntity.shoppingcart_id;
                removeCartBean.activityId =
                        "" + shoppingCartEntity.activity_id;
                removeCartBean.activityName = shoppingCartEntity.activity_name;
                // The sell price is converted to a double with 0 passed as the second argument to
                // the conversion helper.
                removeCartBean.price = StringUtils.convertToDouble(shoppingCartEntity.ticket_sell_price, 0);
                deleteList.add(removeCartBean);

            }
        }

        return deleteList;
    }

    /**
     * 将id 从 dataList中取出来
     */
    @NonNull
    private ArrayList<Integer> getIdList(List<Integer> positionList) {
        ArrayList<Integer> idList = new ArrayList<>();
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> dataList = mShoppingCartAdapter.getDataList();
        // If the adapter's list is empty, an empty id list is returned whatever positions were
        // passed.
        if (dataList.size() > 0) {
            for (Integer position : positionList) {
                int shoppingCartId = dataList.get(position).shoppingcart_id;
                idList.add(shoppingCartId);
            }
        }

        return idList;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (mShoppingCartAdapter != null) {
            // When the page becomes visible again, the adapter refreshes its rows against the
            // unselect cache, which may have changed while the page was hidden.
            mShoppingCartAdapter.notifyByUnselectCache();
        }

    }

    @Override
    protected String getGaScreenName() {
        // Both known hosts report the same screen name. Any other host gets null, which is also
        // what initData passes to the page-screen report.
        if(mBaseActivity instanceof ShoppingCartActivity){
            return ScreenConstant.SHOPPING_CART_PAGE;
        }else if(mBaseActivity instanceof MainActivity){
            return ScreenConstant.SHOPPING_CART_PAGE;
        }

        return null;
    }

    /**
     * 获得指定位置，有多少是有效的item
     */
    private int getValidateCount(List<Integer> positionList, List<ShoppingCartListBean.ShoppingCartEntity> dataList) {
        // Only item_type 0 counts as valid. retrofitItemStatus copies each item's group type into
        // item_type.
        int count = 0;
        for (Integer position : positionList) {
            if (dataList.get(position).item_type == 0) {//有效
                count += 1;
            }
        }
        return count;
    }

    /**
     * 获取当前页面一共有多少个有效的数据
     */
    private int getTotalValidateCount(List<ShoppingCartListBean.ShoppingCartEntity> dataList){
        int count = 0;
        for (ShoppingCartListBean.ShoppingCartEntity entity :dataList) {
            if (entity.item_type == 0) {//有效
                count += 1;
            }
        }
        return count;
    }


    /**
     * 购物车数量改变了，通知其他位置去更新UI
     */
    public static void noticeShopcChangeBrc(Context context, int changeCount) {
        //直接改变缓存
        DataCacheCenter.getInstance().shoppingCartCount += changeCount;
        //通知刷新
        Intent intent = new Intent("action_shopping_cart_count_refresh");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 根据当前选中的索引设置总价以及总件数
     */
    private void setCaculatePrice() {
        if(mShoppingCartAdapter == null){
            return;
        }

        // The total and the counts come from the adapter's checked items, so this must run after
        // any change to selection or data.
        mTotalPrice.setPriceNoFormat(mShoppingCartAdapter.getCheckedTotalPrice());
        int checkedCout = mShoppingCartAdapter.getCheckedCount();
        // Non-English text uses the formatted string as is. The English branch appends ")" for a
        // count of 0 or 1 and "s)" for 2 or more; for example, 3 checked items get "s)".
        if(LanguageBiz.isNotEnLanguage()){
            mTvTotal.setText(String.format(getActivity().getString(R.string.shopc_total), "" + checkedCout));
        }else{
            String s = checkedCout>1? "s)" :")";
            mTvTotal.setText( String.format(getActivity().getString(R.string.shopc_total), "" + checkedCout) + s);
        }
        // Fully qualified because the imported StringUtils is a different class from the one with
        // getCreditString.
        mCreditTv.setText(com.ralvonex.utils.StringUtils.getCreditString(mBaseActivity,mShoppingCartAdapter.getCreditCount()));
    }

    /**
     * 重新设置右边的title内容
     */
    private void resetRightTitleBtn() {
        if (mShoppingCartAdapter == null) {
            mTitle.dismissRightTitle();
            return;
        }
        // The select-all button shows only when at least one item is available. Its label depends
        // on whether every item is already selected.
        if (mShoppingCartAdapter.getAvaliableCount() > 0) {
            if (mShoppingCartAdapter.isAllSelect()) {
                mTitle.setTitleRight(R.string.shopc_deselect_all);
            } else {
                mTitle.setTitleRight(R.string.shopc_select_all);
            }
            //有可用的商品
            mTitle.showRightTitle();
        } else {
            //没有可用的商品
            mTitle.dismissRightTitle();
        }

    }

    /**
     * 重新结算区域的内容
     */
    private void resetCacutrArea() {
        // A missing adapter is shown the same way as an empty cart: the empty view is shown, and
        // the checkout bar and the list are hidden.
        if(mShoppingCartAdapter == null){
            mSvEmpty.setVisibility(View.VISIBLE);
            mLlCaculate.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        if (mShoppingCartAdapter.getItemCount() == 0) {//购物车为空
            mSvEmpty.setVisibility(View.VISIBLE);
            mLlCaculate.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mSvEmpty.setVisibility(View.GONE);
            mLlCaculate.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 还原每个item的选中状态
     *
     * @param bean Bean
     */
    private ArrayList<ShoppingCartListBean.ShoppingCartEntity> retrofitItemStatus(ShoppingCartListBean bean) {
        // Flattens all groups into one list. A null result, or a null or empty group list, yields
        // an empty list, which the caller shows as an empty cart.
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> dataList = new ArrayList<>();
        if (bean.result == null) {
            LogUtil.e(TAG, "bean.result为空");
            return dataList;
        }
        if ((bean.result.group == null) || (bean.result.group.size() < 1)) {
            LogUtil.e(TAG, "bean.result.group为空");
            return dataList;
        }


        for (ShoppingCartListBean.ShoppingCartGroup shoppingCartGroup : bean.result.group) {

            if ((shoppingCartGroup.items == null) || (shoppingCartGroup.items.size() < 1)) {
                continue;
            }
            for (ShoppingCartListBean.ShoppingCartEntity shoppingCartEntity : shoppingCartGroup.items) {
                // Each item takes its group's type, which the valid-count helpers and the
                // analytics loop later read as item_type.
                shoppingCartEntity.item_type = shoppingCartGroup.type;
                // Items are checked by default. Only IDs in the shared unchecked set come back
                // unchecked, so new items start selected.
                if(DataCacheCenter.getInstance().unCheckedShoppingCardId.contains(shoppingCartEntity.shoppingcart_id)){
                    shoppingCartEntity.isChecked = false;
                }else{
                    shoppingCartEntity.isChecked =true;
                }


                // Wifi and SIM-card templates are dropped unless AccessController reports wifi as
                // open. Dropped items then appear in neither the list nor the counts.
                if (ActivityTemplateIdConstants.isWifi(shoppingCartEntity.activity_template_id) || ActivityTemplateIdConstants.isSimCard(shoppingCartEntity.activity_template_id)) {
                    if (AccessController.getInstance().isWifiOpen()) {
                        dataList.add(shoppingCartEntity);
                    }
                } else {
                    dataList.add(shoppingCartEntity);
                }
            }
        }

        return dataList;

    }

    @Override
    protected void initEvent() {

        //只有列表在顶部时才允许下拉刷新
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN, refresh is enabled only if the cart is empty or the first item
                // is at the top. MOVE keeps that decision, and any other action re-enables it.
                // Returning false leaves the touch to the RecyclerView so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//手指按下
                    if(mShoppingCartAdapter == null || mShoppingCartAdapter.getItemCount() <1){
                        mSwipeRefreshLayout.setEnabled(true);
                        return false;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        // A top of 0 or more means the list sits at its start. After scrolling a
                        // few pixels, a top of -5 disables refresh.
                        if (mRecyclerView.getChildAt(0).getTop() > -1) {
                            mSwipeRefreshLayout.setEnabled(true);
                        } else {
                            mSwipeRefreshLayout.setEnabled(false);
                        }
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
                return false;
            }
        });

        //列表中条目的点击(这里添加的是弹出更多的menu)
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh, final int adapterPosition) {
                super.onLongClick(vh, adapterPosition);
                KTextView mTvName;
                // The long-pressed name view is the anchor for the popup. Holders other than
                // ShoppingCartHolder are cast to WifiViewHolder.
                if (vh instanceof ShoppingCartAdapter.ShoppingCartHolder) {
                    mTvName = ((ShoppingCartAdapter.ShoppingCartHolder) vh).mTvName;
                } else {
                    mTvName = ((ShoppingCartAdapter.WifiViewHolder) vh).activityNameTv;
                }

                if (mTvName == null) {
                    return;
                }


                // One menu entry only, so any click in the popup deletes the long-pressed row,
                // captured as adapterPosition.
                String[] menus = {mBaseActivity.getResources().getString(R.string.shopc_delete_activity)};
                TitleMoreMenuPopWin titleMoreMenuPopWin = new TitleMoreMenuPopWin(getActivity(), menus, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        deleteShoppingCart(adapterPosition);
                    }
                });

                titleMoreMenuPopWin.showAsDropDown(mTvName);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int adapterPosition) {
                super.onItemClick(vh, adapterPosition);
            }
        });

        //结算按钮的点击
        mTvCaculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GA
                AnalyticDecorator.sendActivityEvent("ShoppingCart", "ProceedToPay",null,null);
                // The analytics event is sent before doCaculate, so it is recorded even when
                // doCaculate returns early with nothing selected.
                doCaculate();

                FloodlightBiz.postCheckout(getGaScreenName(),null);
            }
        });

        //右边title的点击
        mTitle.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the cart is empty or a pull-to-refresh is running. The
                // label is swapped here directly instead of through resetRightTitleBtn.
                if (mShoppingCartAdapter != null && mShoppingCartAdapter.getItemCount() >= 1) {
                    if (mSwipeRefreshLayout.isRefreshing()) {//下拉刷新中，不去点击
                        return;
                    }
                    if (mShoppingCartAdapter.isAllSelect()) {//如果已经全部选中了
                        mShoppingCartAdapter.unselectAll();//全部设置为false
                        mTitle.setTitleRight(R.string.shopc_select_all);
                    } else {//未全部选中
                        mShoppingCartAdapter.selectAll();//全部选中
                        mTitle.setTitleRight(R.string.shopc_deselect_all);
                    }
                }
            }
        });

        //登录
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ThirdPartyLoginActivity.class));
            }
        });


        //提示区域的点击
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadShoppingCartData(true);
            }
        });


        // The fragment's onRefresh handles the pull gesture, loading without the full-page
        // indicator.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Unlike the refresh receiver, this one is registered on the activity itself, not the
        // local broadcast manager. onDestroy unregisters it.
        getActivity().registerReceiver(mLogoutReceiver, new IntentFilter("com.dravoro.settingact"));
    }


    /**
     * 生成预订订单
     */
    private void doCaculate() {
        if(mShoppingCartAdapter == null){
            return;
        }

        // At least one checked item is required; otherwise a toast is shown and no request is
        // made.
        if (mShoppingCartAdapter.getCheckedCount() < 1) {
            ToastUtil.showToastOnUIThread(mBaseActivity, R.string.shopc_please_select_activity);
            return;
        }
        mBaseActivity.showMdProgressDialog();
        // The IDs of the checked rows are sent to the checkout endpoint. Only on success does the
        // pay screen open in its cart mode.
        List<Integer> idList = getIdList(mShoppingCartAdapter.getCheckedPositionList());

        // 界面跳转GA
        GTMUtils.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Proceed to Pay Clicked", idList.size() + "");

        DravoroHttpUtils.post(HMApi.getCaculateShoppingCartUrl(), HMApi.getCaculateShoppingCartParams(idList), new DravoroResponse(DravoroBaseBean.class, mBaseActivity) {
            @Override
            protected void onSuccess(DravoroBaseBean dravoroBaseBean) {
                mBaseActivity.dismissMdProgressDialog();
                PayActivity.payWithShopc(getActivity());//去结算
                MixpanelUtil.trackShoppingCartCheckout(mShoppingCartAdapter);
            }

            @Override
            protected void onFailed(HttpException e, String res) {
                mBaseActivity.dismissMdProgressDialog();
                mBaseActivity.showHttpError(e.getMessage());
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mBaseActivity.dismissMdProgressDialog();

                //如果是库存错误，重新拉取购物车列表，将对于的item删除
                if (StockErrorConstants.isStockError(error.code)) {
                    // On a stock error the cart is reloaded, so the list and totals reflect what
                    // the server now returns.
                    loadShoppingCartData(true);
                }

                return false;
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mBaseActivity.dismissMdProgressDialog();
                return false;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering the local receiver is swallowed.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
        } catch (Exception e) {
        }

        getActivity().unregisterReceiver(mLogoutReceiver);
    }

    /**
     * Lets the host move the checkout bar vertically. The null check covers calls made before
     * initView has found the view.
     */
    public void onTransY(float translation) {
        if (mLlCaculate != null) {
            mLlCaculate.setTranslationY(translation);
        }
    }

    /**
     * Assigned only in initData when the host is MainActivity.
     */
    private OnscrollDirectionItf mOnscrollDirection;

    @Override
    public void onRefresh() {
        LogUtil.d(TAG, "下拉刷新数据");
        // Passing false keeps the full-page indicator hidden. The load callbacks stop the swipe
        // spinner.
        loadShoppingCartData(false);
    }

    @Override
    public void onCheckedChange(int position, boolean isCheck) {
        // A checkbox change only affects the totals and the select-all label. The item count is
        // unchanged, so the empty/checkout area is left alone.
        setCaculatePrice();
        resetRightTitleBtn();
    }

    @Override
    public void clearAllInvalidate() {
        if(mShoppingCartAdapter == null){
            return;
        }
        new DravoroMaterialDialog.Builder(getActivity())
                .content(R.string.shopc_clear_all_invalidate)
                .negativeButton(getActivity().getString(R.string.cancel), null)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .positiveButton(getActivity().getString(R.string.shopc_clear_all_upcase), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {

                        // Invalid positions are read from the adapter when the user confirms, then
                        // go through the same delete path as single items.
                        deleteShoppingCart(mShoppingCartAdapter.getInvalidatePositionList());
                    }
                })
                .build().show();
    }

    @Override
    public void deleteItem(int position) {
        deleteShoppingCart(position);
    }

    private BroadcastReceiver mLogoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //退出登录，刷新因为登录变化而变化的UI
            initShopcList();

        }
    };
}
