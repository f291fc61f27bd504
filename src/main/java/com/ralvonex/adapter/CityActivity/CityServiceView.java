/*
 * Renders a titled two-column grid of travel-service tiles for one city category, as a row that
 * can be rebound with new data. bindData shows or hides the divider, title and grid depending on
 * whether the list has entries. It then restyles the row depending on whether it is the last one.
 * The inner Epoxy adapter drops service types that TravelServiceModel does not support and turns
 * the rest into tiles, and unbind empties those tiles.
 */
package com.ralvonex.adapter.CityActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.TravelService;
import com.ralvonex.adapter.SearchActivity.TravelServiceModel;

import java.util.ArrayList;
import java.util.List;

public class CityServiceView extends LinearLayout {
    private TextView titleView;
    private TravelServiceAdapter adapter;
    private RecyclerView recyclerView;
    private View lineView;

    public CityServiceView(Context context) {
        this(context, null);
    }

    public CityServiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityServiceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_city_service, this, true);
        setOrientation(LinearLayout.VERTICAL);

        lineView = findViewById(R.id.city_service_line);
        titleView = findViewById(R.id.city_service_tv_title);
        recyclerView = findViewById(R.id.city_service_rv);
        // The grid has two spans, and the adapter's span lookup lets each model take one or both;
        // setSpanCount below keeps the adapter's count equal to the manager's.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        adapter = new TravelServiceAdapter();
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setSpanCount(2);

    }

    public void bindData(List<TravelService> list, boolean isLastItem){
        if (list == null || list.isEmpty()) {
            lineView.setVisibility(GONE);
            titleView.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
        } else {
            lineView.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
            // A rebind without an unbind replaces the tiles of the earlier list.
            adapter.clearModels();
            // The adapter is attached to the RecyclerView before any models are added, and it is
            // set again on every bind.
            recyclerView.setAdapter(adapter);
            adapter.addTravelServices(recyclerView.getContext(), list);
        }
        // On every row but the last, the divider and title are hidden again even when the list has
        // entries, so only the grid shows.
        if (!isLastItem) { //不是最后一项
            lineView.setVisibility(GONE);
            titleView.setVisibility(GONE);
            recyclerView.setPadding(0,0,0,0);
            // A reused view drops the background and margins it got as the last item.
            setBackground(null);
            if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
                params.leftMargin = 0;
                params.rightMargin = 0;
                setLayoutParams(params);
            }
        } else {
            setBackgroundResource(R.drawable.city_category_bg_bottom);
            // The last row gets new params that replace any existing ones: full width, wrapped
            // height, and 16dp side margins converted to pixels.
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
            params.leftMargin = CommonUtil.dip2px(getContext(), 16);
            params.rightMargin = CommonUtil.dip2px(getContext(), 16);
            setLayoutParams(params);
        }
    }

    public void unbind() {
        adapter.clearModels();
    }

    private class TravelServiceAdapter extends EpoxyAdapter {
        public void addTravelServices(Context context, List<TravelService> list) {
            List<TravelService> unFindShowTags = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Unsupported services are collected first and removed afterwards, because
                // removing inside this index loop would skip the next element. The removal is
                // applied to the list passed in, so the caller's list loses them too.
                if (!TravelServiceModel.isSupportService(list.get(i).type)) {
                    unFindShowTags.add(list.get(i));
                }
            }

            list.removeAll(unFindShowTags);

            int itemCount = list.size();
            if (itemCount == 0) {
                return;
            }

            // A single remaining service spans both columns; otherwise each takes one, so three
            // services fill one row and half of the next.
            int spanSize = itemCount == 1 ? 2 : 1;
            for (int i = 0; i < itemCount; i++) {
                TravelService travelService = list.get(i);
                // Each service is tagged with the page it is shown from before its model is built,
                // and the loop index is passed as its position.
                travelService.fromPage = "city_page";
                TravelServiceModel m = new TravelServiceModel(travelService, i, spanSize, context, 0);
                addModel(m);
            }
        }

        public void clearModels() {
            // Empties Epoxy's model list directly.
            models.clear();
        }
    }
}
