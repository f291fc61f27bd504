/*
 * Epoxy row for a voucher's confirmation details: a pickup-time title and value, plus a note
 * title, each hidden when its source data is empty. bind reads pick_up_time and note_render_obj
 * through result, voucher_details and confirmation_details, so all of these must be non-null.
 * Labels come from StringUtils, localized by the result's ticket_language. The divider is first
 * set together with the note section, then set again so that it only shows when both sections are
 * visible.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

import java.util.List;

public class TravelDetailsModel extends EpoxyModelWithHolder<TravelDetailsModel.MyViewHolder> {

    public VoucherDetailBean voucherDetail;
    public Context context;
    public TravelDetailsModel(Context context, VoucherDetailBean voucherDetail){
        this.voucherDetail = voucherDetail;
        this.context = context;
    }
    @Override
    public MyViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new MyViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vouncher_order_confirm;
    }

    @Override
    public void bind(MyViewHolder holder) {
        super.bind(holder);
        // True when the pickup time is null or empty, in which case both the pickup title and the
        // pickup value are removed.
        boolean isHindTravelTime = TextUtils.isEmpty(voucherDetail.result.voucher_details.confirmation_details.pick_up_time);
        List<MarkdownBean> renderObjList = voucherDetail.result.voucher_details.confirmation_details.note_render_obj;
        // A null list and an empty list are treated alike; only the list's emptiness is used here,
        // never its contents.
        boolean isHindRenderObjList = (renderObjList == null || renderObjList.isEmpty());
        if (isHindTravelTime){
            holder.pickTimeTitleView.setVisibility(View.GONE);
            holder.pickTimeContentView.setVisibility(View.GONE);
        }else{
            holder.pickTimeTitleView.setVisibility(View.VISIBLE);
            holder.pickTimeContentView.setVisibility(View.VISIBLE);
            holder.pickTimeTitleView.setText(StringUtils.getStringByLanguage(context,voucherDetail.result.ticket_language, R.string.vouncher_pickup_time));
            holder.pickTimeContentView.setText(voucherDetail.result.voucher_details.confirmation_details.pick_up_time);
        }
        if (isHindRenderObjList){
            holder.divider.setVisibility(View.GONE);
            holder.noteTitleView.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
            holder.noteTitleView.setVisibility(View.VISIBLE);
            holder.noteTitleView.setText(StringUtils.getStringByLanguage(context, voucherDetail.result.ticket_language, R.string.vouncher_confirm_note));
        }
        // Overrides the divider state set just above. Example: a pickup time with no notes hides
        // the divider, and so do notes with no pickup time. Without this block, the divider would
        // follow the notes alone.
        if (isHindRenderObjList || isHindTravelTime){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
    }


    public class MyViewHolder extends EpoxyHolder {

        public KTextView pickTimeTitleView;
        public KTextView pickTimeContentView;

        public View divider;

        public KTextView noteTitleView;

        @Override
        public void bindView(@NonNull View itemView) {
            // Explicit casts to KTextView, so the layout must declare these ids with that type or
            // binding throws ClassCastException.
            pickTimeTitleView = (KTextView) itemView.findViewById(R.id.vouncher_order_confirm_tv_title_picktime_title);
            pickTimeContentView = (KTextView) itemView.findViewById(R.id.vouncher_order_confirm_tv_title_picktime_content);

            divider = itemView.findViewById(R.id.vouncher_order_confirm_divider);
            noteTitleView = itemView.findViewById(R.id.vouncher_order_confirm_tv_title_note_title);
        }
    }
}
