/*
 * Shows a bottom sheet where the user checks passengers for a rail booking from a list passed in
 * through getInstance. The adapter consults onExceedMaxPassenger, which shows a snackbar and
 * reports the limit as reached once the adapter's count plus the already selected total hits 5.
 * Tapping an incomplete row offers an edit, and both edit and new passenger open
 * ChinaRailManagePassengerInfoActivity for a result. Save passes the checked passengers, run
 * through addTicketTypePassenger with the list's ticket type, to the host activity via
 * onNewPassengerListener. The host feeds added or edited passengers back in through
 * addTravelerItemModel and updateTravelerItemModel.
 */
package com.ralvonex.modules.china_rail.book.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.ralvonex.R;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailModifyPassengerAdapter;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailOrderConfirmCallBackImpl;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:用于修改选中的乘客，不点击dismiss选中的乘客不变 </p>
 */
public class ChinaRailModifyPassengerDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String PASSENGER_LIST_SOURCE = "passenger_list_source";
    private static final String SELECTED_TOTAL = "selected_total";
    private RelativeLayout mRootView;
    private ImageButton mCloseButton;
    private TextView mSaveTv;
    private TextView mNewPassengerTv;
    private TextView mMaxPassenger;
    private RecyclerView mRecyclerView;
    /**
     * Host activity cast in onAttach, and the only receiver of the saved selection.
     */
    private onNewPassengerListener mListener;
    private ChinaRailModifyPassengerAdapter mAdapter;
    /**
     * Set in initData and sent both with the saved passengers and to the new passenger screen.
     */
    private String mTicketType;
    /**
     * Count of passengers already chosen outside this sheet, read from the arguments with 0 when
     * absent, and added to the adapter's count in onExceedMaxPassenger.
     */
    private int mSelectedTotal;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // onNewPassengerListener, so this sheet can only be shown from such an activity.
        mListener = (onNewPassengerListener) getActivity();
    }

    public interface onNewPassengerListener {
        void onSavePassengerClick(ArrayList<PassengerContactsBean.PassengerBean> mSelectedPassenger);
    }

    @Override
    public int getDialogMaxHeight(Context context) {
        // Caps the sheet at 80% of the screen, so a 2000 px screen gives 1600 px, with any
        // fraction dropped by the int cast.
        return (int) (ScreenUtil.getScreenHeight(context) * 0.8);
    }
    public static void showModifyPassengerDialog(FragmentManager manager, List<PassengerContactsBean.PassengerBean> passengerContactsList, int selectedTotal){
        ChinaRailModifyPassengerDialogFragment f = getInstance(passengerContactsList,selectedTotal);
        f.show(manager,ChinaRailModifyPassengerDialogFragment.class.getSimpleName());
    }
    public static ChinaRailModifyPassengerDialogFragment getInstance(List<PassengerContactsBean.PassengerBean> passengerContactsList, int selectedTotal){
        ChinaRailModifyPassengerDialogFragment fragment = new ChinaRailModifyPassengerDialogFragment();
        Bundle bundle = new Bundle();
        // The cast requires an ArrayList of Parcelable passengers, and any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList(PASSENGER_LIST_SOURCE,(ArrayList<? extends Parcelable>) passengerContactsList);
        bundle.putInt(SELECTED_TOTAL, selectedTotal);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_china_rail_modify_passenger,container,false);
        return view;
    }

    @Override
    public void initView(View view) {
        mRootView = view.findViewById(R.id.china_rail_select_passenger_root);
        mCloseButton = view.findViewById(R.id.china_rail_close_btn);
        mSaveTv = view.findViewById(R.id.china_rail_save_tv);
        mNewPassengerTv = view.findViewById(R.id.china_rail_new_passenger);
        mMaxPassenger = view.findViewById(R.id.china_rail_hint);
        mRecyclerView = view.findViewById(R.id.china_rail_passenger_list_rcv);
        mAdapter = new ChinaRailModifyPassengerAdapter(mCallBack);
        mRecyclerView.setAdapter(mAdapter);
        // The limit of 5 also appears in onExceedMaxPassenger and showExceedMaxPassengerSnackbar,
        // so all three must change together.
        int maxPassengers = 5;
        final String str = StringUtils.getStringByPlaceHolder(getContext(), R.string.china_rail_maximum_passenger, "number", maxPassengers);
        SpanBuilder spanBuilder = new SpanBuilder(str).addStyle(new SpanBuilder.ForegroundColorStyle("#f5a623", String.valueOf(maxPassengers)));
        mMaxPassenger.setText(spanBuilder.builder());

        // initData needs mAdapter and bindEvent needs the views found above, so both run after
        // them.
        initData();
        bindEvent();
    }

    private void initData() {
        if (getArguments()!=null){
            List<PassengerContactsBean.PassengerBean> dataList = getArguments().getParcelableArrayList(PASSENGER_LIST_SOURCE);
            mSelectedTotal = getArguments().getInt(SELECTED_TOTAL,0);
            mAdapter.bindModel(dataList);
            // Only the first passenger's ticket type is read, and a missing or empty list falls
            // back to "1".
            if (dataList == null||dataList.isEmpty()){
                mTicketType = "1";
            }else {
                mTicketType = dataList.get(0).ticket_type;
            }
        }
    }

    private void bindEvent() {
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, the sheet closes without calling the listener, so the host
                // keeps its current selection.
                if (mAdapter.getSelectedPassenger().isEmpty()){
                    dismiss();
                    return;
                }
                if (mListener!=null){
                    // The checked passengers pass through addTicketTypePassenger with mTicketType
                    // before they reach the host activity.
                    mListener.onSavePassengerClick(RailChinaPassengeBiz.addTicketTypePassenger(mAdapter.getSelectedPassenger(),mTicketType));
                }
                dismiss();
            }
        });
        mNewPassengerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new passenger screen gets the label from getPassengerType for mTicketType plus
                // the ticket type itself, so it matches the listed passengers.
                ChinaRailManagePassengerInfoActivity.startForResult(getActivity(), RailChinaPassengeBiz.getPassengerType(getContext(),mTicketType),mTicketType);
            }
        });
    }








    /**
     * Adapter callbacks handle editing a row, tapping a row that cannot be checked, and enforcing
     * the passenger limit.
     */
    ChinaRailOrderConfirmCallBackImpl mCallBack = new ChinaRailOrderConfirmCallBackImpl() {
        @Override
        public void onModifyPassengerClick(PassengerContactsBean.PassengerBean info) {
            // An edit reopens the info screen with the row's own ticket type and a saved-contact
            // flag that is true only when is_save_passenger is 1.
            ChinaRailManagePassengerInfoActivity.startForResult(getActivity(),getString(R.string.china_rail_edit_passenger),info,info.ticket_type,false,info.is_save_passenger == 1);
        }

        // This requires the host to be RailChinaAddShoppingcartActivity, and the dialog's button
        // leads into the same edit flow as onModifyPassengerClick.
        @Override
        public void onCheckUnEnabledClick(final PassengerContactsBean.PassengerBean info) {
            ((RailChinaAddShoppingcartActivity)getActivity()).showIconMsgDialog(R.drawable.china_rail_info_pop,
                    getString(R.string.china_rail_passenger_info_incomplete_msg),
                    getString(R.string.china_rail_edit_information),
                    new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            onModifyPassengerClick(info);
                        }
                    });
        }

        @Override
        public boolean onExceedMaxPassenger(int selectPassengerSize) {
            // With 3 passengers already selected, a count of 1 gives 4 and returns false. A count
            // of 2 gives 5, which returns true and shows the snackbar.
            boolean isTrue = selectPassengerSize + mSelectedTotal >= 5;
            if (isTrue) showExceedMaxPassengerSnackbar();
            return isTrue;
        }
    };

    private void showExceedMaxPassengerSnackbar() {
        int maxPassengers = 5;
        // Fills the placeholder named "0", unlike the "number" key used for the hint text in
        // initView.
        final String str = StringUtils.getStringByPlaceHolder(getContext(), R.string.china_rail_max_select_passengers, "0", maxPassengers);
        Snackbar.make(mNewPassengerTv,str, Snackbar.LENGTH_LONG).show();
    }

    public void addTravelerItemModel(PassengerContactsBean.PassengerBean model){
        // mAdapter is created in initView, so calls made before the view exists are ignored.
        if (mAdapter != null){
            mAdapter.addTravelerItemModel(model);
        }
    }
    public void updateTravelerItemModel(PassengerContactsBean.PassengerBean model){
        if (mAdapter != null){
            mAdapter.updateTravelerItemModel(model);
            // mRecyclerView is set alongside mAdapter in initView, so it is non-null whenever this
            // branch runs.
            mRecyclerView.smoothScrollToPosition(0);
        }
    }
}
