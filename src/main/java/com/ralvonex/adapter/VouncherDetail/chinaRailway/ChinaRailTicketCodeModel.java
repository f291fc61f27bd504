/*
 * Shows a China rail ticket collection code in an Epoxy row: Epoxy inflates the layout, the
 * holder's bindView finds the title, code and description text views, and bind fills them from the
 * fields set in the constructor. The title goes through RailTicketCodeModel.getStringByLanguage.
 * As a result, the title and notice appear in the ticket language and, when that language is not
 * English, also in the en_BS text.
 */
package com.ralvonex.adapter.VouncherDetail.chinaRailway;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.utils.StringUtils;

public class ChinaRailTicketCodeModel extends EpoxyModelWithHolder<ChinaRailTicketCodeModel.ViewHolder> {
    public String ticketCode;
    public final Context context;
    public final String language;

    public ChinaRailTicketCodeModel(Context context, String ticketCode,String language) {
        this.ticketCode = ticketCode;
        this.context = context;
        this.language = language;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_china_rail_ticket_code;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        String notice;
        // For a non-English language the notice is the localized text, a line break, then the
        // en_BS text, while the title joins its two parts with a space instead.
        if (!LanguageUtils.isEnLanguage(language)){
            notice = StringUtils.getStringByLanguage(context,language,R.string.china_rail_voucher_ticket_code_notice_5_18)
                    + "\n" + StringUtils.getStringByLanguage(context,"en_BS",R.string.china_rail_voucher_ticket_code_notice_5_18);
        }else{
            notice = StringUtils.getStringByLanguage(context,language,R.string.china_rail_voucher_ticket_code_notice_5_18);
        }
        holder.codeView.setText(ticketCode);
        holder.titleView.setText(RailTicketCodeModel.getStringByLanguage(context, R.string.china_rail_ticket_collection_code_5_18,language));
        holder.descView.setText(notice);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView titleView;
        public TextView codeView;
        public TextView descView;

        @Override
        public void bindView(View itemView) {
            // Each id has to exist in model_china_rail_ticket_code, since bind calls setText on
            // these views without a null check.
            titleView = itemView.findViewById(R.id.ticket_code_title_tv);
            codeView = itemView.findViewById(R.id.ticket_code_tv);
            descView = itemView.findViewById(R.id.ticket_code_desc_tv);
        }
    }
}
