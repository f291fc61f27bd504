/*
 * A dialog fragment that asks the user to confirm redeeming an offline voucher. It shows the same
 * title and notice in the ticket's language and, when different, in the local language as well.
 * getInstance stores both language codes in the fragment arguments, and onCreateView reads them
 * back to fill the texts. The yes button dismisses the dialog and then notifies the confirm
 * listener. The listener is held in a field, not in the arguments, so a recreated instance needs
 * it set again.
 */
package com.ralvonex.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dravoro.base_library.base.BaseDialogFragment;
import com.ralvonex.R;
import com.ralvonex.utils.StringUtils;

public class OfflineVoucherRedeemDialog extends BaseDialogFragment {

    public interface OnConfirmClick {
        void onConfirmClick();
    }

    /**
     * Not saved with the fragment state: it is null until set and again after the system recreates
     * the dialog, which is why the yes handler checks it.
     */
    public OnConfirmClick confirmClickListener;

    public void setOnConfirmClick(OnConfirmClick l) {
        confirmClickListener = l;
    }

    /**
     * Values in the arguments survive fragment recreation, unlike constructor parameters. local
     * may be null or empty to show only the ticket language.
     */
    public static OfflineVoucherRedeemDialog getInstance(String local, String ticketLanguage) {
        OfflineVoucherRedeemDialog dialog = new OfflineVoucherRedeemDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data_local_language", local);
        bundle.putString("data_ticket_language", ticketLanguage);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title style with the app base theme; onCreateView also requests the
        // no-title feature on the dialog window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_offline_vouncher_redeem, container);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);


        String local = getArguments().getString("data_local_language");
        String ticketLanguage = getArguments().getString("data_ticket_language");


        TextView tvLocalTitle = (TextView) dialogView.findViewById(R.id.redeem_tv_title_local);
        TextView tvLocalMsg = (TextView) dialogView.findViewById(R.id.redeem_tv_msg_local);
        TextView tvTicketTitle = (TextView) dialogView.findViewById(R.id.redeem_tv_title_ticket);
        TextView tvTicketMsg = (TextView) dialogView.findViewById(R.id.redeem_tv_msg_ticket);

        // Both languages are shown only when local is set and differs from ticketLanguage; for
        // example, local en with ticket ja shows both. An empty local, or one equal to the ticket
        // language, hides the local rows.
        if (TextUtils.isEmpty(local) || TextUtils.equals(ticketLanguage, local)) {
            // only the ticket language texts are shown
            tvTicketTitle.setText(StringUtils.getStringByLanguage(tvLocalTitle.getContext(), ticketLanguage, R.string.voucher_offline_redeem_title));
            tvTicketMsg.setText(StringUtils.getStringByLanguage(tvLocalMsg.getContext(), ticketLanguage, R.string.voucher_offline_redeem_notice));
            tvLocalTitle.setVisibility(View.GONE);
            tvLocalMsg.setVisibility(View.GONE);
        } else {

            tvLocalTitle.setText(StringUtils.getStringByLanguage(tvLocalTitle.getContext(), local, R.string.voucher_offline_redeem_title));
            tvTicketTitle.setText(StringUtils.getStringByLanguage(tvTicketTitle.getContext(), ticketLanguage, R.string.voucher_offline_redeem_title));
            tvLocalMsg.setText(StringUtils.getStringByLanguage(tvLocalMsg.getContext(), local, R.string.voucher_offline_redeem_notice));
            tvTicketMsg.setText(StringUtils.getStringByLanguage(tvTicketMsg.getContext(), ticketLanguage, R.string.voucher_offline_redeem_notice));
        }



        ImageButton btnNo = (ImageButton) dialogView.findViewById(R.id.redeem_ibtn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no button only closes the dialog and never calls the confirm listener.
                dismiss();
            }
        });

        ImageButton btnYes = (ImageButton) dialogView.findViewById(R.id.redeem_ibtn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing; a null listener means confirming just closes it.
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick();
                }
            }
        });


        return dialogView;
    }
}
