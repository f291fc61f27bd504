/*
 * Shows the invalid-bookings screen: initView inflates the layout, binds the title bar and
 * recycler view and sets the title, then initEvent gives the title bar's left control a click
 * handler that records an analytics event; initData is empty.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

public class InvalidOrderFragment extends BaseFragment {

    /**
     * Public and null until initView assigns it from the inflated layout.
     */
    public DravoroTitleView mDravoroTitleView;

    public RecyclerView mRecyclerView;

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mDravoroTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler does nothing else in this code: it pushes the event under the
                // booking-list screen constant.
                GaEventTracker.pushEvent(ScreenConstant.BOOKING_LIST, "See Valid Button Clicked");
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null root, the layout_* attributes on the XML root are not applied against the
        // container.
        View view = inflater.inflate(R.layout.fragment_invalid_order, null);
        mDravoroTitleView = (DravoroTitleView) view.findViewById(R.id.titleview);
        // initEvent dereferences mDravoroTitleView, so initView must run first and the layout must
        // contain titleview.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mDravoroTitleView.setTitleName("Invalid Bookings");

        return view;
    }
}
