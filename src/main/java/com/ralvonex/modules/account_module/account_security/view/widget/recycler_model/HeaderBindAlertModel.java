/*
 * Epoxy row for the dismissable alert at the top of the account security screen. It holds no data
 * of its own; its only behavior is the close icon, whose click listener comes from the caller and
 * is attached once the holder's views are found.
 */
package com.ralvonex.modules.account_module.account_security.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * Desc: 账户与安全，综合管理，顶部状态提示
 *
 */
public class HeaderBindAlertModel extends EpoxyModelWithHolder<HeaderBindAlertModel.ViewHolder> {
    /**
     * 关闭按钮的点击事件
     */
    private View.OnClickListener mOnClickListener;

    public HeaderBindAlertModel(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_header_bind_alert;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView mSecurityPromptTv;
        public ImageView mCloseIv;

        @Override
        protected void bindView(View itemView) {
            mSecurityPromptTv = (TextView) itemView.findViewById(R.id.securityPromptTv);
            mCloseIv = (ImageView) itemView.findViewById(R.id.closeIv);

            // Wired in bindView rather than in bind, so the listener is set once for each holder
            // created.
            mCloseIv.setOnClickListener(mOnClickListener);
        }
    }
}
