/*
 * Shows a checkable list built from pickup locations and works either as the booking-days filter
 * or as the pickup-location filter, depending on fragmentType. Inputs arrive through getInstance's
 * bundle, which initView reads, or through initSimpleFilterData. initData builds the nodes, with
 * check states taken from whichever selection matches the mode. Every change to the checks calls
 * refreshFilter, which joins the adapter's checked ids with the other saved selection to filter
 * jrPassCards into filteredItems. The result click posts a JRPassDaysAndPickUpEvent carrying the
 * mode, the checked items and filteredItems, then goes back. initEvent registers a listener on
 * filterAdapter, so initData must run before it.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.widget.treelist.Node;
import com.dravoro.widget.treelist.OnTreeNodeClickListener;
import com.ralvonex.R;
import com.ralvonex.activity.JRPassFragment;
import com.ralvonex.adapter.MultiTreeRecyclerAdapter;
import com.ralvonex.view.LoadResultStatusView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * simple filter fragment
 * one for booking day, pickup location
 * presented in a page
 */

public class SimpleFilterFragment extends BaseFragment implements FragmentBackHandlerHelper.IFragmentBackHandler {

    /*==========================init view===========================*/
    public DravoroTitleView titleView;
    public LoadResultStatusView resultView;
    public RecyclerView recyclerView;

    /*============================varibles===========================*/
    //tag, means this fragment is from booking days or pick up location
    public int fragmentType;
    /**
     * Created in initData; refreshFilter, filterResults and the listeners all dereference it, so
     * none of them may run before initData.
     */
    public MultiTreeRecyclerAdapter filterAdapter;
    //input params
    public List<GroupItem.PickupLocationsBean> pickupLocations = new ArrayList<>();
    /**
     * In pickup-location mode this saved list is the fixed day criterion for filterResults; in
     * booking-days mode it only seeds which nodes start checked.
     */
    public List<Integer> selectedBookingDays = new ArrayList<>();
    /**
     * In booking-days mode this saved list is the fixed pickup criterion for filterResults; in
     * pickup-location mode it only seeds the initial checks.
     */
    public List<Integer> selectedPickupIds = new ArrayList<>();
    /**
     * Cards that filterResults narrows down; when this is null, filterResults returns early and
     * leaves filteredItems and the result view unchanged.
     */
    public List<GroupItem> jrPassCards = new ArrayList<>();

    //output params
    public List<GroupItem> filteredItems = new ArrayList<>();


