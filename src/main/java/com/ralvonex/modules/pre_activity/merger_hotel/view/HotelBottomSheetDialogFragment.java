/*
 * Shows a bottom sheet with a title and a vertical list of entrance items. newInstance stores the
 * title and list in the fragment arguments, onViewCreated reads them back into the public fields,
 * and bindViews fills the title and the Epoxy list. A tapped item gets the base click listener's
 * handling first, then analytics events are sent and the sheet closes.
 */
package com.ralvonex.modules.pre_activity.merger_hotel.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dravoro.R;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.adapter.explore.PreBottomChildAdapter;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;
import com.ralvonex.utils.MixpanelUtil;

import java.io.Serializable;
import java.util.List;

public class HotelBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Argument keys for the entrance list and the title.
     */
    public static final String MERGE_DATA = "merge_data";
    public static final String CONTENT_DATA = "content_data";

    public List<VerticalEntranceBean> mVerticalEntranceBeans;
    public String mContentTitle;
    public TextView mTitleTv;
    public NestedScrollView mNestedScrollView;


    /**
     * Reads mContentTitle and mVerticalEntranceBeans, so it must run after onViewCreated has
     * loaded them from the arguments.
     */
    private void bindViews(View view) {
        EpoxyRecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mTitleTv = view.findViewById(R.id.content_title_tv);
        // A null or empty title falls back to the default hotel entrance string.
        if (TextUtils.isEmpty(mContentTitle)){
            mTitleTv.setText(R.string.hotel_white_label_entrance_hotel);
        }else {
            mTitleTv.setText(mContentTitle);
        }
        mNestedScrollView = view.findViewById(R.id.nested_scrolling_layout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemSpacingDp(8);
        // Turns off nested scrolling for the list, which sits inside the layout's
        // NestedScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);

        PreBottomChildAdapter entranceAdapter = new PreBottomChildAdapter();
        mRecyclerView.setAdapter(entranceAdapter);
        // On tap, the base listener's handling runs first, then a Google Analytics event and a
        // Mixpanel event naming the item's content are sent, then the sheet is dismissed.
        entranceAdapter.bindData(mVerticalEntranceBeans, new VerticalEntranceClickListenerImpl(getContext()){
            @Override
            public void onClick(VerticalEntranceBean bean) {
                super.onClick(bean);
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN,"Select Booking Platform","Booking Platform "+bean.content);
                MixpanelUtil.trackVerticalPage("Home Page Search Section Vertical Entries Clicked", "Hotel White Label", "Partner", bean.content);
                HotelBottomSheetDialogFragment.this.dismiss();
            }
        });
    }

    public static HotelBottomSheetDialogFragment newInstance(String title, List<VerticalEntranceBean> beans) {
        Bundle args = new Bundle();
        // The cast needs the list to be a Serializable implementation such as ArrayList; any other
        // list throws ClassCastException.
        args.putSerializable(MERGE_DATA, (Serializable)beans);
        args.putString(CONTENT_DATA, title);
        HotelBottomSheetDialogFragment fragment = new HotelBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it applies when the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_hotel_entrance_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only newInstance fills the arguments; a fragment created another way has no arguments
        // and fails here.
        mVerticalEntranceBeans = (List<VerticalEntranceBean>)getArguments().getSerializable(MERGE_DATA);
        mContentTitle = getArguments().getString(CONTENT_DATA);

        bindViews(view);
    }

}
