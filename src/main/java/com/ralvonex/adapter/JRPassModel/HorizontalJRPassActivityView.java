/*
 * Horizontal pager of group-item cards: the constructor inflates the layout and wires a
 * RecyclerViewPager with a horizontal layout manager, a divider and an Epoxy adapter. Data arrives
 * through bindDataOnView, which appends one horizontal JRPassActivityModel per item, and removeAll
 * clears those models. When the page changes, the map image URL of the new page is handed to the
 * callbacks and an analytics event is pushed.
 */
package com.ralvonex.adapter.JRPassModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.views.HorizontalGroupViewPager;
import com.dravoro.base_library.views.recyclerviewpager.RecyclerViewPager;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.adapter.JRPassMapActivitysAdapter;

import java.util.List;

public class HorizontalJRPassActivityView extends RelativeLayout {
    public HorizontalAdapter adapter;
    public HorizontalGroupViewPager viewPager;
    /**
     * Stays null until setOnPageChangedListener is called; while it is null, page changes send
     * neither the URL nor the analytics event.
     */
    public JRPassMapActivitysAdapter.JRPassMapActivitysAdapterCallbacks callbacks;

    public HorizontalJRPassActivityView(Context context) {
        this(context, null);
    }

    public HorizontalJRPassActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalJRPassActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_jrpass_activity, this, true);
        initViews();
    }

    public void bindDataOnView(List<GroupItem> groupItems) {
        if(adapter != null) {
            adapter.addAll(groupItems);
        }
    }

    public final void initViews() {
        viewPager = (HorizontalGroupViewPager) findViewById(R.id.groups_viewpager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), OrientationHelper.HORIZONTAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.jrpass_group_iitem_divider));

        viewPager.addItemDecoration(itemDecoration);
        viewPager.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not change its own size, so it
        // need not re-measure itself for them.
        viewPager.setHasFixedSize(true);
        adapter = new HorizontalAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                if(callbacks != null) {
                    // newPosition indexes the list given to addAll, so the pager's pages and that
                    // list must stay in the same order.
                    String url = adapter.getMapUrl(newPosition);

                    callbacks.OnPageChangedListener(url);
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Map Screen JR Pass Slided");
                }
            }
        });
    }

    public void removeAll() {
        adapter.removeAll();
    }

    public void setOnPageChangedListener(JRPassMapActivitysAdapter.JRPassMapActivitysAdapterCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public class HorizontalAdapter extends EpoxyAdapter {
        public List groups;

        public void addAll(List<GroupItem> groupItems) {
            // The list is kept only for getMapUrl lookups. The pages themselves are the models
            // added below, one per item, in list order.
            groups = groupItems;
            for(GroupItem item : groupItems) {
                addModel(new JRPassActivityModel(item, JRPassActivityModel.VIEW_TYPE_HORIZONTAL));
            }
        }

        public String getMapUrl(int newPosition) {

            // Returns null when no list has been added or the list is empty. Otherwise newPosition
            // must be inside the list, e.g. 0 to 2 for three items.
            if(groups != null && groups.size() > 0) {
                GroupItem item = (GroupItem) groups.get(newPosition);
                return item.map_image_url;
            }
            return null;
        }

        public void removeAll() {
            // Removes every card model from the Epoxy adapter.
            super.removeAllModels();
        }
    }
}
