/*
 * Epoxy list item for a voucher update notice. It shows a localized title, an optional voucher
 * number line, an optional pickup time line, and then either a confirmation note or a bottom
 * spacer. All labels are looked up through getStringByLanguage with the model's language. Each
 * optional row is shown only when its value is non-empty. bind sets visibility in both branches of
 * every check, so a recycled holder keeps no state from its previous item.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.utils.StringUtils;

/**
 * @desc: 凭证更新修改提示
 */
public class VouncherUpdateModel extends EpoxyModelWithHolder<VouncherUpdateModel.UpdateHolder> {
    public Context context;
    public String language;
    public String voucherNumber;
    public String pickupTime;
    public boolean confirmNote;

    public VouncherUpdateModel(Context context,String language,String voucherNumber,String pickupTime,boolean confirmNote) {
        this.context = context;
        this.language=language;
        this.voucherNumber=voucherNumber;
        this.pickupTime=pickupTime;
        this.confirmNote=confirmNote;
    }

    @Override
    public UpdateHolder createNewHolder(ViewParent parent) {
        return new UpdateHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vouncher_update;
    }

    @Override
    public void bind(UpdateHolder holder) {
        super.bind(holder);
        holder.titleText.setText(StringUtils.getStringByLanguage(context,language,R.string.vouncher_update_title));

        // A null or empty number hides the row. Otherwise the line is the label, one space, then
        // the number; for example, 12345 gives the label, a space, then 12345.
        if(TextUtils.isEmpty(voucherNumber)){
            holder.voucherNumberText.setVisibility(View.GONE);
        }else{
            holder.voucherNumberText.setVisibility(View.VISIBLE);
            StringBuilder vounchernumberBuilder=new StringBuilder();
            vounchernumberBuilder.append(StringUtils.getStringByLanguage(context,language,R.string.vouncher_3_vouncher_no));
            vounchernumberBuilder.append(" ");
            vounchernumberBuilder.append(voucherNumber);
            holder.voucherNumberText.setText(vounchernumberBuilder);
        }

        if(TextUtils.isEmpty(pickupTime)){
            holder.pickUpTimeText.setVisibility(View.GONE);
        }else{
            holder.pickUpTimeText.setVisibility(View.VISIBLE);
            StringBuilder pickUpTimeBuilder=new StringBuilder();
            pickUpTimeBuilder.append(StringUtils.getStringByLanguage(context,language,R.string.vouncher_pickup_time));
            // Unlike the voucher number line, no space is added between label and time, so any
            // separator must come from the label string itself.
            pickUpTimeBuilder.append(pickupTime);
            holder.pickUpTimeText.setText(pickUpTimeBuilder);
        }
        // The note and the bottom spacer never show together: the note takes the spacer's place.
        if(confirmNote){
            holder.noteTitleText.setVisibility(View.VISIBLE);
            holder.noteTitleText.setText(StringUtils.getStringByLanguage(context,language,R.string.vouncher_confirm_note));
            holder.bottomSpaceView.setVisibility(View.GONE);
        }else{
            holder.bottomSpaceView.setVisibility(View.VISIBLE);
            holder.noteTitleText.setVisibility(View.GONE);
        }
    }


    public class UpdateHolder extends EpoxyHolder {
        //凭证更新标题
        public KTextView titleText;
        //凭证号
        public KTextView voucherNumberText;
        //pick up time
        public KTextView pickUpTimeText;
        //confirm note
        public KTextView noteTitleText;
        /**
         * The spacer is visible only when the confirmation note is hidden.
         */
        public View bottomSpaceView;

        @Override
        public void bindView(@NonNull View itemView) {
            titleText = itemView.findViewById(R.id.vouncher_update_tv_title);
            voucherNumberText = itemView.findViewById(R.id.vouncher_update_tv_vounchernumber);
            pickUpTimeText = itemView.findViewById(R.id.vouncher_update_tv_pick_up_time);
            noteTitleText = itemView.findViewById(R.id.vouncher_update_tv_note_title);
            bottomSpaceView= itemView.findViewById(R.id.vouncher_update_bottomspace);
        }
    }
}
