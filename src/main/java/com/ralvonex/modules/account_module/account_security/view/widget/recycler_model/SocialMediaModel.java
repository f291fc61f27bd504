/*
 * Renders one social-login row in an Epoxy list and keeps it in step with that login way's linked
 * state. bind stores the holder, wires the link and unlink listeners and calls initView, which
 * sets the icon, title, link or unlink controls and divider from the current bean; unbind clears
 * the holder. refreshStatus and setTopLineVisible can change model state at any time but repaint
 * only while a holder is bound, so a later bind shows the latest values.
 */
package com.ralvonex.modules.account_module.account_security.view.widget.recycler_model;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.account_module.account_security.presenter.biz.UserLoginWaysBiz;
import com.ralvonex.modules.account_module.common.annotation.LoginWay;
import com.ralvonex.modules.account_module.common.bean.UserLoginWaysResultBean;
import com.dravoro.eventtrack.ga.GTMUtils;

public class SocialMediaModel extends EpoxyModelWithHolder<SocialMediaModel.ViewHolder> {

    private final String mTitleName;
    /**
     * Not final because refreshStatus swaps in a new bean; its user_type and isThirdLinked() drive
     * every part of initView.
     */
    private UserLoginWaysResultBean.ResultBean.UserMappingBean mLoginWayInfo;
    private final View.OnClickListener mUnlinkOnClickListener;
    private final View.OnClickListener mLinkOnClickListener;
    /**
     * Holds the bound holder so refreshStatus and setTopLineVisible can update the row in
     * place; null while the row is not bound.
     */
    private ViewHolder mViewHolder;
    /**
     * Starts false, so the divider stays hidden until setTopLineVisible(true); kept here so each
     * rebind applies it again.
     */
    private boolean mTopLineVisible;

    public SocialMediaModel(String titleName,
                            UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayBean,
                            View.OnClickListener linkOnClickListener,
                            View.OnClickListener unlinkOnClickListener) {
        mTitleName = titleName;
        mLoginWayInfo = loginWayBean;
        mLinkOnClickListener = linkOnClickListener;
        mUnlinkOnClickListener = unlinkOnClickListener;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Must be stored before initView runs, because initView sets the icon and title through
        // mViewHolder without a null check.
        mViewHolder = holder;
        holder.mDoLinkTv.setOnClickListener(mLinkOnClickListener);
        holder.mUnlinkTv.setOnClickListener(mUnlinkOnClickListener);
        initView();
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // After this, refreshStatus and setTopLineVisible only update fields, so they cannot touch
        // a view Epoxy may hand to another model.
        mViewHolder = null;
    }

