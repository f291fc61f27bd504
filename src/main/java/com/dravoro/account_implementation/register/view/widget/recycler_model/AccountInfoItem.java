/*
 * An Epoxy row that shows an avatar, a verify tag, an account name and a description, all taken
 * from four strings fixed at construction. The Holder finds the four views once, when its view is
 * created. bind copies the strings into those views each time the row is shown, and the avatar URL
 * goes to ImageLoaderWrapper as given.
 */
package com.dravoro.account_implementation.register.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.image.ImageLoaderWrapper;

/**
 * The head of the sign-up verification list: the existing account's avatar and name, with what
 * it is to be verified with.
 */
public class AccountInfoItem extends EpoxyModelWithHolder<AccountInfoItem.Holder> {
    private final String mAvatarUrl;
    private final String mVerifyTag;
    private final String mAccountName;
    private final String mDescription;

    /**
     * The fields are final, so showing different values needs a new item.
     */
    public AccountInfoItem(String avatarUrl, String verifyTag, String accountName, String description) {
        mAvatarUrl = avatarUrl;
        mVerifyTag = verifyTag;
        mAccountName = accountName;
        mDescription = description;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_header;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // The Epoxy base bind runs before the views are filled.
        super.bind(holder);
        ImageLoaderWrapper.displayImage(mAvatarUrl, holder.avatarIv);
        holder.verifyTagTv.setText(mVerifyTag);
        holder.accountTv.setText(mAccountName);
        holder.descriptionTv.setText(mDescription);
    }

    public static class Holder extends EpoxyHolder {
        ImageView avatarIv;
        TextView accountTv;
        TextView descriptionTv;
        TextView verifyTagTv;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The layout id of the avatar view is headPortraitCircleIv.
            avatarIv = itemView.findViewById(R.id.headPortraitCircleIv);
            accountTv = itemView.findViewById(R.id.accountTv);
            descriptionTv = itemView.findViewById(R.id.descriptionTv);
            verifyTagTv = itemView.findViewById(R.id.verifyTagTv);
        }
    }
}
