/*
 * Epoxy model that shows one line: a provider label in the ticket language, followed directly by
 * the provider's name, set on every bind.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.R;
import com.ralvonex.utils.StringUtils;

public class LocalOperatorModel extends EpoxyModelWithHolder<LocalOperatorModel.ViewHolder> {
    public final AirportTransferBean.ProviderBean providerBean;
    public final String ticketLanguage;
    public Context context;

    public LocalOperatorModel(Context context, AirportTransferBean.ProviderBean providerBean, String ticketLanguage) {
        this.context = context;
        this.providerBean = providerBean;
        this.ticketLanguage = ticketLanguage;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_local_operator;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // StringUtils.getStringByLanguage takes the language before the resource id, the reverse
        // of RailTicketCodeModel's order. Label and name are joined with no separator, and a null
        // name is appended as the text "null".
        holder.operatorView.setText(StringUtils.getStringByLanguage(context, ticketLanguage,R.string.airport_transfer_service_provide_5_19)+providerBean.name);
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView operatorView;
        @Override
        public void bindView(View itemView) {
            // The id must exist in the model_local_operator layout, or bind fails on setText.
            operatorView= itemView.findViewById(R.id.local_operator_tv);
        }
    }
}
