/*
 * Edits the adult, child and room counts of the shared hotel filter in a list driven by
 * PersonAndRoomAdapter. The adapter is filled from the filter bean held by the activity-scoped
 * FilterViewModel. In this code, reset and child-age edits change only the adapter, and the bean
 * is written and published only when confirm is tapped. Closing therefore leaves the bean's counts
 * as they were. Child ages are chosen in a dialog on this fragment's child fragment manager and
 * come back through a ViewModel scoped to this fragment.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralvonex.modules.hotel.white_label.viewmodel.FilterViewModel;
import com.dravoro.R;
import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;
import com.ralvonex.modules.hotel.white_label.view.adapter.PersonAndRoomAdapter;

import com.dravoro.base.business.common.ViewDoubleClickChecker;

public class HotelWhiteLabelPersonAndRoomFilterFragment extends BaseHotelWhiteLabelFilterFragment {
    private ImageView closeButton;
    private TextView resetButton;
    private RecyclerView recyclerView;
    private TextView confirmButton;

    private PersonAndRoomAdapter adapter;

    private FilterViewModel viewModel;
    private WhiteLabelFilterBean filterBean;

    private ViewDoubleClickChecker clickThrottle;

    public HotelWhiteLabelPersonAndRoomFilterFragment() {
        // Created once per fragment and shared by every child age row tap.
        clickThrottle = new ViewDoubleClickChecker(500);
    }

    @Override
    protected void initData() {
        viewModel = ViewModelProviders.of(mBaseActivity).get(FilterViewModel.class);
        // The filter bean must already be set, because the adapter is filled from it and confirm
        // writes into it without null checks.
        filterBean = viewModel.getFilterBean().getValue();

        adapter.initModels(filterBean);

        // Child age picked in the child age dialog
        ViewModelProviders.of(this).get(HotelWhiteLabelChildAgeFilterFragment.ChildAgeViewModel.class)
                .getChildAgeBean()
                .observe(this, new Observer<HotelWhiteLabelChildAgeFilterFragment.ChildAgeViewModel.Bean >() {
                    @Override
                    public void onChanged(@Nullable HotelWhiteLabelChildAgeFilterFragment.ChildAgeViewModel.Bean bean) {
                        if (bean != null) {
                            // Each non-null result updates only the child at the reported index in
                            // the adapter.
                            adapter.updateChildAgeModel(bean.index, bean.age);
                        }
                    }
                });
    }

    @Override
    protected void initEvent() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFragment();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only what the adapter shows, to the default counts. Nothing reaches the
                // ViewModel unless confirm is tapped afterwards.
                WhiteLabelFilterBean whiteLabelFilterBean = WhiteLabelFilterBean.getDefaultInstance();
                adapter.updateModels(whiteLabelFilterBean);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterBean.adultsCount = adapter.getAdultCounts();
                filterBean.children = adapter.getChildrenList();
                filterBean.roomsCount = adapter.getRoomCounts();

                // setValue republishes the same bean object, now holding the adapter's counts, so
                // other observers of the shared filter are notified.
                viewModel.getFilterBean().setValue(filterBean);
                popFragment();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_white_label_person_and_room_filter, container, false);
        closeButton = view.findViewById(R.id.close);
        resetButton = view.findViewById(R.id.reset);
        recyclerView = view.findViewById(R.id.recycler_view);
        confirmButton = view.findViewById(R.id.confirm);

        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        recyclerView.setAdapter(adapter = new PersonAndRoomAdapter(new PersonAndRoomAdapter.ChildAgeClickListener() {
            @Override
            public void onChildAgeModelClick(int index, int childAge) {
                // A tap the checker rejects opens no dialog.
                if (!clickThrottle.check()){
                    return;
                }

                HotelWhiteLabelChildAgeFilterFragment
                        .newInstance(index, childAge)
                        .show(getChildFragmentManager(), "");
            }
        }));

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        return view;
    }
}
