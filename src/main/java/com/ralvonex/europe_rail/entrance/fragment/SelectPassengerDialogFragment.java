/*
 * A bottom-sheet dialog that picks how many travellers of each type to book, under a cap on the
 * total. getInstance puts the list, the cap and the mode into the arguments, and initView reads
 * them back and builds the adapter with this fragment as its PassengerLimitListener.
 * checkValidBeforeAddPassenger writes each accepted change into the count fields of
 * mPassengerTypeInfos. It then toggles the add and subtract buttons on the adapter rows and keeps
 * the save button enabled only while the total is above zero. Save passes the edited list to the
 * parent fragment, but only when that fragment implements PassengerInfoCallBack.
 */
package com.ralvonex.europe_rail.entrance.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.europe_rail.entrance.adapter.SelectPassengerNumAdapter;
import com.ralvonex.europe_rail.entrance.biz.EuropeRailEntranceBiz;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.view.viewpage.AddAndSubView;

import java.util.ArrayList;

/**
 * 乘客选择Dialog
 */

public class SelectPassengerDialogFragment extends BaseBottomSheetDialogFragment implements PassengerLimitListener {

    /**
     * This key and the two below must match between getInstance and initView.
     */
    private static final String DATA_PASSENGER_LIST = "data_passenger_list" ;
    private static final String DATA_PASSENGER_LIMIT_NUM = "data_passenger_limit_num" ;
    private static final String DATA_PASSENGER_MODE = "data_passenger_mode" ;
    private TextView mSaveTv;
    private RecyclerView mRecyclerView;
    private ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> mPassengerTypeInfos;
    private SelectPassengerNumAdapter mPassengerSelectAdapter;
    private ImageButton mCloseIb;
    private TextView mPromptDescTv;

    /**
     * 乘车人数量限制
     */
    private int mPassengerMaxLimitNum;
    private boolean mIsPassHolderMode;

    /**
     * The parent fragment implements this to receive the list when save is pressed with at least
     * one passenger.
     */
    public interface PassengerInfoCallBack {
        /**
         * 乘客数据回调
         */
        void selectedPassengerInfo(ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passengerContactInfos);
    }

