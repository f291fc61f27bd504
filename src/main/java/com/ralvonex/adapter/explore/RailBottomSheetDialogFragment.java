/*
 * Bottom-sheet dialog that lists rail entrance beans from its arguments, with an optional title.
 * newInstance stores the list and title in a Bundle, onViewCreated reads them back, and initView
 * fills a RailChooseAdapter inside a nested scroll view. A pick runs the base click handling,
 * records an analytics event for travel-service types when the host is MainActivity, posts this
 * class's RailChoose event and closes the sheet.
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
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;

import java.io.Serializable;
import java.util.List;

public class RailBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public List<VerticalEntranceBean> mVerticalEntranceBeans;
    public NestedScrollView mNestedScrollView;
    public String mPreTitleNameStr;
    public static final String RAIL_DATA = "rail_data";
    /**
     * Same key text as the title key in PreBottomSheetDialogFragment, but each class reads only
     * its own constant.
     */
    public static final String BUNDLE_DATA_PRE_TITLE_NAME = "bundle_data_pre_title_name";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the dialog exists so the sheet takes the app's bottom-sheet theme.
        setStyle(STYLE_NORMAL,R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rail_entrance_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments from newInstance; a fragment created any other way has none and fails
        // on these reads.
        mVerticalEntranceBeans= (List<VerticalEntranceBean>) getArguments().getSerializable(RAIL_DATA);
        mPreTitleNameStr = getArguments().getString(BUNDLE_DATA_PRE_TITLE_NAME);
        initView(view);
    }

    private void initView(View view) {
        // An empty or null title leaves the title view as inflated.
        if(!TextUtils.isEmpty(mPreTitleNameStr)){
            TextView preTitleNameTv = view.findViewById(R.id.pre_title_name_tv);
            preTitleNameTv.setText(mPreTitleNameStr);
        }

        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) view.findViewById(R.id.recycler_view);
        mNestedScrollView = view.findViewById(R.id.nested_scrolling_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemSpacingDp(8);
        // Scrolling is left to the enclosing NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        RailChooseAdapter railChooseAdapter=new RailChooseAdapter();
        recyclerView.setAdapter(railChooseAdapter);
        railChooseAdapter.bindData(mVerticalEntranceBeans, new VerticalEntranceClickListenerImpl(getContext()) {
            @Override
            public void onClick(VerticalEntranceBean bean) {
                super.onClick(bean);
                // Only travel-service types are tracked, and only when this dialog sits in
                // MainActivity; the label is derived from the bean type.
                if (VerticalEntranceConstant.isTravelService(bean.type) && getContext() instanceof MainActivity) {
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "Travel Service Clicked (planB)",
                            GTMBiz.getGaTravelServiceLable(bean.type));
                }
                // Posted after the base handling and before dismiss; the event type is this
                // class's own RailChoose, not the one in PreBottomSheetDialogFragment.
                EventBusHelper.postEvent(new RailChoose());
                dismiss();
            }
        });
    }

    public static class RailChoose{
    }

    public static RailBottomSheetDialogFragment newInstance(List<VerticalEntranceBean> entranceBeanList, String preTitleName) {
        Bundle bundle= new Bundle();
        // The list object must be Serializable, such as an ArrayList, or this cast throws
        // ClassCastException.
        bundle.putSerializable(RAIL_DATA, (Serializable) entranceBeanList);
        bundle.putString(BUNDLE_DATA_PRE_TITLE_NAME, preTitleName);
        RailBottomSheetDialogFragment railBottomSheetDialogFragment = new RailBottomSheetDialogFragment();
        railBottomSheetDialogFragment.setArguments(bundle);
        return railBottomSheetDialogFragment;
    }
}
