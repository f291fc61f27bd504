/*
 * Shows a dialog with a supplier logo and the first promotion description from the supplier
 * argument, then closes itself after three seconds. newInstance stores the argument in the
 * fragment arguments. onViewCreated looks up the views and then fills them, and onStart sets the
 * window to 80% of the screen width. The dismiss override cancels the pending timer so it cannot
 * fire after the dialog is already closed.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.R;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierEntranceBean;

import java.util.List;

public class HotelBookingDescriptionFragment extends BaseDialogFragment {
    private HotelSupplierActivity.Argument argument;
    private ImageView logoImageView;
    private TextView contentTextView;
    /**
     * Posts dismissRunnable for the auto-close; the same instance must be used to remove it again.
     */
    private Handler handler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public static HotelBookingDescriptionFragment newInstance(HotelSupplierActivity.Argument argument) {
        Bundle args = new Bundle();
        args.putParcelable("supplier_info", argument);
        HotelBookingDescriptionFragment fragment = new HotelBookingDescriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        // Reads the argument that newInstance stored under supplier_info; without one the dialog
        // closes at once.
        argument = getArguments().getParcelable("supplier_info");
        if (argument == null) {
            dismiss();
            return;
        }

        logoImageView.setImageResource(R.drawable.logo_bookingcom_seeklogo_com);

        // Text is set only when a description list exists and has at least one item; otherwise the
        // text view is left as inflated.
        if (argument.supplierEntranceBean != null &&
                argument.supplierEntranceBean.getPromotionDes() != null) {
            List<String> des = argument.supplierEntranceBean.getPromotionDes();
            if (des.size() > 0) {
                contentTextView.setText(des.get(0));
            }
        }
        setCancelable(true);
        // Auto-closes after 3000 ms unless dismiss removes the callback first.
        handler.postDelayed(dismissRunnable, 3000);
    }

    private void initView(@NonNull View rootView) {
        logoImageView = rootView.findViewById(R.id.hotel_supplier_logo_iv);
        contentTextView = rootView.findViewById(R.id.hotel_supplier_step1_content_tv);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the pending auto-close so it does not call dismiss a second time.
        handler.removeCallbacks(dismissRunnable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_hotel_supplier_booking, container, false);
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null == dialog) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();

        if (getActivity() != null && dialog.getWindow() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width is 80% of the screen, e.g. 864 px on a 1080 px wide display; the height wraps
            // the content.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initData writes to them.
        initView(view);
        initData();
    }
}