    /**
     * static method to get instance
     *
     * @param pickupLocations pickup locations
     * @param selectedBookingDays selected booking day
     * @param selectedPickupIds selected pick up ids
     * @param fragmentType type, means booking days or pick up location
     * @return SimpleFilterFragment
     */
    public static SimpleFilterFragment getInstance(int fragmentType, List<GroupItem.PickupLocationsBean> pickupLocations,
                                                   List<Integer> selectedBookingDays, List<Integer> selectedPickupIds
            , List<GroupItem> jrPassCards){
        SimpleFilterFragment fragment = new SimpleFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag_fragment_type", fragmentType);
        // These casts need the caller to pass ArrayList instances; any other List implementation
        // throws ClassCastException here. A null list passes the cast and is stored as a null
        // entry.
        bundle.putParcelableArrayList("simple_filter_source", (ArrayList<? extends Parcelable>) pickupLocations);
        bundle.putIntegerArrayList("mselectedbookingday", (ArrayList<Integer>) selectedBookingDays);
        bundle.putIntegerArrayList("selectedpickuplocations", (ArrayList<Integer>)selectedPickupIds);
        bundle.putParcelableArrayList("jrpasscards", (ArrayList<? extends Parcelable>)jrPassCards);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * init filter data
     * @param fragmentType fragment type
     * @param pickupLocations pick up locations;
     * @param selectedBookingDays selected booking day
     * @param selectedPickupIds selected pick up ids
     */
    public void initSimpleFilterData(int fragmentType, List<GroupItem.PickupLocationsBean> pickupLocations,
                                     List<Integer> selectedBookingDays, List<Integer> selectedPickupIds, List<GroupItem> jrPassCards){
        // initView later overwrites each of these fields whose key is present with a non-null list
        // in the fragment arguments.
        this.fragmentType = fragmentType;
        if(pickupLocations != null) {
            // Collections.copy needs a destination at least as long as the source, so a
            // null-filled list of the same size is built first. The field ends up as a new list
            // holding the same element references. A null argument keeps the previous list.
            Collections.copy(this.pickupLocations = new ArrayList<>(Arrays.asList(new GroupItem.PickupLocationsBean[pickupLocations.size()])), pickupLocations);
        }
        if(selectedBookingDays != null){
            Collections.copy(this.selectedBookingDays = new ArrayList<>(Arrays.asList(new Integer[selectedBookingDays.size()])), selectedBookingDays);
        }
        if(selectedPickupIds != null){
            Collections.copy(this.selectedPickupIds = new ArrayList<>(Arrays.asList(new Integer[selectedPickupIds.size()])), selectedPickupIds);
        }
        if(jrPassCards != null){
            Collections.copy(this.jrPassCards = new ArrayList<>(Arrays.asList(new GroupItem[jrPassCards.size()])), jrPassCards);
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params of the inflated root view are not applied.
        View view = inflater.inflate(R.layout.fragment_simple_filter_layout, null);
        view.setOnClickListener(null);//makes the view consume clicks so they don't reach the views below
        titleView = (DravoroTitleView) view.findViewById(R.id.ktv_title);
        resultView = (LoadResultStatusView) view.findViewById(R.id.loading_result_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        //get data from arguments
        if(getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing tag selects whatever
            // mode 0 stands for in isBookingDaysTag.
            fragmentType = getArguments().getInt("tag_fragment_type");
            ArrayList<GroupItem.PickupLocationsBean> locations = getArguments().getParcelableArrayList("simple_filter_source");
            // A list replaces the field only when present, so missing keys keep the defaults or
            // the values from initSimpleFilterData.
            if(locations != null)
                pickupLocations = getArguments().getParcelableArrayList("simple_filter_source");
            ArrayList<Integer> bookingDays = getArguments().getIntegerArrayList("mselectedbookingday");
            if(bookingDays != null)
                selectedBookingDays = getArguments().getIntegerArrayList("mselectedbookingday");
            ArrayList<Integer> pickupids = getArguments().getIntegerArrayList("selectedpickuplocations");
            if(pickupids != null)
                selectedPickupIds = getArguments().getIntegerArrayList("selectedpickuplocations");
            ArrayList<GroupItem> cards = getArguments().getParcelableArrayList("jrpasscards");
            if(cards != null)
                jrPassCards = getArguments().getParcelableArrayList("jrpasscards");
        }
        return view;
    }

    @Override
    public void initData() {
        // Stays empty when the matching selection is null or empty, so every node then starts
        // unchecked.
        List<Integer> checkedItems = new ArrayList<>();
        //booking days
        if(JRPassFragment.isBookingDaysTag(fragmentType)){
            titleView.setTitleName(getString(R.string.jrpass_home_booking_days));
            if(selectedBookingDays != null && selectedBookingDays.size() > 0) {
                // Holds a reference to the field list itself, not a copy.
                checkedItems = selectedBookingDays;
            }
        }else {
            //pick up location
            titleView.setTitleName(getString(R.string.jrpass_home_pick_up_location));
            if(selectedPickupIds != null && selectedPickupIds.size() > 0) {
                checkedItems = selectedPickupIds;
            }
        }

        //init adapter
        List<Node> locationNodes = new ArrayList<>();
        // Nodes always come from pickupLocations in both modes. Each node is checked when its bean
        // id appears in checkedItems, and in booking-days mode that means it appears among the
        // saved day values.
        if(pickupLocations != null) {
            for (GroupItem.PickupLocationsBean bean : pickupLocations) {
                locationNodes.add(new Node.Builder(bean.name)
                        .bean(bean)
                        .isChecked(findNodeIsCheck(bean.id, checkedItems))
                        .build());
            }
        }
        //create adapter
        filterAdapter = new MultiTreeRecyclerAdapter(getContext(), locationNodes, 0, true, -1);
        recyclerView.setAdapter(filterAdapter);
        // Clear-all starts enabled only when at least one node begins checked.
        titleView.setRightTvEnable(filterAdapter.getIsExistCheck());
        // Computes the initial filteredItems and result text before any user interaction.
        refreshFilter();

    }

    /**
     * Linear scan that returns true on the first equal id; a null or empty list yields false.
     * Example: id 3 with [1, 3] gives true, and id 4 gives false.
     */
    public static boolean findNodeIsCheck(int id, List<Integer> checkedItems){
        if(checkedItems != null){
            for(int i : checkedItems){
                if(i == id)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void initEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseActivity.onBackPressed();
            }
        });

        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing checks calls refreshFilter, so filteredItems and the result
                // text follow the cleared selection.
                filterAdapter.clearAllCheck();
                // Nothing is checked after clearing, so the clear button is disabled directly
                // without asking the adapter.
                titleView.setRightTvEnable(false);
                refreshFilter();
            }
        });
        //item change
        filterAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                //change clear all button enable status
                titleView.setRightTvEnable(filterAdapter.getIsExistCheck());
                //refresh filter data
                refreshFilter();
            }
        });
        //view result listener
        resultView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onReloadClick() {

            }

            @Override
            public void onResultClick() {
                // The tracked event name depends on the mode; the strings are sent exactly as
                // written.
                if(JRPassFragment.isBookingDaysTag(fragmentType))
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS,"Days Filter View Results Clickedd");
                else
                    GTMUtils.pushEvent(ScreenConstant.JR_PASS,"Pick Up Options View Results CLicked");
                //post event
                List<GroupItem.PickupLocationsBean> selectedItem = new ArrayList<>();
                // Each selected item is a fresh bean carrying only the id and the node name. The
                // cast relies on initData having built every node with a PickupLocationsBean.
                for(Node node : filterAdapter.getAllCheckNodes()) {
                    GroupItem.PickupLocationsBean location = new GroupItem.PickupLocationsBean();
                    location.id = ((GroupItem.PickupLocationsBean)node.bean).id;
                    location.name = node.getName();
                    selectedItem.add(location);
                }
                JRPassDaysAndPickUpEvent event = new JRPassDaysAndPickUpEvent();
                event.tag = fragmentType;
                event.selectedItem = selectedItem;
                // Passes the list reference from the latest refreshFilter run. filterResults
                // replaces the field rather than mutating it, so the list already posted is not
                // changed afterwards.
                event.activitys = filteredItems;
                EventBusHelper.postEvent(event);
                // The event is posted before leaving, so subscribers receive it while this
                // fragment is still being popped.
                mBaseActivity.onBackPressed();
            }
        });
    }

    /**
     * Skips any node whose bean is not a PickupLocationsBean; a null argument yields an empty
     * list.
     */
    public final List<Integer> collectCheckedIds(List<Node> checkNodes){
        List<Integer> checkedIds = new ArrayList<>();
        if(checkNodes != null) {
            for (Node node : checkNodes) {
                if (node.bean instanceof GroupItem.PickupLocationsBean) {
                    checkedIds.add(((GroupItem.PickupLocationsBean) node.bean).id);
                }
            }
        }
        return checkedIds;
    }

    public final void refreshFilter(){
        // Checked ids fill the side that matches the mode, and the saved selection fills the
        // other. Example: in booking-days mode with nodes 3 and 7 checked and selectedPickupIds
        // [12], cards must have consecutive_day 3 or 7 and offer location 12.
        if(JRPassFragment.isBookingDaysTag(fragmentType)){
            //get filter days
            filterResults(collectCheckedIds(filterAdapter.getAllCheckNodes()), selectedPickupIds);
        }else {
            //get filter ids
            filterResults(selectedBookingDays, collectCheckedIds(filterAdapter.getAllCheckNodes()));
        }
    }

    /**
     * Matches within a list are ORed and the two criteria are ANDed; an empty list places no
     * restriction. Neither list may be null, because size() is called on both. Example: days [3,
     * 7] with no pickup ids keeps every card whose consecutive_day is 3 or 7.
     */
    public final void filterResults(List<Integer> days, List<Integer> pickUpIds){
        if(jrPassCards == null)
            return;
        List<GroupItem> results = new ArrayList<>();
        for(GroupItem item : jrPassCards){
            boolean isExistendDays;
            if(days.size() != 0){
                isExistendDays = false;
                // The loop keeps scanning after a match; the outcome is the same, because the flag
                // is only ever set to true.
                for(int i: days){
                    if(item.consecutive_day == i){
                        isExistendDays = true;
                    }
                }
            }else {
                isExistendDays = true;
            }
            boolean isExistPickupIds;
            if(pickUpIds.size() != 0){
                isExistPickupIds = false;
                // A card with null pickup_locations never passes a non-empty pickup criterion.
                if(anyLocationIdMatches(item.pickup_locations, pickUpIds))
                    isExistPickupIds = true;
            }else {
                isExistPickupIds = true;
            }
            if(isExistendDays && isExistPickupIds){
                results.add(item);
            }
        }
        //copy to output
        filteredItems = new ArrayList<> (Arrays.asList(new GroupItem[results.size()]));
        Collections.copy(filteredItems, results);
        //set result status
        if(filterAdapter.getIsExistCheck()){
            resultView.setResultTotalMode(filteredItems.size());
        }else {
            resultView.setResultText(getString(R.string.jrpass_view_result));
        }
    }

    /**
     * Returns true as soon as any requested id equals the id of one of the card's locations. It
     * returns false for a null location list or an empty ids list. Example: ids [5, 9] with
     * location ids [9] gives true.
     */
    public static boolean anyLocationIdMatches(List<GroupItem.PickupLocationsBean> cardpickup, List<Integer> ids){
        if(cardpickup == null)
            return false;
        // A single flag lets the inner break also end the outer loop.
        boolean isDone = false;
        for(int id : ids){
            for(GroupItem.PickupLocationsBean location : cardpickup){
                if(id == location.id){
                    isDone = true;
                    break;
                }
            }
            if(isDone){
                break;
            }
        }
        return isDone;
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is delegated to FragmentBackHandlerHelper with this fragment.
        return FragmentBackHandlerHelper.handleBackPress(this);
    }

}
