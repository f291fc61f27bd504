package com.ralvonex.modules.car_rental.implementation.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dravoro.R;
import com.ralvonex.modules.car_rental.implementation.model.bean.CarRental;
import com.ralvonex.modules.car_rental.implementation.view.fragment.CarRentalOrderPaymentDetailBottomSheetFragment;

/**
 * Checkout card with the two parts of a car rental price: what is paid online now and what is
 * paid at pick-up (in the shop's currency, with the converted amount when the currencies differ).
 * A tap opens the payment detail sheet with the price items.
 */
public class CarRentalPriceView extends LinearLayout {

    private final LinearLayout onlineRow;
    private final TextView onlineAmountView;
    private final LinearLayout pickUpRow;
    private final TextView pickUpAmountView;
    private final TextView pickUpEqualView;
    @Nullable
    private CarRental.OrderPaymentInfo paymentInfo;

    public CarRentalPriceView(Context context) {
        this(context, null);
    }

    public CarRentalPriceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarRentalPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        onlineRow = newRow(context, R.string.car_rental_checkout_pay_at_online);
        onlineAmountView = newAmount(context);
        onlineRow.addView(onlineAmountView);
        addView(onlineRow);

        pickUpRow = newRow(context, R.string.car_rental_checkout_pay_at_pick_up);
        LinearLayout amounts = new LinearLayout(context);
        amounts.setOrientation(LinearLayout.VERTICAL);
        amounts.setGravity(Gravity.END);
        pickUpAmountView = newAmount(context);
        pickUpEqualView = newAmount(context);
        amounts.addView(pickUpAmountView);
        amounts.addView(pickUpEqualView);
        pickUpRow.addView(amounts);
        addView(pickUpRow);

        setOnClickListener(v -> showPaymentDetail());
    }

    private static LinearLayout newRow(Context context, int labelRes) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView label = new TextView(context);
        label.setText(labelRes);
        row.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    private static TextView newAmount(Context context) {
        TextView amount = new TextView(context);
        amount.setGravity(Gravity.END);
        return amount;
    }

    /**
     * Shows the online and pick-up parts of the offer's price; a part the offer does not have is
     * hidden, and the whole card when there is no payment info.
     */
    public void bindData(@Nullable CarRental carRental) {
        paymentInfo = carRental == null ? null : carRental.order_payment_info;
        if (paymentInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        onlineRow.setVisibility(paymentInfo.has_online_amt ? View.VISIBLE : View.GONE);
        onlineAmountView.setText(paymentInfo.online_original_amt);

        pickUpRow.setVisibility(paymentInfo.has_offline_amt ? View.VISIBLE : View.GONE);
        pickUpAmountView.setText(paymentInfo.offline_local_amt);
        // The converted amount only adds something when the shop's currency is another one.
        if (TextUtils.equals(paymentInfo.offline_local_amt_currency, paymentInfo.offline_amt_currency)
                || TextUtils.isEmpty(paymentInfo.offline_amt)) {
            pickUpEqualView.setVisibility(View.GONE);
        } else {
            pickUpEqualView.setVisibility(View.VISIBLE);
            pickUpEqualView.setText("(≈" + paymentInfo.offline_amt + ")");
        }
    }

    private void showPaymentDetail() {
        if (paymentInfo == null || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        new CarRentalOrderPaymentDetailBottomSheetFragment(paymentInfo)
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "CarRentalPriceDetail");
    }
}
