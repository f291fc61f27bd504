/*
 * Horizontal strip of navigation tabs with an expand button that opens NativationListPopuView,
 * listing the same entries below an anchor view. Both lists use entity objects whose selected flag
 * is shared: setListData fills dataList and the popup, selectIndex marks one entry and refreshes
 * both, and closing the popup refreshes the strip and scrolls it to the selected tab. Scrolling
 * goes through CenterLayoutManager, which brings the target tab to the middle of the strip.
 * setNavigationClick hands one callback to both lists.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.entity.ActivityNavigationEntity;

import java.util.ArrayList;
import java.util.List;

public class NativationMenuListPopuView extends ConstraintLayout
{
    public RecyclerView recyclerView;

    public NativationListPopuView popupWindow;

    /**
     * Backing list for the strip adapter, which keeps a reference to this same object, so it is
     * only refilled in place.
     */
    public ArrayList<ActivityNavigationEntity> dataList=new ArrayList<>();

    public OnNavigationClick navigationClickListener;

    public NavigationAdapter navigationAdapter;


    public  ImageView expandButton;
    public View popupAnchorView;
    public NativationMenuListPopuView(Context context) {
        this(context,null);
    }

    public NativationMenuListPopuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativationMenuListPopuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_nativation_menu_list_popuwindow, this, true);
            findView();
    }
    private void findView(){
        popupAnchorView = findViewById(R.id.popuWindowView);
        recyclerView= (RecyclerView) findViewById(R.id.view_menu_rv);
        expandButton= (ImageView) findViewById(R.id.view_menu_expand_iv);

        // Built once per view; the expand button opens it under popupAnchorView, not under the
        // button itself.
        popupWindow=new NativationListPopuView(getContext());
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAsDropDown(popupAnchorView);
            }
        });
        navigationAdapter = new NavigationAdapter(dataList);
        // Final so the dismiss listener below can reuse it for scrolling.
        final CenterLayoutManager  layoutManager = new CenterLayoutManager  (getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(navigationAdapter);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The popup may have changed selected flags on the shared entities, so the strip
                // is redrawn before the search for the selected one.
                navigationAdapter.notifyDataSetChanged();
                // Scrolls to the first selected entry and stops; if none is selected, nothing
                // scrolls.
                for(int i=0;i<dataList.size();i++){
                    ActivityNavigationEntity activityNavigationEntity= dataList.get(i);
                    if(activityNavigationEntity.selected){
                        layoutManager.smoothScrollToPosition(recyclerView,null,i);
                        return ;
                    }
                }
            }
        });

    }
    public class CenterLayoutManager extends LinearLayoutManager {
        public CenterLayoutManager(Context context) {
            super(context);
        }

        public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        public class CenterSmoothScroller extends LinearSmoothScroller {

            public CenterSmoothScroller(Context context) {
                super(context);
            }

            //返回：使目标item居中所需的滚动距离
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Difference between the box's center and the view's center. Example: box 0 to
                // 1000 and view 100 to 300 give 500 minus 200, so 300; snapPreference plays no
                // part, so every target is centered.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            //返回：滚动每个像素所需的毫秒数
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At 480 dpi this is about 0.21 ms per pixel, so a 1000 px scroll takes about 208
                // ms.
                return 100f / displayMetrics.densityDpi;
            }
        }
    }
    public class NavigationAdapter extends RecyclerView.Adapter {
        public ArrayList entities;

        public NavigationAdapter(ArrayList<ActivityNavigationEntity> entities) {
            this.entities = entities;
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            NavigationHolder navigationHolder = (NavigationHolder) holder;
            navigationHolder.labelText.setText(((ActivityNavigationEntity) entities.get(position)).lable);
            // Selected tabs show orange text and the indicator; others return to bt_black_54 and
            // hide it, since holders are recycled.
            if (((ActivityNavigationEntity) entities.get(position)).selected) {
                navigationHolder.labelText.setTextColor(getContext().getResources().getColor(R.color.actionsheet_orange));
                navigationHolder.indicatorView.setVisibility(VISIBLE);
            } else {
                navigationHolder.labelText.setTextColor(getContext().getResources().getColor(R.color.bt_black_54));
                navigationHolder.indicatorView.setVisibility(GONE);
            }

            navigationHolder.labelText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Without a listener a tap neither reports nor changes selection.
                    if (navigationClickListener != null) {
                        navigationClickListener.click(((ActivityNavigationEntity) entities.get(position)).position, (ActivityNavigationEntity) entities.get(position), position);
                        // Passing true skips the scroll in selectIndex, so the tab just tapped is
                        // not re-centered.
                        selectIndex(position,true);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new NavigationHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_activity_hor_navigation, viewGroup, false));
        }

        public class NavigationHolder extends RecyclerView.ViewHolder {

            public TextView labelText;
            public View indicatorView;

            public NavigationHolder(View view) {
                super(view);
                labelText = (TextView) view.findViewById(R.id.item_navigation_tv_lable);
                indicatorView = view.findViewById(R.id.item_navigation_indicator);
            }
        }


    }

    public interface  OnNavigationClick{
        /**
         * postion is the entity's own position field and selectId the row index in the list that
         * was tapped.
         */
        public void click(int postion, ActivityNavigationEntity entity, int selectId);
    }

    /**
     * Returns the live list, not a copy; changes to it show on screen only after the adapters are
     * notified.
     */
    public List<ActivityNavigationEntity> getDataList(){
        return dataList;
    }
    public void selectIndex(final int position, boolean isNeedScroll){
        if(dataList!=null){
            // Every entry but position is cleared, so a position of -1 or past the end leaves
            // nothing selected.
            for(int i=0;i<dataList.size();i++){
                ActivityNavigationEntity activityNavigationEntity= dataList.get(i);
                if(i==position){
                    activityNavigationEntity.selected=true;
                }else{
                    activityNavigationEntity.selected=false;
                }
            }
            navigationAdapter.notifyDataSetChanged();
            if(popupWindow!=null){
                // The popup copies the entity references, so both lists show the same selection
                // after their refresh.
                popupWindow.notifyData(dataList);
            }

            // Scrolls only when isNeedScroll is false and position is in range; the cast relies on
            // the CenterLayoutManager set in findView.
            if (position > -1 && position < dataList.size() && !isNeedScroll) {
                CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
                layoutManager.smoothScrollToPosition(recyclerView,null,position);
            }
        }
    }

    public void setListData(ArrayList<ActivityNavigationEntity> listData){
        // A null list is ignored and keeps the current entries; an empty one clears them.
        if(listData==null){
            return ;
        }
        dataList.clear();
        dataList.addAll(listData);
        if(popupWindow!=null){
            // The popup receives the same entity objects, so their selected flags stay shared
            // between the two lists.
            popupWindow.notifyData(listData);
        }
        navigationAdapter.notifyDataSetChanged();
    }
    public void setNavigationClick(OnNavigationClick navigationClick){
        this.navigationClickListener=navigationClick;
        // The popup gets the same callback, so a pick from either list reaches it with the same
        // kind of arguments.
        popupWindow.setOnNavigationClick(navigationClick);
    }


}
