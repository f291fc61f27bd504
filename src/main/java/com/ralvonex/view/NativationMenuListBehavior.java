/*
 * Keeps a floating section menu in sync with a vertically scrolling RecyclerView inside a
 * CoordinatorLayout. layoutDependsOn binds once, to the first qualifying list whose tag equals
 * TAG. It records the child view, the layout manager and the Epoxy adapter, and adds the scroll
 * listener. On each scroll the listener lazily builds one navigation entry per SectionHeaderModel
 * and highlights the section now under the header line. It also shows the menu once the first
 * header reaches that line and hides it before then. A menu click scrolls the list to that section
 * and sets a flag, so the resulting scroll does not overwrite the selection.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.BaseEpoxyAdapter;
import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.recycle_model.SectionHeaderModel;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.entity.ActivityNavigationEntity;
import com.ralvonex.modules.activity_detail.view.adapter.ActivityDetailAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NativationMenuListBehavior extends CoordinatorLayout.Behavior<NativationMenuListPopuView> {

    private static final String TAG = "NativationMenuListBehavior";
    /**
     * Null until layoutDependsOn binds a list, and that null check keeps the binding to a single
     * list; the scroll listener is only added after this is set.
     */
    private WeakReference<LinearLayoutManager> layoutManagerRef;
    /**
     * A value of -1 means not yet computed; it is filled on the first scroll. It is the distance
     * from the list top at which a header counts as reached, and the click listener uses it as the
     * scroll offset.
     */
    private int headerOffset = -1;
    private int menuHeight = -1;
    private ArrayList<ActivityNavigationEntity> navigationEntities;
    private BaseEpoxyAdapter adapter;
    private NativationMenuListPopuView popuView;
    /**
     * Set by a menu click so that the next onScrolled skips reselection; cleared by that
     * onScrolled or when a nested scroll stops.
     */
    private boolean scrolledByClick = false;
    private Resources resources;
    private int firstSectionPosition = Integer.MAX_VALUE; //记录第一个section是哪个数据对象
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (layoutManagerRef.get() == null) {
                return;
            }

            // Does nothing once the entries are built, so the models are only walked again after
            // updateNavigationEntity.
            loadNavigationEntities(recyclerView.getContext());

            if (resources == null) {
                resources = recyclerView.getContext().getResources();
            }
            if (headerOffset == -1) {
                // Worked example: a title height of 100 px plus a menu height of 80 px gives a
                // headerOffset of 180.
                headerOffset = (int) (resources.getDimension(R.dimen.top_title_content_height) + resources.getDimension(R.dimen.nativation_menu_list_height));
            }
            if (menuHeight == -1) {
                menuHeight = (int) resources.getDimension(R.dimen.nativation_menu_list_height);
            }


            // This is -1 when no item is visible; then view is null and only the in-section
            // branches of updateSelectedIndex can match.
            int firstVisiblePosition = layoutManagerRef.get().findFirstVisibleItemPosition();

            View view = layoutManagerRef.get().findViewByPosition(firstVisiblePosition);
            updateSelectedIndex(popuView, firstVisiblePosition, layoutManagerRef.get(), view);

            // While it stays MAX_VALUE no view exists there, so the menu is neither shown nor
            // hidden. It also keeps its last state once the first header scrolls out of layout.
            View firstSectionView = layoutManagerRef.get().findViewByPosition(firstSectionPosition);
            if (firstSectionView != null) {
                if (shouldShowNavigation(firstVisiblePosition, firstSectionView)) {
                    showNavigation(popuView);
                    LogUtil.d(TAG, "show navigationView");
                } else {
                    hideNavigation(popuView);
                    LogUtil.d(TAG, "hide navigationView");
                }

            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    public NativationMenuListBehavior() {
    }

    public NativationMenuListBehavior(Context context, AttributeSet attrs) {
    }

    /**
     * 加载导航数据
     */
    private void loadNavigationEntities(Context context) {
        // The list is created before the adapter check, so an unsupported adapter leaves an empty,
        // non-null list, and loading is not retried until updateNavigationEntity.
        if (navigationEntities == null && adapter != null) {
            navigationEntities = new ArrayList<>();
            List<EpoxyModel<?>> models;
            if (adapter instanceof ActivityDetailAdapter) {
                models = ((ActivityDetailAdapter) adapter).getAllModels();
            } else if (adapter instanceof EpoxyControllerAdapter) {
                models = ((EpoxyControllerAdapter) adapter).getCopyOfModels();
            } else {
                return;
            }
            // Each index i is a position in the model list, and it is later used as the adapter
            // position for scrolling and view lookup.
            for (int i = 0; i < models.size(); i++) {
                EpoxyModel model = models.get(i);
                if (model instanceof SectionHeaderModel) {
                    SectionHeaderModel headerModel = (SectionHeaderModel) model;
                    String sectionTitle = headerModel.getSectionTitle();

                    ActivityNavigationEntity temp = new ActivityNavigationEntity();
                    temp.position = i;
                    temp.lable = sectionTitle;
                    temp.selected = false;
                    navigationEntities.add(temp);

                    // firstSectionPosition is reset on refresh, so it tracks the smallest header
                    // index of the current data.
                    if (i < firstSectionPosition) {
                        firstSectionPosition = i;
                    }
                    LogUtil.d(TAG, "item = " + temp.lable);
                    LogUtil.d(TAG, "item position = " + i);
                }
            }

            //导航数据更新到popuView上展示出来
            popuView.setListData(navigationEntities);
        }
    }

    /**
     * Finds the navigation index to highlight. Worked example with sections at 2, 10 and 20 and
     * first visible position 12: i=0 fails because 12 is not below 10; i=1 matches if the view at
     * 20 is absent or lower than headerOffset, so index 1 is selected.
     */
    private void updateSelectedIndex(NativationMenuListPopuView popuView, int firstVisiblePosition, LinearLayoutManager manager, View view) {
        // The flag is consumed here, so only one scroll callback after a click is skipped.
        if (scrolledByClick) {
            scrolledByClick = false;
            return;
        }
        if (CommonUtil.checkListEmpty(navigationEntities)) {
            return;
        }

        boolean currentAchieved = false;
        int index = -1;
        for (int i = 0; i < navigationEntities.size(); i++) {
            // Either the first visible item lies before section i and the top visible view has
            // reached the header line, or the item lies inside section i and section i+1 is absent,
            // off screen or still below the line. The first match wins. With no match, -1 is passed to
            // selectIndex.
            if (firstVisiblePosition < navigationEntities.get(i).position && view != null && view.getTop() <= headerOffset) {
                index = i;
                currentAchieved = true;
            } else if (i == navigationEntities.size() - 1
                    && firstVisiblePosition >= navigationEntities.get(i).position) {
                index = i;
                currentAchieved = true;
            } else if (i < navigationEntities.size() - 1
                    && firstVisiblePosition >= navigationEntities.get(i).position
                    && firstVisiblePosition < navigationEntities.get(i + 1).position
                    && (manager.findViewByPosition(navigationEntities.get(i + 1).position) == null
                    || manager.findViewByPosition(navigationEntities.get(i + 1).position).getTop() > headerOffset)) {

                index = i;
                currentAchieved = true;
            }

            if (currentAchieved) {
                break;
            }
        }

        popuView.selectIndex(index, false);
    }

    /**
     * 只有RecyclerView能够提供位置信息
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, NativationMenuListPopuView child, View dependency) {
        LogUtil.d(TAG, "layoutDependsOn");
        // The list must carry the string TAG as its view tag. Later calls fall through to super
        // once a list is bound, so the listener is added only once.
        if (dependency instanceof RecyclerView) {
            String tag = (String) dependency.getTag();

            RecyclerView recyclerView = (RecyclerView) dependency;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // Assigned for every RecyclerView checked, even when binding does not happen.
            popuView = child;
            if (layoutManager instanceof LinearLayoutManager
                    && TAG.equals(tag) && layoutManagerRef == null) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                if (manager.canScrollVertically()) {
                    layoutManagerRef = new WeakReference<>(manager);
                    if (recyclerView.getAdapter() instanceof BaseEpoxyAdapter) {
                        adapter = (BaseEpoxyAdapter) recyclerView.getAdapter();
                    }

                    recyclerView.addOnScrollListener(scrollListener);
                    LogUtil.e(TAG, "layoutDependsOn=-----child=" + child + "------dependency=" + dependency);
                    return true;
                }
            }
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * 隐藏导航栏
     */
    private void hideNavigation(NativationMenuListPopuView navigationView) {
        // Moves the menu up by its own height and makes it invisible.
        navigationView.setTranslationY(-menuHeight);
        navigationView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示导航并设置点击事件
     */
    private void showNavigation(NativationMenuListPopuView navigationView) {
        //导航点击事件
        navigationView.setNavigationClick(navigationClickListener);
        // The click listener is set again on each show, and the menu moves down by its height.
        navigationView.setTranslationY(menuHeight);
        navigationView.setVisibility(View.VISIBLE);
    }

    /**
     * 判断是否需要显示导航栏
     */
    private boolean shouldShowNavigation(int firstVisiblePosition, View firstSectionView) {

        // Worked example with the first header at 2 and headerOffset 180: first visible 3 gives
        // show; first visible 1 with the header top at 200 gives hide, and at 150 gives show.
        return firstVisiblePosition > firstSectionPosition || firstSectionView.getTop() <= headerOffset;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull NativationMenuListPopuView child, @NonNull View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        LogUtil.d(TAG, "onDependentViewRemoved");
        // Only the listener is removed; layoutManagerRef, adapter and popuView keep their values.
        if (dependency instanceof RecyclerView) {
            ((RecyclerView) dependency).removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NativationMenuListPopuView child, @NonNull View target, int type) {
        // Clears the flag when a scroll gesture ends, so a click that caused no onScrolled cannot
        // suppress the next real update.
        scrolledByClick = false;
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    /**
     * 其他地方更新数据后，刷新导航信息
     */
    public void updateNavigationEntity(Context context) {
        // Both resets are needed: the null list makes loadNavigationEntities rebuild, and
        // MAX_VALUE lets the minimum search find the new first header.
        navigationEntities = null;
        firstSectionPosition = Integer.MAX_VALUE;
        loadNavigationEntities(context);
    }

    /**
     * 导航点击事件。
     */
    private NativationMenuListPopuView.NavigationClickListener navigationClickListener = new NativationMenuListPopuView.NavigationClickListener() {
        @Override
        public void click(int position, ActivityNavigationEntity item, int index) {
            // Setting the flag before scrolling matters because the scroll triggers onScrolled.
            // The offset places the target header on the same line that selection and visibility
            // are measured against.
            scrolledByClick = true;
            layoutManagerRef.get().scrollToPositionWithOffset(position, headerOffset);
        }
    };
}
