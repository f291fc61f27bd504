/*
 * Inflates a layout with a left title, a right title and a horizontal recycler, then fills the
 * recycler with destination cards from one of three sources: a GroupsBean, order destination
 * items, or search city items with a ReferralStat. Each bind path hands its items to a
 * PopularDestinationAdapter, which turns each item into a PopularDestinationModel and appends one
 * MoreDestinationModel at the end. The adapter field and needsBind are shared across binds: the
 * adapter is created on first use, and unbind empties it and sets needsBind so the next bind
 * refills it. Where the right title gets a click listener, it opens the all-destinations route
 * through Cable with show_back set to "true".
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.adapter.MoreDestinationModel;
import com.ralvonex.adapter.PopularDestinationModel;
import com.ralvonex.bean.CityCardBean;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表-类型一
 */

public class PopularDestinationHorizontalView extends RelativeLayout {

    public EpoxyRecyclerView recyclerView;
    public KTextView leftTitle;
    public KTextView rightTitle;
    public PopularDestinationAdapter mDestinationAdapter;
    /**
     * Stays false after a bind has added models, so repeated binds do not append the same cards
     * again; unbind sets it back to true.
     */
    public boolean needsBind = true;
    public static final String BROADCAST_ACTION_ALL_DESTINATION = "all_destination";

    public PopularDestinationHorizontalView(Context context) {
        this(context, null);
    }

