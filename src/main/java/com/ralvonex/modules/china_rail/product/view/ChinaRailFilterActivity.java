/*
 * Bottom-sheet style filter page that lets the user toggle filter options and preview how many
 * trains match. It receives the filter groups through its launch intent and holds them in one list
 * that the grid adapter and every posted event share. Each change, and the first load, posts an
 * EventFilterBean on the EventBus and puts the result view into loading mode. An
 * EventResultNumBean then sets the count, empty or reload state. Pressing the result view posts
 * EventFilterReslutBean and closes the page. The page registers with the bus in initView and
 * unregisters in onDestroy.
 */
package com.ralvonex.modules.china_rail.product.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.model.event.EventFilterBean;
import com.ralvonex.modules.china_rail.product.model.event.EventFilterReslutBean;
import com.ralvonex.modules.china_rail.product.model.event.EventResultNumBean;
import com.ralvonex.modules.china_rail.product.view.adapter.ChinaRailFilterSelectAdapter;
import com.ralvonex.modules.china_rail.product.view.widget.OnOptionOnClick;
import com.ralvonex.view.LoadResultStatusView;

import com.dravoro.base_library.utils.EventBusHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Filter page for China rail.
 */

public class ChinaRailFilterActivity extends BaseAnimBottomToUpActivity implements OnOptionOnClick {
    RecyclerView recyclerView;
    LoadResultStatusView loadResultView;
    DravoroTitleView titleView;
    /**
     * Filter groups from the intent. Option toggles and the clear action change these beans in
     * place, so the adapter and the posted events see the same selections.
     */
    ArrayList<ChinaRailInfoListBean.ResultBean.FilterTermBean> filterList;
    ChinaRailFilterSelectAdapter adapter;
    private static String KEY_FRAGMENT_TYPE = "fragment_type";
    private static String KEY_FILTER_LIST = "key_filter_list";

    /**
     * A null list makes this return without starting the page. The list must be an ArrayList
     * because it travels as a parcelable array-list extra.
     */
    public static void goFilterFragment(Activity activity, ArrayList<ChinaRailInfoListBean.ResultBean.FilterTermBean> list) {
        if (list == null) return;
        Intent intent = new Intent(activity, ChinaRailFilterActivity.class);
        intent.putParcelableArrayListExtra(KEY_FILTER_LIST, list);
        intent.putExtra(KEY_FRAGMENT_TYPE, 0);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegister(this);
    }

    /**
     * Turns the title's right button off, then back on as soon as any option in any group is
     * selected. An empty or null list leaves it off.
     */
    private void refreshApplyButton(){
        titleView.setRightTvEnable(false);
        if (CommonUtil.checkListEmpty(filterList)) return;
        for (int i =0;i<filterList.size();i++){
            for (int j=0;j<filterList.get(i).option.size();j++){
                if (filterList.get(i).option.get(j).select){
                    titleView.setRightTvEnable(true);
                    return;
                }
            }
        }
    }

    @Override
    public void OptionClick(int firIndex, int index, boolean select) {
        // firIndex picks the filter group and index picks the option inside it.
        filterList.get(firIndex).option.get(index).select = select;
        refreshApplyButton();
        EventFilterBean eventFilterBean = new EventFilterBean();
        eventFilterBean.mFilterList = filterList;
        EventBusHelper.postEvent(eventFilterBean);
        // The result view shows loading until an EventResultNumBean arrives with the new count.
        loadResultView.setLoadingMode();
    }

    @Subscribe
    public void OptionClickResult(EventResultNumBean eventResultNumBean) {
        if (eventResultNumBean != null) {
            if (eventResultNumBean.resultNum > 0) {
                loadResultView.setResultTotalMode(eventResultNumBean.resultNum);
            } else if (eventResultNumBean.resultNum == 0) {
                loadResultView.setNullResultMode();
            } else if (eventResultNumBean.resultNum == -1) {
                loadResultView.setReloadMode();
            }
        }
    }

    @Override
    protected void bindEvent() {
        loadResultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                EventBusHelper.postEvent(new EventFilterReslutBean());
                finish();
            }

            @Override
            public void onReloadClick() {

            }
        });

        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every option in every group and turns the right button off. It then
                // redraws the grid and posts the empty selection so the count is worked out again.
                for (int i =0;i<filterList.size();i++){
                    for (int j=0;j<filterList.get(i).option.size();j++){
                        filterList.get(i).option.get(j).select = false;
                        titleView.setRightTvEnable(false);
                    }
                }
                adapter.notifyDataSetChanged();
                EventFilterBean eventFilterBean = new EventFilterBean();
                eventFilterBean.mFilterList = filterList;
                EventBusHelper.postEvent(eventFilterBean);
                loadResultView.setLoadingMode();
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the list stored by goFilterFragment. The button state is set from the incoming
        // selections before the adapter is built.
        filterList = getIntent().getParcelableArrayListExtra(KEY_FILTER_LIST);
        refreshApplyButton();
        adapter = new ChinaRailFilterSelectAdapter(this, filterList, this);
        // The adapter's span count has to match the GridLayoutManager's two columns for its span
        // lookup to size items correctly.
        adapter.setSpanCount(2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Posts the starting selection once so a count is shown before the user changes anything.
        // This uses loadResultView, so the views from initView must already be bound.
        EventFilterBean eventFilterBean = new EventFilterBean();
        eventFilterBean.mFilterList = filterList;
        EventBusHelper.postEvent(eventFilterBean);
        loadResultView.setLoadingMode();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_china_rail_filter_select);
        // Registers before any event is posted from initData, so OptionClickResult can receive the
        // first count.
        EventBusHelper.register(this);
        recyclerView = (RecyclerView) findViewById(R.id.china_rail_filter_rcv);
        loadResultView = (LoadResultStatusView) findViewById(R.id.load_result_view);
        titleView = (DravoroTitleView) findViewById(R.id.ktv_title);
        loadResultView.setResultText(getString(R.string.search_filter_apply));
    }
}
