/*
 * Bottom-sheet dialog that lists entrance beans passed in its arguments, with an optional title.
 * newInstance packs the list, title and a layer type into a Bundle; onViewCreated reads them back
 * and builds an Epoxy list of RailChooseModel rows. Picking a row runs the base click handling,
 * posts a RailChoose event and closes the sheet, so subscribers to that event learn of the choice.
 */
package com.ralvonex.adapter.explore;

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
import com.dravoro.base_library.utils.EventBusHelper;
import com.ralvonex.R;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;

import java.io.Serializable;
import java.util.List;

public class PreBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public List<VerticalEntranceBean> mVerticalEntranceBeans;
    public NestedScrollView mNestedScrollView;
    public String mPreTitleNameStr;
    public static final String BUNDLE_DATA_PRE_LIST = "bundle_data_pre_list";
    public static final String BUNDLE_DATA_PRE_TITLE_NAME = "bundle_data_pre_title_name";
    public static final String BUNDLE_DATA_PRE_LAYER_TYPE = "bundle_data_pre_layer_type";
    public String mPreLayerType;

    public static PreBottomSheetDialogFragment newInstance(String preLayerType,
                                                           List<VerticalEntranceBean> entranceBeanList,
                                                           String preTitleName) {
        Bundle bundle = new Bundle();
        // The cast requires the list object to be Serializable, as ArrayList is; any other List
        // type throws ClassCastException here.
        bundle.putSerializable(BUNDLE_DATA_PRE_LIST, (Serializable) entranceBeanList);
        bundle.putString(BUNDLE_DATA_PRE_TITLE_NAME, preTitleName);
        bundle.putString(BUNDLE_DATA_PRE_LAYER_TYPE, preLayerType);
        PreBottomSheetDialogFragment preBottomSheetDialogFragment = new PreBottomSheetDialogFragment();
        preBottomSheetDialogFragment.setArguments(bundle);
        return preBottomSheetDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created so the sheet uses the app's bottom-sheet theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rail_entrance_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was built with newInstance; without arguments getArguments returns
        // null and these reads throw.
        mVerticalEntranceBeans = (List<VerticalEntranceBean>) getArguments().getSerializable(BUNDLE_DATA_PRE_LIST);
        mPreTitleNameStr = getArguments().getString(BUNDLE_DATA_PRE_TITLE_NAME);
        mPreLayerType = getArguments().getString(BUNDLE_DATA_PRE_LAYER_TYPE);
        initView(view);
    }

    public final void initView(View view) {
        // With an empty or null title the title view is left untouched.
        if (!TextUtils.isEmpty(mPreTitleNameStr)) {
            TextView preTitleNameTv = view.findViewById(R.id.pre_title_name_tv);
            preTitleNameTv.setText(mPreTitleNameStr);
        }
        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) view.findViewById(R.id.recycler_view);
        mNestedScrollView = view.findViewById(R.id.nested_scrolling_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemSpacingDp(8);
        // Disabled so the surrounding NestedScrollView does the scrolling, with the list laid out
        // inside it.
        recyclerView.setNestedScrollingEnabled(false);
        PreBottomChildAdapter preBottomChildAdapter = new PreBottomChildAdapter();
        recyclerView.setAdapter(preBottomChildAdapter);
        preBottomChildAdapter.bindData(mVerticalEntranceBeans, new VerticalEntranceClickListenerImpl(getContext()) {
            @Override
            public void onClick(VerticalEntranceBean bean) {
                // The base handling runs first; then the event is posted and the sheet dismissed,
                // in that order.
                super.onClick(bean);
                EventBusHelper.postEvent(new RailChoose());
                dismiss();
            }
        });
    }

    /**
     * Marker event with no fields; it is a separate type from
     * RailBottomSheetDialogFragment.RailChoose, so subscribers to one do not receive the other.
     */
    public static class RailChoose {
    }
}
