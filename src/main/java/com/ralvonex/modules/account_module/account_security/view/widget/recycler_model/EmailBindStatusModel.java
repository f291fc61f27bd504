/*
 * Epoxy row showing how email sign-in is bound on the account security screen. The model keeps the
 * current mapping bean and, after bind, the holder, so refreshStatus can swap in new data, push an
 * add-or-change analytics event and redraw in place. initView picks one of four display modes from
 * the status. Each mode sets the visibility of every toggled view and the root's enabled state
 * explicitly, since a reused holder may still show another mode. The three click listeners are
 * fixed at construction and attached once the holder's views are found.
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
 * Desc: 账户与安全，综合管理，邮箱绑定情况的model
 *
 */
public class EmailBindStatusModel extends EpoxyModelWithHolder<EmailBindStatusModel.ViewHolder> {
    /**
     * 点击-绑定邮箱的回调接口
     */
    private final View.OnClickListener mLinkClickListener;
    /**
     * 邮件已激活状态，点击整个区域，设置账户登陆方式
     */
    private final View.OnClickListener mSetLoginWayClickListener;
    /**
     * 待激活状态，点击-验证按钮
     */
    private final View.OnClickListener mVerifyClickListener;

    /**
     * 某个登陆方式的具体信息
     */
    private UserLoginWaysResultBean.ResultBean.UserMappingBean mLoginWayInfo;

    /**
     * Set in bind and kept afterwards; it is null until the first bind, which refreshStatus checks
     * before redrawing.
     */
    private ViewHolder mViewHolder;

    public EmailBindStatusModel(UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo,
                                View.OnClickListener linkClickListener, View.OnClickListener setLoginWayClickListener, View.OnClickListener verifyClickListener) {
        mLoginWayInfo = loginWayInfo;
        mLinkClickListener = linkClickListener;
        mSetLoginWayClickListener = setLoginWayClickListener;
        mVerifyClickListener = verifyClickListener;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Stored before initView runs because initView passes mViewHolder, not the parameter, to
        // the mode methods.
        mViewHolder = holder;
        initView();
    }

    /**
     * 初始化界面的样式、布局、显示状态
     */
    private void initView() {
        // Statuses -1 and 0 match what generateLoginWayInfo produces, while 1 and 4 share one
        // mode. Any other status, such as 2, matches no branch and leaves the holder as it was
        // last drawn.
        if (mLoginWayInfo.status == -1) {
            /**
             * 未绑定状态
             */
            setModeUnLinked(mViewHolder);
        } else if (mLoginWayInfo.status == 0) {
            /**
             * 已绑定/已激活状态
             */
            setModeLinked(mViewHolder);

        } else if (mLoginWayInfo.status == 1
                || mLoginWayInfo.status == 4) {
            /**
             * 第三方登陆，有没有密码绑定都是可以的，所以不加以第一次绑定的区分了
             */
            setModeThirdLoginWithNoSecret(mViewHolder);
        } else if (mLoginWayInfo.status == 3) {
            /**
             * 密码绑定登陆方式，点击进入验证状态(有密码的方式才会这样)
             */
            setModeVerify(mViewHolder);
        }
    }


    /**
     * 未绑定的状态显示
     * @param holder
     */
    public void setModeUnLinked(ViewHolder holder) {
        holder.mDoLinkFl.setVisibility(View.VISIBLE);
        // A disabled root does not react to taps, so in this mode only the link frame responds.
        holder.mRootCl.setEnabled(false);
        holder.mEmailTv.setVisibility(View.GONE);
        holder.mEmailPromptTv.setVisibility(View.GONE);
        holder.mRightArrowIv.setVisibility(View.GONE);
        holder.mVerifyTv.setVisibility(View.GONE);
        holder.mEmailIconIv.setBackgroundResource(R.drawable.icon_account_email_gray);
    }

    /**
     * 已绑定的状态显示
     * @param holder
     */
    public void setModeLinked(ViewHolder holder) {
        holder.mEmailTv.setVisibility(View.VISIBLE);
        holder.mEmailTv.setText(mLoginWayInfo.login_id);
        holder.mRootCl.setEnabled(false);
        holder.mDoLinkFl.setVisibility(View.GONE);
        holder.mEmailPromptTv.setVisibility(View.GONE);
        holder.mRightArrowIv.setVisibility(View.GONE);
        holder.mVerifyTv.setVisibility(View.GONE);
        holder.mEmailIconIv.setBackgroundResource(R.drawable.icon_account_email);
    }

