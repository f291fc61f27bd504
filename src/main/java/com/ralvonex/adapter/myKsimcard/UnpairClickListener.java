/*
 * Asks the user to confirm before a SIM card is unpaired. It keeps the card view and its bean so
 * that the UnpairConfirmListener it creates for the positive button can reach both. The negative
 * button gets no listener, so cancelling only closes the dialog.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.View;

import com.dravoro.R;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.bean.MyYsimHomeBean;

class UnpairClickListener implements View.OnClickListener {
    final YSimcardView view;
    final MyYsimHomeBean.IccidCardBean bean;

    UnpairClickListener(YSimcardView view, MyYsimHomeBean.IccidCardBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        new DravoroMaterialDialog.Builder(view.getContext())
                .content(view.getContext().getString(R.string.ysim_unpair_card_double_check_dialog))
                .positiveButton(view.getContext().getString(R.string.voucher_offline_redeem_ok), new UnpairConfirmListener(this))
                .negativeButton(view.getContext().getString(R.string.voucher_offline_redeem_cancle), null)
                .build().show();
    }
}
