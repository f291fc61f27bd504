/*
 * Shows a filter bar with destination and category buttons, a clear button, and a horizontal row
 * of selected filter tabs. How a button click is handled depends on the host activity: on
 * SearchReslutActivity it opens the filter screens using data read from that activity and pushes
 * analytics events, while on ThingsToDoActivity or MergeTabActivity it forwards the click to
 * clickListener. While attached, the view is registered on the default EventBus, where it receives
 * count updates and hide requests; it posts DelectedEvent when a tab or the clear button is
 * tapped. selectedTabs is shared by three update methods, each of which replaces the entries of
 * one nature value and then rebuilds the tab adapter.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.constants.CountryConstants;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.activity.SearchFilterActivity;
import com.ralvonex.adapter.specificActivity.SpaceItemDecoration;
import com.ralvonex.fragment.SearchRangsDestinationFragment;
import com.ralvonex.modules.category.things_to_do.view.MergeTabActivity;
import com.ralvonex.modules.category.things_to_do.view.ThingsToDoActivity;
import com.ralvonex.search.SearchReslutActivity;
import com.ralvonex.search.adpter.LableSelectedAdpater;
import com.ralvonex.search.bean.DelectedEvent;
import com.ralvonex.search.bean.FilterTabBiz;
import com.ralvonex.search.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索筛选的view
 */

public class SearchFilterView extends RelativeLayout implements View.OnClickListener {

    public TextView destinationTextView;
    public TextView categoryTextView;
    public RecyclerView selectedRecycler;//存放选中的tab 目前包括地点和具体类目
    /**
     * Raw list of FilterTabBiz entries, split by nature: updateSelectedCities owns 0,
     * updateSelectedCategories owns 1 and updateSelectedDestination owns 2. New entries are
     * appended at the end.
     */
    public List selectedTabs = new ArrayList();
    public LableSelectedAdpater selectedAdapter;
    public View selectedContainer;
    /**
     * Holds the last destination label text used by updateDestinationCount.
     */
    public String mString;
    public ImageView clearButton;

    /**
     * Copies the isHide flag of the last HidenDestion that arrived while destinationTextView
     * existed.
     */
    public boolean mIsHide;

    public SearchFilterView(Context context) {
        this(context, null);
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With a non-null root and no attach flag, inflate attaches the layout's views directly
        // under this view.
        LayoutInflater.from(context).inflate(R.layout.view_search_filter, this);
        setBackgroundResource(R.color.white);
        initViews();
    }

