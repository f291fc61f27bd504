/*
 * Shows a bottom sheet that cannot be cancelled, where the user picks a passenger count from 1 to
 * 50 with a plus and minus control. The starting count comes from the arguments set by
 * getInstance, is raised to at least 1, and sets the initial button states. Each change passes
 * through a check that refuses values outside the range and keeps selectedNum in step. Saving
 * hands selectedNum to the parent fragment when it implements PassengerSelectListener, then closes
 * the sheet; closing discards the choice.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.order.PriceListBean;
import com.ralvonex.view.viewpage.AddAndSubView;

public class AirportPassengerFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    private ImageButton closeButton;
    private TextView saveTextView;
    private AddAndSubView addAndSubView;
    private TextView ruleTextView;

    /**
     * Starts at 0 and is set from the arguments in initView; onClick reports it only when it is
     * above 0.
     */
    private int selectedNum = 0;
    public static final String CURRENT_NUM = "current_num";
    /**
     * Upper bound on passengers: the add button is disabled at this value, and larger values are
     * refused.
     */
    public static final int mMaxPassenger = 50;

    public static AirportPassengerFragment getInstance(int num) {
        AirportPassengerFragment fragment = new AirportPassengerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_NUM, num);
        fragment.setArguments(bundle);
        // Back presses and outside taps do not close the sheet, so it ends only through the close
        // or save buttons.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_airpport_passenger, container, false);
    }

    @Override
    public void initView(View view) {
        closeButton = (ImageButton) view.findViewById(R.id.closeIb);
        saveTextView = (TextView) view.findViewById(R.id.tv_save);
        ruleTextView = (TextView) view.findViewById(R.id.tv_passenger_rule_content);
        addAndSubView = (AddAndSubView) view.findViewById(R.id.addAndSubView);

        ruleTextView.setText("(" + getString(R.string.airport_transfer_include_all_adults) + ")");

        // A missing argument reads as 1, and a stored 0 or negative value is raised to 1; for
        // example, getInstance(0) opens with 1.
        selectedNum = getArguments().getInt(CURRENT_NUM, 1);
        selectedNum = selectedNum < 1 ? 1 : selectedNum;
        addAndSubView.setNum(selectedNum, null);

        closeButton.setOnClickListener(this);
        saveTextView.setOnClickListener(this);

        // Both buttons start enabled; the check below then disables minus when the count is
        // already at the minimum.
        addAndSubView.updateButtonStyle(true, true);

        if (selectedNum == 1) {
            addAndSubView.updateSubBtnStyle(false);
        }

        addAndSubView.setBeforeNumChangeListener(new AddAndSubView.BeforeNumChangeListener() {
            // Returning false blocks the change. At 1, pressing minus asks for 0, which is
            // refused. At 50, pressing plus asks for 51: the minus style is enabled, the snackbar
            // shows, and the value is refused. Reaching exactly 50 disables plus.
            @Override
            public boolean beforeNumChange(View v, int num, PriceListBean.Price price) {
                if (num < 1) {
                    return false;
                }
                if (num == 1) {
                    addAndSubView.updateSubBtnStyle(false);
                } else {
                    addAndSubView.updateSubBtnStyle(true);
                }
                if (num > mMaxPassenger) {
                    Snackbar.make(closeButton, getString(R.string.airport_transfer_you_can_select_num), Snackbar.LENGTH_LONG).show();
                    return false;
                }

                if (num == mMaxPassenger) {
                    addAndSubView.updateAddBtnStyle(false);
                } else {
                    addAndSubView.updateAddBtnStyle(true);
                }
                // Only accepted values reach selectedNum, so after initView it stays within 1 to
                // 50.
                selectedNum = num;
                return true;
            }
        });
    }

    public interface PassengerSelectListener {
        void selectedPassengerInfo(int num);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeIb)
            dismiss();
        else if (v.getId() == R.id.tv_save) {
            // If there is no parent fragment implementing the listener, the count is dropped but
            // the sheet still closes.
            if (selectedNum > 0 && getParentFragment() instanceof PassengerSelectListener) {
                ((PassengerSelectListener) getParentFragment()).selectedPassengerInfo(selectedNum);
            }
            dismiss();
        }
    }


}
