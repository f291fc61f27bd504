/*
 * Shows a city's activities as a paged list that can be filtered by category or theme (dataId),
 * date, sub-level id, sort index and template, with two drop-down menus that share one dimming
 * overlay. Callers launch it through goActivityEventsActivity, which packs the filters into intent
 * extras; initView finds the views and wires listeners through bindEvent, and initData reads the
 * extras and requests the first page. loadActivities builds the request from the current filter
 * fields and pageIndex, and a request counter makes callbacks from superseded requests do nothing.
 * A first page rebuilds the adapter, title menu and list header, while later pages are passed to
 * the existing adapter. The list's scroll callback triggers further pages and buffers viewed
 * activities, which go to an analytics upload once the server has supplied referral stats.
 */
package com.ralvonex.activity;

import android.view.ViewParent;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.R;
import com.dravoro.base_library.net.netbeans.ActivityListBeans;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.net.netbeans.NameItemBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.HorizontalCalendarSelectView;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.LoadingMoreView;
import com.dravoro.base_library.views.SubLevelSelectView;
import com.dravoro.base_library.views.TopLevelView;
import com.dravoro.base_library.views.headerscroll.HeaderScrollListener;
import com.dravoro.base_library.views.headerscroll.HeaderScrollType;
import com.dravoro.base_library.views.headerscroll.ScrollUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.adapter.CityEventsAdapter;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.bean.PostActivityBean;
import com.ralvonex.biz.JRPassBiz;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.http.HttpClient;
import com.ralvonex.http.JsonCallback;
import com.dravoro.base.business.event_track.AppsflyerUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.UploadRecommendAnalyticUtil;
import com.ralvonex.view.ActivityListThemeItemView;
import com.ralvonex.view.TemplateView;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityEventsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = CityEventsActivity.class.getSimpleName();

    /**
     * Intent extra keys written by goActivityEventsActivity and read back in readIntent; the
     * template key is only written when a non-empty template id is given.
     */
    public static final String INTENT_DATA_ID = "intent_data_id";
    public static final String INTENT_DATA_TYPE = "intent_data_type";
    public static final String INTENT_DATA_CITY_ID = "intent_data_city_id";
    public static final String INTENT_DATA_TEMPLATE_ID = "intent_data_template_id";
    private ImageButton backButton;
    private ImageButton orderButton;
    private KTextView titleView;
    private LinearLayout headerLayout;
    private HorizontalCalendarSelectView calendarView;
    private LinearLayout templateContainer;
    private FrameLayout calendarContainer;
    private LoadIndicatorView loadIndicator;
    private LinearLayout subLevelLayout;
    private ImageView titleArrow;

    /**
     * Current category or theme filter sent with every list request; it starts from the intent and
     * is replaced by selectTopLevel (an item type or "-1") or by selectTheme (a theme_id).
     */
    private String dataId;
    private String dataType;
    private String cityId;

    private String templateId;

    private View shadowCover;
    private LinearLayout topLevelContainer;
    private LinearLayout topLevelItems;
    private KTextView allCityView;

    /**
     * 1-based page to request next. Each filter change resets it to 1 and each successful load
     * increments it, so after page 3 of 3 loads it is 4, which is past totalPage and stops further
     * paging.
     */
    private int pageIndex = 1;
    private int totalPage;
    /**
     * Sub-level filter id sent with each request; selectTopLevel resets it to "-1", and
     * updateSubLevel marks whichever sub-level item has this id as selected.
     */
    private String subId = "-1";
    /**
     * One view per sub-level item of the latest first page, indexed like result.subname.items so
     * SubLevelClickListener indexes line up with updateSubLevelSelection.
     */
    private SubLevelSelectView[] subLevelViews;

    /**
     * Buffer of activity ids with view times in seconds; the scroll callback and onRestart add to
     * it, and onStop or a successful response uploads and clears it once mStat is known.
     */
    private ArrayList<PostActivityBean.ActivityViewBean> viewedActivities = new ArrayList<>();

    private LinearLayout orderContainer;
    private KTextView[] orderTexts;
    private LinearLayout[] orderLayouts;
    private CheckBox[] orderCheckBoxes;
    private FrameLayout subLevelContainer;
    private TextView headerView;
    private CityEventsAdapter adapter;
    private ListView listView;
    private RecyclerView templateRecycler;
    private String dateFilter;
    /**
     * Guards showOverlay and hideOverlay so the dimming cover, shared by both menus, fades in or
     * out only once when one menu hands over to the other.
     */
    private boolean overlayShown = false;

    private View emptyView;
    // 加载更多
    public int mTotalCount,mLastIndex, mTotalIndex,mPreScrollY;
    public LoadingMoreView mLoadingMoreView;
    public View mFooterView;
    /**
     * Set when the scroll callback starts a next-page request so further callbacks don't start
     * another one; each callback branch that passes the request-id check clears it.
     */
    private boolean loadingMore = false;
    /**
     * Incremented for every request; each callback compares its captured value with this field and
     * returns early if a newer request has since started.
     */
    private int loadRequestId = 0;
    /**
     * Delegates to the five-argument overload with no template id, so no template extra is put on
     * the intent.
     */
    public static final void goActivityEventsActivity(Context context, String cityId, String dataId, String dataType) {
        goActivityEventsActivity(context, cityId, dataId, dataType, null);
    }

    /**
     * An Activity context starts this screen with startActivityForResult and request code 1; any
     * other context uses a plain startActivity.
     */
    public static final void goActivityEventsActivity(Context context, String cityId, String dataId, String dataType, String templateId) {
        Intent intent = new Intent(context, CityEventsActivity.class);
        intent.putExtra(INTENT_DATA_ID, dataId);
        intent.putExtra(INTENT_DATA_TYPE, dataType);
        intent.putExtra(INTENT_DATA_CITY_ID, cityId);

        if(!TextUtils.isEmpty(templateId)) {
            intent.putExtra(INTENT_DATA_TEMPLATE_ID, templateId);
        }

        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }


    }

    /**
     * Referral stats from the latest successful response; the analytics upload in onStop and
     * onSuccess only runs when this is non-null.
     */
    public ReferralStat mStat;
    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        titleArrow.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // The dim cover consumes every touch and closes whichever menu is open, so taps outside a
        // menu never reach the list underneath.
        shadowCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideOrderMenu(false);
                hideTopLevelMenu(false);
                return true;
            }
        });
        // Each sort row gets a listener carrying its own index, which becomes orderIndex and the
        // sort value in the request.
        for (int i = 0; i < orderLayouts.length; i++) {
            orderLayouts[i].setOnClickListener(new OrderClickListener(i));
        }
        // Retry from the full-screen failure view repeats the request with the unchanged
        // pageIndex, which is 1 after a failed first page.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadActivities();
            }
        });
        // A new date keeps the other filters but restarts from page 1 so the list is rebuilt
        // rather than appended.
        calendarView.setOnDateSelect(new HorizontalCalendarSelectView.OnDateSelect() {
            @Override
            public void onDateSelect(String dateStr) {
                dateFilter = dateStr;
                pageIndex = 1;
                loadActivities();

                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN,"Date Selected in Activity Listing Page");
            }
        });
        allCityView.setOnClickListener(this);
        // Footer retry only applies while a later page is still due; for example with pageIndex 3
        // and totalPage 5 it requests page 3 again, but with pageIndex 1 the full-screen indicator
        // handles retries instead.
        mLoadingMoreView.setReloadListener(new LoadingMoreView.ReloadListener() {
            @Override
            public void reload() {
                if(pageIndex>1 && pageIndex<=totalPage){
                    mLoadingMoreView.setLoadMode(1);
                    loadActivities();
                }
            }
        });
    }

    public String getId() {
        return dataId;
    }
    public String getType() {
        return dataType;
    }

    /**
     * Needs initView to have run since it touches orderButton. For any dataType other than "3" the
     * sort button is hidden and orderIndex is fixed at 1, which also disables the view tracking
     * that only runs when orderIndex is 0.
     */
    @Override
    public void initData() {
        readIntent();
        if(!TextUtils.equals(dataType, "3")) {
            orderButton.setVisibility(View.GONE);
            orderIndex = 1;
        }
        loadActivities();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_city_event);
        backButton = (ImageButton) findViewById(R.id.city_event_ibtn_back);
        orderButton = (ImageButton) findViewById(R.id.city_event_ibtn_order);
        titleView = (KTextView) findViewById(R.id.city_event_tv_title);
        titleArrow = (ImageView) findViewById(R.id.city_event_imv_title_pulldown_icon);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.city_event_ll_title);

        titleShadow = findViewById(R.id.city_event_title_shadow);
        shadowCover = findViewById(R.id.city_event_shadow_cover);
        topLevelContainer = (LinearLayout) findViewById(R.id.city_event_ll_top_level);
        topLevelItems = (LinearLayout) findViewById(R.id.top_level_ll_container);
        allCityView = (KTextView) findViewById(R.id.top_level_tv_all_city);

        orderContainer = (LinearLayout) findViewById(R.id.city_event_ll_order);
        orderLayouts = new LinearLayout[5];
        orderLayouts[0] = (LinearLayout)findViewById(R.id.city_event_order_ll_0);
        orderLayouts[1] = (LinearLayout)findViewById(R.id.city_event_order_ll_1);
        orderLayouts[2] = (LinearLayout)findViewById(R.id.city_event_order_ll_2);
        orderLayouts[3] = (LinearLayout)findViewById(R.id.city_event_order_ll_3);
        orderLayouts[4] = (LinearLayout)findViewById(R.id.city_event_order_ll_4);
        orderTexts = new KTextView[5];
        orderTexts[0] = (KTextView)findViewById(R.id.city_event_order_tv_0);
        orderTexts[1] = (KTextView)findViewById(R.id.city_event_order_tv_1);
        orderTexts[2] = (KTextView)findViewById(R.id.city_event_order_tv_2);
        orderTexts[3] = (KTextView)findViewById(R.id.city_event_order_tv_3);
        orderTexts[4] = (KTextView)findViewById(R.id.city_event_order_tv_4);
        orderCheckBoxes = new CheckBox[5];
        orderCheckBoxes[0] = (CheckBox)findViewById(R.id.city_event_order_cb0);
        orderCheckBoxes[1] = (CheckBox)findViewById(R.id.city_event_order_cb1);
        orderCheckBoxes[2] = (CheckBox)findViewById(R.id.city_event_order_cb2);
        orderCheckBoxes[3] = (CheckBox)findViewById(R.id.city_event_order_cb3);
        orderCheckBoxes[4] = (CheckBox)findViewById(R.id.city_event_order_cb4);
        updateOrderSelection();
        calendarView = (HorizontalCalendarSelectView) findViewById(R.id.city_event_calendar);
        templateRecycler = (RecyclerView) findViewById(R.id.city_event_rv_template);
        templateContainer = (LinearLayout) findViewById(R.id.city_event_ll_template);
        calendarContainer = (FrameLayout) findViewById(R.id.city_event_fl_calendar);


        // Templates scroll sideways in a horizontal linear layout, separate from the vertical
        // activity list.
        templateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loadIndicator = (LoadIndicatorView) findViewById(R.id.city_event_loadindicator);
        loadIndicator.setLoadingMode();
        subLevelLayout = (LinearLayout) findViewById(R.id.city_event_ll_sub_level_container);
        subLevelContainer = (FrameLayout) findViewById(R.id.city_event_fl_sub_level_container);
        listView = (ListView) findViewById(R.id.city_event_lv_activities);
        emptyView = findViewById(R.id.city_event_empty);
        headerLayout = (LinearLayout) findViewById(R.id.city_event_ll_header);
        // The load-more footer is inflated without a parent and attached to the list as a footer,
        // so it sits after the last adapter row and counts in the list's total item count.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.item_recycleview_loadmore, null);
        mLoadingMoreView = mFooterView.findViewById(R.id.item_recycleview_loadmore);
        listView.addFooterView(mFooterView);
        // A transparent selector so tapped rows show no highlight.
        listView.setSelector(R.color.trans);
        subnameCover = findViewById(R.id.city_event_subname_cover);
        calendarCover = findViewById(R.id.city_event_calendar_cover);
        bindEvent();
    }

    @Override
    public void onBackPressed() {
        if(hideTopLevelMenu(false)){
            return;
        }

        if(hideOrderMenu(false)){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.city_event_imv_title_pulldown_icon || v.getId() == R.id.city_event_tv_title) {
            if(orderShown ) {
                if(topLevelShown) {
                    //隐藏一级顶部菜单栏和排序菜单栏
                    hideTopLevelMenu(false);
                    hideOrderMenu(false);
                } else {
                    //隐藏排序菜单栏，显示一级菜单栏
                    hideOrderMenu(true);
                }
            } else {
                if(topLevelShown) {
                    //隐藏一级菜单栏
                    hideTopLevelMenu(false);
                } else {
                    //显示一级菜单栏
                    showTopLevelMenu();
                }
            }
        } else if(v.getId() == R.id.city_event_ibtn_order) {
            if(topLevelShown) {
                if(orderShown) {
                    hideTopLevelMenu(false);
                    hideOrderMenu(false);
                }else {
                    hideTopLevelMenu(true);
                }
            } else {
                if(orderShown) {
                    hideOrderMenu(false);
                } else {
                    showOrderMenu();

                    GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN,"Sort By Algorithm Button Clicked");
                }
            }
        } else if(v.getId() == R.id.city_event_ibtn_back){
            //判断是否是task root，如果不是，直接finish
            if(this.isTaskRoot()&&!TextUtils.isEmpty(cityId)) {
                startActivity(JRPassBiz.jumpCityViewOrJRPass(this,cityId));
                this.finish();
            } else {
                this.finish();
            }

        } else if(v.getId() == R.id.top_level_tv_all_city) {
            // Passing null tells selectTopLevel that the all-activities entry was chosen.
            selectTopLevel(null);
        } else {
            // Any other registered click closes the top-level menu first, and only if it was not
            // open tries the sort menu.
            if(hideTopLevelMenu(false)){
                return;
            }

            if(hideOrderMenu(false)){
                return;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        titleView.setText(titleView.getText());
        if(adapter!=null) {
            if(orderIndex==0){
                firstVisiblePosition = listView.getFirstVisiblePosition();
                lastVisiblePosition = listView.getLastVisiblePosition();
                for (int i=firstVisiblePosition;i<lastVisiblePosition;i++){
                    Object obj = adapter.getItem(i);
                    if(obj != null && obj instanceof GroupItem){
                        GroupItem item = (GroupItem) obj;
                        PostActivityBean.ActivityViewBean bean = new PostActivityBean.ActivityViewBean();
                        LogUtil.d(TAG, "完全展示的活动：" + item.name+"---"+i);
                        bean.act_id = item.id;
                        bean.viewed_time = System.currentTimeMillis() / 1000;
                        viewedActivities.add(bean);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mStat!=null&&!viewedActivities.isEmpty()) {
            UploadRecommendAnalyticUtil.pushActivity(this,viewedActivities,mStat.dravoro_referral_type,mStat.dravoro_referral_id);
            viewedActivities.clear();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideTopLevelMenu(false);
        hideOrderMenu(false);
        return super.onTouchEvent(event);
    }

    /**
     * Template id stays null when the extra is missing; for dataType "1" or "5" the screen name is
     * pushed with dataId formatted into it.
     */
    private void readIntent() {
        Intent intent = getIntent();
        dataId = intent.getStringExtra(INTENT_DATA_ID);
        dataType = intent.getStringExtra(INTENT_DATA_TYPE);
        cityId = intent.getStringExtra(INTENT_DATA_CITY_ID);
        templateId = intent.getStringExtra(INTENT_DATA_TEMPLATE_ID);

        if(TextUtils.equals(dataType, "1")||TextUtils.equals(dataType,"5")) {
            GTMUtils.pushScreenName(String.format(ScreenConstant.THEME_PAGE,dataId));
        }
    }
    private boolean topLevelShown = false;
    private View titleShadow;

    /**
     * Reverses showOverlay: the cover fades from 0.5 to 0 alpha and becomes GONE only when that
     * animation ends, while the title shadow fades back from 0 to 1.
     */
    private void hideOverlay() {
        if(!overlayShown) {
            return;
        }
        overlayShown = false;
        //遮罩层消失
        ObjectAnimator overlayAlphaAnim = ObjectAnimator.ofFloat(shadowCover, "alpha", 0.5f, 0f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        overlayAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shadowCover.setVisibility(View.GONE);
            }
        });
        overlayAlphaAnim.start();
        ObjectAnimator shadowAlphaAnim = ObjectAnimator.ofFloat(titleShadow, "alpha", 0f, 1f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        shadowAlphaAnim.start();
    }


    private void hideHeader() {
        headerLayout.setVisibility(View.GONE);
    }

    /**
     * Highlights only the row whose index equals orderIndex; other checkboxes become INVISIBLE
     * rather than GONE so row layouts keep their size. An index outside 0 to 4 leaves every row
     * unselected.
     */
    private void updateOrderSelection() {
        for (int i = 0; i < orderLayouts.length; i++) {
            if(orderIndex == i) {
                orderTexts[i].setSelected(true);
                orderCheckBoxes[i].setVisibility(View.VISIBLE);
            } else {
                orderTexts[i].setSelected(false);
                orderCheckBoxes[i].setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Covers shown over the calendar and sub-level areas while a first page loads; onSuccess and
     * onFailed hide them again.
     */
    private TextView calendarCover;
    private TextView subnameCover;

    /**
     * A first-page request shows the loading indicator, shows both covers, makes the sort button,
     * title and arrow unclickable, and hides both the list and the empty view until the response
     * decides which to show.
     */
    private void loadActivities() {
        if(pageIndex == 1) {
            loadIndicator.setLoadingMode();
            calendarCover.setVisibility(View.VISIBLE);
            subnameCover.setVisibility(View.VISIBLE);
            orderButton.setClickable(false);
            titleView.setClickable(false);
            titleArrow.setClickable(false);
            //隐藏无数据的视图
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
        // Captured per request; if the user picks two sort options quickly, requests 7 and 8 are
        // sent and a late response to 7 is ignored because loadRequestId is already 8.
        final int requestId = ++loadRequestId;
        HttpClient.get(HMApi.getCityEventListUrl(cityId,dataId, dataType, dateFilter, subId, orderIndex, templateId, pageIndex), new JsonCallback<ActivityListBeans>(ActivityListBeans.class,this) {
            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                if(requestId != loadRequestId) {
                    return false;
                }
                if(pageIndex == 1) {
                    loadIndicator.setLoadFailedMode();
                }else {
                    mLoadingMoreView.setLoadMode(4);
                }
                loadingMore = false;
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                if(requestId != loadRequestId) {
                    return false;
                }
                if(pageIndex == 1) {
                    loadIndicator.setLoadFailedMode();
                } else {
                    mLoadingMoreView.setLoadMode(4);
                }
                loadingMore = false;
                return false;
            }

            @Override
            protected void onSuccess(ActivityListBeans response) {
                if(requestId != loadRequestId) {
                    return;
                }
                mTotalCount = response.result.activities_total_count;
                totalPage = response.result.activities_total_page;

                // 数据分析
                mStat = response.result.stat;
                if(mStat!=null&&!viewedActivities.isEmpty()) {
                    UploadRecommendAnalyticUtil.pushActivity(CityEventsActivity.this,viewedActivities,mStat.dravoro_referral_type,mStat.dravoro_referral_id);
                    viewedActivities.clear();
                }

                // A first page starts a new list: the recorded visible window resets, the title
                // menu is rebuilt, and a response with a theme hides the header and builds the
                // adapter with that theme, while one without builds the sub-level row and header
                // instead.
                if(pageIndex == 1) {
                    firstVisiblePosition = 0;
                    lastVisiblePosition = 0;
                    updateTopLevel(response.result.name);
                    if(response != null&&response.result!=null&&response.result.theme!=null) {
                        hideHeader();
                        adapter = new CityEventsAdapter(CityEventsActivity.this,response.result.items, cityId, dataType,response.result.theme,response.result.stat);
                    } else {
                        updateSubLevel(response.result);
                        adapter = new CityEventsAdapter(CityEventsActivity.this,response.result.items, cityId, dataType,null,response.result.stat);
                    }
                    listView.setAdapter(adapter);

                    //如果返回结果为空，则显示空界面
                    List<GroupItem> items = response.result.items;
                    // An empty or missing item list shows the empty view; the list stays hidden
                    // from the request step.
                    if(items != null && items.size() >= 1) {
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Controls disabled at the start of the first-page load become usable again.
                    orderButton.setClickable(true);
                    titleView.setClickable(true);
                    titleArrow.setClickable(true);
                    calendarCover.setVisibility(View.GONE);
                    subnameCover.setVisibility(View.GONE);


                } else {

                    // Later pages hand their items, dataType and theme to the adapter built for
                    // page 1 instead of replacing it.
                    if(response != null&&response.result!=null&&response.result.theme!=null) {
                        adapter.update(response.result.items, dataType,response.result.theme);
                    } else {
                        adapter.update(response.result.items, dataType,null);
                    }

                }
                loadingMore = false;
                // After the increment, a value past totalPage puts the footer in mode 3; the
                // footer is hidden when the adapter holds fewer than 2 rows. With totalPage 1,
                // page 1 leaves pageIndex at 2 and enters this branch.
                pageIndex ++ ;
                if(pageIndex > totalPage) {
                    mLoadingMoreView.setLoadMode(3);
                    if (adapter.getCount() < 2){
                        mLoadingMoreView.setVisibility(View.GONE);
                    }else{
                        mLoadingMoreView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLoadingMoreView.setLoadMode(1);
                }

                loadIndicator.setLoadSuccessMode();

                // For dataType "3" the selected category value is turned into a readable label
                // through getCategoryLabel for analytics.
                if(TextUtils.equals(dataType, "3")) {
                    GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN,"Category Switched",getCategoryLabel(response.result.name.selected));
                }
                trackActivityList(response);
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                if(requestId != loadRequestId) {
                    return;
                }
                if(pageIndex == 1) {
                    loadIndicator.setLoadFailedMode();
                } else {
                    mLoadingMoreView.setLoadMode(2);
                }
                loadingMore = false;
                calendarCover.setVisibility(View.GONE);
                subnameCover.setVisibility(View.GONE);
                orderButton.setClickable(true);
                titleView.setClickable(true);
                titleArrow.setClickable(true);
            }
        });
    }

    /**
     * True from showOrderMenu until hideOrderMenu starts its dismiss animation.
     */
    private boolean orderShown = false;
    /**
     * Sort index sent with each request, 0 to 4 matching the sort rows; only index 0 turns on view
     * tracking in the scroll callback and onRestart.
     */
    private int orderIndex = 0;
    /**
     * Does nothing if already open; otherwise makes the sort panel visible, runs the pop-in
     * animation and dims the screen.
     */
    private void showOrderMenu() {
        if(orderShown) {
            return;
        }
        orderShown = true;
        orderContainer.setVisibility(View.VISIBLE);
        Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.top_level_pop_show_anim);
        orderContainer.startAnimation(showAnim);
        showOverlay();
    }

    /**
     * Makes the cover visible before fading it from 0 to 0.5 alpha so it catches touches at once,
     * and fades the title shadow out over the same duration.
     */
    private void showOverlay() {
        if(overlayShown) {
            return;
        }
        overlayShown = true;
        shadowCover.setVisibility(View.VISIBLE);

        //遮罩层出现
        ObjectAnimator shadowAlphaAnim = ObjectAnimator.ofFloat(shadowCover, "alpha", 0f, 0.5f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        shadowAlphaAnim.start();

        ObjectAnimator titleAlphaAnim = ObjectAnimator.ofFloat(titleShadow, "alpha", 1f, 0f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        titleAlphaAnim.start();
    }

    /**
     * Opens the top-level panel with the pop-in animation and overlay and flips the arrow from 0
     * to 180 degrees around X; hideTopLevelMenu turns it on to 360, which looks the same as the
     * starting 0.
     */
    private void showTopLevelMenu() {
        if(topLevelShown) {
            return;
        }

        LogUtil.d(TAG, "显示一级菜单栏");

        topLevelShown = true;
        topLevelContainer.setVisibility(View.VISIBLE);
        //进入动画
        Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.top_level_pop_show_anim);
        topLevelContainer.startAnimation(showAnim);

        //显示遮罩
        showOverlay();

        //箭头向上
        ObjectAnimator animator = ObjectAnimator.ofFloat(titleArrow, "rotationX", 0f, 180f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.start();

        if(!TextUtils.isEmpty(templateId)) {
            GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN,"Category Theme Page Menu Bar Clicked");
        }
    }

    /**
     * Maps category values "1" to "5" to the English labels used in analytics events; anything
     * else becomes an empty string.
     */
    private String getCategoryLabel(String type) {
        switch(type) {
            case "1":
                return "Attractions & Shows";
            case "2":
                return "Tours & Sightseeing";
            case "3":
                return "Activities & Experiences";
            case "4":
                return "Food & Wellness";
            case "5":
                return "Transport & WiFi";
            default:
                return "";
        }
    }
    private ActivityListThemeItemView[] themeItemViews;
    /**
     * Rebuilds the title drop-down from the response. Type "3" lists one TopLevelView per item,
     * selected when its type equals dataId; several non-"3" items become theme rows; a single item
     * disables the title so no menu opens.
     */
    private void updateTopLevel(ActivityListBeans.Name nameBean) {
        if (nameBean == null || nameBean.items.size() < 1) {
            return;
        }

        // Touches on the open panel are consumed so they don't pass through to the views behind
        // it.
        topLevelContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        titleView.setText(getNameTitle(nameBean));

        if(TextUtils.equals(nameBean.type, "3")) {
            //如果是一级菜单，直接显示文字
            titleArrow.setVisibility(View.VISIBLE);
            topLevelItems.removeAllViews();
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            for (NameItemBean item : nameBean.items) {
                TopLevelView topLevelView = new TopLevelView(this);
                topLevelView.bindDataOnView(item, TextUtils.equals(item.type, dataId));
                topLevelView.setmOnTopLevelSelect(new TopLevelView.OnTopLevelSelect() {
                    @Override
                    public void onTopLevelSelect(NameItemBean nameItemBean) {
                        selectTopLevel(nameItemBean);
                    }
                });
                topLevelItems.addView(topLevelView, itemLayoutParams);
            }
        } else if(nameBean.items!=null&&nameBean.items.size()>1) {


            //如果不是一级菜单且为多个，显示文字+线条

            allCityView.setVisibility(View.GONE);
            titleArrow.setVisibility(View.VISIBLE);
            topLevelItems.removeAllViews();
            // Kept so selectTheme can update every row's selection later; the selected row is the
            // one whose theme_id equals nameBean.selected, and the last row is flagged as last.
            themeItemViews = new ActivityListThemeItemView[nameBean.items.size()];
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i=0;i<nameBean.items.size();i++) {
                ActivityListThemeItemView activityListThemeItemView = new ActivityListThemeItemView(this);
                NameItemBean itemBean = nameBean.items.get(i);
                activityListThemeItemView.bindDataOnView(itemBean, TextUtils.equals(nameBean.selected, itemBean.theme_id), i == nameBean.items.size() -1);
                activityListThemeItemView.setOnThemeSelect(new ActivityListThemeItemView.OnThemeSelect() {
                    @Override
                    public void onThemeSelect(NameItemBean nameItemBean) {
                        selectTheme(nameItemBean);
                        GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN,"Category Theme Page Menu Bar Section Clicked",nameItemBean.theme_id);
                    }
                });
                topLevelItems.addView(activityListThemeItemView, itemLayoutParams);
                themeItemViews[i] = activityListThemeItemView;
            }
            
        } else {
            //只有一个子标题，不显示箭头不能点击
            titleView.setEnabled(false);
        }
    }


    /**
     * Puts a blank placeholder of the header's height at the top of the list so the first rows
     * start below the floating header layout, then lets a HeaderScrollListener slide that layout
     * as the list scrolls.
     */
    private void showHeader(boolean hasSubLevel, List<ActivityListBeans.Template> templates) {


        headerLayout.setVisibility(View.VISIBLE);
        // Removes the placeholder of the previous first page so repeated reloads don't stack
        // several headers.
        if(headerView != null) {
            //移除以前的头部
            listView.removeHeaderView(headerView);
        }

        headerView = new TextView(this);
        int headerHeightResId;
        int translationResId;
        // Templates replace the calendar. With a sub-level row the placeholder covers both parts,
        // but the slide limit only covers the template or calendar part, so the header moves up by
        // at most that height.
        if(templates != null && !templates.isEmpty()) {
            templateContainer.setVisibility(View.VISIBLE);
            calendarContainer.setVisibility(View.GONE);
            templateRecycler.setAdapter(new TemplateAdapter(templates));
            if(hasSubLevel) {
                headerHeightResId = R.dimen.cityevent_header_template_and_sublevel;
                translationResId  = R.dimen.cityevent_header_template;
                subLevelContainer.setVisibility(View.VISIBLE);

            } else {
                headerHeightResId = R.dimen.cityevent_header_template;
                translationResId  = R.dimen.cityevent_header_template;
                subLevelContainer.setVisibility(View.GONE);

            }
        } else {
            templateContainer.setVisibility(View.GONE);
            calendarContainer.setVisibility(View.VISIBLE);
            if(hasSubLevel) {
                headerHeightResId = R.dimen.cityevent_header_calend_and_sublevel;
                translationResId  = R.dimen.cityevent_header_calend;
                subLevelContainer.setVisibility(View.VISIBLE);

            } else {
                headerHeightResId = R.dimen.cityevent_header_calend;
                translationResId  = R.dimen.cityevent_header_calend;
                subLevelContainer.setVisibility(View.GONE);
            }
        }

        int headerHeight = getResources().getDimensionPixelSize(headerHeightResId);
        headerView.setMinHeight(headerHeight);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        headerView.setLayoutParams(layoutParams);

        int headerTranslationLimit = getResources().getDimensionPixelSize(translationResId);
        listView.addHeaderView(headerView);

        // Handles paging and view tracking on every scroll; i is the first visible position, i1
        // the visible count, i2 the total count including header and footer.
        HeaderScrollListener.OnScrollCallback listener = new HeaderScrollListener.OnScrollCallback() {
            @Override
            public void onScroll(AbsListView listView, int i, int i1, int i2) {
                mLastIndex = i+i1;
                mTotalIndex = i2;

                // deltaY is negative when the scroll offset grew since the last callback, which
                // the code treats as scrolling toward later rows.
                int scrollY = ScrollUtils.getScrollY(listView);
                int deltaY = mPreScrollY - scrollY;

                if(pageIndex<=totalPage){
                    // Requests the next page when the visible end reaches the last list position;
                    // for example first 20, 6 visible and 27 in total give 26, which equals 27 -
                    // 1.
                    if(mLastIndex >= mTotalIndex -1) {

                        if (deltaY<0 && !loadingMore) {
                            LogUtil.e("LastIndex","分页");
                            loadingMore = true;
                            mLoadingMoreView.setLoadMode(1);
                            loadActivities();
                        }
                    }
                }
            // Updated on every callback, including those that start a load, so direction always
            // compares with the immediately preceding position.
            mPreScrollY = scrollY;

                // With sort index 0, a window counts once it lies wholly past the previously
                // recorded one (i at or after its end, or ending at or before its start);
                // previously 0 to 5 and now 5 to 10 records positions 5 to 9. Partly overlapping
                // windows record nothing.
                if(orderIndex==0){

                    int headerCount = CityEventsActivity.this.listView.getHeaderViewsCount();
                    int firstItem = Math.max(i - headerCount, 0);
                    if(adapter!=null&&firstItem<adapter.getCount()&&adapter.getItem(firstItem) instanceof GroupItem){
                        if(i >= lastVisiblePosition || mLastIndex <= firstVisiblePosition){ // 已完全展示
                            for(int j = i;j < mLastIndex;j++) {
                                // List positions include header rows, so the header count is
                                // subtracted; positions that fall on the header or footer map
                                // outside the adapter and are skipped.
                                int index = j - headerCount;
                                Object obj = index >= 0 && index < adapter.getCount() ? adapter.getItem(index) : null;
                                if(obj != null){
                                    GroupItem item = (GroupItem) obj;
                                    PostActivityBean.ActivityViewBean bean = new PostActivityBean.ActivityViewBean();
                                    LogUtil.d(TAG, "完全展示的活动：" + item.name+"---"+j);
                                    bean.act_id = item.id;
                                    bean.viewed_time = System.currentTimeMillis() / 1000;
                                    viewedActivities.add(bean);
                                }
                            }
                            firstVisiblePosition = i;
                            lastVisiblePosition = mLastIndex;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }
        };

        // The header may slide up by at most the translation limit, passed as a negative value;
        // scroll events are forwarded to the callback above. Setting it replaces any scroll
        // listener from an earlier first page.
        HeaderScrollListener header = new HeaderScrollListener.Builder(HeaderScrollType.HEADER)
                .header(headerLayout)
                .minHeaderTranslation(-headerTranslationLimit)
                .setOnScrollListener(listener)
                .build();
        listView.setOnScrollListener(header);
    }

    /**
     * One Epoxy model per template, added in the order given.
     */
    private class TemplateAdapter extends EpoxyAdapter {
        public TemplateAdapter(List<ActivityListBeans.Template> templates) {
            for (ActivityListBeans.Template template : templates) {
                addModel(new TemplateModel(template));
            }
        }
    }

    /**
     * Holds one template and binds it together with the activity's cityId and dataId as they are
     * at bind time.
     */
    private class TemplateModel extends EpoxyModelWithHolder<TemplateHolder> {

        ActivityListBeans.Template template;
        public TemplateModel(ActivityListBeans.Template template) {
            this.template = template;
        }

        @Override
        protected TemplateHolder createNewHolder(ViewParent parent) {
            return new TemplateHolder();
        }

        @Override
        public void bind(TemplateHolder holder) {
            super.bind(holder);
            holder.templateView.bindDataOnView(template,cityId,dataId);
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_template;
        }
    }

    /**
     * Looks up the template view once per holder, when Epoxy binds the holder to its item view.
     */
    private class TemplateHolder extends EpoxyHolder {
        TemplateView templateView;
        @Override protected void bindView(View itemView) {
            templateView = (TemplateView) itemView.findViewById(R.id.view_template);
        }
    }

    /**
     * Null means all activities. Analytics fire before the duplicate check, so choosing the
     * current entry still logs events but closes the menu without reloading.
     */
    private void selectTopLevel(NameItemBean nameItemBean) {
        if(nameItemBean == null) {
            GTMUtils.pushEvent(ScreenConstant.DESTINATION_SCREEN, "Browse All Button Clicked in Category Switch");
            GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN,"Top Navigation Browse All Clicked");
        }
        if(nameItemBean != null) {
            GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN,"Top Navigation Category Changed",getCategoryLabel(nameItemBean.type));
            MixpanelUtil.saveActivityCityCategoryListingPage("Activity Listing Page Category Switch");
        }
        hideTopLevelMenu(false);
        if(nameItemBean == null) {
            if(TextUtils.equals("-1", dataId)) {
                return;
            }
            dataId = "-1";
            titleView.setText(R.string.city_event_all_activity);
        } else {
            if(TextUtils.equals(nameItemBean.type, dataId)) {
                return;
            }
            dataId = nameItemBean.type;
            //更新title
            titleView.setText(TopLevelView.getLevelonetitle(nameItemBean));
        }
        // A new category drops the sub-level filter and restarts at page 1; the sort index and
        // date are kept.
        subId = "-1";
        pageIndex = 1;
        loadActivities();
    }




    /**
     * Sends the ids of the items in each loaded page, as strings, to AppsFlyer under
     * af_content_list; a response without items sends nothing.
     */
    private void trackActivityList(ActivityListBeans response) {
        List<GroupItem> items = response.result.items;
        if(items!=null){
            Map afParams = AppsflyerUtils.getBaseAppsflyerParamsMap();
            String[] activityId = new String[items.size()];
            for(int i= 0; i<items.size(); i++){
                activityId[i] = String.valueOf(items.get(i).id);
            }
            afParams.put("af_content_list",activityId);
            AppsflyerUtils.trackEvent(AppsflyerUtils.ACCESS_ACTIVITY_LIST_PAGE,afParams);
        }
    }

    /**
     * Closes the menu first so even choosing the current theme dismisses it; a new theme becomes
     * dataId and the title, each row is re-marked by comparing theme_id, and the list reloads from
     * page 1.
     */
    private void selectTheme(NameItemBean itemBean) {

        hideTopLevelMenu(false);
        if(TextUtils.equals(itemBean.theme_id, dataId)) {
            return;
        }
        dataId = itemBean.theme_id;

        titleView.setText(itemBean.name);

        for (ActivityListThemeItemView themeItemView : themeItemViews) {
            if(TextUtils.equals(itemBean.theme_id,themeItemView.getNameItemBean().theme_id)) {
                themeItemView.select();
            } else {
                themeItemView.unselect();
            }
        }

        pageIndex = 1;
        loadActivities();

    }

    /**
     * Returns whether the top-level menu was open. If it was closed and showOrder is set, the sort
     * menu opens at once; if open, it plays the dismiss animation, hides the panel at its end and
     * then opens the sort menu, keeping the overlay so it doesn't fade out and back in.
     */
    private boolean hideTopLevelMenu(boolean showOrder) {
        if (!topLevelShown) {
            if(showOrder) {
                showOrderMenu();
            }
            return false;
        }

        LogUtil.d(TAG, "隐藏一级菜单栏");

        topLevelShown = false;
        //退出动画
        Animation dismissAnim = AnimationUtils.loadAnimation(this, R.anim.top_level_pop_dismiss_anim);
        topLevelContainer.startAnimation(dismissAnim);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topLevelContainer.setVisibility(View.GONE);
                if(showOrder) {
                    showOrderMenu();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if(!showOrder) {
            hideOverlay();
        }
        //箭头向下
        ObjectAnimator animator = ObjectAnimator.ofFloat(titleArrow, "rotationX", 180f, 360f).setDuration(getResources().getInteger(R.integer.top_level_pop_anim_time));
        animator.start();

        return true;
    }

    /**
     * Type "3" uses the all-activity string when dataId is "-1", otherwise the item whose type
     * equals selected; other types with several items match theme_id against selected, and a
     * single item supplies its name directly. No match leaves an empty title.
     */
    private String getNameTitle(ActivityListBeans.Name name) {
        String title = "";
        if(TextUtils.equals(name.type, "3")) {
            if(TextUtils.equals(dataId, "-1")) {
                title = getResources().getString(R.string.city_event_all_activity);
            } else {
                for (NameItemBean nameItemBean : name.items) {
                    if(TextUtils.equals(nameItemBean.type, name.selected)) {
                        title = TopLevelView.getLevelonetitle(nameItemBean);
                        break;
                    }
                }
            }
        } else {
            if(name.items.size()>1) {
                for (NameItemBean nameItemBean : name.items) {
                    if(TextUtils.equals(nameItemBean.theme_id, name.selected)) {
                        title = nameItemBean.name;
                        break;
                    }
                }
            } else {
                title = name.items.get(0).name;
            }
        }
        return title;
    }

    /**
     * This field shadows the activity's orderIndex, which is why onClick reaches the activity's
     * value through CityEventsActivity.this.
     */
    private class OrderClickListener implements View.OnClickListener {
        private int orderIndex = 0;
        public OrderClickListener(int index) {
            orderIndex = index;
        }

        /**
         * Reads the sort names for the "en_BS" locale tag through StringUtils, so analytics
         * receive the same label whatever the UI language.
         */
        private String getOrderLabel() {
            switch (orderIndex) {
                case 0:
                    return StringUtils.getStringByLanguage(CityEventsActivity.this, "en_BS", R.string.city_event_order_dravoro);
                case 1:
                    return StringUtils.getStringByLanguage(CityEventsActivity.this, "en_BS", R.string.city_event_order_hot);
                case 2:
                    return StringUtils.getStringByLanguage(CityEventsActivity.this, "en_BS", R.string.city_event_order_recomment);
                case 3:
                    return StringUtils.getStringByLanguage(CityEventsActivity.this, "en_BS", R.string.city_event_order_price);
                case 4:
                    return StringUtils.getStringByLanguage(CityEventsActivity.this, "en_BS", R.string.city_event_order_new);
            }
            return "";
        }

        @Override
        public void onClick(View v) {
            // Re-choosing the current sort neither closes the menu nor reloads.
            if(CityEventsActivity.this.orderIndex == orderIndex) {
                return;
            }


            CityEventsActivity.this.orderIndex = orderIndex;
            // Selection is redrawn before the menu animates away, then the list restarts at page 1
            // with the new sort index.
            updateOrderSelection();
            hideOrderMenu(false);
            pageIndex = 1;
            loadActivities();

            String orderLabel = getOrderLabel();
            GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN,"Sort By Algorithm Changed",orderLabel);
        }
    }

    private class SubLevelClickListener implements SubLevelSelectView.ClickEvent {
        private int index;
        private ActivityListBeans.SubNameItem subNameItem;
        public SubLevelClickListener(int index, ActivityListBeans.SubNameItem subNameItem) {
            this.index = index;
            this.subNameItem = subNameItem;
        }

        @Override
        public void onClick(View view) {
            // Tapping the already selected sub-level does nothing; otherwise selection, subId and
            // page reset happen before the request so it carries the new id.
            if(TextUtils.equals(subNameItem.id, subId)) {
                return;
            }

            updateSubLevelSelection(index);
            subId = subNameItem.id;
            pageIndex = 1;
            loadActivities();

            GTMUtils.pushEvent(ScreenConstant.ACTIVITY_LISTING_SCREEN,"Sub-Category Selected",subNameItem.name);
            // Mixpanel only hears about picks other than the first sub-level item.
            if(index!=0) {
                MixpanelUtil.saveActivityCityCategoryListingPage("Activity Listing Page Sub-Category");
            }
        }
    }

    /**
     * A null result gets a header with neither sub-levels nor templates, and an empty sub-level
     * list gets a header with templates only. Otherwise one view per item is built and the one
     * whose id equals subId is selected, the first by default, so "-1" selects index 0 unless an
     * item has that id.
     */
    private void updateSubLevel(ActivityListBeans.Result result) {
        if (result == null) {
            showHeader(false, null);
            return;
        }

        ActivityListBeans.SubName subName = result.subname;

        if(subName == null || subName.items.size() < 1) {
            showHeader(false, result.themes);
            return;
        }

        showHeader(true, result.themes);
        int subLevelCount = result.subname.items.size();
        subLevelViews = new SubLevelSelectView[subLevelCount];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int selectIndex = 0;
        for (int i = 0; i < subLevelCount; i++) {
            subLevelViews[i] = new SubLevelSelectView(this);
            ActivityListBeans.SubNameItem itemBean = result.subname.items.get(i);
            subLevelViews[i].setLable(itemBean.name);
            if(TextUtils.equals(itemBean.id,subId)) {
                selectIndex = i;
            }
        }
        // Old views are removed before the new ones are added, so the row always matches the
        // latest first page.
        subLevelLayout.removeAllViews();
        for (int i = 0; i < subLevelViews.length; i++) {
            subLevelLayout.addView(subLevelViews[i], layoutParams);
            subLevelViews[i].setClickEvent(new SubLevelClickListener(i, result.subname.items.get(i)));
        }
        updateSubLevelSelection(selectIndex);

    }

    /**
     * Exactly one view is selected when index is in range; an out-of-range index clears them all.
     */
    private void updateSubLevelSelection(int index) {
        for (int i = 0; i < subLevelViews.length; i++) {
            if(i == index) {
                subLevelViews[i].setSelected(true);
            } else {
                subLevelViews[i].setSelected(false);
            }
        }
    }

    /**
     * Mirrors hideTopLevelMenu for the sort panel: returns whether it was open, opens the
     * top-level menu immediately or after the dismiss animation when showTopLevel is set, and
     * fades the overlay only when no menu follows. Unlike the top-level menu it has no arrow to
     * turn back.
     */
    private boolean hideOrderMenu(boolean showTopLevel){
        if (!orderShown) {
            if(showTopLevel) {
                showTopLevelMenu();
            }
            return false;
        }
        orderShown = false;
        //退出动画
        Animation dismissAnim = AnimationUtils.loadAnimation(this, R.anim.top_level_pop_dismiss_anim);
        orderContainer.startAnimation(dismissAnim);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                orderContainer.setVisibility(View.GONE);
                if(showTopLevel) {
                    showTopLevelMenu();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if(!showTopLevel) {
            hideOverlay();
        }
        return true;
    }
    /**
     * Bounds of the last window of list positions recorded as viewed; a first-page success resets
     * both to 0.
     */
    private int firstVisiblePosition,lastVisiblePosition;

}
