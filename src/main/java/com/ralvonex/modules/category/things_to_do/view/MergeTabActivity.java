/*
 * Hosts a tab bar of category entrances for a city or country and swaps one fragment per tab in a
 * shared container. initView reads the launch extras and builds the presenter, initData asks it
 * for the entrance list, and bindNetData shows the tabs and selects the first one. switchTab hides
 * the current fragment and shows or adds the next, tagged by TAB_NAMES so
 * customRestoreInstanceState can find it again, while the WiFi tab opens a route instead.
 * currentTabIndex is the state shared by selection, result forwarding and saved state.
 */
package com.ralvonex.modules.category.things_to_do.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.widget.DravoroTitleViewWithShoppingCart;
import com.ralvonex.R;
import com.ralvonex.activity.JRPassFragment;
import com.ralvonex.adapter.fiveTemplate.SecondLevelSelectView;
import com.ralvonex.adapter.fiveTemplate.SelectListener;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.contract.CategoryContract;
import com.ralvonex.modules.category.things_to_do.presenter.MergeTabPresener;
import com.ralvonex.modules.category.things_to_do.view.widget.MergeTabView;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.modules.wifi.router.WifiSimCardNodeRegisterCallback;
import com.ralvonex.search.SearchABTestUtil;
import com.ralvonex.utils.checklogin.LoginChecker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;

public class MergeTabActivity extends BaseActivity implements CategoryContract.IView {
    /**
     * Tab ids used as indexes into fragments and TAB_NAMES; 6 is unused, and bindNetData maps
     * entrance types to these ids through MergeTabView.typeToTagId.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabIndex {
        int TAB_TTD = 0;
        int TAB_WIFI = 1;
        int TAB_JRPASS = 2;
        int TAB_OURRAIL = 3;
        int TAB_FNB = 4;
        int TAB_CHINARAIL = 5;
        int TAB_THAILAND_FERRY = 7;
    }

    // list of names to create or find (find only need on activity restore) fragment by name
    public static final String[] TAB_NAMES = {
        "TAB_TTD", "TAB_WIFI", "TAB_OURRAIL", "TAB_JRPASS", "TAB_FNB", "TAB_CHINARAIL", "TAB_FERRY"
    };

    // fragments instances
    public BaseFragment[] fragments = new BaseFragment[8];


    public static final String SRC_ID = "src_location_id";
    public static final String SRC_FROM_TYPE = "src_from_type";
    public static final String SRC_CITY_IN_COUNTRY_ID = "src_city_id_country_id";
    public static final String SRC_RANG_ID = "src_src_rang_id";
    /**
     * Generic entry point where the caller picks the source type; initData sends a request only
     * for types 1 and 2, so any other value leaves the page in loading mode.
     */
    public static void start(Context context, String src_id, String range_id, int src_from_type) {
        Intent intent = new Intent(context, MergeTabActivity.class);
        intent.putExtra(SRC_ID, src_id);
        intent.putExtra(SRC_FROM_TYPE, src_from_type);
        intent.putExtra(SRC_RANG_ID, range_id);
        context.startActivity(intent);
    }

    /**
     * City entry point: the city id goes under SRC_ID and the country id under
     * SRC_CITY_IN_COUNTRY_ID, with the source type fixed at 1 so initData sends both ids.
     */
    public static void startFromCity(Context context, String countryId, String cityId, String rangeId) {
        Intent intent = new Intent(context, MergeTabActivity.class);
        intent.putExtra(SRC_ID, cityId);
        intent.putExtra(SRC_CITY_IN_COUNTRY_ID, countryId);
        intent.putExtra(SRC_RANG_ID, rangeId);
        intent.putExtra(SRC_FROM_TYPE, 1);
        context.startActivity(intent);
    }


    public MergeTabView tabView;
    public DravoroTitleViewWithShoppingCart titleView;

    public View shadowView;

    public LoadIndicatorView mLoadIndicatorView;
    static final String KEY_SAVED_TAB_INDEX = "key_saved_tab_index";
    public TitleMoreMenuPopWin moreMenuPopWin;
    // 传递数据
    public String locationId;
    public String cityCountryId;
    public int mSrcFrom;
    public String rangeId;

