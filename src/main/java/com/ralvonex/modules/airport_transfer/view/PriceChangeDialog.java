/*
 * Tells the user the quoted price has changed, showing the earlier and the new total side by side.
 * getInstance stores the previous price bean and the new total string in the arguments.
 * onCreateView reads both, fills two PriceView widgets, wires a keep-booking button and a refresh
 * button, and blocks the back key. onStart sizes the window to 85% of the screen width.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.model.bean.AirportTransferPriceBean;

public class PriceChangeDialog extends BaseDialogFragment {
    public static final String PREV_TOTAL_PRICE = "prevTotalPrice";
    public static final String TOTAL_PRICE = "totalPrice";
    String totalPrice;
    AirportTransferPriceBean prevPriceBean;

    public static PriceChangeDialog getInstance(AirportTransferPriceBean prevPriceBean, String totalPrice) {
        PriceChangeDialog dialog = new PriceChangeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PREV_TOTAL_PRICE, prevPriceBean);
        bundle.putString(TOTAL_PRICE, totalPrice);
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
        View view = inflater.inflate(R.layout.dialog_price_to_change, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelling by back or by outside touch is switched off here, and the key listener below
        // also catches the back key.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        prevPriceBean = (AirportTransferPriceBean) getArguments().getSerializable(PREV_TOTAL_PRICE);
        totalPrice = getArguments().getString(TOTAL_PRICE);
        ConstraintLayout ln_price = view.findViewById(R.id.ln_price);
        PriceView origin_price = ln_price.findViewById(R.id.origin_price);
        PriceView new_price = ln_price.findViewById(R.id.new_price);
        AirportTransferPriceBean priceBean = prevPriceBean;
        // The old price is shown from its already formatted string, while the new total goes
        // through setPrice with the raw string. That call uses the previous bean's currency, so
        // both amounts show one currency.
        origin_price.setPriceNoFormat(priceBean.currency, priceBean.formatted);
        new_price.setPrice(totalPrice, prevPriceBean.currency);
        // Keeping the booking only closes the dialog, and the earlier price shown is not stored
        // anywhere.
        view.findViewById(R.id.tv_keep_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss sits inside the check, so if the activity is not a
                // BackToSearchListener, tapping refresh leaves the dialog open.
                if (getActivity() instanceof BackToSearchDialog.BackToSearchListener) {
                    ((BackToSearchDialog.BackToSearchListener) getActivity()).backToSearch();
                    dismiss();
                }
            }
        });
        // Returning true for the back key consumes it, so the dialog stays up until one of the two
        // buttons is pressed.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//监听到返回键
                    return true;//消费返回键
                }
                return false;//其他按键照常处理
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
            // For example, a 1080 px wide screen gives a window 918 px wide, with the height
            // wrapping the content.
            int width = (int) (widthScreen * 0.85);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
