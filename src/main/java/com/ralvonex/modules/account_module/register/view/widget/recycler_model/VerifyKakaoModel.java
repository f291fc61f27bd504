/*
 * An Epoxy row that offers verification with one login way, labelled by a placeholder string
 * filled with the name UserLoginWaysBiz returns for a fixed type code. The holder does all setup
 * in bindView. It puts the construction-time listener on the whole row and sets the label, reading
 * the fields of the model that created the holder.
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
 * Verify by Kakao in the register/login view
 */
public class VerifyKakaoModel extends EpoxyModelWithHolder<VerifyKakaoModel.ViewHolder> {
    private View.OnClickListener mOnClickListener;
    private final UserLoginWaysBiz mUserLoginWaysBiz;

    public VerifyKakaoModel( View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mUserLoginWaysBiz = new UserLoginWaysBiz();
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_kakao;
    }


    /**
     * The holder keeps no view fields, so nothing it sets up can be updated by a later bind.
     */
    public class ViewHolder extends EpoxyHolder{

        @Override
        protected void bindView(View itemView) {
            // The listener object is installed directly, so with a null listener, taps on the row
            // do nothing.
            itemView.setOnClickListener(mOnClickListener);
            KTextView verifyTv  = (KTextView) itemView.findViewById(R.id.verifyTv);
            Context context = itemView.getContext();
            // 5 is the Kakao login way type
            verifyTv.setText(
                StringUtils.getStringByPlaceHolder(context, R.string.account_register_verify_with, "var1",
                    mUserLoginWaysBiz.getNameAccordingLoginWayType(context, 5)));
        }
    }


}