    public List verticalEntrances;
    public MergeTabPresener presenter;
    /**
     * 记录选中的tab
     */
    public int currentTabIndex = TabIndex.TAB_TTD;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_merge_tab);
        locationId = getIntent().getStringExtra(SRC_ID);
        // Defaults to 1 when the extra is missing, so a launch without a type is handled like
        // startFromCity.
        mSrcFrom = getIntent().getIntExtra(SRC_FROM_TYPE, 1);
        cityCountryId = getIntent().getStringExtra(SRC_CITY_IN_COUNTRY_ID);
        rangeId = getIntent().getStringExtra(SRC_RANG_ID);
        mLoadIndicatorView = findViewById(R.id.loadIndicatorView);
        titleView =  findViewById(R.id.activity_merge_tab_ktv);
        tabView = findViewById(R.id.activity_merge_tabs_view);
        titleView.setSearchText(getResources().getString(R.string.search_key_hint_all));
        shadowView = findViewById(R.id.shadow_cover);
        // Menu index 0 opens the wishlist only after a login check succeeds; index 1 opens the
        // help center; other indexes do nothing.
        moreMenuPopWin = TitleMoreMenuPopWin.getPopWinMenu(this, (parent, anchorView, selectIndex, id) -> {
            if(selectIndex == 1){
                KRouter.get().getService(IWebViewService.class,"WebViewService").startHelpCenterPage(anchorView.getContext());
            }else if(selectIndex == 0){
                LoginChecker.with(anchorView.getContext())
                        .onLoginSuccess(loggedIn -> Cable.get().openInternal(anchorView.getContext(),"dravoro-native://account/wishlist",new HashMap()))
                        .startCheck();
            }
        });
        // initData and the reload listener both call the presenter, so it must exist before either
        // runs.
        presenter = new MergeTabPresener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentTabIndex == TabIndex.TAB_WIFI) {
            fragments[TabIndex.TAB_WIFI].onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * 保存需要恢复的状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SAVED_TAB_INDEX, currentTabIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * 恢复状态，只需要恢复寻找创建一下fragment，
     */
    @Override
    public void customRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt(KEY_SAVED_TAB_INDEX, TabIndex.TAB_TTD);
            // Re-links the fragments the manager recreated under their TAB_NAMES tags, so
            // switchTab hides and shows them instead of adding second copies; slots with no saved
            // fragment stay null and are rebuilt by getFragment only for the tabs it can create.
            for (int i = 0; i < TAB_NAMES.length; i ++) {
                fragments[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAB_NAMES[i]);
            }
        }
    }

    @Override
    public void bindEvent() {
        titleView.getShoppingcartView().setShoppingCartOnClickedListener(v -> {
            // Logged-in users go straight to the cart; others are sent to login and reach the cart
            // only from onSuccess, while a cancelled login leaves the page unchanged.
            if (KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn()) {
                openShoppingCart();
            } else {
                KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(MergeTabActivity.this, true, false, true, new LoginActionCallback() {
                    @Override
                    public void onSuccess() {
                        openShoppingCart();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        });
        titleView.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchABTestUtil.intentSearchPage(MergeTabActivity.this, "", "", 0);
            }
        });
        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenuPopWin.showAtLocation(titleView, Gravity.TOP | Gravity.RIGHT, 0, 0);
            }
        });
        // The horizontal row and the expanded vertical list both report tab ids through selectTab,
        // so either one switches the fragment the same way.
        tabView.setHorizontalSelectListener(new SelectListener() {
            @Override
            public void onSelectListener(int tagId, SecondLevelSelectView secondLevelSelectView) {
                selectTab(tagId);
            }
        });
        tabView.setVerticalSelectListener(new SelectListener() {
            @Override
            public void onSelectListener(int tagId, SecondLevelSelectView secondLevelSelectView) {
                selectTab(tagId);
            }
        });
        // The shadow fades in as the second level starts to expand and fades out as it starts to
        // collapse; it becomes GONE only in the hide listener's onEnd, after the fade has run.
        tabView.setShowSecondLevelAnimationListener(new MergeTabView.AnimationListener() {
            @Override
            public void onStart() {
                animateShadowIn();
            }

            @Override
            public void onEnd() {

            }
        });
        tabView.setHideSecondLevelAnimationListener(new MergeTabView.AnimationListener() {
            @Override
            public void onEnd() {
                shadowView.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                animateShadowOut();
            }
        });
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabView.isShowSecondLevel()) {
                    tabView.hideSecondLevel();
                }
            }
        });
        // Retries with the same branching as initData, so a reload sends the same ids; a source
        // type other than 1 or 2 sends nothing.
        mLoadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // 重新加载
                if (mSrcFrom == 2) {
                    presenter.loadMergeTabData(null,locationId,rangeId,6);
                } else if (mSrcFrom == 1) {
                    presenter.loadMergeTabData(locationId,cityCountryId,rangeId,6);
                }
            }
        });
    }

    public final void selectTab(int tagId) {
        switchTab(tagId, null);
    }

    /**
     * WiFi routes away and leaves currentTabIndex unchanged. Any other tab applies its arguments,
     * hides the current fragment, shows or adds the next one, and then moves currentTabIndex.
     * Example: going from TTD (0) to JRPASS (2) the first time hides TTD, adds a new JRPass
     * fragment under tag TAB_NAMES[2], and sets currentTabIndex to 2.
     */
    public final void switchTab(int tabIndex, Bundle args) {
        // WiFi 入口直接跳转路由页面，不切换 Fragment
        if (tabIndex == TabIndex.TAB_WIFI) {
            // With source type 1, locationId is a city and cityCountryId its country; otherwise
            // locationId is passed as the country and no city is sent.
            String cityId = mSrcFrom == 1 ? locationId : null;
            String countryId = mSrcFrom == 1 ? cityCountryId : locationId;

            Cable.get().openInternal(this, WifiSimCardNodeRegisterCallback.buildRoute(cityId, countryId));
            return;
        }
        // Null for any tab that getFragment cannot build and that was not restored, in which case
        // the selection is ignored.
        Fragment nextFragment = getFragment(tabIndex);
        if (nextFragment != null) {
            if (args != null) {
                nextFragment.setArguments(args);
            }
            // Going through getFragment here may itself create the TTD fragment when nothing has
            // been shown yet.
            Fragment last = getFragment(currentTabIndex);
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            if (last.isAdded()) {
                // Reselecting the visible tab ends here without committing, so its fragment and
                // state are left untouched.
                if (nextFragment == last) {
                    return;
                }
                tx.hide(last);
            }
            // 已添加则显示，否则添加
            if (nextFragment.isAdded()) {
                tx.show(nextFragment);
            } else {
                tx.add(R.id.activity_merge_tab_fly, nextFragment, TAB_NAMES[tabIndex]);
            }
            // commitAllowingStateLoss does not throw if the state was already saved, at the cost
            // of this change possibly being lost on restore.
            tx.commitAllowingStateLoss();
            currentTabIndex = tabIndex;
        }

    }


    // 生成Fragment
    public final BaseFragment getFragment(int tabIndex) {
        //懒加载，第一次点击时加载Fragment
        if(fragments[tabIndex] == null) {
            // Only TTD and JRPASS are created here, both with first argument 1; every other index
            // returns its slot as it is, which is null unless a restore filled it.
            switch (tabIndex) {
                case TabIndex.TAB_TTD:
                    fragments[TabIndex.TAB_TTD] = ThingsToDoFragment.getInstance(1, mSrcFrom, locationId);
                    break;
                case TabIndex.TAB_JRPASS:
                    fragments[TabIndex.TAB_JRPASS] = JRPassFragment.getInstance(1);
                    break;
                default:
                    break;
            }
        }

        return fragments[tabIndex];
    }


    public final void animateShadowOut() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowView, "alpha", 0.5f, 0f);
        animator.setDuration(300).start();
    }

    /**
     * Makes the shadow visible before starting, since a fade on a GONE view would not be seen;
     * opacity rises to half over 300 ms.
     */
    public final void animateShadowIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(shadowView, "alpha", 0f, 0.5f);
        shadowView.setVisibility(View.VISIBLE);
        animator.setDuration(300).start();
    }

    @Override
    public void initData() {
        mLoadIndicatorView.setLoadingMode();
        if (mSrcFrom == 2) {
            presenter.loadMergeTabData(null,locationId,rangeId,6);
        } else if (mSrcFrom == 1) {
            presenter.loadMergeTabData(locationId,cityCountryId,rangeId,6);
        }
    }

    @Override
    public IIndicatorView getIndicatorView() {
        return mLoadIndicatorView;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void bindNetData(List<VerticalEntranceBean> verticalEntrances) {
        this.verticalEntrances = verticalEntrances;
        // An empty or null list hides the whole tab bar but still ends in success mode, so no tab
        // is selected and no fragment is added.
        if (verticalEntrances != null && verticalEntrances.size() > 0) {
            tabView.setVisibility(View.VISIBLE);
            tabView.bindData(this.verticalEntrances);
            // More than three entrances shows the expand icon for the second level: 4 entries show
            // it, 3 hide it.
            if(this.verticalEntrances.size() > 3){
                tabView.visbleSencondLevelIcon();
            }else{
                tabView.hinSencondLevelIcon();
            }
            // The first entrance decides the starting tab: its type is mapped to a tab id and
            // switched to, which adds that tab's fragment if getFragment can build it.
            selectTab(MergeTabView.typeToTagId((((VerticalEntranceBean) this.verticalEntrances.get(0)).type)));
        } else {
            tabView.setVisibility(View.GONE);
        }
        mLoadIndicatorView.setLoadSuccessMode();
    }

    @Override
    public String getGaScreenName() {
        // Screen name follows the source type: 1 is the destination page, 2 the country page, and
        // anything else the base class default.
        if(mSrcFrom == 1){
            return ScreenConstant.DESTINATION_BROWSE_ALL_PAGE;
        }else if(mSrcFrom == 2){
            return ScreenConstant.COUNTRY_BROWSE_ALL_PAGE;
        }
        return super.getGaScreenName();
    }

    @NonNull
    @Override
    public INetworkErrorView getNetworkErrorView() {
        return this;
    }

    private void openShoppingCart() {
        ExperienceStarter.startShoppingCartPage(getContext());
    }
}
