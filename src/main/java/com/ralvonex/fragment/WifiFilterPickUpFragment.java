/*
 * Shows a checkable list of pick-up locations and returns the user's choice. getInstance stores
 * the full and selected lists in the arguments. initView reads them back, builds one Node per
 * location (checked when its id is among the selected ones) and gives the nodes to
 * MultiTreeRecyclerAdapter. initEvent wires the close and reset buttons, node clicks and the
 * result view, whose click posts the checked locations through EventBusHelper and closes the
 * screen. initEvent uses titleView and adapter, so it must run after initView.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.net.netbeans.GroupItem.PickupLocationsBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.view.LoadResultStatusView;

import java.util.ArrayList;
import java.util.List;

public class WifiFilterPickUpFragment extends BaseFragment {

    public DravoroTitleView titleView;
    public RecyclerView recyclerView;
    public LoadResultStatusView loadResultStatusView;


    public MultiTreeRecyclerAdapter adapter;

    /**
     * initView overwrites both lists whenever arguments exist, so values set by initDataSource
     * only survive when the fragment has no arguments.
     */
    public List<PickupLocationsBean> allDataList = new ArrayList<>();
    public List<PickupLocationsBean> selectedDataList = new ArrayList<>();

    public static String PICK_UP_ALL_DATA_LIST = "pick_up_all_data_list";
    public static String PICK_UP_SELECTED_DATA_LIST = "pick_up_selected_data_list";

    public static WifiFilterPickUpFragment getInstance(List<PickupLocationsBean> pDataList, List<PickupLocationsBean> selectedDataList) {
        WifiFilterPickUpFragment wifiFilterPickUpFragment = new WifiFilterPickUpFragment();
        Bundle bundle = new Bundle();
        // Callers must pass ArrayList instances of Parcelable beans, since these casts fail for
        // any other List.
        bundle.putParcelableArrayList(PICK_UP_ALL_DATA_LIST, (ArrayList<? extends Parcelable>) pDataList);
        bundle.putParcelableArrayList(PICK_UP_SELECTED_DATA_LIST, (ArrayList<? extends Parcelable>) selectedDataList);
        wifiFilterPickUpFragment.setArguments(bundle);
        return wifiFilterPickUpFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_wifi_filter_pick_up, null);
        // Setting a listener, even null, makes the root clickable, so touches on it are consumed
        // instead of reaching views behind the fragment.
        contentView.setOnClickListener(null);
        if (getArguments() != null) {
            // A key missing from the arguments yields null, which the loop below and
            // findNodeIsCheck both tolerate.
            allDataList = getArguments().getParcelableArrayList(PICK_UP_ALL_DATA_LIST);
            selectedDataList = getArguments().getParcelableArrayList(PICK_UP_SELECTED_DATA_LIST);
        }
        titleView = (DravoroTitleView) contentView.findViewById(R.id.ktv_pick_up_title);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        loadResultStatusView = (LoadResultStatusView) contentView.findViewById(R.id.loading_result_view);
        // The result view acts as the save button here, and initEvent handles its click.
        loadResultStatusView.setResultText(getResources().getString(R.string.other_info_save));

        //组装数据
        List<Node> nodes = new ArrayList<>();
        if (allDataList != null && allDataList.size() > 0) {
            for (PickupLocationsBean bean : allDataList) {
                // Each location scans the whole selected list. For example, with 20 locations and
                // 5 selected, that is up to 100 id comparisons.
                boolean isCheck = findNodeIsCheck(bean.id, selectedDataList);
                Node node = new Node.Builder(bean.name)
                        .bean(bean)
                        .isChecked(isCheck)
                        .build();
                nodes.add(node);
            }
        }

        adapter = new MultiTreeRecyclerAdapter(getContext(), nodes, 0, true, -1);
        recyclerView.setAdapter(adapter);
        // The reset button starts enabled only if at least one node was checked from the selected
        // list.
        titleView.setRightTvEnable(adapter.getIsExistCheck());
        return contentView;
    }

    /**
     * Matching is by id alone, so names or other fields may differ. Duplicate ids still give true,
     * and a null or empty list gives false. For example, selected ids {3, 7} with id 7 returns
     * true.
     */
    public static boolean findNodeIsCheck(int id, List<PickupLocationsBean> selectedDataList) {
        if (null != selectedDataList) {
            for (PickupLocationsBean bean : selectedDataList) {
                if (bean.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public void initDataSource(List<PickupLocationsBean> dataList, List<PickupLocationsBean> selectedDataList) {
        this.allDataList = dataList;
        this.selectedDataList = selectedDataList;
    }

    @Override
    public void initEvent() {

        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN, "Pick Up From List Close Button Clicked");

                // Closes the screen without posting any event, so the caller's selection stays
                // unchanged.
                mBaseActivity.onBackPressed();
            }
        });

        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN, "Pick Up From List Reset Button Clicked");

                adapter.clearAllCheck();

                // After clearing, no node is checked, so reset is disabled without asking the
                // adapter.
                titleView.setRightTvEnable(false);
            }
        });

        loadResultStatusView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onReloadClick() {

            }

            @Override
            public void onResultClick() {
                // Builds new beans holding only id and name, so no other field of the original
                // beans is posted. node.bean is assumed to be a PickupLocationsBean, as initView
                // sets it. The list may be empty when nothing is checked, and it is still posted
                // before going back.
                List<PickupLocationsBean> tempList = new ArrayList<>();
                List<Node> nodes = adapter.getAllCheckNodes();
                for (Node node : nodes) {
                    PickupLocationsBean bean = new PickupLocationsBean();
                    bean.id = ((PickupLocationsBean)node.bean).id;
                    bean.name = node.getName();
                    tempList.add(bean);
                }
                EventBusHelper.postEvent(tempList);

                GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN, "Pick Up From List Save Button Clicked");

                mBaseActivity.onBackPressed();
            }
        });

        adapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN, "Pick Up From List Save Button Clicked");
                // Each click re-checks the adapter, so reset becomes disabled as soon as the last
                // checked node is cleared.
                titleView.setRightTvEnable(adapter.getIsExistCheck());
            }
        });
    }

    @Override
    public void initData() {

    }

}
