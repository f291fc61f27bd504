/*
 * Shows the signed-in user's shopping cart and lets them select, delete and check out its entries.
 * Loads go through ShoppingCartViewModel, and the grouped result is flattened into one list for a
 * new ShoppingCartAdapter each time. After each load or change, the checkout bar, the select-all
 * title, the empty state and the cart badge count are brought back in step. Loads are started by
 * the login check, local broadcasts, login events, pull-to-refresh and the reload button. Each
 * successful load stores its result in the view model, and proceedToPay later reads that stored
 * result to pick the settlement screen.
 */
package com.ralvonex.modules.shopping_cart.implementation.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.account_external.eventbus.LoginSuccessEvent;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base.business.access_control.AccessController;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.promotion.util.PromotionUtil;
import com.dravoro.base.business.promotion.view.SavingPriceView;
import com.dravoro.base.business.ui.AbsBusinessFragment;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.utils.EventBusHelper;

import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.bean.GaProduction;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.ui.button.Button;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.bean.RemoveCartBean;
import com.ralvonex.constants.StockErrorConstants;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.inf.RecyclerItemClickListener;
import com.ralvonex.inf.ItemCheckChangeListener;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartBean;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartRecommendActivityBean;
import com.ralvonex.modules.shopping_cart.implementation.view.adapter.ShoppingCartAdapter;
import com.ralvonex.modules.shopping_cart.implementation.view.adapter.ShoppingCartItemHolder;
import com.ralvonex.modules.shopping_cart.implementation.view.epoxy_controller.RecommendActivityController;
import com.ralvonex.modules.shopping_cart.implementation.viewmodel.ShoppingCartViewModel;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.TrackingDataForActivity;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.ralvonex.utils.floodlight.FloodlightBiz;
import com.ralvonex.view.KButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车界面
 */

@KTrackerPage(name = "ShoppingCart")
public class ShoppingCartFragment extends AbsBusinessFragment implements SwipeRefreshLayout.OnRefreshListener, ItemCheckChangeListener, ShoppingCartAdapter.SectionOperate {

    private static final String TAG = ShoppingCartFragment.class.getSimpleName();

    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private EpoxyRecyclerView recommendRecyclerView;
    private RecommendActivityController recommendController;
    private Button settleButton;
    private KTextView creditTextView;
    private TextView totalPriceTextView;
    private KTextView totalTextView;
    private SavingPriceView savingPriceView;
    private LinearLayout calculateLayout;
    private NestedScrollView emptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadIndicatorView loadIndicatorView;
    private LinearLayout contentLayout;
    private LinearLayout loginLayout;
    private KButton loginButton;

    private ShoppingCartActivity activity;

    //业务逻辑
    private ShoppingCartAdapter adapter;

    private ShoppingCartViewModel viewModel;
    /**
     * Looked up once when the fragment is constructed; it supplies the currency symbol that
     * updateTotalPrice prefixes to the checked total.
     */
    private KCurrencyService currencyService = KRouter.get().getService(KCurrencyService.class, "KCurrencyService");