    /**
     * 第三方登陆，有没有密码绑定都是可以的，所以不加以第一次绑定的区分了
     *
     * @param holder
     */
    public void setModeThirdLoginWithNoSecret(ViewHolder holder) {
        holder.mEmailTv.setVisibility(View.VISIBLE);
        holder.mEmailPromptTv.setVisibility(View.VISIBLE);
        holder.mRightArrowIv.setVisibility(View.VISIBLE);
        holder.mEmailTv.setText(mLoginWayInfo.login_id);
        // This is the only mode that enables the root, so mSetLoginWayClickListener can fire only
        // for status 1 or 4, when the arrow and prompt are also shown.
        holder.mRootCl.setEnabled(true);
        holder.mDoLinkFl.setVisibility(View.GONE);
        holder.mVerifyTv.setVisibility(View.GONE);
        holder.mEmailIconIv.setBackgroundResource(R.drawable.icon_account_email);
    }

    /**
     * 密码绑定登陆方式，点击进入验证状态(有密码的方式才会这样)
     * @param holder
     */
    public void setModeVerify(ViewHolder holder) {
        holder.mEmailTv.setVisibility(View.VISIBLE);
        // The verify button is shown while the row stays disabled, so only mVerifyClickListener
        // can fire.
        holder.mVerifyTv.setVisibility(View.VISIBLE);
        holder.mEmailTv.setText(mLoginWayInfo.login_id);
        holder.mRootCl.setEnabled(false);
        holder.mRightArrowIv.setVisibility(View.GONE);
        holder.mDoLinkFl.setVisibility(View.GONE);
        holder.mEmailPromptTv.setVisibility(View.GONE);
        holder.mEmailIconIv.setBackgroundResource(R.drawable.icon_account_email);
    }

    /**
     * 刷新状态及显示
     * @param tempInfo
     */
    public void refreshStatus(UserLoginWaysResultBean.ResultBean.UserMappingBean tempInfo) {
        // tempInfo must not be null. The comparison reads the old status, so it has to run before
        // mLoginWayInfo is replaced below. Example: old -1, new 0 pushes "Add"; old 0, new -1
        // pushes "Change"; old 0, new 0 pushes nothing.
        if (mLoginWayInfo != null && tempInfo.status != mLoginWayInfo.status) {
            // 判断状态是否发生改变，首先原来的状态不能为空，且新的状态与旧的不一致
            if (mLoginWayInfo.status == 0) {
                // 之前是已绑定的，状态变化即为更换
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT,"Change Sign In Method Successfully", "Email");
            } else {
                // 之前不是已绑定的，状态变化即为新增
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT,"Add Sign In Method Successfully", "Email");
            }
        }

        mLoginWayInfo = tempInfo;
        // Before the first bind only the data is stored, and bind draws it later.
        if (mViewHolder != null) {
            initView();
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_email_bind_status;
    }

    /**
     * Non-static, so bindView can read the model's listeners; those are final and set in the
     * constructor, so they already exist when views are bound.
     */
    public class ViewHolder extends EpoxyHolder {
        private ConstraintLayout mRootCl;
        private ImageView mEmailIconIv;
        private ConstraintLayout mEmailCl;
        private TextView mEmailTitleTv;
        private TextView mEmailTv;
        private TextView mEmailPromptTv;
        private FrameLayout mDoLinkFl;
        private TextView mDoLinkTv;
        private ImageView mRightArrowIv;
        private TextView mVerifyTv;

        @Override
        protected void bindView(View itemView) {
            mRootCl = (ConstraintLayout) itemView.findViewById(R.id.rootCl);
            mEmailIconIv = (ImageView) itemView.findViewById(R.id.iconIv);
            mEmailCl = (ConstraintLayout) itemView.findViewById(R.id.emailCl);
            mEmailTitleTv = (TextView) itemView.findViewById(R.id.emailTitleTv);
            mEmailTv = (TextView) itemView.findViewById(R.id.emailTv);
            mEmailPromptTv = (TextView) itemView.findViewById(R.id.emailPromptTv);
            mDoLinkFl = (FrameLayout) itemView.findViewById(R.id.doLinkFl);
            mDoLinkTv = (TextView) itemView.findViewById(R.id.doLinkTv);
            mRightArrowIv = (ImageView) itemView.findViewById(R.id.rightArrowIv);
            mVerifyTv = (TextView) itemView.findViewById(R.id.verifyTv);

            // Listeners are attached once per holder here; the mode methods only change the
            // enabled state and visibility that decide which of them can fire.
            mRootCl.setOnClickListener(mSetLoginWayClickListener);
            mDoLinkFl.setOnClickListener(mLinkClickListener);
            mVerifyTv.setOnClickListener(mVerifyClickListener);
        }
    }
}
