/*
 * Shows the WiFi rental filter options as two checkable lists, activity types and pick-up types,
 * each in its own WifiMultiTreeRecyclerAdapter built from the TypeBean lists and preselected ids
 * in the fragment arguments. Each tap on a node, and on the title's right text, puts the result
 * view into loading mode and posts a WiFiTypeFiterEventBean holding both current id strings. A
 * WifiClickReslutEventBean received over the event bus then switches the result view to the save
 * text or to its empty-result mode. Tapping the result view returns both id strings to the host
 * activity with RESULT_OK and finishes it. initEvent uses the views and adapters that initView
 * assigns.
 */
package com.ralvonex.modules.wifi.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.modules.wifi.model.bean.WiFiTypeFiterEventBean;
import com.ralvonex.modules.wifi.model.bean.WifiClickReslutEventBean;
import com.ralvonex.view.LoadResultStatusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *  WIFI租赁条件筛选页面
 */
public class WifiFilterTypeFragment extends BaseFragment {
    public RecyclerView activityTypeRecyclerView;
    public RecyclerView pickUpTypeRecyclerView;
    public DravoroTitleView titleView;
    public LoadResultStatusView loadResultView;
    public TextView activityTypeDescView;
    public TextView pickUpTypeDescView;
    /**
     * Default empty lists that initView replaces with the argument lists; a missing key leaves
     * null, which buildNodes and the visibility checks both accept.
     */
    public List activityTypes = new ArrayList<>();
    public List pickUpTypes = new ArrayList<>();
    /**
     * Node lists produced by buildNodes and handed to the adapters, so the adapters work on these
     * objects.
     */
    public List activityTypeNodes;
    public List pickUpTypeNodes;
    public WifiMultiTreeRecyclerAdapter activityTypeAdapter;
    public WifiMultiTreeRecyclerAdapter pickUpTypeAdapter;
    /**
     * Comma-separated ids preselected by the caller, for example "3,7"; null means nothing is
     * preselected.
     */
    public String selectedActivityTypeIds;
    public String selectedPickUpTypeIds;
    /**
     * Keys shared by the arguments Bundle and by the host activity's Intent extras, so both sides
     * must use these same constants.
     */
    public static String DATA_Wifi_ACTIVITY_TYPE = "DATA_Wifi_ACTIVITY_TYPE";
    public static String DATA_Wifi_PICK_TYPE = "DATA_Wifi_PICK_TYPE";
    public static String DATA_SELECTED_ACT_TYPE_IDS = "DATA_SELECTED_ACT_TYPE_IDS";
    public static String DATA_SELECTED_PICK_TYPE_IDS = "DATA_SELECTED_PICK_TYPE_IDS";


    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        loadResultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                Intent intent = new Intent();
                // Each collect method returns null when nothing is checked, so the caller can get
                // null extras rather than empty strings.
                intent.putExtra(WifiPageFragment.RESULT_DATA_FILTER_WIFI_TYPE, collectActivityTypeIds());
                intent.putExtra(WifiPageFragment.RESULT_DATA_FILTER_WIFI_PICK_TYPE, collectPickUpTypeIds());
                mBaseActivity.setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void onReloadClick() {

            }
        });

        // The right title text clears every check in both lists, disables itself because no check
        // is left, and posts the ids collected after clearing so the result count is refreshed.
        titleView.getRightTitleTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityTypeAdapter.clearAllCheck();
                pickUpTypeAdapter.clearAllCheck();
                titleView.setRightTvEnable(false);
                loadResultView.setLoadingMode();
                WiFiTypeFiterEventBean wiFiTypeFiterEventBean = new WiFiTypeFiterEventBean();
                wiFiTypeFiterEventBean.WifiTypeIds = collectActivityTypeIds();
                wiFiTypeFiterEventBean.WifiPickUpTypeIds = collectPickUpTypeIds();
                EventBusHelper.postEvent(wiFiTypeFiterEventBean);
            }
        });

        activityTypeAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // The right text stays enabled only while either list still has a check, so its
                // state follows the click just handled.
                titleView.setRightTvEnable(activityTypeAdapter.getIsExistCheck() || pickUpTypeAdapter.getIsExistCheck());
                // Loading mode lasts until a WifiClickReslutEventBean arrives and
                // setWifiClickReslutEventBean replaces it.
                loadResultView.setLoadingMode();
                WiFiTypeFiterEventBean wiFiTypeFiterEventBean = new WiFiTypeFiterEventBean();
                // Both id strings are always sent together, so the receiver sees the full filter
                // whichever list changed.
                wiFiTypeFiterEventBean.WifiTypeIds = collectActivityTypeIds();
                wiFiTypeFiterEventBean.WifiPickUpTypeIds = collectPickUpTypeIds();
                EventBusHelper.postEvent(wiFiTypeFiterEventBean);
            }
        });

        // Same handling as the activity-type listener, so a tap in either list leads to one
        // combined event.
        pickUpTypeAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                titleView.setRightTvEnable(activityTypeAdapter.getIsExistCheck() || pickUpTypeAdapter.getIsExistCheck());
                loadResultView.setLoadingMode();
                WiFiTypeFiterEventBean wiFiTypeFiterEventBean = new WiFiTypeFiterEventBean();
                wiFiTypeFiterEventBean.WifiTypeIds = collectActivityTypeIds();
                wiFiTypeFiterEventBean.WifiPickUpTypeIds = collectPickUpTypeIds();
                EventBusHelper.postEvent(wiFiTypeFiterEventBean);
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment container applies the layout params when the
        // view is attached.
        View mRoot = inflater.inflate(R.layout.fragment_wifi_filter_type, null);
        // Registration here is paired with unRegister in onDestroy; it must happen before any
        // event can reach setWifiClickReslutEventBean.
        EventBusHelper.register(this);
        // With no arguments the lists stay empty and the ids stay null, so both sections come out
        // empty.
        if (null != getArguments()) {
            activityTypes = getArguments().getParcelableArrayList(DATA_Wifi_ACTIVITY_TYPE);
            pickUpTypes = getArguments().getParcelableArrayList(DATA_Wifi_PICK_TYPE);
            selectedActivityTypeIds = getArguments().getString(DATA_SELECTED_ACT_TYPE_IDS);
            selectedPickUpTypeIds = getArguments().getString(DATA_SELECTED_PICK_TYPE_IDS);
        }
        titleView = mRoot.findViewById(R.id.ktv_title);
        titleView.setTitleName(getString(R.string.search_activity_filter));
        // Nodes have to exist before the adapters are constructed below.
        activityTypeNodes = buildNodes(activityTypes, selectedActivityTypeIds);
        pickUpTypeNodes = buildNodes(pickUpTypes, selectedPickUpTypeIds);
        // Activity types go into the in_pick_up_rv view and pick-up types into other_pick_up_rv.
        activityTypeRecyclerView = mRoot.findViewById(R.id.in_pick_up_rv);
        pickUpTypeRecyclerView = mRoot.findViewById(R.id.other_pick_up_rv);
        activityTypeDescView = mRoot.findViewById(R.id.in_pick_up_desc_tv);
        pickUpTypeDescView = mRoot.findViewById(R.id.other_pick_up_desc_tv);
        activityTypeDescView.setText(getString(R.string.wifi_list_wifiAndsimCard));
        pickUpTypeDescView.setText(getString(R.string.wifi_list_pickUpAndDelivery));

        // A section header is hidden when its list is null or empty, so no title shows above an
        // empty list.
        if (null == activityTypes || activityTypes.isEmpty()) {
            activityTypeDescView.setVisibility(View.GONE);
        } else {
            activityTypeDescView.setVisibility(View.VISIBLE);
        }

        if (null == pickUpTypes || pickUpTypes.isEmpty()) {
            pickUpTypeDescView.setVisibility(View.GONE);
        }else {
            pickUpTypeDescView.setVisibility(View.VISIBLE);
        }

        loadResultView = mRoot.findViewById(R.id.load_result_view);
        loadResultView.setResultText(getString(R.string.other_info_save));
        // Both adapters start at expand level 0 and get the same drawable, which the constructor
        // passes to the base class for both of its drawable slots.
        activityTypeAdapter = new WifiMultiTreeRecyclerAdapter(getContext(), activityTypeNodes, 0, true, R.drawable.expand_more_black);
        activityTypeRecyclerView.setAdapter(activityTypeAdapter);
        pickUpTypeAdapter = new WifiMultiTreeRecyclerAdapter(getContext(), pickUpTypeNodes, 0, true, R.drawable.expand_more_black);
        pickUpTypeRecyclerView.setAdapter(pickUpTypeAdapter);
        // Sets the initial enable state from the preselected checks, so a reopened filter with
        // saved ids can be cleared straight away.
        titleView.setRightTvEnable(activityTypeAdapter.getIsExistCheck() || pickUpTypeAdapter.getIsExistCheck());
        return mRoot;
    }


    /**
     * Turns option beans into Nodes and marks a node checked when its id is among the
     * comma-separated ids. For "3,7", a bean with id 7 gives "7", which matches, so it is checked.
     * Matching is exact string equality, so " 7" with a space would not match. Null elements are
     * skipped, each non-null element must be a TypeBean, and a bean whose enable is false becomes
     * a disabled node.
     */
    public final List buildNodes(List types, String selectNodeIds) {
        List itemList;
        List checkedIds = new ArrayList<>();
        if (null != selectNodeIds) {
            String[] selectIds = selectNodeIds.split(",");
            // This fixed-size list is only queried with contains, never changed.
            checkedIds = Arrays.asList(selectIds);
        }
        itemList = new ArrayList<>();
        if (null != types) {
            for (Object object : types) {
                if (null == object) {
                    continue;
                }
                WifiFilterOptionsBean.TypeBean objBean = (WifiFilterOptionsBean.TypeBean) object;
                boolean isChecked = checkedIds.contains(String.valueOf(objBean.id));
                itemList.add(new Node.Builder(objBean.text)
                        .bean(objBean)
                        .isChecked(isChecked)
                        .disable(!objBean.enable)
                        .build());
            }
        }
        return itemList;
    }

    /**
     * 收集选中的PickUpTypeId
     */
    public final String collectPickUpTypeIds() {
        // Joins the ids of checked pick-up nodes whose bean is a TypeBean. Ids 2 and 5 give "2,5";
        // with nothing checked it returns null, not an empty string.
        List checkedNodes = pickUpTypeAdapter.getAllCheckNodes();
        StringBuffer stringBuffer = new StringBuffer();
        if (null != checkedNodes) {
            for (int i = 0; i < checkedNodes.size(); i++) {
                if (((Node) checkedNodes.get(i)).bean instanceof WifiFilterOptionsBean.TypeBean) {
                    stringBuffer.append(((WifiFilterOptionsBean.TypeBean) ((Node) checkedNodes.get(i)).bean).id);
                    stringBuffer.append(",");
                }
            }
        }
        if (stringBuffer.length() > 0) {
            // Removes the trailing comma left by the loop, turning "2,5," into "2,5".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            return stringBuffer.toString();
        }
        return null;
    }

    /**
     * 收集选中的ActivityTypeId
     */
    public final String collectActivityTypeIds() {
        // Same join as collectPickUpTypeIds but over the activity-type adapter; it needs initView
        // to have built activityTypeAdapter.
        List checkedNodes = activityTypeAdapter.getAllCheckNodes();
        StringBuffer stringBuffer = new StringBuffer();
        if (null != checkedNodes) {
            for (int i = 0; i < checkedNodes.size(); i++) {
                if (((Node) checkedNodes.get(i)).bean instanceof WifiFilterOptionsBean.TypeBean) {
                    stringBuffer.append(((WifiFilterOptionsBean.TypeBean) ((Node) checkedNodes.get(i)).bean).id);
                    stringBuffer.append(",");
                }
            }
        }

        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            return stringBuffer.toString();
        }
        return null;
    }

    /**
     * Builds the fragment with its arguments Bundle. A non-null list must actually be an
     * ArrayList, or the casts below throw; null lists pass through.
     */
    public static WifiFilterTypeFragment getInstance(List<WifiFilterOptionsBean.TypeBean> activityTypes, List<WifiFilterOptionsBean.TypeBean> pickUpTypes, String selectedActivityTypeIds, String selectedPickUpTypeIds) {
        WifiFilterTypeFragment filterFragment = new WifiFilterTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATA_Wifi_ACTIVITY_TYPE, (ArrayList<? extends Parcelable>) activityTypes);
        bundle.putParcelableArrayList(DATA_Wifi_PICK_TYPE, (ArrayList<? extends Parcelable>) pickUpTypes);
        bundle.putString(DATA_SELECTED_ACT_TYPE_IDS, selectedActivityTypeIds);
        bundle.putString(DATA_SELECTED_PICK_TYPE_IDS, selectedPickUpTypeIds);
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no event is delivered to a destroyed fragment.
        EventBusHelper.unRegister(this);
        super.onDestroy();
    }

    /**
     * Event-bus callback: haveResultAct true restores the save text, false switches the result
     * view to its empty-result mode, ending the loading mode set on each tap.
     */
    @Subscribe
    public void setWifiClickReslutEventBean(WifiClickReslutEventBean wifiClickReslutEventBean) {
        if (wifiClickReslutEventBean.haveResultAct) {
            loadResultView.setResultText(getString(R.string.other_info_save));
        } else {
            loadResultView.setNullResultMode();
        }
    }

}
