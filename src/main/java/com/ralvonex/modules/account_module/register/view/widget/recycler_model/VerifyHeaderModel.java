/*
 * An Epoxy row that shows an account header: an avatar loaded from a string into a circular image,
 * plus account, description and verify-tag texts. The four values are fixed at construction. The
 * holder only looks up the views, and bind pushes every value into them on each bind, so a
 * recycled row always shows the values of the model bound now.
 */
package com.ralvonex.modules.account_module.register.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.ralvonex.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.widget.circle_image.CircularImage;

/**
 * Display the verify info according to result
 * Such as the third part account info
 */
public class VerifyHeaderModel extends EpoxyModelWithHolder<VerifyHeaderModel.ViewHolder> {
    private String mAvatar;
    private String mVerifyTag;
    private String mAccount;
    private String mDescription;

    public VerifyHeaderModel(String avatar, String verifyTag, String account, String description) {
        mAvatar = avatar;
        mVerifyTag = verifyTag;
        mAccount = account;
        mDescription = description;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_header;
    }

    /**
     * The avatar is handed to ImageLoaderWrapper with the shared user-icon display options from
     * CommonUtil. The texts go through setText, so a null field shows empty text.
     */
    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        ImageLoaderWrapper.displayImage(mAvatar, holder.headPortraitCircleIv
                , CommonUtil.initUserIconDisplayOption());
        holder.accountTv.setText(mAccount);
        holder.descriptionTv.setText(mDescription);
        holder.verifyTagTv.setText(mVerifyTag);
    }


    public class ViewHolder extends EpoxyHolder{
        public CircularImage headPortraitCircleIv;
        public TextView accountTv;
        public TextView descriptionTv;
        public TextView verifyTagTv;

        /**
         * This method only finds views. The layout must provide all four ids, since bind
         * dereferences each field.
         */
        @Override
        protected void bindView(View itemView) {
            headPortraitCircleIv = (CircularImage) itemView.findViewById(R.id.headPortraitCircleIv);
            accountTv = (TextView) itemView.findViewById(R.id.accountTv);
            descriptionTv = (TextView) itemView.findViewById(R.id.descriptionTv);
            verifyTagTv = (TextView) itemView.findViewById(R.id.verifyTagTv);
        }
    }

}
