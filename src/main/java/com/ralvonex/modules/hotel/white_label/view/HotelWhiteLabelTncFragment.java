/*
 * Shows terms and conditions as a list of markdown items in a bottom sheet with a height ratio of
 * 0.8, which closes when confirm is tapped. The items travel in the fragment arguments as a
 * serializable list. An Epoxy adapter turns each item into one markdown view model.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;

import com.dravoro.base.business.recycle_model.ActivityMarkdownViewModel;

import java.util.ArrayList;
import java.util.List;

public class HotelWhiteLabelTncFragment extends FixedHeightBottomSheetDialogFragment {

    private List<MarkdownBean> markdownList;

    public static HotelWhiteLabelTncFragment newInstance(List<MarkdownBean> markdownList) {
        Bundle bundle = new Bundle();
        // The caller must pass an ArrayList; any other List type throws ClassCastException at this
        // cast.
        bundle.putSerializable("key_tnc_data", (ArrayList) markdownList);
        HotelWhiteLabelTncFragment fragment = new HotelWhiteLabelTncFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected float getHeightRatio() {
        return 0.8f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments there is nothing to show, so the sheet dismisses itself.
        if (getArguments() == null){
            dismiss();
            return;
        }

        markdownList = (List<MarkdownBean>) getArguments().getSerializable("key_tnc_data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_white_label_tnc, container, false);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        TncAdapter adapter = new TncAdapter();
        recyclerView.setAdapter(adapter);
        // Items are added once, when the view is created, from the list read in onCreate.
        adapter.addMarkdownItems(markdownList);

        TextView confirmButton = (TextView)view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    class TncAdapter extends EpoxyAdapter {

        /**
         * The second constructor argument is false for the first item and true for every later
         * one, because i is compared before it is incremented. For example, three items give
         * false, true, true. Each item gets its own link click listener.
         */
        void addMarkdownItems(List<MarkdownBean> markdownList) {
            int i = 0;
            for (MarkdownBean markdownBean : markdownList) {
                ActivityMarkdownViewModel markdownModel = new ActivityMarkdownViewModel(
                        markdownBean,
                        i++ != 0,
                        false,
                        false,
                        false,
                        new CommonLinkClickableSpanClickedListener()
                );
                addModel(markdownModel);
            }

        }
    }

}
