/*
 * Shows a list of banners in a LoopRecyclerViewPager, with a row of indicator dots that follows
 * the current page. bindDataOnView stores the list, installs a horizontal layout manager when
 * there are two or more banners, refreshes the adapter and rebuilds the dots. The inner
 * BannerAdapter reads the same banners field to create and bind one BannerView per item. onMeasure
 * gives the view a fixed 21:9 box sized from the screen width.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.recyclerviewpager.LoopRecyclerViewPager;
import com.dravoro.base_library.views.recyclerviewpager.RecyclerViewPager;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.MainActivity;
import com.ralvonex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：专门用于处理banner显示
 */
public class BannerListView extends FrameLayout {

    public LoopRecyclerViewPager pager;
    public LinearLayout dotContainer;
    /**
     * Dot views in page order; setNodeBg indexes this list by page position, and it is empty when
     * fewer than two banners are shown.
     */
    public List<View> dots;
    public BannerAdapter adapter;
    /**
     * Shared with BannerAdapter, whose getItemCount and onBindViewHolder read it directly, so it
     * must be replaced before notifyDataSetChanged runs.
     */
    public List<BannerEntity> banners;
    private RecyclerViewPager.OnPageChangedListener pageChangedListener;


    public BannerListView(Context context) {
        this(context, null);
    }

    public BannerListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and attached first because bindViews looks its views up among
        // this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_banner_list, this, true);
        bindViews();
    }

    public void bindDataOnView(List<BannerEntity> banners) {
        // A null or empty list hides the whole view and leaves the previous banners and dots
        // untouched.
        if (banners == null || banners.size() < 1) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.banners = banners;
        // With one banner, the vertical manager set in bindViews stays in place.
        if (banners.size() > 1) {
            pager.setLayoutManager(createLayoutManager(banners.size()));
        }
        adapter.notifyDataSetChanged();
        refreshDots(banners.size());
        // Impression events are pushed once per banner on every call, and only inside
        // MainActivity, so binding the same list twice sends them twice.
        for (int i = 0; i < banners.size(); i++) {
            if (getContext() instanceof MainActivity) {
                GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Home Page Section Banner Appeared", banners.get(i).id, true);
                GTMUtils.pushPromotionImpression(banners.get(i).id, ScreenConstant.HOME_SCREEN);
            }
        }
    }


    public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BannerViewHolder(new BannerView(getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, final int position) {
            holder.mBannerView.bindDataOnView(banners.get(position), position);
        }


        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public BannerView mBannerView;

            public BannerViewHolder(View itemView) {
                super(itemView);
                mBannerView = (BannerView) itemView;
            }
        }

        @Override
        public int getItemCount() {
            if (banners == null)
                return 0;
            return banners.size();
        }
    }

    /**
     * The anonymous manager captures itemCount: fewer than two items turns off horizontal
     * scrolling, and vertical scrolling is always off.
     */
    public final LinearLayoutManager createLayoutManager(int itemCount) {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public boolean canScrollHorizontally() {
                if (itemCount < 2)
                    return false;
                else
                    return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    public final void bindViews() {
        pager = (LoopRecyclerViewPager) findViewById(R.id.banner_list_lrv);
        dotContainer = (LinearLayout) findViewById(R.id.banner_list_ll_node_container);
        // A plain manager is installed so that the pager has one before any data arrives;
        // bindDataOnView replaces it when there are two or more banners.
        pager.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BannerAdapter();
        pager.setAdapter(adapter);
    }

    /**
     * Rebuilds the indicator row from scratch and focuses the first dot. A count of 0 or 1 leaves
     * the row empty and registers no listener.
     */
    public final void refreshDots(int count) {
        if (dots != null) {
            dots.clear();
        } else {
            dots = new ArrayList<>();
        }
        dotContainer.removeAllViews();
        if (count < 2)
            return;
        for (int i = 0; i < count; i++) {
            // Each dot is 6dp square, converted with CommonUtil.dip2px, while the side margins of
            // 5 are passed as raw pixels.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(CommonUtil.dip2px(getContext(), 6), CommonUtil.dip2px(getContext(), 6));
            View view;
            view = new View(getContext());
            param.setMargins(5, 0, 5, 0);
            view.setLayoutParams(param);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focus);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            dots.add(view);
            dotContainer.addView(view);
        }
        // The listener is added once, on the first refresh with two or more dots, and always
        // repaints the current dot list.
        if (pageChangedListener == null) {
            pageChangedListener = new RecyclerViewPager.OnPageChangedListener() {
                @Override
                public void OnPageChanged(int oldPosition, int newPosition) {
                    setNodeBg(pager.getActualCurrentPosition());
                }
            };
            pager.addOnPageChangedListener(pageChangedListener);
        }
    }


    /**
     * Only the dot at position is marked as focused; a position outside the list leaves every dot
     * unfocused.
     */
    private void setNodeBg(int position) {
        for (int i = 0; i < dots.size(); i++) {
            if (position == i) {
                dots.get(i).setBackgroundResource(R.drawable.dot_focus);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // The incoming specs are ignored. Width is the screen width minus 20dp inside
        // MainActivity, or minus 40dp elsewhere, and height is width*9/21 in integer math.
        // Example: on a 1080px screen where 20dp is 60px, width is 1020 and height is 9180/21 =
        // 437.
        if (getContext() instanceof MainActivity) {
            width = ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 20);
        } else {
            width = ScreenUtil.getScreenWidth(getContext()) - CommonUtil.dip2px(getContext(), 40);
        }
        height = width * 9 / 21;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
