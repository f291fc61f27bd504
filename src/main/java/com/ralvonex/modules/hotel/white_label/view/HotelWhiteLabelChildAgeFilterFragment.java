/*
 * Shows a bottom sheet that lists child ages 0 to 17 so the user can pick one child's age, and
 * reports the choice to the parent fragment through a shared ViewModel. newInstance stores the
 * child index and current age, and onCreate copies them into selectedBean. onCreateView builds the
 * list and scrolls it so the current age sits near the middle. A tap on a row updates the bean,
 * posts it to the parent's ChildAgeViewModel only when the age changed, and then dismisses the
 * sheet. The index is passed back unchanged so the receiver can tell which child the age belongs
 * to.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_platform.log.LogUtil;

import com.dravoro.base_library.utils.StringUtils;

public class HotelWhiteLabelChildAgeFilterFragment extends FixedHeightBottomSheetDialogFragment {

    /**
     * The adapter and the row click handler share this one bean; it is changed in place and the
     * same instance is posted to the LiveData.
     */
    private ChildAgeViewModel.Bean selectedBean;
    private RecyclerView recyclerView;


    @Override
    protected float getHeightRatio() {
        return 0.5f;
    }

    protected int getHeightOffset() {
        return 0;
    }

    // Centers the given position vertically, waiting for layout if the list has no height yet
    private void scrollToAge(final int position) {
        // Before the first layout the height is 0, so the scroll waits for a global layout pass
        // and removes its listener so that it runs only once.
        int height = recyclerView.getHeight();
        if (height == 0) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The offset puts the item's top 24dp above the list's vertical middle; for an
                    // 800px list at a density of 2, this is 400 - 48 = 352px.
                    int height = recyclerView.getHeight()/2;
                    int selectHeight = CommonUtil.dip2px(getContext(), 24.0F);
                    int offset = height - selectHeight;
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
                }
            });
        } else {
            int height2 = height/2;
            int selectHeight = CommonUtil.dip2px(getContext(), 24.0F);
            int offset2 = height2 - selectHeight;
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset2);
        }
    }

    /**
     * The row position is the age itself, from 0 up to the item count minus one.
     */
    class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.AgeViewHolder> {

        @NonNull
        @Override
        public AgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_hotel_white_label_filter_child_age, parent, false);
            return new AgeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AgeViewHolder holder, int position) {
            // Age 0 uses its own string; other ages fill the placeholder "0" in a shared string.
            int age = 0 + position;
            if (age == 0) {
                holder.ageText.setText(R.string.hotel_api_person_and_room_filter_item_child_age_2);
            } else {
                holder.ageText.setText(StringUtils.getStringByPlaceHolder(getContext(), R.string.hotel_api_person_and_room_filter_item_child_age_1, "0", age));
            }
            // Only the row that matches the selected age shows the indicator.
            holder.indicatorView.setVisibility(age == selectedBean.age ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // 18 rows, so ages 0 through 17.
            return 18;
        }

        class AgeViewHolder extends RecyclerView.ViewHolder {
            ImageView indicatorView;
            TextView  ageText;

            public AgeViewHolder(View view) {
                super(view);
                indicatorView = view.findViewById(R.id.selected_indicator);
                ageText = view.findViewById(R.id.child_age);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int age = getAdapterPosition() + 0;
                        // If the tapped age is already selected, nothing is posted and the sheet
                        // just closes.
                        if (age != selectedBean.age) {
                            selectedBean.age = age;

                            // The ViewModel is scoped to the parent fragment so the parent can
                            // observe the same LiveData; when the sheet has no parent fragment,
                            // the choice is not delivered.
                            Fragment parentFragment = getParentFragment();
                            if (parentFragment != null) {
                                ChildAgeViewModel viewModel =  ViewModelProviders.of(parentFragment).get(ChildAgeViewModel.class);
                                viewModel.getChildAgeBean().setValue(selectedBean);
                            }
                        }
                        dismiss();
                    }
                });
            }
        }
    }

    public static HotelWhiteLabelChildAgeFilterFragment newInstance(int index, int age) {
        Bundle args = new Bundle();
        args.putInt("key_index", index);
        args.putInt("key_age", age);
        HotelWhiteLabelChildAgeFilterFragment fragment = new HotelWhiteLabelChildAgeFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            LogUtil.e("HotelWhiteLabelChildAgeFilterFragment", "Arguments are null!");
            // Without arguments the sheet closes at once and selectedBean stays null.
            dismiss();
            return;
        }
        selectedBean = new ChildAgeViewModel.Bean();
        selectedBean.index = getArguments().getInt("key_index");
        selectedBean.age = getArguments().getInt("key_age");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hotel_white_label_child_age_filter, container, false);
        ImageView closeBtn = view.findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new AgeAdapter());
        scrollToAge(selectedBean.age - 0);
        return view;
    }

    /**
     * The LiveData is created the first time it is requested, so every caller of getChildAgeBean
     * shares one instance per ViewModel.
     */
    public static class ChildAgeViewModel extends ViewModel {
        private MutableLiveData<Bean> childAgeBeanLiveData;

        public MutableLiveData<Bean> getChildAgeBean() {
            if (childAgeBeanLiveData == null) {
                childAgeBeanLiveData = new MutableLiveData<>();
            }

            return childAgeBeanLiveData;
        }

        public static class Bean {
            public int age;
            public int index;
        }
    }
}
