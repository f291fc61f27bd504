package com.ralvonex.modules.account_module.register.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * Create a new account. A recycler model
 */
public class CreateAccountModel extends EpoxyModelWithHolder<CreateAccountModel.ViewHolder> {

    private String mTitle;
    private View.OnClickListener mOnClickListener;

    public CreateAccountModel(String title,  View.OnClickListener onClickListener) {
        mTitle = title;
        mOnClickListener = onClickListener;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_create_new_account;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.createNewAccountTv.setText(mTitle);
        holder.createNewAccountTv.setOnClickListener(mOnClickListener);
    }

    /**
     * The title and listener are applied from the model being bound each time the view is bound, so
     * changing them later has no effect on views already bound.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView createNewAccountTv;

        @Override
        protected void bindView(View itemView) {
            createNewAccountTv = (TextView) itemView.findViewById(R.id.createNewAccountTv);
            createNewAccountTv.setText(mTitle);
            createNewAccountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the tap is then ignored.
                    if (null != mOnClickListener) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
        }
    }
}
