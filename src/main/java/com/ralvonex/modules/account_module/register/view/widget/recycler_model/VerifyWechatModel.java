/*
 * An Epoxy row that offers verification with one login way. The label is a placeholder string
 * filled with the login-way name from UserLoginWaysBiz for a fixed type code, and taps on the
 * weChatLl view go to the listener given at construction. All setup happens in the holder's
 * bindView, which reads the fields of the model that created the holder.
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
 * Verify by WeChat in the register/login view
 */
public class VerifyWechatModel extends EpoxyModelWithHolder<VerifyWechatModel.ViewHolder> {
    private final UserLoginWaysBiz mUserLoginWaysBiz;
    private View.OnClickListener mOnClickListener;

    public VerifyWechatModel( View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        mUserLoginWaysBiz = new UserLoginWaysBiz();
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_wechat;
    }


    public class ViewHolder extends EpoxyHolder{
        public View weChatLl;

        @Override
        protected void bindView(View itemView) {
            weChatLl = itemView.findViewById(R.id.weChatLl);
            KTextView verifyTv  = (KTextView) itemView.findViewById(R.id.verifyTv);
            // The listener is wrapped rather than installed directly, so the field is read at
            // click time and a null listener is skipped. Only weChatLl, not the whole row,
            // receives these taps.
            weChatLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnClickListener){
                        mOnClickListener.onClick(v);
                    }
                }
            });
            Context context = itemView.getContext();
            // 2 is the WeChat login way type
            verifyTv.setText(
                StringUtils.getStringByPlaceHolder(context, R.string.account_register_verify_with, "var1",
                    mUserLoginWaysBiz.getNameAccordingLoginWayType(context, 2)));
        }
    }


}