    public final void initViews() {
        destinationTextView = findViewById(R.id.destination_filter_tv);
        categoryTextView = findViewById(R.id.category_tv);
        selectedRecycler = findViewById(R.id.modle_selected_recycleView);
        selectedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        selectedRecycler.addItemDecoration(new SpaceItemDecoration(8));
        selectedRecycler.setHasFixedSize(true);
        selectedContainer = findViewById(R.id.mode_lab_rootView);
        clearButton = findViewById(R.id.modle_selected_clear_btn);
        destinationTextView.setOnClickListener(this);
        categoryTextView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    public void bindDataOnView(int cityCount, int rangeCount) {
        updateDestinationCount(new DestinationCount(cityCount));
        updateCategoryCount(new CategoryCount(rangeCount));
    }

    public View getDesView() {
        return destinationTextView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.destination_filter_tv) {
            if (getContext() instanceof SearchReslutActivity) {
                SearchResultBean data = ((SearchReslutActivity) getContext()).getData();
                String channel = ((SearchReslutActivity) getContext()).getChannel();
                List<Node> destinationNodes = ((SearchReslutActivity) getContext()).getDestinationNodes();
                // With no search data, no filter screen opens, but the analytics event below is
                // still pushed.
                if (data != null) {
                    // The destination nodes are placed in the fragment's static holder before the
                    // navigation call, not passed as arguments.
                    SearchRangsDestinationFragment.DestinationListHolder.setData(destinationNodes);
                    SearchFilterActivity.goRangsDestinationFragment((SearchReslutActivity) getContext(),
                            channel, data.result.ranges);
                }
                // The channel picks which screen name the event is logged under: the country
                // screen when it equals COUNTRY_CHANNEL, otherwise the activity screen.
                if (TextUtils.equals(channel, CountryConstants.COUNTRY_CHANNEL)) {
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY, "Destination Filter Button Clicked");
                } else {
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY, "Destination Filter Button Clicked");
                }
            } else if (getContext() instanceof ThingsToDoActivity
                    || getContext() instanceof MergeTabActivity) {
                // With no listener set, the click is ignored on these hosts; on any other host
                // activity it is ignored as well.
                if (clickListener != null) {
                    clickListener.onDestinationClick();
                }
            }
        } else if (id == R.id.category_tv) {
            if (getContext() instanceof SearchReslutActivity) {
                String channel = ((SearchReslutActivity) getContext()).getChannel();
                SearchResultBean data = ((SearchReslutActivity) getContext()).getData();
                List<Node> nodes = ((SearchReslutActivity) getContext()).getNodes();
                if (data != null) {
                    SearchFilterActivity.goCategoriesFragment((SearchReslutActivity) getContext(),
                            channel, data.result.frontend_tree_mapping, nodes);
                }
                if (TextUtils.equals(channel, CountryConstants.COUNTRY_CHANNEL)) {
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY, "Categories Filter Button Clicked");
                } else {
                    GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_ACTIVITY, "Categories Filter Button Clicked");
                }
            } else if (getContext() instanceof ThingsToDoActivity
                    || getContext() instanceof MergeTabActivity) {
                if (clickListener != null) {
                    clickListener.onCategoryClick();
                }
            }
        } else if (id == R.id.modle_selected_clear_btn) {
            // Only posts the request to clear all tabs; selectedTabs changes later, when
            // subscribers call the update methods.
            DelectedEvent delectedEvent = new DelectedEvent();
            delectedEvent.delectAll = true;
            EventBus.getDefault().post(delectedEvent);
        }
    }

    @Subscribe
    public void updateDestinationCount(DestinationCount destinationCount) {
        if (destinationCount != null && destinationTextView != null) {
            mString = getContext().getString(R.string.search_filter_model_destination);
            destinationTextView.setText(destinationCount.count == 0 ? mString : mString + "(" + destinationCount.count + ")");
        }
    }

    @Subscribe
    public void updateCategoryCount(CategoryCount categoryCount) {
        if (categoryCount != null && categoryTextView != null) {
            String category = getContext().getString(R.string.search_filter_model_category);
            categoryTextView.setText(categoryCount.count == 0 ? category : category + "(" + categoryCount.count + ")");
        }
    }

    @Override
    public void onAttachedToWindow() {
        // greenrobot EventBus throws if this object is already registered; the catch swallows that
        // and any other failure so attaching still completes.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Failures here, such as the view never having registered, are swallowed so detaching
            // still completes.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDetachedFromWindow();
    }

    /**
     * Event payload: posting an instance on the default bus calls updateCategoryCount on an
     * attached view.
     */
    public static class CategoryCount {
        public int count;

        public CategoryCount(int count) {
            this.count = count;
        }
    }

    /**
     * Event payload: posting an instance on the default bus calls updateDestinationCount on an
     * attached view.
     */
    public static class DestinationCount {
        public int count;

        public DestinationCount(int count) {
            this.count = count;
        }
    }


    /**
     * 更新城市
     *
     * @param city
     */
    public void updateSelectedCities(SearchReslutActivity.City city) {
        ArrayList<FilterTabBiz> lists = new ArrayList<>();
        FilterTabBiz tabBiz;
        for (int i = 0; i < selectedTabs.size(); i++) {//首先找出所有城市选项移除
            tabBiz = (FilterTabBiz) selectedTabs.get(i);
            if (tabBiz.nature == 0) {
                lists.add(tabBiz);
            }
        }
        // The removed entries are taken from the list itself, so the same instances are removed
        // and other natures keep their order.
        selectedTabs.removeAll(lists);
        // Pairs ids and names by index, so names needs at least as many entries as the ids used.
        // Trace: cityId "12,34," splits to ["12","34"] because Java drops trailing empties, giving
        // two tabs; cityId ",12" splits to ["","12"], and the loop stops at once, adding none.
        if (city != null) {
            String[] ids = city.cityId.split(",");
            String[] names = city.cityName.split(",");

            for (int i = 0; i < ids.length; i++) {
                if (TextUtils.isEmpty(ids[i])) {
                    break;
                }
                tabBiz = new FilterTabBiz();
                tabBiz.id = ids[i];
                tabBiz.name = names[i];
                tabBiz.nature = 0;
                selectedTabs.add(tabBiz);
            }
        }

        // Hides the tab row entirely when no tab of any nature remains.
        if (selectedTabs.size() > 0) {
            selectedContainer.setVisibility(View.VISIBLE);
        } else {
            selectedContainer.setVisibility(View.GONE);
        }
        setRcvData();
    }

    /**
     * 更新具体类目的选择
     *
     * @param categories
     */
    public void updateSelectedCategories(List<FilterTabBiz> categories) {
        ArrayList<FilterTabBiz> lists = new ArrayList<>();
        FilterTabBiz tabBiz;
        for (int i = 0; i < selectedTabs.size(); i++) {
            tabBiz = (FilterTabBiz) selectedTabs.get(i);
            if (tabBiz.nature == 1) {
                lists.add(tabBiz);
            }
        }
        selectedTabs.removeAll(lists);//将之前选中的删除
        if (categories != null && categories.size() > 0) {
            // The incoming entries are added as they are, without setting nature here; they are
            // removed on the next call only if the caller gave them nature 1.
            selectedTabs.addAll(categories);
        }
        if (selectedTabs.size() > 0) {
            selectedContainer.setVisibility(View.VISIBLE);
        } else {
            selectedContainer.setVisibility(View.GONE);
        }
        setRcvData();

    }
    /**
     * 更新目的地选项
     *
     * @param rangesbean
     */
    public void updateSelectedDestination(List<FilterTabBiz> rangesbean) {
        ArrayList<FilterTabBiz> lists = new ArrayList<>();
        FilterTabBiz tabBiz;
        for (int i = 0; i < selectedTabs.size(); i++) {
            tabBiz = (FilterTabBiz) selectedTabs.get(i);
            if (tabBiz.nature == 2) {
                lists.add(tabBiz);
            }
        }
        selectedTabs.removeAll(lists);//删除之前的目的地
        if (rangesbean != null && rangesbean.size() > 0) {
            // As with categories, the caller must give these entries nature 2, or the next call
            // will not remove them.
            selectedTabs.addAll(rangesbean);
        }

        if (selectedTabs.size() > 0) {
            selectedContainer.setVisibility(View.VISIBLE);
        } else {
            selectedContainer.setVisibility(View.GONE);
        }
        setRcvData();
    }
    /**
     * Creates a new adapter over the shared selectedTabs list on each call. Tapping position pos
     * posts a DelectedEvent carrying that tab; removing it is left to subscribers.
     */
    public void setRcvData() {
        selectedAdapter = new LableSelectedAdpater(getContext(), new LableSelectedAdpater.ClickListener() {
            @Override
            public void onClick(int pos) {
                DelectedEvent delectedEvent = new DelectedEvent();
                delectedEvent.filterTabBean = (FilterTabBiz) selectedTabs.get(pos);
                EventBus.getDefault().post(delectedEvent);
            }
        }, selectedTabs);
        selectedRecycler.setAdapter(selectedAdapter);
    }
    @Subscribe
    public void hidenDestion(HidenDestion hidenDestion) {
        if (destinationTextView != null) {
            if (hidenDestion.isHide) {
                destinationTextView.setVisibility(GONE);
            } else {
                destinationTextView.setVisibility(VISIBLE);
            }
            mIsHide = hidenDestion.isHide;
        }
    }

    public static class HidenDestion {
        public boolean isHide;
    }

    /**
     * Reports the last hide state received, not the text view's current visibility.
     */
    public boolean isHideDestination() {
        return mIsHide;
    }
    /**
     * 点击事件监听
     */
    public OnSearchFilterViewClick clickListener;

    /**
     * onClick calls these only when the host context is ThingsToDoActivity or MergeTabActivity.
     */
    public interface OnSearchFilterViewClick {
        void onDestinationClick();

        void onCategoryClick();
    }

    /**
     * Passing null turns off click forwarding for those hosts.
     */
    public void setSearchFilterViewClick(OnSearchFilterViewClick onSearchFilterViewClick) {
        clickListener = onSearchFilterViewClick;
    }
}
