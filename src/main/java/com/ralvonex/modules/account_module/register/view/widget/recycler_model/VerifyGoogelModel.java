/*
 * An Epoxy row that offers verification with one login way. Its label is a placeholder string
 * filled with the name UserLoginWaysBiz gives for a fixed type code, and taps on the row go to the
 * listener passed at construction. The holder keeps itemView and sets the label once in bindView,
 * while bind sets the listener again from whichever model is being bound.
 */
package com.ralvonex.modules.account_module.register.view.widget.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;

/**
 * Verify by Google in the register/login view
 */
public class VerifyGoogelModel extends EpoxyModelWithHolder<VerifyGoogelModel.ViewHolder> {
    private View.OnClickListener mOnClickListener;
    private final UserLoginWaysBiz mUserLoginWaysBiz;

    public VerifyGoogelModel( View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mUserLoginWaysBiz = new UserLoginWaysBiz();
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_google;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.itemView.setOnClickListener(mOnClickListener);
    }


    public class ViewHolder extends EpoxyHolder{
        /**
         * bind dereferences this field, so bindView must have run on the holder first.
         */
        View itemView;

        @Override
        protected void bindView(View itemView) {
            // The label is set once here; bind() sets the click listener every time, so recycled
            // views always use this model's listener.
            this.itemView = itemView;
            itemView.setOnClickListener(mOnClickListener);
            // The layout must provide verifyTv as a KTextView, or the cast fails before the label
            // is set.
            KTextView verifyTv  = (KTextView) itemView.findViewById(R.id.verifyTv);
            Context context = itemView.getContext();
            // 10 is the Google login way type
            verifyTv.setText(
                StringUtils.getStringByPlaceHolder(context, R.string.account_register_verify_with, "var1",
                    mUserLoginWaysBiz.getNameAccordingLoginWayType(context, 10)));
        }
    }
}