    /**
     * Needs a bound holder, and both callers ensure one. Example: a GOOGLE bean with
     * isThirdLinked() false gets the gray Google icon and shows the link text and frame, with the
     * unlink text hidden.
     */
    private void initView() {
        // Any user_type other than FACEBOOK, GOOGLE or KAKAO, including EMAIL or MOBILE, falls to
        // the last branch and gets the WeChat icons.
        if (mLoginWayInfo.user_type == LoginWay.FACEBOOK) {
            // facebook
            if (mLoginWayInfo.isThirdLinked()) {
                // 已关联
                mViewHolder.mIconIv.setBackgroundResource(R.drawable.com_facebook_button_icon_blue);
            } else {
                // 未关联
                mViewHolder.mIconIv.setBackgroundResource(R.mipmap.ic_facebook_gray);
            }
        } else if (mLoginWayInfo.user_type ==LoginWay.GOOGLE){
            // google
            if (mLoginWayInfo.isThirdLinked()) {
                // 已关联
                mViewHolder.mIconIv.setBackgroundResource(R.drawable.ic_login_google);
            } else {
                // 未关联
                mViewHolder.mIconIv.setBackgroundResource(R.drawable.ic_login_google_gray);
            }
        } else if (mLoginWayInfo.user_type == LoginWay.KAKAO) {
            // kakao
            if (mLoginWayInfo.isThirdLinked()) {
                // 已关联
                mViewHolder.mIconIv.setBackgroundResource(R.drawable.kakaotalk_icon);
            } else {
                // 未关联
                mViewHolder.mIconIv.setBackgroundResource(R.mipmap.ic_kakaotalk_gray);
            }
        } else {
            // wechat
            if (mLoginWayInfo.isThirdLinked()) {
                // 已关联
                mViewHolder.mIconIv.setBackgroundResource(R.drawable.btn_login_with_wechat);
            } else {
                // 未关联
                mViewHolder.mIconIv.setBackgroundResource(R.mipmap.ic_wechat_gray);
            }
        }
        mViewHolder.mThirdChannelNameTv.setText(mTitleName);
        setLinkedStatus(mLoginWayInfo.isThirdLinked());
        if (mViewHolder != null) {
            mViewHolder.mBottomLineView.setVisibility(mTopLineVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * loginWayInfo must not be null while a bean is held, since its status is read before any
     * check. The analytics event fires only when the status changed, and the new bean is stored
     * even while unbound, so the next bind draws it.
     */
    public void refreshStatus(UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo) {
        // 当状态更新的时候，提交google analytics
        if (mLoginWayInfo != null && loginWayInfo.status != mLoginWayInfo.status) {
            UserLoginWaysBiz userLoginWaysBiz = new UserLoginWaysBiz();
            // The tracking label comes from the new bean's user_type.
            String name = userLoginWaysBiz.getGANameAccordingLoginWayType(loginWayInfo.user_type);
            if (mLoginWayInfo.status == 0) {
                // 解绑成功
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT, "UnLink Social Media Successfully", name);
            } else {
                // 绑定成功
                GTMUtils.pushEvent(ScreenConstant.ACCOUNT_MANAGEMENT, "Link Social Media Successfully", name);
            }
        }
        // Replaced only after the comparison above, which needs the old status.
        mLoginWayInfo = loginWayInfo;
        // 仅在视图已绑定时刷新
        if (mViewHolder != null) {
            initView();
        }
    }

    /**
     * Linked shows only the unlink text; unlinked shows the link text and its frame. Does nothing
     * while unbound.
     */
    private void setLinkedStatus(boolean isLinked) {
        if (mViewHolder != null) {
            if (isLinked) {
                mViewHolder.mUnlinkTv.setVisibility(View.VISIBLE);
                mViewHolder.mDoLinkTv.setVisibility(View.GONE);
                mViewHolder.mLinkFl.setVisibility(View.GONE);
            } else {
                mViewHolder.mUnlinkTv.setVisibility(View.GONE);
                mViewHolder.mDoLinkTv.setVisibility(View.VISIBLE);
                mViewHolder.mLinkFl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the view found as bottomLineView, at once if bound and again on every initView.
     */
    public void setTopLineVisible(boolean b) {
        mTopLineVisible = b;
        if (mViewHolder != null) {
            mViewHolder.mBottomLineView.setVisibility(mTopLineVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_social_media;
    }

    /**
     * Inner class, so bindView reads the listeners of the model that created the holder.
     */
    public class ViewHolder extends EpoxyHolder {
        private ImageView mIconIv;
        private FrameLayout mLinkFl;
        private TextView mDoLinkTv;
        private TextView mUnlinkTv;
        private Barrier mBarrier1;
        private TextView mThirdChannelNameTv;
        private View mBottomLineView;

        @Override
        protected void bindView(@NonNull View itemView) {
            mIconIv = itemView.findViewById(R.id.iconIv);
            mLinkFl = itemView.findViewById(R.id.linkFl);
            mDoLinkTv = itemView.findViewById(R.id.doLinkTv);
            mUnlinkTv = itemView.findViewById(R.id.unlinkTv);
            mBarrier1 = itemView.findViewById(R.id.barrier1);
            mThirdChannelNameTv = itemView.findViewById(R.id.thirdChannelNameTv);
            mBottomLineView = itemView.findViewById(R.id.bottomLineView);

            // Listeners are attached when the holder's views are found and again on each bind, so
            // they must be passed in the constructor, not set later.
            mDoLinkTv.setOnClickListener(mLinkOnClickListener);
            mUnlinkTv.setOnClickListener(mUnlinkOnClickListener);
        }
    }
}
