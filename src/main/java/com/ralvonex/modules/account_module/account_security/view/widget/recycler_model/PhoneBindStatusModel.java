/*
 * Epoxy row showing phone sign-in binding on the account security screen. Like the email row, it
 * keeps the mapping bean and the bound holder, so refreshStatus can push an add-or-change
 * analytics event and redraw in place. It has only two modes, unlinked and linked, and two
 * listeners: one to link a number and one to change it.
 */
package com.ralvonex.modules.account_module.account_security.view.widget.recycler_model;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;
import com.dravoro.eventtrack.ga.GTMUtils;

/**
 * Desc: 账户与安全，综合管理，手机绑定情况的model
 *
 */
public class PhoneBindStatusModel extends EpoxyModelWithHolder<PhoneBindStatusModel.ViewHolder> {

    /**
     * 点击-绑定号码回调接口
     */
    private final View.OnClickListener mLinkClickListener;
    /**
     * 点击-更换号码回调接口
     */
    private final View.OnClickListener mChangeClickListener;

    /**
     * Replaced by refreshStatus and read by initView each time the row is drawn.
     */
    private UserLoginWaysResultBean.ResultBean.UserMappingBean mLoginWayInfo;
    /**
     * Null until bind; the mode methods use it directly, so they must not be called before bind.
     */
    private ViewHolder mViewHolder;


    public PhoneBindStatusModel(UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo, View.OnClickListener linkClickListener, View.OnClickListener changeClickListener) {
        mLoginWayInfo = loginWayInfo;
        mLinkClickListener = linkClickListener;
        mChangeClickListener = changeClickListener;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        mViewHolder = holder;
        initView();
    }

    /**
     * 初始化界面的样式、布局、显示状态
     */
    private void initView() {
        // The number text is written for every status, even when the unlinked mode then hides the
        // view.
        mViewHolder.mPhoneNumberTv.setText(mLoginWayInfo.login_id);
        // Only -1 and 0 change the mode; any other status updates the text but keeps the previous
        // visibility.
        if (mLoginWayInfo.status == -1) {
            setModelUnlinked();
        } else if (mLoginWayInfo.status == 0) {
            setModelLinked();
        }
    }

    /**
     * 未绑定情况的status
     */
    public void setModelUnlinked() {
        // The link text is shown, the change button and number are hidden, and the icon switches
        // to its gray version.
        mViewHolder.mDoLinkTv.setVisibility(View.VISIBLE);
        mViewHolder.mChangeTv.setVisibility(View.GONE);
        mViewHolder.mPhoneNumberTv.setVisibility(View.GONE);
        mViewHolder.mIconIv.setBackgroundResource(R.drawable.icon_account_mobile_gray);
    }

    /**
     * 已绑定情况的status
     */
    public void setModelLinked() {
        mViewHolder.mChangeTv.setVisibility(View.VISIBLE);
        mViewHolder.mPhoneNumberTv.setVisibility(View.VISIBLE);
        mViewHolder.mDoLinkTv.setVisibility(View.GONE);
        mViewHolder.mIconIv.setBackgroundResource(R.drawable.icon_account_mobile);
    }

    /**
     * 刷新status
     */
    public void refreshStatus(UserLoginWaysResultBean.ResultBean.UserMappingBean tempInfo) {
        // tempInfo must not be null, and this check has to run before mLoginWayInfo is replaced.
        // Example: old -1, new 0 pushes "Add Sign In Method Successfully"; old 0, new -1 pushes
        // the "Change" event; an unchanged status pushes nothing.
        if (mLoginWayInfo != null && tempInfo.status != mLoginWayInfo.status) {
            // 判断状态是否发生改变，首先原来的状态不能为空，且新的状态与旧的不一致
            if (mLoginWayInfo.status == 0) {
                // 之前是已绑定的，状态变化即为更换
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT,"Change Sign In Method Successfully", "Phone Number");
            } else {
                // 之前不是已绑定的，状态变化即为新增
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT,"Add Sign In Method Successfully", "Phone Number");
            }
        }

        mLoginWayInfo = tempInfo;
        // Before the first bind only the data is stored.
        if (mViewHolder != null) {
            initView();
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_phone_bind_status;
    }


    public class ViewHolder extends EpoxyHolder {
        private ImageView mIconIv;
        private ConstraintLayout mPhoneCl;
        private TextView mPhoneTitleTv;
        private TextView mPhoneNumberTv;
        private FrameLayout mDoLinkFl;
        private TextView mDoLinkTv;
        private TextView mChangeTv;

        @Override
        protected void bindView(View itemView) {
            mIconIv = (ImageView) itemView.findViewById(R.id.iconIv);
            mPhoneCl = (ConstraintLayout) itemView.findViewById(R.id.phoneCl);
            mPhoneTitleTv = (TextView) itemView.findViewById(R.id.phoneTitleTv);
            mPhoneNumberTv = (TextView) itemView.findViewById(R.id.phoneNumberTv);
            mDoLinkFl = (FrameLayout) itemView.findViewById(R.id.doLinkFl);
            mDoLinkTv = (TextView) itemView.findViewById(R.id.doLinkTv);
            mChangeTv = (TextView) itemView.findViewById(R.id.changeTv);

            // The link listener sits on the frame around mDoLinkTv. The change listener fires only
            // while mChangeTv is visible, which is the linked mode.
            mDoLinkFl.setOnClickListener(mLinkClickListener);
            mChangeTv.setOnClickListener(mChangeClickListener);
        }
    }
}
