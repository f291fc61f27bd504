/*
 * Binds one third-party login row of the account-security list. The page gives the channel name,
 * the way's state and the bind and unbind listeners. setTopLineVisible is read on every bind, so
 * it has to be set before the row is bound. Each bind puts back the icon the layout started with
 * before a linked account's avatar may replace it, so a reused row does not keep another account's
 * picture.
 */
package com.dravoro.account_implementation.account.account_security.view.widget.recycler_model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.dravoro.account_external.bean.UserLoginWaysResultBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.databinding.ModelAccountSecuritySocialMediaBinding;
import com.dravoro.base_library.image.ImageLoaderWrapper;

/**
 * A third-party login row: the linked account (name, avatar, email) with an unlink button, or a
 * link button.
 */
public class SocialLoginWayModel extends LoginWayModelBase<SocialLoginWayModel.Holder> {
    private final String mChannelName;
    private final View.OnClickListener mBindListener;
    private final View.OnClickListener mUnbindListener;
    /**
     * Not final, because the page sets it after construction; it defaults to false, which hides
     * the line.
     */
    private boolean mTopLineVisible;

    public SocialLoginWayModel(String channelName, UserLoginWaysResultBean.ResultBean.UserMappingBean loginWayInfo,
                               View.OnClickListener bindListener, View.OnClickListener unbindListener) {
        super(loginWayInfo);
        mChannelName = channelName;
        mBindListener = bindListener;
        mUnbindListener = unbindListener;
    }

    /**
     * Whether the divider to the row above shows (not on the first row of the section).
     */
    public void setTopLineVisible(boolean visible) {
        mTopLineVisible = visible;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_security_social_media;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        ModelAccountSecuritySocialMediaBinding b = holder.binding;
        b.thirdChannelNameTv.setText(mChannelName);
        // The layout's only divider line serves as the one between this row and the one above.
        b.bottomLineView.setVisibility(mTopLineVisible ? View.VISIBLE : View.GONE);
        // Account stays null when the state or its third-party info is missing, and the texts
        // below handle that case.
        UserLoginWaysResultBean.ResultBean.ThirdPartyInfoBean account = mLoginWayInfo == null ? null : mLoginWayInfo.third_party_info;
        b.thirdChannelIconIv.setImageDrawable(holder.defaultIcon);
        if (isLinked()) {
            b.llCenter.setVisibility(View.VISIBLE);
            showText(b.thirdChannelNickNameTv, account == null ? null : account.name);
            // The state is non-null in this branch because isLinked checks it, so login_id can
            // stand in when the account info is absent.
            showText(b.thirdChannelAccountTv, account == null ? mLoginWayInfo.login_id : account.email);
            // Without an avatar URL, the default icon set above stays.
            if (account != null && !TextUtils.isEmpty(account.avatar_url)) {
                ImageLoaderWrapper.displayImage(account.avatar_url, b.thirdChannelIconIv);
            }
            b.unlinkTv.setVisibility(View.VISIBLE);
            b.unlinkTv.setOnClickListener(mUnbindListener);
            b.linkFl.setVisibility(View.GONE);
        } else {
            b.llCenter.setVisibility(View.GONE);
            b.unlinkTv.setVisibility(View.GONE);
            b.linkFl.setVisibility(View.VISIBLE);
            b.linkFl.setOnClickListener(mBindListener);
        }
    }

    private static void showText(android.widget.TextView textView, String text) {
        // The text is set even when the view is hidden, so a null or empty value both hides the
        // view and clears what an earlier bind left in it.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    public static class Holder extends EpoxyHolder {
        ModelAccountSecuritySocialMediaBinding binding;
        Drawable defaultIcon;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ModelAccountSecuritySocialMediaBinding.bind(itemView);
            // This is read before any bind has loaded an avatar, so it is the layout's own
            // drawable.
            defaultIcon = binding.thirdChannelIconIv.getDrawable();
        }
    }
}
