/*
 * Epoxy model for a section title on the voucher page; it resolves the title in the ticket
 * language at construction. For English tickets bind shows that title upper-cased and on its own.
 * For other tickets it shows the local title with an upper-cased English title from the en_BS
 * resources under it.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.utils.StringUtils;

public class VouncherItemTitleModel extends EpoxyModelWithHolder<VouncherItemTitleModel.MyViewHolder> {

    public Context context;
    public int titleResId;
    public String title;
    public String ticketLanguage;

    public VouncherItemTitleModel(Context context, String ticketLanguage, int titleResId) {
        this.context = context;
        this.ticketLanguage = ticketLanguage;
        this.titleResId = titleResId;

        this.title = StringUtils.getStringByLanguage(context, ticketLanguage, titleResId);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vouncher_item_title;
    }

    @Override
    public MyViewHolder createNewHolder(ViewParent parent) {
        return new MyViewHolder();
    }

    /**
     * Returns the ticket-language title as resolved at construction, not upper-cased.
     */
    public String getNavigationStr() {
        return title;
    }

    @Override
    public void bind(MyViewHolder holder) {
        super.bind(holder);
        if (LanguageUtils.isEnLanguage(ticketLanguage)) {
            holder.titleView.setText(title.toUpperCase());
            holder.titleEnView.setVisibility(View.GONE);
        } else {
            holder.titleEnView.setVisibility(View.VISIBLE);
            // The English title is looked up again on every bind rather than stored.
            String titleEN = StringUtils.getStringByLanguage(context, "en_BS", titleResId);
            holder.titleEnView.setText(titleEN.toUpperCase());
            holder.titleView.setText(title);
        }
    }

    public class MyViewHolder extends EpoxyHolder {
        public KTextView titleView, titleEnView;
        @Override
        public void bindView(View itemView) {
            titleView =  itemView.findViewById(R.id.vouncher_tv_title);
            titleEnView =  itemView.findViewById(R.id.vouncher_tv_title_en);
        }
    }
}