    public PopularDestinationHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularDestinationHorizontalView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot is true, so the layout's children are added under this view, where
        // initViews can find them by id.
        LayoutInflater.from(context).inflate(R.layout.view_popular_destination, this, true);
        initViews();
        // Must run after initViews, because it configures the recyclerView field that initViews
        // assigns.
        setupRecyclerView(context);
    }

    public final void initViews() {
        leftTitle = findViewById(R.id.groups_tv_left_title);
        rightTitle = findViewById(R.id.groups_tv_right_title);
        recyclerView = findViewById(R.id.viewpager);
    }

    /**
     * When class_name is empty, bindDataOnView leaves whatever left title the layout already
     * shows.
     */
    public final boolean hasTitle(GroupsBean bean) {
        return !TextUtils.isEmpty(bean.class_name);
    }

    /**
     * 空order时的view
     */
    public void bindDataOnEmptyOrder(List<OrderListBean.DestinationItem> destination) {
        leftTitle.setText(R.string.search_activity_suggestion);
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftTitle.setTextColor(getContext().getResources().getColor(R.color.activity_price_guarantee));
        rightTitle.setTextColor(getContext().getResources().getColor(R.color.blue_all_destination));
        rightTitle.setText(R.string.search_activity_all_destinations);
        rightTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous HashMap subclass fills the route parameters in its instance
                // initializer, passing show_back as the string "true".
                Cable.get().openInternal(v.getContext(), "dravoro-flutter://consume_platform/all_destination", new HashMap<String, Object>() {{
                    put("show_back", "true");
                }});
            }
        });

        // Unlike the other bind paths, this one builds a new adapter on every call and leaves
        // needsBind unchanged, so each call shows only the items passed in.
        mDestinationAdapter = new PopularDestinationAdapter();
        recyclerView.setAdapter(mDestinationAdapter);
        mDestinationAdapter.addAllEmptyOrder(destination);

    }

    /**
     * 绑定view
     */
    public void bindDataOnView(GroupsBean bean) {
        if (hasTitle(bean)) {
            leftTitle.setText(bean.class_name);
        }
        // Only display_type "4" sets the right title text and its click handler; for any other
        // value the right title keeps its earlier text and listener.
        if (TextUtils.equals(bean.display_type, "4")) {
            rightTitle.setText(bean.display_text);
            rightTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Cable.get().openInternal(v.getContext(), "dravoro-flutter://consume_platform/all_destination", new HashMap<String, Object>() {{
                        put("show_back", "true");
                    }});
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "View All Popular Destination Clicked");
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Destinations Clicked", "all");
                }
            });
        }
        if(getContext() instanceof SearchReslutActivity){ // 只有在搜索结果页面才修改这个属性
            // The cast is to RelativeLayout.LayoutParams, which the recycler has because this view
            // extends RelativeLayout; the margin is 18dp converted to pixels.
            LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
            params.topMargin = CommonUtil.dip2px(getContext(),18);
            recyclerView.setLayoutParams(params);
        }

        // First bind: creates and fills the adapter, then clears needsBind so the block below does
        // not add the same items a second time in this call.
        if (mDestinationAdapter == null) {
            mDestinationAdapter = new PopularDestinationAdapter();
            recyclerView.setAdapter(mDestinationAdapter);
            mDestinationAdapter.addAll(bean);
            needsBind = false;
        }

        // Later binds refill only after unbind. Trace: bind adds cards and clears needsBind; a
        // second bind adds nothing; unbind empties the adapter and sets needsBind; the next bind
        // refills it.
        if (needsBind) {
            mDestinationAdapter.addAll(bean);
            needsBind = false;
        }
    }

    public final void setupRecyclerView(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Lets the horizontal list prefetch three items ahead when it is nested inside another
        // scrolling list.
        linearLayoutManager.setInitialPrefetchItemCount(3);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.group_iitem_city_card_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Declares that adapter changes do not change the recycler's own size, so it can skip a
        // relayout when the models change.
        recyclerView.setHasFixedSize(true);
    }

    public void unbind() {
        // Does nothing before the first bind, so needsBind keeps its current value until an
        // adapter exists.
        if (mDestinationAdapter != null) {
            mDestinationAdapter.clearAll();
            needsBind = true;
        }
    }

    /**
     * 搜索无结果时推荐的目的地
     */
    public void bindDataOnView(List<SearchResultBean.CityItem> cityItems, ReferralStat referralStat) {
        recyclerView.setPadding(CommonUtil.dip2px(getContext(), 16), 0, CommonUtil.dip2px(getContext(), 8), 0);
        leftTitle.setPadding(CommonUtil.dip2px(getContext(), 6), 0, 0, 0);
        leftTitle.setText(R.string.search_activity_suggestion);
        rightTitle.setText(R.string.search_activity_all_destinations);
        rightTitle.setTextColor(getContext().getResources().getColor(R.color.blue_all_destination));
        // The ReferralStat is captured only when this call creates the adapter; if an adapter
        // already exists, later calls keep the stat it was built with.
        if (mDestinationAdapter == null) {
            mDestinationAdapter = new PopularDestinationAdapter(referralStat);
            recyclerView.setAdapter(mDestinationAdapter);
            mDestinationAdapter.addAll(cityItems);
            needsBind = false;
        }

        if (needsBind) {
            mDestinationAdapter.addAll(cityItems);
            needsBind = false;
        }
        rightTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Cable.get().openInternal(v.getContext(), "dravoro-flutter://consume_platform/all_destination", new HashMap<String, Object>() {{
                    put("show_back", "true");
                }});
            }
        });
    }

    /**
     * 目的地卡片 adapter
     */
    public class PopularDestinationAdapter extends EpoxyAdapter {
        /**
         * Stays null when the adapter is built with the no-argument constructor; only the
         * search-items addAll passes it on to each model.
         */
        public ReferralStat referralStat;

        public PopularDestinationAdapter() {
        }

        /**
         * Private, yet unbind can still call it, because the outer class has access to its inner
         * class's private members.
         */
        private void clearAll() {
            removeAllModels();
        }

        /**
         * Produces n+1 models for n items: for example, 3 group items give 3 city cards of type 1
         * followed by one "more" card. bean.items must not be null.
         */
        public void addAll(GroupsBean bean) {
            List<EpoxyModel<?>> models = new ArrayList<>();
            CityCardBean cityCardBean;
            for (int i = 0; i < bean.items.size(); i++) {
                cityCardBean = new CityCardBean();
                GroupItem item = bean.items.get(i);
                cityCardBean.cityId = item.id;
                cityCardBean.cityName = item.name;
                cityCardBean.imageUrl = item.image_url;
                cityCardBean.area_url = item.area_url;
                cityCardBean.type = 1;
                models.add(new PopularDestinationModel(cityCardBean, getContext()));
            }
            addModels(models);
            addModel(createMoreModel("Homepage Poplular Destination"));
        }

        /**
         * Order items supply small_banner as the image and have no area_url, so that field is left
         * unset on these cards.
         */
        public void addAllEmptyOrder(List<OrderListBean.DestinationItem> itemList) {
            List<EpoxyModel<?>> models = new ArrayList<>();
            CityCardBean cityCardBean;
            for (int i = 0; i < itemList.size(); i++) {
                cityCardBean = new CityCardBean();
                OrderListBean.DestinationItem item = itemList.get(i);
                cityCardBean.cityId = item.id;
                cityCardBean.cityName = item.name;
                cityCardBean.imageUrl = item.small_banner;
                cityCardBean.type = 1;
                models.add(new PopularDestinationModel(cityCardBean, getContext()));
            }
            addModels(models);
            addModel(createMoreModel("My Bookings No Result More Destinations Clicked"));
        }

        /**
         * Type 2 marks the trailing "more" card, in contrast to type 1 for city cards; gaEvent is
         * passed to the model and differs by screen.
         */
        public final MoreDestinationModel createMoreModel(String gaEvent) {
            CityCardBean cityCardBean = new CityCardBean();
            cityCardBean.type = 2;
            return new MoreDestinationModel(cityCardBean, gaEvent);
        }

        public PopularDestinationAdapter(ReferralStat referralStat) {
            this.referralStat = referralStat;
        }

        /**
         * The card image URL is the fixed image-service path with item.banner appended, so banner
         * must hold only the final path segment.
         */
        public void addAll(List<SearchResultBean.CityItem> itemList) {
            List<EpoxyModel<?>> models = new ArrayList<>();
            CityCardBean cityCardBean;
            for (int i = 0; i < itemList.size(); i++) {
                cityCardBean = new CityCardBean();
                SearchResultBean.CityItem item = itemList.get(i);
                cityCardBean.cityId = item.id;
                cityCardBean.cityName = item.city_name;
                cityCardBean.imageUrl = "https://res.images.example/image/upload/fl_lossy.progressive,q_80/c_fill,w_400,h_533/Mobile/City/" + item.banner;
                cityCardBean.type = 1;
                models.add(new PopularDestinationModel(cityCardBean, getContext(), referralStat));
            }
            addModels(models);
            addModel(createMoreModel("Search No Result Page More Destinations Clicked"));
        }

    }
}
