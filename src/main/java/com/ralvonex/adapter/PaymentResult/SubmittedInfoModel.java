/*
 * Renders a full-width list row that states which WhatsApp number was submitted and offers a text
 * button that toggles between two labels. The constructor stores the number as "+", country code,
 * "-", number, and bind fills the sentence and wires the button. Each click flips checked,
 * relabels the button and passes the new state to the listener. bind keeps the holder and its
 * context, so showPhone and updatePhone can reach the views only after a first bind.
 */
package com.ralvonex.adapter.PaymentResult;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

public class SubmittedInfoModel extends EpoxyModelWithHolder<SubmittedInfoModel.ViewHolder> {
    public String phone;
    public interface ClickListener{
        void onClickListener(boolean check);
    }
    public ClickListener listener;
    public ViewHolder holder;
    public boolean checked;
    public Context mContext;

    /**
     * For phone "812" and country code "62" the stored number becomes "+62-812"; the second
     * assignment replaces the first.
     */
    public SubmittedInfoModel(String phone, ClickListener listener,String countryCode) {
        this.phone = phone;
        this.listener = listener;
        this.phone = "+" + countryCode + "-" + phone;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_submitted_info;
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);

        this.holder = holder;

        mContext = holder.updatePhoneClick.getContext();

        holder.updatePhoneClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click changes nothing, not even the label.
                if (listener != null) {
                    checked = !checked;

                    holder.updatePhoneClick.setText(checked ? mContext.getString(R.string.process_with_current_whatsapp_number) : mContext.getString(R.string.update_whatsapp_bumber_text));

                    listener.onClickListener(checked);
                }
            }
        });

        // Sets the label from checked on every bind, so a recycled view shows this model's state
        // rather than the last one it held.
        holder.updatePhoneClick.setText(checked ? mContext.getString(R.string.process_with_current_whatsapp_number) : mContext.getString(R.string.update_whatsapp_bumber_text));

        showPhone(holder,phone);

    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans every column, so the row takes the full width of a grid.
        return totalSpanCount;
    }

    public final void showPhone(ViewHolder holder,String number) {
        // Fills the "phone number" placeholder of the success string with the number, then hands
        // both to PaymentStateModel.getBoldString for the styled text; mContext must already be
        // set by bind.
        String rawText = StringUtils.getStringByPlaceHolder(mContext, R.string.whatsapp_submit_successful_text, new String[]{"phone number"}, new String[]{number});
        holder.phoneText.setText(PaymentStateModel.getBoldString(rawText, number));
    }

    /**
     * 展示更新后的号码，按钮恢复为更新号码文案，并记录 checked 状态
     * @param phone 更新的号码
     * @param checked 按钮的选中状态
     */
    public void updatePhone(String phone ,boolean checked){
        // Before the first bind only the number and flag are stored; a later bind shows them.
        if (holder!=null) {
            showPhone(holder,phone);
            holder.updatePhoneClick.setText(mContext.getString(R.string.update_whatsapp_bumber_text));
        }

        this.phone = phone;
        this.checked = checked;
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView phoneText;
        public TextView updatePhoneClick;


        @Override
        public void bindView(@NonNull View itemView) {
            phoneText = itemView.findViewById(R.id.submitted_phone_tv);

            updatePhoneClick = itemView.findViewById(R.id.update_phone_click);
        }
    }

}
