/*
 * Shows a horizontally scrolling strip of destination cards under a left title and an optional
 * right link. The constructors inflate the layout, give the RecyclerView a horizontal
 * MyLinearLayoutManager and fix its height from the screen width, so the strip is sized before
 * data arrives. bindDataOnView then fills the titles, registers the slide-tracking listener and
 * installs a fresh adapter. Tapping the right link sends a local broadcast and pushes two tracking
 * events.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.baselibrary.net.netbeans.GroupsBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.adapter.PopularDestinationItemModel;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.recyclerviewpager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PopularView extends RelativeLayout {
    /**
     * Action of the local broadcast sent by goAllDestination; a receiver must register for this
     * exact string with LocalBroadcastManager to react to the tap.
     */
    public static final String BROADCAST_ACTION_ALL_DESTINATION = "all_destination";

    private KTextView mTvLeftTitle;
    private KTextView mTvRightTitle;
    private RecyclerView mViewpager;
    /**
     * Kept in a final field so bindDataOnView can remove and re-add the same instance; a new
     * listener on each bind would defeat that de-duplication.
     */
    private final RecyclerView.OnScrollListener mSlideListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Pushed once when the user starts dragging, so one slide gives one event.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Popular Destinations Slided");
            }
        }
    };

    public PopularView(Context context) {
        this(context,null);
    }

    public PopularView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PopularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_popular_destination, this, true);
        mTvLeftTitle = (KTextView) findViewById(R.id.groups_tv_left_title);
        mTvRightTitle = (KTextView) findViewById(R.id.groups_tv_right_title);
        mViewpager = (RecyclerView) findViewById(R.id.viewpager);
        mViewpager.setLayoutManager(new MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false, 0.4d, 26));
        calculateViewpagerHeight(context);
    }

    /**
     * The height is (screen width - CommonUtil.dip2px of 26) / 2.5 / 0.75, truncated. For example,
     * a 1080-pixel-wide screen where the converted 26 is 78 gives 1002 / 2.5 = 400.8, then / 0.75
     * = 534.4, so 534.
     */
    private void calculateViewpagerHeight(Context context) {
        int width = ScreenUtil.getScreenWidth(context);
        int mpage = CommonUtil.dip2px(context,26);
        double imgheight = ((double)(width - mpage)) / 2.5d / 0.75 ;
        LayoutParams layoutParams = (LayoutParams) mViewpager.getLayoutParams();
        layoutParams.height = (int) imgheight;
        mViewpager.setLayoutParams(layoutParams);
    }

    public void bindDataOnView(GroupsBean groups) {
        // When class_name is null or empty, the left title keeps whatever text it already shows.
        if (haveTitle(groups)) {
            mTvLeftTitle.setText(groups.class_name);
        }

        // The same scroll listener is removed before it is added, so it is registered only once
        // however many times the view is bound.
        mViewpager.removeOnScrollListener(mSlideListener);
        mViewpager.addOnScrollListener(mSlideListener);

        // The right title text and its click handler are set only when display_type equals "4";
        // otherwise this call leaves both untouched.
        if (TextUtils.equals(groups.display_type, "4")) {
            mTvRightTitle.setText(groups.display_text);
            mTvRightTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    goAllDestination();
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,"View All Popular Destination Clicked");
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN,"Home Page Popular Destinations Clicked", "all");
                }
            });
        }

        // The cast requires this view to be a child of a RecyclerView; the height is reset to wrap
        // its content on every bind.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.getLayoutParams();
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);

        // A new adapter is created on each bind, so models from an earlier group are dropped
        // rather than merged.
        PopularDestinationAdapter adapter = new PopularDestinationAdapter();

        mViewpager.setAdapter(adapter);
        adapter.addAll(groups);
    }

    private boolean haveTitle(GroupsBean groups) {
        return !TextUtils.isEmpty(groups.class_name);
    }

    private void goAllDestination() {
        Intent i = new Intent();
        i.setAction(BROADCAST_ACTION_ALL_DESTINATION);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.sendBroadcast(i);
    }


    private class PopularDestinationAdapter extends EpoxyAdapter {

        public PopularDestinationAdapter() {
        }

        public void addAll(GroupsBean groups) {
            List<PopularDestinationItemModel> list = new ArrayList<PopularDestinationItemModel>();
            for (int i = 0; i < groups.items.size(); i++) {
                PopularDestinationItemModel test = new PopularDestinationItemModel(groups.items.get(i), getContext(), false);
                list.add(test);
            }
            // One more model, with null data and true as its last argument, follows the items,
            // giving items.size() + 1 cards; an empty items list still yields this single card.
            PopularDestinationItemModel last = new PopularDestinationItemModel(null, getContext(), true);
            list.add(last);

            addModels(list);
        }
    }

}
