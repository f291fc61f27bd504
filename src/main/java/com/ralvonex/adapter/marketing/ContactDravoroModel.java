/*
 * Shows a single text link that opens AskDravoroActivity. The click listener is set once, when the
 * holder finds its views, rather than in the model's bind, so the model holds no state of its own.
 */
package com.ralvonex.adapter.marketing;

import android.view.ViewParent;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.userinfo.AskDravoroActivity;

public class ContactDravoroModel extends EpoxyModelWithHolder<ContactDravoroModel.ContactDravoroHolder> {
    @Override
    protected ContactDravoroHolder createNewHolder(ViewParent parent) {
        return new ContactDravoroHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_contack_dravoro;
    }

    public static class ContactDravoroHolder extends EpoxyHolder {
        TextView tvContackDravoro;

        @Override
        protected void bindView(View itemView) {
            tvContackDravoro = (TextView) itemView.findViewById(R.id.tv_contack_dravoro);
            tvContackDravoro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is started from the clicked view's own context, so the model
                    // never needs a Context passed in.
                    Intent intent = new Intent(v.getContext(), AskDravoroActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
