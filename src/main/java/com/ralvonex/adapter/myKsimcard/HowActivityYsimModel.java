/*
 * Shows a title row that, when tapped, opens a dialog explaining how to activate a data package,
 * with one confirm button.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class HowActivityYsimModel extends EpoxyModelWithHolder<HowActivityYsimModel.ViewHolder> {
    private Context mContext;

    public HowActivityYsimModel(Context context) {
        mContext = context;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap with the model's Context, so that Context must
                // still be able to show a dialog; the positive button gets no listener of its own.
                new DravoroMaterialDialog.Builder(mContext).content(mContext.getString(R.string.how_do_i_activete_data_package_content)).positiveButton(mContext.getString(R.string.invite_activity_dialog_sure), null).build().show();
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_how_to_activity_ysim;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mTitleTv;

        @Override
        protected void bindView(View itemView) {
            mTitleTv = itemView.findViewById(R.id.title_tv);
        }
    }
}
