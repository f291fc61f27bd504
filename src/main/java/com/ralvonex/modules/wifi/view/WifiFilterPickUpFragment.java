/*
 * Shows two checkable city trees, one for in-destination countries and one for other locations,
 * and returns the cities the user checks. The trees are built from parcelable country beans in the
 * fragment arguments, with cities pre-checked from a comma-separated id string. A search field
 * filters both adapters at once, and the filter listeners then set the section headers and the
 * no-result view. The title's right action clears every check and is enabled only while either
 * tree has a checked node. Saving joins the checked city ids from both trees and sets them as the
 * host activity's result before finishing it; initEvent uses views and adapters that initView
 * assigns, so it must run after initView.
 */
package com.ralvonex.modules.wifi.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.ContainsEmojiEditText;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.view.LoadResultStatusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WifiFilterPickUpFragment extends BaseFragment {

    /**
     * Argument and extra keys shared with WifiFilterPickUpFragmentActivity, which puts its intent
     * extras under the same keys before forwarding them here.
     */
    public static String DATA_INDESTPICKUPCOUNTRIESBEANDATA = "DATA_DESTPICKUPCOUNTRIESBEANDATA";
    public static String DATA_OTHERLOCATIONPICKUPCOUNTRIESBEAN = "DATA_DESTPICKUPCOUNTRIESBEAN";
    public static String DATA_PICKUPDESTIDS = "DATA_PICKUPDESTIDS";


    private RecyclerView     inRecyclerView;
    private RecyclerView     otherRecyclerView;
    private MultiTreeRecyclerAdapter inAdapter;
    private MultiTreeRecyclerAdapter otherAdapter;

    /**
     * Flat node lists produced by buildNodes and handed to the adapters; the two country lists
     * below are their sources.
     */
    private List             inNodes;
    private List             otherNodes;
    private List inCountries = new ArrayList();
    private List otherCountries = new ArrayList();

    private DravoroTitleView titleView;

    private ContainsEmojiEditText searchEditText;
    private ImageView inputClearImage;

    private TextView inDescText;
    private TextView otherDescText;

    private View noResultView;


    /**
     * Comma-separated ids of cities to pre-check; null leaves every city unchecked.
     */
    private String pickUpIds;

    private LoadResultStatusView loadResultView;

    /**
     * Both lists are cast to ArrayList for the bundle, so callers must pass ArrayList instances or
     * null; any other List implementation throws ClassCastException here.
     */
    public static WifiFilterPickUpFragment getInstance(List<WifiFilterOptionsBean.DestPickupCountriesBean> mInCountries, List<WifiFilterOptionsBean.DestPickupCountriesBean> mOtherCountries, String pickUpIds) {
        WifiFilterPickUpFragment fragment = new WifiFilterPickUpFragment();
        Bundle                    bundle   = new Bundle();
        ArrayList toAryList = (ArrayList) mInCountries;
        bundle.putParcelableArrayList(DATA_INDESTPICKUPCOUNTRIESBEANDATA, toAryList);

        ArrayList toAryList1 = (ArrayList) mOtherCountries;
        bundle.putParcelableArrayList(DATA_OTHERLOCATIONPICKUPCOUNTRIESBEAN, toAryList1);
        bundle.putString(DATA_PICKUPDESTIDS, pickUpIds);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        inputClearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText(null);
            }
        });
        loadResultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onResultClick() {
                // The ids may be null when nothing is checked, so the caller receives a null extra
                // in that case.
                String          cityIds        = getCheckedCityIds();
                Intent intent = new Intent();
                intent.putExtra(WifiPageFragment.RESULT_PICK_UP_DATA, cityIds);
                (mBaseActivity).setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void onReloadClick() {

            }
        });


        titleView.getRightTitleTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both trees leaves no checked node, so the action disables itself to
                // match.
                inAdapter.clearAllCheck();
                otherAdapter.clearAllCheck();
                titleView.setRightTvEnable(false);
            }
        });

        inAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // Recomputed after every click on either tree, so the clear action tracks checks
                // across both lists.
                titleView.setRightTvEnable(inAdapter.getIsExistCheck() || otherAdapter.getIsExistCheck());
            }
        });

        otherAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                titleView.setRightTvEnable(inAdapter.getIsExistCheck() || otherAdapter.getIsExistCheck());
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view    = inflater.inflate(R.layout.fragment_pick_up_destination, null);

        // Arguments must be read before buildNodes below, which depends on pickUpIds for the
        // pre-checked state.
        if (getArguments() != null) {
            inCountries = getArguments().getParcelableArrayList(DATA_INDESTPICKUPCOUNTRIESBEANDATA);
            otherCountries=getArguments().getParcelableArrayList(DATA_OTHERLOCATIONPICKUPCOUNTRIESBEAN);
            pickUpIds=getArguments().getString(DATA_PICKUPDESTIDS);
        }

        titleView = view.findViewById(R.id.ktv_title);
        titleView.setTitleName(getString(R.string.wifi_activity_pick_ip_location));

        inNodes=buildNodes(inCountries);
        otherNodes=buildNodes(otherCountries);

        inRecyclerView = view.findViewById(R.id.in_pick_up_rv);
        otherRecyclerView = view.findViewById(R.id.other_pick_up_rv);

        searchEditText = view.findViewById(R.id.searchInputEt);
        inputClearImage = view.findViewById(R.id.inputClearIv);

        inDescText  =view.findViewById(R.id.in_pick_up_desc_tv);
        otherDescText  =view.findViewById(R.id.other_pick_up_desc_tv);
        inDescText.setText(getString(R.string.wifi_in_destinatio_pick_up));
        otherDescText.setText(getString(R.string.wifi_other_location_pick_up));

        noResultView=view.findViewById(R.id.search_no_result_cly);

        // Headers appear only when both sections have countries; if either list is null or empty,
        // neither header is shown.
        if (inCountries==null||inCountries.isEmpty()||otherCountries==null||otherCountries.isEmpty()){
            inDescText.setVisibility(View.GONE);
            otherDescText.setVisibility(View.GONE);
        }else {
            inDescText.setVisibility(View.VISIBLE);
            otherDescText.setVisibility(View.VISIBLE);
        }

        loadResultView = view.findViewById(R.id.load_result_view);
        loadResultView.setResultText(getString(R.string.other_info_save));
        searchEditText.setHint(StringUtils.getStringByPlaceHolder(mBaseActivity, R.string.search_screen,
                new String[]{"Type"},
                new String[]{getString(R.string.search_filter_title_destination)}));

        inAdapter=new MultiTreeRecyclerAdapter(getContext(), inNodes, 0, true,  R.drawable.expand_more_black);
        inRecyclerView.setAdapter(inAdapter);

        otherAdapter=new MultiTreeRecyclerAdapter(getContext(), otherNodes, 0, true,  R.drawable.expand_more_black);
        otherRecyclerView.setAdapter(otherAdapter);

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and holds text.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        inputClearImage.setVisibility(View.VISIBLE);
                    } else {
                        inputClearImage.setVisibility(View.GONE);
                    }
                } else {
                    inputClearImage.setVisibility(View.GONE);
                }
            }
        });

        // Sets the initial state from the pre-checked ids, before any click has happened.
        titleView.setRightTvEnable(inAdapter.getIsExistCheck() || otherAdapter.getIsExistCheck());
        searchEditText.addTextChangedListener(new WifiFilterPickUpFragment.InnerTextWatcher());
        return view;
    }

    /**
     * Returns a flat list in which each country's city nodes come first, then the country node,
     * with every city pointing to its country through pId. Null countries, null cities and
     * countries with no cities are left out. A country is checked only if all its cities were
     * pre-selected: with pickUpIds "3,7", a country holding cities 3 and 7 is checked, while one
     * holding 3 and 5 has city 3 checked and the country unchecked.
     */
    private List buildNodes(List countries) {
        List  selectCityids= new ArrayList();
        if (pickUpIds!=null){
            // Ids are matched as exact strings against String.valueOf(id), so an entry with a
            // space after the comma, as in "3, 7", does not match city 7.
            String[] split = pickUpIds.split(",");
            selectCityids= Arrays.asList(split);
        }

        List  nodeList=new ArrayList();
        if (countries!=null){
            for (Object bean:countries){
                boolean allcityChecked=true;
                if (bean==null){
                    continue;
                }
                WifiFilterOptionsBean.DestPickupCountriesBean destPickupCountriesBean= (WifiFilterOptionsBean.DestPickupCountriesBean) bean;
                // The country node is created before its cities so each city can take it as
                // parent; it is added to the list only after its cities.
                Node countryNode = new Node.Builder(destPickupCountriesBean.name).bean(destPickupCountriesBean).build();
                if (destPickupCountriesBean.citys==null||destPickupCountriesBean.citys.isEmpty()){
                    continue;
                }
                for (WifiFilterOptionsBean.CitysBean citysBean:destPickupCountriesBean.citys) {
                    if (citysBean==null){
                        continue;
                    }
                    boolean checked=selectCityids.contains(String.valueOf(citysBean.id));
                    if (!checked){
                        allcityChecked=false;
                    }
                    // A city whose enable flag is false is built disabled but may still carry a
                    // pre-checked state.
                    Node cityNode = new Node.Builder(citysBean.name).bean(citysBean).pId(countryNode).isChecked(checked).disable(!citysBean.enable).build();
                    nodeList.add(cityNode);
                }
                countryNode.setChecked(allcityChecked);
                nodeList.add(countryNode);
            }
        }
        return nodeList;
    }

    /**
     * The no-result view shows only when a filter leaves both lists without items.
     */
    private void updateNoResultVisibility() {
        noResultView.setVisibility(inAdapter.getItemCount() == 0 && otherAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same condition that sets the initial header visibility in initView, so the filter results
     * keep that rule.
     */
    private boolean hasBothSections() {
        return inCountries != null && !inCountries.isEmpty() && otherCountries != null && !otherCountries.isEmpty();
    }

    /**
     * Filter results come back through these listeners. A section header is visible only while its
     * list has matches and both sections exist.
     */
    Filter.FilterListener inFilterListener = new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int count) {
            if (count>0 && hasBothSections()){
                inDescText.setVisibility(View.VISIBLE);
            }else {
                inDescText.setVisibility(View.GONE);
            }
            updateNoResultVisibility();
        }
    };

    Filter.FilterListener otherFilterListener = new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int count) {
            if (count>0 && hasBothSections()){
                otherDescText.setVisibility(View.VISIBLE);
            }else {
                otherDescText.setVisibility(View.GONE);
            }
            updateNoResultVisibility();
        }
    };

    private class InnerTextWatcher implements TextWatcher {
        private InnerTextWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Android's Filter does its filtering off the main thread and reports to the listener
         * afterwards. Because each listener calls updateNoResultVisibility with both adapters'
         * counts, the view is settled by whichever filter finishes last.
         */
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Text that trims to nothing is handled like an empty field: both filters get a
                // null constraint and the clear icon hides.
                String actualContent = s.toString().trim();
                if (TextUtils.isEmpty(actualContent)) {
                    inAdapter.getFilter().filter(null, inFilterListener);
                    otherAdapter.getFilter().filter(null, otherFilterListener);
                    inputClearImage.setVisibility(View.GONE);
                } else {
                    inAdapter.getFilter().filter(actualContent, inFilterListener);
                    otherAdapter.getFilter().filter(actualContent, otherFilterListener);
                    inputClearImage.setVisibility(View.VISIBLE);
                }
            }

        }
    }




    /**
     * Only nodes whose bean is a CitysBean contribute, so country nodes are skipped even when
     * checked. In-destination ids come first, then other-location ids, each followed by a comma.
     * The last comma is removed, so checked city 3 in the first tree and 9 in the second give
     * "3,9". Returns null when no city is checked.
     */
    private String getCheckedCityIds(){
        List  inAllCheckNodes = inAdapter.getAllCheckNodes();
        List  otherAllCheckNodes = otherAdapter.getAllCheckNodes();

        StringBuffer stringBuilder=new StringBuffer();
        if (inAllCheckNodes!=null){
            for (int i=0;i<inAllCheckNodes.size();i++){
                if (((Node)inAllCheckNodes.get(i)).bean instanceof WifiFilterOptionsBean.CitysBean){
                    stringBuilder.append(((WifiFilterOptionsBean.CitysBean)((Node)inAllCheckNodes.get(i)).bean).id);
                    stringBuilder.append(",");
                }
            }
        }
        if (otherAllCheckNodes!=null){
            for (int i=0;i<otherAllCheckNodes.size();i++){
                if (((Node)otherAllCheckNodes.get(i)).bean instanceof WifiFilterOptionsBean.CitysBean){
                    stringBuilder.append(((WifiFilterOptionsBean.CitysBean)((Node)otherAllCheckNodes.get(i)).bean).id);
                    stringBuilder.append(",");
                }
            }
        }

        if (stringBuilder.length()>0){
          return   stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        }

        return null;
    }
}
