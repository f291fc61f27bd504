/*
 * Multi-select tree picker of areas and their destinations, built from an area list and a
 * comma-separated string of saved destination ids, both passed as arguments. Each check change
 * puts the result view into loading mode and posts a WifiClickEventBean with every checked node. A
 * WifiClickReslutEventBean received back over EventBus then switches the result view to the save
 * text or to its empty mode. Pressing the result view posts a WifiDestinationEventBean and
 * finishes the activity, and typed search text filters the tree adapter. initEvent dereferences
 * views and the adapter assigned in initView, so it must run after initView.
 */
package com.ralvonex.modules.wifi.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.modules.wifi.model.bean.WifiClickEventBean;
import com.ralvonex.modules.wifi.model.bean.WifiClickReslutEventBean;
import com.ralvonex.modules.wifi.model.bean.WifiDestinationEventBean;
import com.ralvonex.modules.wifi.view.adapter.MultiTreeFilterRecyclerAdapter;
import com.ralvonex.view.LoadResultStatusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WifiDestinationFragment extends BaseFragment {
    private ImageView     clearIcon;
    private RecyclerView  recyclerView;
    /**
     * Argument keys shared by getInstance, which writes them, and initView, which reads them.
     */
    public static String AREA_LIST       = "AREALIST";
    public static String SAVED_AREA_BEAN = "SAVED_AREA_BEAN";
    /**
     * Replaced by the argument list in initView, which may leave it null; buildNodes returns an
     * empty list in that case.
     */
    private List<WifiFilterOptionsBean.AreaBean> areaBeans   = new ArrayList<>();
    /**
     * Comma-separated destination ids to preselect; null means nothing is preselected.
     */
    private String               savedAreaIds;
    private DravoroTitleView       titleView;
    private List<Node>           nodes;
    private LoadResultStatusView resultView;
    private MultiTreeFilterRecyclerAdapter treeAdapter;
    private ContainsEmojiEditText          searchInput;

    @Override
    public void initEvent() {
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text reaches InnerTextWatcher as empty input, which resets the
                // filter and hides this icon.
                searchInput.setText(null);
            }
        });

        resultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                // Confirm sends the adapter's current checked nodes before closing the host
                // activity.
                WifiDestinationEventBean wifiDestinationEventBean = new WifiDestinationEventBean();
                wifiDestinationEventBean.mCheckList = treeAdapter.getAllCheckNodes();
                EventBusHelper.postEvent(wifiDestinationEventBean);
                getActivity().finish();
            }

            @Override
            public void onReloadClick() {

            }
        });
        //右侧标题按钮：清除全部选中
        titleView.getRightTitleTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the right button is disabled because nothing is checked, and the
                // result view waits in loading mode until a result event arrives.
                treeAdapter.clearAllCheck();
                titleView.setRightTvEnable(false);
                resultView.setLoadingMode();
                WifiClickEventBean wifiClickEventBean = new WifiClickEventBean();
                wifiClickEventBean.mCheckList = treeAdapter.getAllCheckNodes();
                EventBusHelper.postEvent(wifiClickEventBean);
            }
        });

        treeAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // The right clear button stays enabled only while at least one node is checked.
                titleView.setRightTvEnable(treeAdapter.getIsExistCheck());
                resultView.setLoadingMode();
                WifiClickEventBean wifiClickEventBean = new WifiClickEventBean();
                wifiClickEventBean.mCheckList = treeAdapter.getAllCheckNodes();
                EventBusHelper.postEvent(wifiClickEventBean);
            }
        });
    }

    /**
     * Returns a flat list with each area's destination nodes first and the area's parent node
     * after them. Areas with a null or empty destination list get no node at all. For saved "3,5",
     * an area with destinations 3 and 5 gets a checked parent; with 3, 5 and 7, only the children
     * 3 and 5 are checked and the parent is not.
     */
    private List buildNodes(List<WifiFilterOptionsBean.AreaBean> areaBeans) {

        List<String> savedIds = new ArrayList<>();
        if (savedAreaIds != null) {
            // Matching is an exact string comparison against String.valueOf(id), so a saved entry
            // such as " 5" would not match id 5.
            savedIds = Arrays.asList(savedAreaIds.split(","));
        }
        List list = new ArrayList<Node>();
        if (areaBeans == null) {
            return list;
        }
        for (WifiFilterOptionsBean.AreaBean areaBean : areaBeans) {
            if (areaBean == null) continue;
            Node parentNode = new Node.Builder(areaBean.name).bean(areaBean).build();
            if (areaBean.destination != null && !areaBean.destination.isEmpty()) {

                boolean isChecked = true;
                for (WifiFilterOptionsBean.DestinationBean destinationBean : areaBean.destination) {
                    if (destinationBean == null) continue;
                    boolean checked = savedIds.contains(String.valueOf(destinationBean.id));
                    if (!checked) {
                        isChecked = false;
                    }
                    Node node = new Node.Builder(destinationBean.name).bean(destinationBean).pId(parentNode).isChecked(checked).build();
                    list.add(node);
                }
                // The parent node's check state can only be settled after every child has been
                // compared.
                parentNode.setChecked(isChecked);
                list.add(parentNode);
            }
        }
        return list;
    }

    @Override
    public void initData() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifi_select_destination, null);
        if (getArguments() != null) {
            // Both values must be read before buildNodes runs, because it depends on savedAreaIds.
            areaBeans = getArguments().getParcelableArrayList(AREA_LIST);
            savedAreaIds = getArguments().getString(SAVED_AREA_BEAN);
        }
        titleView = view.findViewById(R.id.ktv_title);

        nodes = buildNodes(areaBeans);

        recyclerView = view.findViewById(R.id.recycler_view);
        searchInput = view.findViewById(R.id.searchInputEt);
        clearIcon = view.findViewById(R.id.inputClearIv);
        resultView = view.findViewById(R.id.load_result_view);
        resultView.setResultText(getString(R.string.other_info_save));

        searchInput.setHint(StringUtils.getStringByPlaceHolder(mBaseActivity,
                R.string.search_screen, new String[]{"Type"}, new String[]{getString(R.string.search_filter_title_destination)}));

        // The adapter owns the check state; the rest of the fragment reads it through
        // getAllCheckNodes and getIsExistCheck.
        treeAdapter = new MultiTreeFilterRecyclerAdapter(getContext(), nodes, 0, true, R.drawable.expand_more_black);
        recyclerView.setAdapter(treeAdapter);
        // The clear icon shows only while the field has focus and holds text.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        clearIcon.setVisibility(View.VISIBLE);
                    } else {
                        clearIcon.setVisibility(View.GONE);
                    }
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });
        // The initial state reflects nodes that buildNodes preselected from the saved ids.
        titleView.setRightTvEnable(treeAdapter.getIsExistCheck());
        searchInput.addTextChangedListener(new InnerTextWatcher());
        // Registration lets setWifiClickReslutEventBean receive events; it is paired with
        // unRegister in onDestroy.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unRegister(this);
        super.onDestroy();
    }

    /**
     * The cast requires the passed list to be an ArrayList, or it throws ClassCastException;
     * checkAreaId is the comma-separated saved id string.
     */
    public static WifiDestinationFragment getInstance(List<WifiFilterOptionsBean.AreaBean> areaBeans, String checkAreaId) {
        WifiDestinationFragment destinationFragment = new WifiDestinationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(AREA_LIST, (ArrayList<? extends Parcelable>) areaBeans);
        bundle.putString(SAVED_AREA_BEAN, checkAreaId);
        destinationFragment.setArguments(bundle);
        return destinationFragment;
    }

    @Subscribe
    public void setWifiClickReslutEventBean(WifiClickReslutEventBean wifiClickReslutEventBean) {
        // A positive result restores the save text that initView set; otherwise the view shows its
        // empty-result state.
        if (wifiClickReslutEventBean.haveResultAct) {
            resultView.setResultText(getString(R.string.other_info_save));
        } else {
            resultView.setNullResultMode();
        }
    }

    private class InnerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                String text = s.toString().trim();
                // Input is trimmed, so whitespace-only text clears the filter just as empty text
                // does.
                if (TextUtils.isEmpty(text)) {
                    treeAdapter.getFilter().filter(null, null);
                    clearIcon.setVisibility(View.GONE);
                } else {
                    treeAdapter.getFilter().filter(text);
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
