/*
 * An Epoxy row that shows a verify-with label naming one login way and passes taps on the row to
 * the listener given at construction. The label is a placeholder string filled with the name that
 * UserLoginWaysBiz returns for a fixed type code. All wiring happens in the holder's bindView.
 * Because the holder is an inner class, it reads the fields of the model that created it.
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
 * Verify by Facebook in the register/login view
 */
public class VerifyFacebookModel extends EpoxyModelWithHolder<VerifyFacebookModel.ViewHolder> {
    private View.OnClickListener mOnClickListener;
    private final UserLoginWaysBiz mUserLoginWaysBiz;

    public VerifyFacebookModel( View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mUserLoginWaysBiz = new UserLoginWaysBiz();
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_facebook;
    }


    public class ViewHolder extends EpoxyHolder{
        public View facebookLl;

        /**
         * The layout must contain facebookLl and verifyTv. The context for the string lookup is
         * taken from facebookLl.
         */
        @Override
        protected void bindView(View itemView) {
            facebookLl = itemView.findViewById(R.id.facebookLl);
            KTextView verifyTv  = (KTextView) itemView.findViewById(R.id.verifyTv);
            Context context = facebookLl.getContext();
            // 3 is the Facebook login way type
            verifyTv.setText(
                StringUtils.getStringByPlaceHolder(context, R.string.account_register_verify_with, "var1",
                    mUserLoginWaysBiz.getNameAccordingLoginWayType(context, 3)));

            // The click handler goes on itemView, not on facebookLl, so the whole row takes taps.
            // The listener field is read at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickListener.onClick(view);
                }
            });
        }
    }
}
