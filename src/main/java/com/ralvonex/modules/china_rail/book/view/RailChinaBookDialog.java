package com.ralvonex.modules.china_rail.book.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ralvonex.R;
import com.ralvonex.net.paybean.RailChinaCardBean;

/**
 * Shown by the pay page while a China rail booking is being confirmed (the page polls the ticket status).
 * The train comes in the arguments under "data_bookingtraindata" (RailChinaCardBean). The user can close it
 * (the payment is cancelled) or go to the order list; success() ends it once the seats are booked.
 * No layout in the tree: the view is built here.
 */
public class RailChinaBookDialog extends DialogFragment {

    public static final String DATA_BOOKING_TRAIN_DATA = "data_bookingtraindata";

    private BookLoadingListener mLoadingListener;

    public interface BookLoadingListener {
        void onBookLoadingClose();

        void onBookLoadingToOrder();
    }

    public interface BookSuccessListener {
        void onLoadSuccessEnd();
    }

    public RailChinaBookDialog instance(BookLoadingListener listener) {
        mLoadingListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        root.addView(new ProgressBar(inflater.getContext()));
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(getString(R.string.loading));
        String train = getTrainText();
        if (!TextUtils.isEmpty(train)) {
            message.append("\n" + train);
        }
        root.addView(message);

        Button toOrder = new Button(inflater.getContext());
        toOrder.setText(R.string.china_rail_pay_view_unfinish_booking);
        toOrder.setOnClickListener(v -> {
            dismiss(isResumed());
            if (mLoadingListener != null) {
                mLoadingListener.onBookLoadingToOrder();
            }
        });
        root.addView(toOrder);

        Button close = new Button(inflater.getContext());
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> {
            dismiss(isResumed());
            if (mLoadingListener != null) {
                mLoadingListener.onBookLoadingClose();
            }
        });
        root.addView(close);
        return root;
    }

    /** "from - to  train_code  train_date" of the booked train, or null. */
    private String getTrainText() {
        RailChinaCardBean data = getArguments() == null ? null : getArguments().getParcelable(DATA_BOOKING_TRAIN_DATA);
        if (data == null || data.train_info == null) {
            return null;
        }
        RailChinaCardBean.TrainInfoBean info = data.train_info;
        return info.from_station_name + " - " + info.to_station_name + "  " + info.train_code + "  " + info.train_date;
    }

    /** resumed: the host is in the foreground; otherwise the transaction may not wait for its state to be saved. */
    public void show(FragmentManager manager, String tag, boolean resumed) {
        if (isAdded()) {
            return;
        }
        if (resumed) {
            show(manager, tag);
        } else {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void dismiss(boolean resumed) {
        if (!isAdded()) {
            return;
        }
        if (resumed) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /** The seats are booked: the dialog closes and the page goes on with the order. */
    public void success(BookSuccessListener listener) {
        dismiss(isResumed());
        if (listener != null) {
            listener.onLoadSuccessEnd();
        }
    }
}
