/*
 * Warns the user that the chosen flight does not match, by showing that flight's code, time and
 * route in a reused flight-card layout. getInstance packs the flight bean and a direction int into
 * the arguments. onCreateView unpacks them, hides the card's group, fills the four text views, and
 * wires tv_change to dismiss. onStart then widens the window to 85% of the screen.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.model.bean.FlightsBean;

public class FindMismatchDialog extends BaseDialogFragment {
    public static final String FLIGHT_BEAN = "flightBean";
    public static final String FLIGHT_DIRECTION = "flight_direction";
    /**
     * The initial 1 is always overwritten in onCreateView. Bundle.getInt returns 0 when the key is
     * missing, which selects the departure label.
     */
    int flightDirection = 1;
    FlightsBean.ResultBean.FlightBean flightBean;

    TextView flightCodeView;
    TextView flightTimeView;
    TextView flightFromView;
    TextView flightToView;

    public static FindMismatchDialog getInstance(FlightsBean.ResultBean.FlightBean flight, int direction) {
        FindMismatchDialog dialog = new FindMismatchDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FLIGHT_BEAN, flight);
        bundle.putInt(FLIGHT_DIRECTION, direction);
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
        View view = inflater.inflate(R.layout.dialog_dismatch_flight, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back-key cancelling and outside-touch cancelling are switched off on the Dialog object,
        // leaving tv_change as the control wired to close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // The arguments must have been set through getInstance; otherwise getArguments is null and
        // this line fails.
        flightBean = (FlightsBean.ResultBean.FlightBean) getArguments().getSerializable(FLIGHT_BEAN);
        flightDirection = getArguments().getInt(FLIGHT_DIRECTION);
        ConstraintLayout layoutFlight = view.findViewById(R.id.cl_fligth);
        Group group = layoutFlight.findViewById(R.id.group);
        // The shared card layout has a group of views that this dialog does not use, so it is
        // hidden before the card gets this dialog's background.
        group.setVisibility(View.GONE);
        layoutFlight.setBackgroundResource(R.drawable.departure_return_bg);
        flightCodeView = layoutFlight.findViewById(R.id.flight_code);
        flightTimeView = layoutFlight.findViewById(R.id.flight_time);
        flightFromView = layoutFlight.findViewById(R.id.flight_from);
        flightToView = layoutFlight.findViewById(R.id.flight_to);
        flightCodeView.setText(flightBean.flightCode);
        // direction 1 shows the arrival label, any other the departure label
        flightTimeView.setText(getContext().getString(flightDirection == 1 ?
                R.string.airport_transfer_flight_arrival : R.string.airport_transfer_flight_departure) + " " + TimeUtil.changeTimeFormat("yyyy-MM-dd HH:mm", getString(R.string.common_date_format_2), flightBean.flightTime));
        // The airport name is followed by its code in parentheses with no space, e.g. originName
        // "Central" and origin "CTR" give "Central(CTR)".
        flightFromView.setText(flightBean.originName + "(" + flightBean.origin + ")");
        flightToView.setText(flightBean.destinationName + "(" + flightBean.destination + ")");
        // tv_change only dismisses, so nothing is reported back to the host.
        view.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int widthScreen = ScreenUtil.getScreenWidth(getActivity());
            // Truncating cast: a 720 px screen gives 612 px, and the height wraps the content.
            int width = (int) (widthScreen * 0.85);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
