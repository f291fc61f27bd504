/*
 * Shows a bottom-sheet dialog with the ticket inventory of one event: a loading animation, a
 * horizontal row of sections, and a vertical list of the entries inside the selected section.
 * initView reads the event id from the arguments. An empty id dismisses the dialog; otherwise it
 * builds the presenter, shows loading and asks for the first data. showDatas and polling are the
 * SectionContract.IView callbacks. One Handler holds both the polling and the manual-refresh
 * runnables, and onDestroyView clears both. Choosing a section in the top adapter passes that
 * section's entries to the bottom adapter, which is created on the first choice.
 */
package com.ralvonex.modules.snatch.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.dravoro.base_library.views.DotProgressView;
import com.ralvonex.R;
import com.ralvonex.modules.snatch.bean.SectionInventoryBean;
import com.ralvonex.modules.snatch.contract.SectionContract;
import com.ralvonex.modules.snatch.present.SectionPresent;
import com.ralvonex.modules.snatch.view.adapter.SectionItemAdapter;
import com.ralvonex.modules.snatch.view.adapter.SectionListItemAdapter;

public class SectionFragment extends BaseBottomSheetDialogFragment implements SectionContract.IView {
    /**
     * Argument key under which getInstance stores the event id and initView reads it back.
     */
    private static final String INTENT_DATA_EVENT_ID = "intent_data_event_id";

    private SectionPresent mPresent;
    private SectionItemAdapter mSectionItemAdapter;
    private SectionListItemAdapter mSectionListItemAdapter;
    /**
     * One handler for both runnables, so a single removeCallbacksAndMessages(null) cancels every
     * pending poll and refresh.
     */
    private Handler mHandler = new Handler();

    private DotProgressView mDotProgressView;
    private View mShadow;
    private RecyclerView mRvSectionItems;
    private RecyclerView mRvSectionItemList;
    private LinearLayout mLlRefresh;
    /**
     * True from showLoading until a non-null result reaches showDatas; while true, taps on the
     * refresh row are ignored.
     */
    private boolean mIsInLoading = false;

    /**
     * The dialog must be created here, since initView reads its arguments without a null check.
     */
    public static SectionFragment getInstance(String eventId) {
        SectionFragment sectionFragment = new SectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_DATA_EVENT_ID, eventId);
        sectionFragment.setArguments(bundle);
        return sectionFragment;
    }

    @Override
    public void onDestroyView() {
        mDotProgressView.stopAnimal();
        // Done before super.onDestroyView so no queued poll or refresh runs against views that are
        // being torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Manual refresh shows the presenter's newest result instead of sending a new request; a null
     * result leaves the dialog in loading.
     */
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            showDatas(mPresent.getNewestResult());
        }
    };

    private Runnable mPollingRunnable = new Runnable() {
        @Override
        public void run() {
            mPresent.getSectionDatas();
        }
    };

    private SectionItemAdapter.OnSectionItemSelected mOnSectionItemSelected = new SectionItemAdapter.OnSectionItemSelected() {
        @Override
        public void onSectionItemSelected(SectionInventoryBean.SectionDetail detail) {
            // The list adapter is created and attached on the first selection; after that the same
            // adapter is reused through update.
            if (mSectionListItemAdapter == null) {
                mSectionListItemAdapter = new SectionListItemAdapter(detail.sections);
                mRvSectionItemList.setAdapter(mSectionListItemAdapter);
            } else {
                mSectionListItemAdapter.update(detail.sections);
            }
        }
    };

    @Override
    public void polling(@Nullable SectionInventoryBean.Result result) {
        // Drops any pending poll first, so repeated calls never stack up more than one queued
        // request.
        mHandler.removeCallbacks(mPollingRunnable);
        if (null != result && (result.interval_sec >= 1)) {
            // The server interval is in seconds, so interval_sec 3 schedules the next fetch after
            // 3000 ms; a null result or an interval below 1 falls back to 5000 ms.
            mHandler.postDelayed(mPollingRunnable, result.interval_sec * 1000);
        } else {
            //没有计算出来间隔时间
            mHandler.postDelayed(mPollingRunnable,5000);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception from the base show is swallowed, so a failed show just means the
            // dialog does not appear.
            super.show(manager, tag);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
            // Returns -1 in place of the back-stack id when showing fails.
            return -1;
        }
    }

    @Override
    public void dismiss() {
        // Uses the state-loss variant so dismiss, including the call from initView, does not throw
        // after the host's state is saved.
        super.dismissAllowingStateLoss();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_line_up_section_inventory, null);
    }

    @Override
    public void initView(View parent) {
        mDotProgressView = parent.findViewById(R.id.section_dot);
        mLlRefresh = parent.findViewById(R.id.section_ll_refresh);

        mRvSectionItems = parent.findViewById(R.id.section_rv_item);
        mRvSectionItems.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        mRvSectionItemList = parent.findViewById(R.id.section_rv_item_list);
        mRvSectionItemList.setLayoutManager(new LinearLayoutManager(getContext()));

        mShadow = parent.findViewById(R.id.section_shaodow);

        mLlRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsInLoading){
                    return;
                }
                showLoading();
                // Math.random() is in [0, 1), so the fake refresh waits 2000 to just under 4000
                // ms; for example 0.5 gives 3000 ms.
                Double nextDouble = 2000 + (Math.random() * (2000));
                long delayTime = nextDouble.longValue();
                mHandler.postDelayed(mRefreshRunnable, delayTime);
            }
        });

        String eventId = getArguments().getString(INTENT_DATA_EVENT_ID);
        if (TextUtils.isEmpty(eventId)) {
            dismiss();
        } else {
            mPresent = new SectionPresent(eventId, this,this);
            showLoading();
            mPresent.getSectionDatas();
        }
    }

    @Override
    public int getDialogHeight(Context context) {
        // Seventy percent of the screen height, for example 2000 px gives 1400.
        return (int) (ScreenUtil.getScreenHeight(getContext())*0.7);
    }

    @Override
    public void showDatas(SectionInventoryBean.Result result) {
        if(result == null){
            showLoading();
            return;
        }

        mIsInLoading = false;
        mDotProgressView.stopAnimal();
        mDotProgressView.setVisibility(View.GONE);

        mShadow.setVisibility(View.VISIBLE);
        mRvSectionItems.setVisibility(View.VISIBLE);
        mRvSectionItemList.setVisibility(View.VISIBLE);

        if (mSectionItemAdapter == null) {
            // Attaching the adapter binds the selected row, which calls mOnSectionItemSelected and
            // fills the lower list.
            mSectionItemAdapter = new SectionItemAdapter(result.details, mOnSectionItemSelected);
            mRvSectionItems.setAdapter(mSectionItemAdapter);
        } else {
            mSectionItemAdapter.update(result.details);
        }
    }

    private void showLoading() {
        mIsInLoading = true;
        mShadow.setVisibility(View.GONE);
        mRvSectionItems.setVisibility(View.GONE);
        mRvSectionItemList.setVisibility(View.GONE);
        mDotProgressView.setVisibility(View.VISIBLE);
        mDotProgressView.startAnimal();
    }
}
