/*
 * Shows a China rail booking alert as a bottom sheet in one of two layouts, chosen by an
 * order-type int (UNPAID_ORDER or CONFLICT_ORDER). The order type and an alert-info Parcelable
 * travel in the fragment arguments. showTimeTableDialog builds the fragment through getInstance
 * and shows it. initView looks up the views, then initData reads the arguments, bindData fills the
 * ticket view, passenger names and the type-specific texts, and bindEvent wires both clicks. The
 * main button reports to the hosting activity, captured in onAttach as onBottomClickListener, and
 * the link opens the order detail screen for the alert's order.
 */
package com.ralvonex.modules.pay.view;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.ralvonex.R;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.book.view.ChinaRailCardTrainTicketView;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.net.paybean.RailChinaBookingCarBean;

import java.util.List;

public class ChinaRailUnpaidConflictOrderDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Bundle keys shared by getInstance, which writes them, and initData, which reads them back,
     * so both sides must use the same constants.
     */
    private static final String ORDER_TYPE = "order_type";
    private static final String ALERT_ORDER_INFO = "alert_order_info";
    /**
     * The only order types bindData and the button handler act on; any other value leaves the
     * layout texts unchanged and makes the button just dismiss.
     */
    public static final int UNPAID_ORDER = 1;
    public static final int CONFLICT_ORDER = 2;

    private TextView mOrderTitle;
    private TextView mOrderContent;

    private TextView mOrderLink;
    private TextView mOrderTrainTicketTitle;
    private ChinaRailCardTrainTicketView mTrainTicketView;
    private TextView mOrderPassenger;

    private int mOrderType;

    private RailChinaBookingCarBean.AlertOrderInfoBean mAlertOrderInfo;
    private ImageView mIconView;
    private TextView mOrderButton;
    /**
     * Assigned in onAttach from the hosting activity and read only by the main button's click
     * handler.
     */
    private onBottomClickListener mListener;

    /**
     * Callbacks the host activity provides; the main button calls exactly one of them, picked by
     * mOrderType.
     */
    public interface onBottomClickListener {
        void onUnpaidOrderNewBookingClick(View view);
        void onReselectClick();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The cast throws ClassCastException when the hosting activity does not implement
        // onBottomClickListener, so this dialog can only be shown from activities that do.
        mListener = (onBottomClickListener) getActivity();
    }

    /**
     * Uses the class's simple name as the fragment tag, so every instance shown this way carries
     * the same tag.
     */
    public static void showTimeTableDialog(FragmentManager fragmentManager,
                                           int orderType,
                                           RailChinaBookingCarBean.AlertOrderInfoBean alertOrderInfoBean) {
        ChinaRailUnpaidConflictOrderDialogFragment dialog = ChinaRailUnpaidConflictOrderDialogFragment.getInstance(orderType, alertOrderInfoBean);
        dialog.show(fragmentManager, ChinaRailUnpaidConflictOrderDialogFragment.class.getSimpleName());
    }

    /**
     * Passing values through setArguments rather than fields lets them survive when Android
     * recreates the fragment, since arguments are restored with it.
     */
    public static ChinaRailUnpaidConflictOrderDialogFragment getInstance(int orderType,
                                                                         RailChinaBookingCarBean.AlertOrderInfoBean alertOrderInfoBean) {

        ChinaRailUnpaidConflictOrderDialogFragment dialogFragment = new ChinaRailUnpaidConflictOrderDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE, orderType);
        bundle.putParcelable(ALERT_ORDER_INFO, alertOrderInfoBean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_pay_china_rail_unpaid_order, viewGroup, false);
    }

    @Override
    public void initView(View view) {
        mOrderTitle = view.findViewById(R.id.unpaid_order_title_tv);
        mOrderContent = view.findViewById(R.id.unpaid_order_content_tv);
        mOrderLink = view.findViewById(R.id.unpaid_order_link);
        mOrderTrainTicketTitle = view.findViewById(R.id.unpaid_order_train_ticket_title);
        mTrainTicketView = view.findViewById(R.id.unpaid_order_train_ticket_view);
        mOrderPassenger = view.findViewById(R.id.unpaid_order_passenger);
        mIconView = view.findViewById(R.id.unpaid_order_icon_iv);
        mOrderButton = view.findViewById(R.id.unpaid_order_btn);

        mTrainTicketView.setWhiteColorBg();
        // Order matters: initData must run first, because bindData and bindEvent both read
        // mOrderType and mAlertOrderInfo, which are only set there.
        initData();
        bindData();
        bindEvent();
    }


    private void initData() {
        // Without arguments, mOrderType keeps its default 0, which matches neither type constant,
        // and mAlertOrderInfo stays null.
        if (getArguments() != null) {
            mOrderType = getArguments().getInt(ORDER_TYPE);
            mAlertOrderInfo = getArguments().getParcelable(ALERT_ORDER_INFO);
        }
    }

    private void bindData() {
        // bind train data
        mTrainTicketView.bindDataOnView(mAlertOrderInfo);

        // bind passenger data
        List<PassengerContactsBean.PassengerBean> passengerBeans = mAlertOrderInfo.passenagers;
        // With a null or empty passenger list the passenger view keeps whatever text the layout
        // gives it.
        if (passengerBeans != null && !passengerBeans.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for(PassengerContactsBean.PassengerBean passengerBean : passengerBeans) {
                // A comma goes in front of every name after the first, so passengers A, B and C
                // become "A,B,C" with no spaces.
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(",");
                }
                builder.append(passengerBean.name);
            }
            mOrderPassenger.setText(builder.toString());
        }

        // bind layout by order type
        if (mOrderType == UNPAID_ORDER) {
            mIconView.setImageResource(R.drawable.icon_book_yellow);
            mOrderTitle.setText(getString(R.string.china_rail_pay_unfinish_booking_title));
            // The two strings are joined with nothing between them, so any spacing must come from
            // the string resources themselves.
            mOrderContent.setText(getString(R.string.china_rail_pay_unfinish_booking_cancel_3) + getString(R.string.china_rail_pay_unfinish_booking_content));
            mOrderLink.setText(getString(R.string.china_rail_pay_view_unfinish_booking));
            mOrderTrainTicketTitle.setText(getString(R.string.china_rail_pay_unfinish_booking_link));
            mOrderButton.setText(getString(R.string.china_rail_pay_new_booking));
        } else if (mOrderType == CONFLICT_ORDER) {
            mIconView.setImageResource(R.drawable.ic_alert_yellow);
            mOrderTitle.setText(getString(R.string.china_rail_pay_conflict_found_title));
            mOrderContent.setText(getString(R.string.china_rail_pay_conflict_found_content));
            mOrderLink.setText(getString(R.string.china_rail_pay_conflict_found_url));
            mOrderTrainTicketTitle.setText(getString(R.string.china_rail_pay_conflict_booking));
            mOrderButton.setText(getString(R.string.china_rail_pay_reselect));
        }
    }

    private void bindEvent() {
        mOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the click does nothing at all, and the dialog is not dismissed
                // either.
                if (mListener != null) {
                    if (mOrderType == UNPAID_ORDER) {
                        mListener.onUnpaidOrderNewBookingClick(view);
                    } else if (mOrderType == CONFLICT_ORDER) {
                        mListener.onReselectClick();
                    }
                    // Runs after either callback and also for an unknown order type, so the sheet
                    // closes on every click once a listener exists.
                    dismiss();
                }
            }
        });

        mOrderLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only order_guid is taken from the alert; the remaining arguments to the order
                // detail screen are fixed as null, false and null.
                if (mAlertOrderInfo != null) {
                    NewOrderDetailActivity.goOrderDetailActivity(mAlertOrderInfo.order_guid, getContext(),  null, false, null);
                }
            }
        });
    }

}
