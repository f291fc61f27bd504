/*
 * Custom layout that wraps a horizontal RecyclerViewPager whose pages are activity cards.
 * initViews sets up the pager with a horizontal linear layout, a divider and an inner Epoxy
 * adapter. bindDataOnView fills that adapter with one card model per section. On each page change
 * the new page's map URL is looked up in the same section list and sent to the listener given to
 * setOnPageChangedListener.
 */
package com.ralvonex.modules.jrpass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base_library.views.HorizontalGroupViewPager;
import com.dravoro.base_library.views.recyclerviewpager.RecyclerViewPager;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.modules.jrpass.bean.SectionsBean;

import java.util.List;

public class HorizontalJRPassNewActivityView extends RelativeLayout {

    public HorizontalGroupViewPager groupViewPager;
    public JRPassNewMapActivitysAdapter.JRPassNewMapActivitysAdapterCallbacks pageChangedListener;

    public HorizontalAdapter adapter;

    public HorizontalJRPassNewActivityView(Context context) {
        this(context, null);
    }

    public HorizontalJRPassNewActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalJRPassNewActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_jrpass_activity, this, true);
        initViews();
    }

    public void bindDataOnView(List<SectionsBean.ResultBean.SectionBean> sections) {
        if (adapter != null) {
            adapter.addAll(sections);
        }
    }

    public final void initViews() {
        groupViewPager = findViewById(R.id.groups_viewpager);
        LinearLayoutManager manage = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.jrpass_group_iitem_divider));
        groupViewPager.addItemDecoration(dividerItemDecoration);
        groupViewPager.setLayoutManager(manage);
        groupViewPager.setHasFixedSize(true);

        adapter = new HorizontalAdapter();
        groupViewPager.setAdapter(adapter);
        // The second argument is used as the new page index into the section list. The URL lookup
        // and the event push are both skipped while no listener is set, for example before the
        // first bind.
        groupViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int i, int i1) {
                if (pageChangedListener != null) {
                    String mapUrl = adapter.getMapUrl(i1);
                    pageChangedListener.OnPageChangedListener(mapUrl);
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS, "Map Screen JR Pass Slided");
                }
            }
        });

    }

    public void removeAll() {
        adapter.removeAll();
    }
    public void setOnPageChangedListener(JRPassNewMapActivitysAdapter.JRPassNewMapActivitysAdapterCallbacks listener) {
        pageChangedListener = listener;
    }


    public class HorizontalAdapter extends EpoxyAdapter {
        /**
         * Holds the list last passed to addAll so getMapUrl can index it by page position. Each
         * call replaces it, while the models are appended.
         */
        public List items;

        /**
         * Builds one horizontal-type card model per section in list order, so page n shows items
         * index n.
         */
        public void addAll(List<SectionsBean.ResultBean.SectionBean> sections) {
            items = sections;
            for (SectionsBean.ResultBean.SectionBean section : sections) {
                final JRPassNewActivityModel model = new JRPassNewActivityModel(section, JRPassNewActivityModel.VIEW_TYPE_HORIZONTAL);
                addModel(model);
            }
        }

        /**
         * Returns null when no list was added or the list is empty; otherwise the page position is
         * used directly as the index.
         */
        public String getMapUrl(int position) {
            if (items != null && items.size() > 0) {
                return ((SectionsBean.ResultBean.SectionBean) items.get(position)).body.dispaly_activity_map_url;
            } else {
                return null;
            }
        }

        /**
         * Clears only the models; items keeps the old list until the next addAll replaces it.
         */
        public void removeAll() {
            removeAllModels();
        }

    }
}