    /**
     * 收到刷新广播后重新加载购物车
     */
    private BroadcastReceiver cartRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context localContext, Intent intent) {
            // Passing true shows the loading indicator while the cart is fetched again.
            loadShoppingCart(true);
        }
    };
    private BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks login state, so the cart either reloads or is swapped for the login
            // prompt.
            refreshLoginState();
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment base class receives the returned root view.
        View view = inflater.inflate(R.layout.fragment_shopping_cart, null);
        titleView = (DravoroTitleView) view.findViewById(R.id.shopc_titleview);
        recyclerView = (RecyclerView) view.findViewById(R.id.shopc_recyclerview);
        recommendRecyclerView = (EpoxyRecyclerView) view.findViewById(R.id.epoxy_recommend_activity);
        recommendController = new RecommendActivityController();
        // The Epoxy controller is created here so it exists before onRecommendResult pushes data
        // into it.
        recommendRecyclerView.setController(recommendController);
        settleButton = (Button) view.findViewById(R.id.settle);
        creditTextView = view.findViewById(R.id.credit_tv);
        calculateLayout = view.findViewById(R.id.shopc_ll_caculate);
        emptyView = view.findViewById(R.id.shopc_sv_empty);
        swipeRefreshLayout = view.findViewById(R.id.shopc_swiperefresh);
        swipeRefreshLayout.setColorSchemeResources(com.ralvonex.R.color.dialog_choice_icon_color);
        // Pull-to-refresh starts disabled; the touch listener and a successful load turn it on.
        swipeRefreshLayout.setEnabled(false);
        loadIndicatorView = view.findViewById(R.id.shopc_loadingview);
        totalPriceTextView = view.findViewById(R.id.shopc_total_price);

        contentLayout = view.findViewById(R.id.shopc_ll_content);
        loginLayout = view.findViewById(R.id.shopc_ll_login);
        loginButton = view.findViewById(R.id.shopc_btn_login);
        totalTextView = view.findViewById(R.id.shopc_tv_total);

        savingPriceView = view.findViewById(R.id.saving_price);
        return view;
    }

    @Override
    public void initData() {
        // The view model is scoped to this fragment, so the cart result stored in it lives as long
        // as the fragment.
        viewModel = new ViewModelProvider(this).get(ShoppingCartViewModel.class);
        // When signed in, this also starts the first cart load, so it must run after viewModel is
        // assigned.
        refreshLoginState();
        //注册购物车刷新广播
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cartRefreshReceiver, new IntentFilter("action_shopping_cart_refresh"));
        //Floodlight 页面上报
        FloodlightBiz.postPageScreens(getGaScreenName());
        // Pairs with EventBusHelper.unRegister in onDestroyView; refreshWhenLogin only receives
        // events between the two.
        EventBusHelper.register(this);
    }

    private void refreshLoginState() {
        // Each login-dependent branch in this class looks the account service up again instead of
        // caching it.
        IAccountService aService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if (aService.isLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            loadShoppingCart(true);
        } else {
            // The loading indicator is hidden here because no load is started for a signed-out
            // user.
            loadIndicatorView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity stays null when the fragment is hosted by any other activity type; the adapter,
        // broadcasts, dialogs and settlement calls below all use this field.
        if (getActivity() instanceof ShoppingCartActivity) {
            activity = (ShoppingCartActivity) getActivity();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initEventBinding() {
        // Pull-to-refresh is allowed only when the list is empty or its first row sits at the very
        // top. A gesture that starts mid-list would otherwise trigger a refresh instead of
        // scrolling up.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // With no adapter or no rows there is nothing to scroll, so refresh is always
                    // allowed and the event is left unhandled.
                    if (adapter == null || adapter.getItemCount() < 1) {
                        swipeRefreshLayout.setEnabled(true);
                        return false;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Example: first visible position 0 with top 0 enables refresh; first visible
                    // position 0 with top -20 (row partly scrolled off) disables it.
                    if (firstItemPosition == 0 && recyclerView.getChildAt(0).getTop() > -1) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //滑动中保持下拉刷新的可用状态不变
                } else {
                    // Any action other than DOWN or MOVE, such as UP or CANCEL, turns refresh back
                    // on for the next gesture.
                    swipeRefreshLayout.setEnabled(true);
                }
                // Returning false never consumes the event, so the RecyclerView still scrolls and
                // handles clicks normally.
                return false;
            }
        });
        //长按删除item
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int postion) {
                super.onItemClick(vh, postion);
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh, final int position) {
                super.onLongClick(vh, position);
                View showView = null;
                // Item rows and activity header rows use different holders, so the popup anchor is
                // read from whichever holder type was pressed.
                if (vh instanceof ShoppingCartItemHolder) {
                    showView = ((ShoppingCartItemHolder) vh).getActivityNameTv();
                } else {
                    showView = ((ShoppingCartAdapter.ActivityViewHolder) vh).activityNameTv;
                }

                if (showView == null) {
                    return;
                }
                // The popup offers a single delete entry, and choosing it deletes the row at the
                // long-pressed adapter position.
                String[] items = new String[]{activity.getResources().getString(R.string.shopc_delete_activity)};
                TitleMoreMenuPopWin popupWindow = new TitleMoreMenuPopWin(getActivity(), items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        deleteSingleItem(position);
                    }
                });
                popupWindow.showAsDropDown(showView);
            }
        });
        settleButton.setOnClickListener(this::onSettleClicked);
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling is ignored while the list is empty or a refresh is running, because the
                // adapter may be replaced when the refresh finishes.
                if (adapter == null || adapter.getItemCount() < 1) {
                    return;
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // The title text is swapped right after toggling, so it always names the action
                // the next tap will perform.
                if (adapter.isAllSelect()) {
                    adapter.unselectAll();
                    titleView.setTitleRight(R.string.shopc_select_all);
                } else {
                    adapter.selectAll();
                    titleView.setTitleRight(R.string.shopc_deselect_all);
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart is not reloaded here; the reload happens when refreshWhenLogin receives
                // LoginSuccessEvent.
                LoginChecker.with(getContext())
                        .startCheck();
            }
        });

        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadShoppingCart(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);

        // Registered with the host activity's context; onDestroy unregisters it with the same
        // context.
        LocalBroadcastManager.getInstance(activity).registerReceiver(settingReceiver, new IntentFilter("com.dravoro.settingact"));
    }

    /**
     * Shifts the checkout bar vertically by transY pixels. It does nothing until initView has
     * found the bar.
     */
    public void onTransY(float transY) {

        if (calculateLayout != null) {
            calculateLayout.setTranslationY(transY);
        }
    }


    /**
     * 点击结算的处理
     */
    private void onSettleClicked(View view) {
        // checkout does the validation and payment; the Floodlight checkout post runs after it on
        // every click, even when checkout returns early.
        checkout();
        //Floodlight Tag
        FloodlightBiz.postCheckout(getGaScreenName(), null);
    }


    /**
     * 查询推荐活动列表的结果回调
     */
    private void onRecommendResult(Resource<ShoppingCartRecommendActivityBean> response) {
        // A failed response or a missing result leaves the recommendations already in the
        // controller as they are.
        if (response.isSuccess()) {
            ShoppingCartRecommendActivityBean recommendActivityBean = response.getData();
            ShoppingCartRecommendActivityBean.Result result = recommendActivityBean.getResult();
            if (result != null) {
                recommendController.setData(result);
            }
        }
    }

    /**
     * Only entries with item_type 0 supply ids. Example: entries of types 0 (activity 12), 1
     * (activity 20) and 0 (activity 34) build "12,34,", and the trailing comma is then dropped to
     * give "12,34".
     */
    private void queryRecommendActivities(ArrayList<ShoppingCartListBean.ShoppingCartEntity> data) {
        //拼装活动ID
        StringBuilder sbIds = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            ShoppingCartListBean.ShoppingCartEntity item = data.get(i);
            if (item.item_type == 0) {
                sbIds.append(item.activity_id);
                sbIds.append(",");
            }
        }
        if (sbIds.length() > 0) {//移除末尾 ","
            sbIds.deleteCharAt(sbIds.length() - 1);
        }
        String activityIds = sbIds.toString();
        LiveData<Resource<ShoppingCartRecommendActivityBean>> rListBean = viewModel.getRecommendedActivity(activityIds);
        // Observed with this fragment as lifecycle owner, so the callback stops once the fragment
        // is destroyed. Every call adds a fresh observer on the returned LiveData.
        rListBean.observe(this, new Observer<Resource<ShoppingCartRecommendActivityBean>>() {
            @Override
            public void onChanged(Resource<ShoppingCartRecommendActivityBean> recommendActivityBeanHttpResponse) {
                onRecommendResult(recommendActivityBeanHttpResponse);
            }
        });
    }

    /**
     * 加载购物车数据源
     *
     * @param displayLoadIndicator 是否控制是否显示LoadIndicatorView
     */
    private void loadShoppingCart(final boolean displayLoadIndicator) {
        // Every load observes a new LiveData, and the outcome is sent to exactly one of the deal*
        // callbacks below.
        LiveData<Resource<ShoppingCartBean>> rViewModel = viewModel.getShoppingCart();
        rViewModel.observe(this, new AbstractObserver<ShoppingCartBean>(getUiBusinessDelegator()) {

            @Override
            public boolean dealFailed(Resource<ShoppingCartBean> response) {
                // On failure the indicator switches to its failed mode, which shows the reload
                // action, and any running refresh spinner is stopped.
                loadIndicatorView.setLoadFailedMode();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                return false;
            }

            @Override
            public void dealLoading() {
                // Pull-to-refresh passes false here, because the swipe spinner already shows
                // progress.
                if (displayLoadIndicator) {
                    loadIndicatorView.setLoadingMode();
                }
            }

            @Override
            public boolean dealNotLogin(Resource<ShoppingCartBean> response) {
                if (getActivity() != null) {
                    IAccountService aService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
                    // A signed-out response from the server signs the local account out as well;
                    // this is skipped when the fragment is detached.
                    aService.logoutAccount(getActivity());
                }
                return true;
            }

            @Override
            public boolean dealOtherError(Resource<ShoppingCartBean> response) {
                loadIndicatorView.setLoadFailedMode();
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                return false;
            }

            @Override
            public void dealSuccess(@NonNull ShoppingCartBean bean) {
                // A reply that arrives after the fragment has left its activity is dropped, before
                // any view is touched.
                if (getActivity() == null) {
                    return;
                }
                if (bean.getResult() == null) {
                    return;
                }
                // Stored for proceedToPay, which reads is_jump_old_settlement from this bean after
                // the selection call succeeds.
                viewModel.setShoppingCartBean(bean.getResult());
                loadIndicatorView.setLoadSuccessMode();
                //Adapter填充集合
                // collectEntities returns an empty list when the group list is missing or empty,
                // so an empty cart shows the empty state.
                final ArrayList<ShoppingCartListBean.ShoppingCartEntity> data = collectEntities(bean.getResult());
                //查询推荐活动
                queryRecommendActivities(data);
                // The badge shows the number of type 0 entries when signed in and -1 otherwise.
                // The broadcast right after it lets other screens pick up the new count.
                IAccountService aService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
                if (aService.isLoggedIn()) {
                    ShoppingCartView.setShoppingCartItemsCount(getActivity(), countActivityItems(data));
                } else {
                    ShoppingCartView.setShoppingCartItemsCount(getActivity(), -1);
                }
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_shopping_cart_count_refresh"));
                // A new layout manager and adapter are built on every load, so selection state
                // comes only from what collectEntities restored.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new ShoppingCartAdapter(activity, bean.getResult().srv_mixture_tips, data, ShoppingCartFragment.this);
                adapter.setSectionOperate(ShoppingCartFragment.this);
                recyclerView.setAdapter(adapter);
                // These three run after setAdapter because each one reads the new adapter's
                // counts.
                updateTotalPrice();
                updateSelectAllTitle();
                updateEmptyState();

                // Enabled without conditions here; the touch listener narrows it again on the next
                // touch.
                swipeRefreshLayout.setEnabled(true);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                List<String> item_ids = new ArrayList<>();
                List<String> objects_ids = new ArrayList<>();
                // Tracking ids: types 0 and 1 add their activity id, and only type 0 adds a cart
                // object id. Example: type 0 (activity 5, cart 100) and type 1 (activity 7) give
                // item ids ["5","7"] and object ids ["shoppingcartlist_100"].
                for (ShoppingCartListBean.ShoppingCartEntity item : data) {
                    if (item.item_type == 0||item.item_type==1) {
                        item_ids.add(String.valueOf(item.activity_id));
                    }
                    if (item.item_type == 0) {
                        objects_ids.add("shoppingcartlist_" + item.shoppingcart_id);
                    }
                }

                TrackingDataForActivity.doFloodlightTracking(item_ids, null);
                KTracker.triggerCustomEvent("ShoppingCartLoad", "object_ids", objects_ids);
            }
        });
    }

    @Override
    public void onRefresh() {
        LogUtil.d(TAG, "下拉刷新数据");
        // The swipe spinner already shows progress, so the full-screen loading indicator is not
        // used.
        loadShoppingCart(false);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs only after a load has created the adapter; before that there is nothing to update.
        if (adapter != null) {
            adapter.notifyByUnselectCache();
        }
    }

    /**
     * 处理空页面、结算栏和列表的显隐
     */
    private void updateEmptyState() {
        // With no adapter yet, the page is treated as an empty cart: the empty view shows, and the
        // list and checkout bar are hidden.
        if (adapter == null) {
            emptyView.setVisibility(View.VISIBLE);
            calculateLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            calculateLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            calculateLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 更新“全选/全不选”的文案
     * 有可选项显示“全选/全不选”文字，无可选项隐藏文字
     */
    private void updateSelectAllTitle() {
        if (adapter == null) {
            titleView.dismissRightTitle();
            return;
        }
        // The toggle text is shown only when the adapter reports at least one available entry;
        // otherwise the right title is hidden.
        int aAsize = adapter.getAvaliableCount();
        if (aAsize > 0) {
            if (adapter.isAllSelect()) {
                titleView.setTitleRight(R.string.shopc_deselect_all);
            } else {
                titleView.setTitleRight(R.string.shopc_select_all);
            }
            titleView.showRightTitle();
        } else {
            titleView.dismissRightTitle();
        }
    }

    /**
     * 把各分组的项目展开到一个集合里，方便适配。
     * wifi和电话卡类活动按业务开关过滤。
     */
    private ArrayList<ShoppingCartListBean.ShoppingCartEntity> collectEntities(ShoppingCartListBean.Result result) {
        // A missing result or empty group list gives an empty list rather than null, so callers
        // can iterate without checks.
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> list = new ArrayList<>();
        if (result == null) {
            LogUtil.e(TAG, "bean.result为空");
            return list;
        }
        if (result.group == null || result.group.size() < 1) {
            LogUtil.e(TAG, "bean.result.group为空");
            return list;
        }
        for (ShoppingCartListBean.ShoppingCartGroup g : result.group) {
            if (g.items == null || g.items.size() < 1) {
                continue;
            }
            for (ShoppingCartListBean.ShoppingCartEntity item : g.items) {
                // Each entry is stamped with its group's type; the counting, tracking and
                // recommendation code all read item_type set here.
                item.item_type = g.type;
                // Selection survives reloads through this shared set: an entry is checked unless
                // its cart id is in unCheckedShoppingCardId.
                if (DataCacheCenter.getInstance().unCheckedShoppingCardId.contains(item.shoppingcart_id)) {
                    item.isChecked = false;
                } else {
                    item.isChecked = true;
                }
                // Wifi and SIM card entries are kept only while the access switch allows them;
                // other entries are always kept, in group order.
                if ((ActivityTemplateIdConstants.isWifi(item.activity_template_id)) ||
                        (ActivityTemplateIdConstants.isSimCard(item.activity_template_id))) {
                    //网络活动业务开关过滤
                    if (AccessController.getInstance().isWifiOpen()) {
                        list.add(item);
                    }
                } else {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * 更新已选活动的总价格、数量、积分和优惠金额。
     */
    private void updateTotalPrice() {
        if (adapter == null) {
            return;
        }
        // The symbol comes from the app's current currency and is placed directly before the
        // adapter's total string.
        totalPriceTextView.setText(currencyService.getCurrencyKeySymbol(currencyService.getAppCurrencyKey()) + adapter.getCheckedTotalPrice());
        final int size = adapter.getCheckedCount();
        // For non-English languages the formatted string is used as is. For English a closing
        // suffix is added: a count of 1 ends with ")", and a count of 2 ends with "s)".
        if (LanguageUtils.isNotEnLanguage()) {
            totalTextView.setText(String.format(getActivity().getString(R.string.shopc_total), "" + size));
        } else {
            String condition = ")";
            if (size > 1) {
                condition = "s)";
            }
            totalTextView.setText(String.format(getActivity().getString(R.string.shopc_total), "" + size) + condition);
        }

        creditTextView.setText(StringUtils.getCreditString(activity, adapter.getCreditCount()));

        // The discount amount is handed to savingPriceView as the string the adapter returns.
        String totalDiscountPriceStr = adapter.getTotalDiscountPrice();
        savingPriceView.setPrice(totalDiscountPriceStr);
    }

    private void checkout() {
        if (adapter == null) {
            return;
        }
        //1、检测是否有选中的活动
        if (adapter.getCheckedCount() < 1) {
            ToastUtil.showToastOnUIThread(activity, R.string.shopc_please_select_activity);
            return;
        }
        String dialogText = adapter.getDialogText();
        // A non-null dialog text means the adapter wants the user to confirm first, and payment
        // continues only from the positive button. Null skips the dialog.
        if (dialogText != null) {
            new DravoroMaterialDialog.Builder(activity).content(dialogText).positiveButton(activity.getString(R.string._30963), (dialog, which) -> onCheckoutConfirmed(dialog, which)).negativeButton(activity.getString(R.string._30964), null).build().show();
        } else {
            proceedToPay();
        }
    }

    /**
     * activity弹窗确定，选中购物车id，插入ga,请求下单接口
     **/
    private void onCheckoutConfirmed(MaterialDialog dialog, View which) {
        // The dialog and button arguments are not used; confirming just continues with the same
        // payment step.
        proceedToPay();
    }

    /**
     * adapter.getData()所有数据源，positions选中数据源的列表问题
     * 根据id批量删除购物车信息
     */
    private void deleteShoppingCarts(final List<Integer> positions) {
        // Null or empty positions, or no adapter yet, end the call before any request is sent.
        if (positions == null || positions.size() < 1) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // Cart ids and the activity count are read now, while positions still index the current
        // data list.
        ArrayList<Integer> ids = getShoppingCartIds(positions);
        int activityCount = countActivityItemsAt(positions, adapter.getDataList());

        LiveData<Resource<BaseResponseBean>> rViewModel = viewModel.deleteShoppingCart(ids);
        rViewModel.observe(this, new ObserverWithProgressView<BaseResponseBean>(getUiBusinessDelegator(), getUiBusinessDelegator()) {

            @Override
            public void dealSuccess(@NonNull BaseResponseBean bean) {
                super.dealSuccess(bean);
                // The badge is reduced by the number of type 0 entries removed; other entry types
                // do not change it.
                noticeShopcChangeBrc(getContext(), -activityCount);
                // GA entries are built before deleteItems, because building them reads the data
                // list at these same positions.
                GaEventTracker.pushRemoveCart(buildGaProductions(positions));
                // The local list is changed only after the server confirms, so a failed delete
                // leaves the list untouched.
                adapter.deleteItems(positions);
                updateTotalPrice();
                updateSelectAllTitle();
                updateEmptyState();
            }
        });
    }

    /**
     * 根据选中的位置生成GA上报的商品列表
     *
     * @param positions 购物车item在adapter.getDataList()中的位置
     * @return GA商品列表
     */
    private List<GaProduction> buildGaProductions(List<Integer> positions) {
        // Each removed entry becomes one GA product with quantity 1. Its cart id goes into the id,
        // its activity id into the name, and its activity name into the category.
        List<GaProduction> gaProductions = new ArrayList<>();
        List<RemoveCartBean> removeCartBeans = toRemoveCartBeans(positions);
        for (int i = 0; i < removeCartBeans.size(); i++) {
            RemoveCartBean removeCartBean = removeCartBeans.get(i);
            GaProduction gaProduction = new GaProduction()
                    .setId(removeCartBean.shoppingCartId)
                    .setName(removeCartBean.activityId)
                    .setPrice(removeCartBean.price)
                    .setBrand("Dravoro")
                    .setCategory(removeCartBean.activityName)
                    .setQuantity(1);
            gaProductions.add(gaProduction);
        }
        return gaProductions;
    }

    private List<RemoveCartBean> toRemoveCartBeans(List<Integer> positions) {
        List<RemoveCartBean> removeCartBeans = new ArrayList<>();
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> cartDataList = adapter.getDataList();
        if (null != positions) {
            for (int i = 0; i < positions.size(); i++) {
                RemoveCartBean removeCartBean = new RemoveCartBean();
                // positions index adapter.getDataList(), so they must be read before the adapter
                // removes those rows.
                ShoppingCartListBean.ShoppingCartEntity removeData = cartDataList.get(positions.get(i));
                removeCartBean.shoppingCartId = removeData.shoppingcart_id + "";
                removeCartBean.activityId = removeData.activity_id + "";
                removeCartBean.activityName = removeData.activity_name;
                // The sell price string is converted to a double, with 0 passed as the fallback
                // value.
                removeCartBean.price = com.dravoro.base_library.utils.StringUtils.convertToDouble(removeData.ticket_sell_price, 0D);
                removeCartBeans.add(removeCartBean);
            }
        }
        return removeCartBeans;
    }

    @NonNull
    private ArrayList<Integer> getShoppingCartIds(List<Integer> positions) {
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> shopCarts = adapter.getDataList();
        // An empty data list gives an empty id list, whatever positions were passed in.
        if (shopCarts.size() > 0) {//获取购物车id
            for (Integer position : positions) {
                ids.add(shopCarts.get(position).shoppingcart_id);
            }
        }
        return ids;
    }

    /**
     * 删除单个adapter.getData()删除某一个数据源的item
     *
     * @param position position是adapter.getData()的position,位置
     */
    private void deleteSingleItem(int position) {
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(position);
        deleteShoppingCarts(positions);
    }

    /**
     * 已登录时增减购物车展示数量，未登录时置为 -1
     */
    public static void noticeShopcChangeBrc(Context context, int diffAddNum) {
        // Static, so code outside this fragment can adjust the badge. diffAddNum may be negative,
        // as in deleteShoppingCarts.
        IAccountService aService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        if (aService.isLoggedIn()) {
            ShoppingCartView.addShoppingCartItemsCount(context, diffAddNum);
        } else {
            ShoppingCartView.setShoppingCartItemsCount(context, -1);
        }
    }

    /**
     * @param currentShopcList    当前列表
     * @param selectedPositionSet 当前选中项在列表中的位置
     * @return 算出已选购物车中的活动数量
     */
    private int countActivityItemsAt(List<Integer> selectedPositionSet, List<ShoppingCartListBean.ShoppingCartEntity> currentShopcList) {
        int countActivity = 0;
        // Only type 0 entries count. Example: positions [0,3], where entry 0 is type 0 and entry 3
        // is type 1, give 1.
        for (Integer selectedPosition : selectedPositionSet) {
            ShoppingCartListBean.ShoppingCartEntity currentSC = currentShopcList.get(selectedPosition);
            if (currentSC.item_type == 0) {
                countActivity++;
            }
        }
        return countActivity;
    }

    /**
     * @param currentShopcList 当前列表
     * @return 算出当前购物车中的活动数量
     */
    private int countActivityItems(@Nullable List<ShoppingCartListBean.ShoppingCartEntity> currentShopcList) {
        // Null counts as an empty cart and returns 0.
        if (currentShopcList == null) {
            return 0;
        }
        int countActivity = 0;
        for (ShoppingCartListBean.ShoppingCartEntity sc : currentShopcList) {
            if (sc.item_type == 0) {
                countActivity++;
            }
        }
        return countActivity;
    }

    /**
     * 删除指定产品
     *
     * @param position 大头选中的位置
     */
    @Override
    public void deleteItem(int position) {
        // Called by the adapter through SectionOperate, with a position in its data list; it goes
        // through the same server delete as a long press.
        deleteSingleItem(position);
    }

    /**
     * 清除所有失效的活动
     */
    @Override
    public void clearAllInvalidate() {
        if (adapter == null) {
            return;
        }
        // The invalid positions are read from the adapter when the user confirms, not when the
        // dialog opens.
        new DravoroMaterialDialog.Builder(getActivity())
                .content(R.string.shopc_clear_all_invalidate)
                .positiveButton(getContext().getString(R.string.shopc_clear_all_upcase), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View which) {
                        deleteShoppingCarts(adapter.getInvalidatePositionList());
                    }
                }).negativeButton(getContext().getString(R.string.cancel), null).build().show();
    }

    @Override
    public void onCheckedChange() {
        // The totals and the select-all text are recomputed on every checkbox change, and then the
        // adapter refreshes its top mix prompt.
        updateTotalPrice();
        updateSelectAllTitle();
        if (adapter != null) {
            adapter.refreshTopMixPromptStatus();
        }
    }

    @Override
    protected String getGaScreenName() {
        // This screen name is the one sent with the Floodlight page and checkout posts.
        return ScreenConstant.SHOPPING_CART_PAGE;
    }

    /**
     * 登录状态变化时刷新
     *
     * @param event 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenLogin(LoginSuccessEvent event) {
        // Runs on the main thread, so refreshLoginState can change views directly.
        refreshLoginState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are removed in one try block, so an exception while removing the first
        // also skips the second; the exception is printed and not rethrown.
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartRefreshReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(settingReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered when the view goes, so login events no longer reach views that are being
        // torn down.
        EventBusHelper.unRegister(this);
    }

    private void proceedToPay() {
        // Only reached through checkout or its dialog, both of which have already checked that the
        // adapter exists and has a selection.
        List<Integer> myLists = adapter.getCheckedShoppingCardIdList();
        GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Proceed to Pay Clicked", myLists.size() + "");
        LiveData<Resource<BaseResponseBean>> rViewModel = viewModel.selectShoppingCart(myLists);
        // A null LiveData ends the flow silently, without a request or any feedback.
        if (rViewModel == null) {
            return;
        }

        rViewModel.observe(this, new ObserverWithProgressView<BaseResponseBean>(getUiBusinessDelegator(), getUiBusinessDelegator()) {

            @Override
            public boolean dealOtherError(Resource<BaseResponseBean> response) {
                // A stock error reloads the cart with the indicator and then falls through to the
                // default error handling.
                if (StockErrorConstants.isStockError(response.getErrorCode())) {
                    loadShoppingCart(true);
                } else if ("01001007027".equals(response.getErrorCode())) {
                    //促销信息变化，提示后重新加载购物车
                    PromotionUtil.showPromotionUpdateDialog(requireContext(),
                            response.getErrorMessage(), this::reloadCart);
                    super.dealOtherError(response);
                    return true;
                }
                return super.dealOtherError(response);
            }

            // Returns Unit because the dialog takes a Kotlin function; returning null is accepted
            // from Java here.
            private Unit reloadCart() {
                loadShoppingCart(true);
                return null;
            }

            @Override
            public void dealSuccess(@NonNull BaseResponseBean bean) {
                super.dealSuccess(bean);
                // Reads the cart result stored by the latest successful load to choose between the
                // two settlement screens.
                if (viewModel.shoppingCartBean.is_jump_old_settlement) {
                    ExperienceStarter.settleWithShoppingCart(activity);
                } else {
                    ExperienceStarter.expSettleWithShoppingCart(activity);
                }
            }
        });
    }
}
