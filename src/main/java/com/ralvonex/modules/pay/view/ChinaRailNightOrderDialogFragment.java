/*
 * Bottom-sheet dialog shown before paying for a China rail night order, with a pay-now button and
 * a cancel button. The hosting activity is the callback: onAttach casts it to
 * onBottomClickListener, and pay-now calls it and then dismisses the dialog. The static helpers
 * build the fragment with its arguments and show it.
 */
package com.ralvonex.modules.pay.view;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.ralvonex.R;

public class ChinaRailNightOrderDialogFragment extends BaseBottomSheetDialogFragment {

    private TextView mPayNow, mCancel,mContent;
    private onBottomClickListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement onBottomClickListener, or this cast throws
        // ClassCastException.
        mListener = (onBottomClickListener) getActivity();
    }

    public static void showTimeTableDialog(FragmentManager fragmentManager, String email){
        // The fragment is shown under its class's simple name as the tag; getInstance puts email
        // into the arguments bundle under the key "email".
        ChinaRailNightOrderDialogFragment.getInstance(email).show(fragmentManager,ChinaRailNightOrderDialogFragment.class.getSimpleName());
    }

    public static ChinaRailNightOrderDialogFragment getInstance(String email){
        ChinaRailNightOrderDialogFragment orderDialogFragment = new ChinaRailNightOrderDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email",email);
        orderDialogFragment.setArguments(bundle);
        return orderDialogFragment;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pay_china_rail_night_order,container,false);
    }

    @Override
    public void initView(View containerView) {
        mPayNow = (TextView) containerView.findViewById(R.id.night_order_pay_now);
        mCancel = (TextView) containerView.findViewById(R.id.night_order_cancel);
        mContent = (TextView) containerView.findViewById(R.id.night_order_content_tv);
        mContent.setText(R.string.china_rail_pay_night_order_content);
        mPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check skips the callback when there is no listener; dismiss runs either
                // way.
                if(mListener != null){
                    mListener.onChinaRailNightOrderPayNowClick(v);
                }
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and does not notify the host.
                dismiss();
            }
        });

    }

    /**
     * The interface is package-private, so only host activities in this package can implement it.
     */
    interface onBottomClickListener{
        void onChinaRailNightOrderPayNowClick(View view);
    }
}
