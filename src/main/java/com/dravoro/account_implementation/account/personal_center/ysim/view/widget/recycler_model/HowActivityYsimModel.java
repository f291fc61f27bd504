/*
 * Static help row. A click on its title opens a dialog with the "how to activate a data package"
 * text and a single confirm button. The model holds only the context it needs to build that
 * dialog.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

public class HowActivityYsimModel  extends EpoxyModelWithHolder<HowActivityYsimModel.ViewHolder> {
    private Context mContext;

    public HowActivityYsimModel(Context context) {
        mContext = context;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_how_to_activity_ysim;
    }

    @Override
    public HowActivityYsimModel.ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new HowActivityYsimModel.ViewHolder();
    }

    /**
     * Only the click listener is set here; the title's text comes from the layout.
     */
    @Override
    public void bind(HowActivityYsimModel.ViewHolder holder) {
        super.bind(holder);

        holder.mTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds and shows a new dialog from the model's context. The confirm
                // button has no callback of its own.
                DravoroMaterialDialog.Builder builder = new DravoroMaterialDialog.Builder(mContext);
                builder.content(mContext.getString(R.string.how_do_i_activete_data_package_content))
                        .positiveButton(mContext.getString(R.string.invite_activity_dialog_sure), null)

                        .build()
                        .show();

            }
        });
    }

    /**
     * The holder needs only the title view, which is also the click target.
     */
    public class ViewHolder extends EpoxyHolder {
        TextView mTitleTv;

        @Override
        public void bindView(View view) {
            mTitleTv=view.findViewById(R.id.title_tv);
        }
    }

}
