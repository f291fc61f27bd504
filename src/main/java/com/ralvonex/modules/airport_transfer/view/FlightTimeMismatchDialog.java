/*
 * Asks the user to confirm a pickup time that does not fit the flight, showing that time in the
 * app's date format. getInstance stores the raw time string in the arguments, and onCreateView
 * reformats it for display. Cancel just dismisses, while OK first calls CarUpdateListener on the
 * hosting activity when it implements it. No onStart override is present, so the window keeps the
 * size its theme and layout give it.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.ralvonex.R;

public class FlightTimeMismatchDialog extends BaseDialogFragment {
    public static final String FLIGHT_TIME = "pickUpTime";
    TextView pickUpTimeView;
    String pickUpTime;

    public static FlightTimeMismatchDialog getInstance(String pickUpTime) {
        FlightTimeMismatchDialog dialog = new FlightTimeMismatchDialog();
        Bundle bundle = new Bundle();
        bundle.putString(FLIGHT_TIME, pickUpTime);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_flight_time_mismatch, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches are turned off, so the user has to pick one of the two
        // buttons.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        LinearLayout ln_pick_up_time = view.findViewById(R.id.ln_pick_up_time);
        pickUpTimeView = ln_pick_up_time.findViewById(R.id.tv_pick_up_time);
        pickUpTime = getArguments().getString(FLIGHT_TIME);
        // The stored string is read with the pattern "yyyy-MM-dd HH:mm" and rewritten in the
        // common_date_format_2 pattern, so callers must pass that input form.
        pickUpTimeView.setText(TimeUtil.changeTimeFormat("yyyy-MM-dd HH:mm", getString(R.string.common_date_format_2), pickUpTime));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the host activity does not implement the listener, OK behaves like cancel and
                // only dismisses.
                if (getActivity() instanceof CarUpdateListener) {
                    ((CarUpdateListener) getActivity()).carUpdata();
                }
                dismiss();
            }
        });

        return view;
    }

    /**
     * The host activity implements this to act when the user accepts the mismatched pickup time;
     * the dialog holds no reference to it beyond the instanceof check.
     */
    public interface CarUpdateListener {
        void carUpdata();
    }
}