    public static SelectPassengerDialogFragment getInstance(ArrayList<EuropeRailHomeBean.ResultBean.BuyTypesBean> passenger , int passengerLimitNum , boolean isPassholderMode)
    {
        SelectPassengerDialogFragment selectPassengerDialogFragment = new SelectPassengerDialogFragment();
        Bundle bundle = new Bundle();
        // The list goes into the arguments as parcelables; initView reads it back from there.
        bundle.putParcelableArrayList(DATA_PASSENGER_LIST ,passenger);
        bundle.putInt(DATA_PASSENGER_LIMIT_NUM ,passengerLimitNum);
        bundle.putBoolean(DATA_PASSENGER_MODE ,isPassholderMode );
        selectPassengerDialogFragment.setArguments(bundle);
        return selectPassengerDialogFragment;

    }

    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container , @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_europe_rail_passenger_sku ,container , false);
    }



    @Override
    public void initView(View parentView) {
        mCloseIb = (ImageButton) parentView.findViewById(R.id.closeIb);
        mSaveTv = (TextView) parentView.findViewById(R.id.saveTv);
        mPromptDescTv = (TextView) parentView.findViewById(R.id.promptDescTv);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        // Without arguments, the list stays null and the cap stays 0, so the prompt shows 0 and
        // the save button starts disabled.
        if (getArguments() != null) {
            mPassengerTypeInfos = getArguments().getParcelableArrayList(DATA_PASSENGER_LIST);
            mPassengerMaxLimitNum = getArguments().getInt(DATA_PASSENGER_LIMIT_NUM);
            mIsPassHolderMode = getArguments().getBoolean(DATA_PASSENGER_MODE);
        }
        mPromptDescTv.setText(getPassengerNumberLimitPrompt(String.valueOf(mPassengerMaxLimitNum)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mPassengerSelectAdapter = new SelectPassengerNumAdapter(getActivity(), mPassengerTypeInfos, mPassengerMaxLimitNum, SelectPassengerDialogFragment.this);
        mRecyclerView.setAdapter(mPassengerSelectAdapter);
        mPassengerSelectAdapter.bindModel();
        mCloseIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing sends nothing to the parent, but counts already changed stay in
                // mPassengerTypeInfos.
                dismissAllowingStateLoss();
                GTMUtils.pushEvent("Europe Rail Vertical Page", "Passenger Option Closed Button Clicked");
            }
        });
        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a total of zero the dialog just closes, and the parent keeps its previous
                // selection.
                if (EuropeRailEntranceBiz.getTotalPassengerNum(mPassengerTypeInfos) > 0) {
                    if (getParentFragment() instanceof PassengerInfoCallBack) {
                        ((PassengerInfoCallBack)getParentFragment()).selectedPassengerInfo(mPassengerTypeInfos);
                    }
                }
                dismissAllowingStateLoss();
                GTMUtils.pushEvent("Europe Rail Vertical Page", "Passenger Option Save Button Clicked");
            }
        });
        // The save button starts out matching the counts that came in the arguments.
        setSaveButtonStatus(EuropeRailEntranceBiz.getTotalPassengerNum(mPassengerTypeInfos));
    }



    /**
     * @param limitNum 乘客人数上限
     * @return 乘客人数上限提示文案，其中的上限数字以橙色高亮
     */
    private SpannableStringBuilder getPassengerNumberLimitPrompt(String limitNum) {
        // The "numbers" placeholder in the string resource is replaced with the cap, and the cap
        // text is then coloured orange.
        String result = StringUtils.getStringByPlaceHolder(getContext(), R.string.europe_rail_entrance_passenger_number_prompt, new String[]{"numbers"}, new String[]{limitNum});
        return com.ralvonex.utils.StringUtils.getColorString(result, limitNum, "#fc7f0a");
    }

    /**
     * 根据乘客人数设置 保存按钮的状态
     */
    private void setSaveButtonStatus(int totalCount) {
            // Save is enabled exactly when at least one passenger is selected.
            if (totalCount > 0) {
                mSaveTv.setEnabled(true);
            } else {
                mSaveTv.setEnabled(false);
            }
    }

    @Override
    public boolean checkValidBeforeAddPassenger(AddAndSubView addAndSubView, int newNum, EuropeRailHomeBean.ResultBean.BuyTypesBean passenger) {

        // A negative count is rejected and leaves the count unchanged.
        if (newNum < 0) {
            setSaveButtonStatus(EuropeRailEntranceBiz.getTotalPassengerNum(mPassengerTypeInfos));
            return false;
        }

        // The view's current number is compared with newNum to tell an add from a subtract.
        int oldNum = addAndSubView.getNum();

        //在click add的时候执行
        if (newNum > oldNum) {
            // This is the total before the change. It counts passenger's own count once and every
            // other type's count once.
            int totalCount = 0;
            if (mPassengerTypeInfos != null) {
                totalCount += passenger.count;
                for (EuropeRailHomeBean.ResultBean.BuyTypesBean buyTypesBean : mPassengerTypeInfos) {
                    // The comparison is by reference, so passenger's own entry is not counted
                    // twice.
                    if (buyTypesBean != passenger) {
                        totalCount += buyTypesBean.count;
                    }
                }
            }
            // Example with a cap of 6 and counts 2 and 3: adding to the first gives a total of 5.
            // Since 5 < 6 and 5 == 6 − 1, all add buttons are disabled, a toast is shown and the
            // count becomes 3. The next add sees a total of 6 and is rejected.
            if ( totalCount < mPassengerMaxLimitNum) {
                //新的数量比老的大 此时执行的 是点击add的时候 ，应为要改变当前选择人的数量。再改应改变以后还能不能在添加人数的问题。所以判断逻辑放在这里
                if (totalCount == mPassengerMaxLimitNum - 1) {
                    mPassengerSelectAdapter.setAllAddEnabled(false);
                    ToastUtil.showToast(getActivity(), getPassengerNumberLimitPrompt(String.valueOf(mPassengerMaxLimitNum)).toString());
                }
                passenger.count = newNum;
                // After an accepted add, every row can be decremented again.
                mPassengerSelectAdapter.setAllSubEnabled(true);
            } else {
                setSaveButtonStatus(EuropeRailEntranceBiz.getTotalPassengerNum(mPassengerTypeInfos));
                return false;
            }
        } else {
            // Reaching 0 greys only this row's subtract button. An equal newNum also lands in this
            // branch.
            if (newNum == 0) {
                addAndSubView.updateSubBtnStyle(false);
            }
            passenger.count = newNum;
            // The total has not grown, so it is below the cap again and every add button is
            // re-enabled.
            mPassengerSelectAdapter.setAllAddEnabled(true);
        }

        // The save button is refreshed from the new total, and returning true accepts the change.
        setSaveButtonStatus(EuropeRailEntranceBiz.getTotalPassengerNum(mPassengerTypeInfos));
        return true;
    }
}
