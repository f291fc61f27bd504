/*
 * Holds typed references to the six child views of the view_city_articles_new layout, whose
 * children inflate merges straight into a container the caller supplies. inflate adds those
 * children to the parent and passes the parent itself to bind. bind looks up each child by id and
 * stops at the first one it cannot find. The binding's root is therefore the caller's container,
 * not a view from this layout.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.circle_image.CircularImage;
import com.ralvonex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewCityArticlesNewBinding implements ViewBinding {
    /**
     * When the binding comes from inflate, this is the parent that was passed in, so getRoot
     * returns the caller's own container.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final KTextView articleTitleTv;

    @NonNull
    public final CircularImage authorAvatar;

    @NonNull
    public final KTextView authorName;

    @NonNull
    public final View cityClickView;

    @NonNull
    public final RoundedImageView contentImg;

    @NonNull
    public final KTextView timeTv;

    public ViewCityArticlesNewBinding(@NonNull View rootView, @NonNull KTextView articleTitleTv,
            @NonNull CircularImage authorAvatar, @NonNull KTextView authorName,
            @NonNull View cityClickView, @NonNull RoundedImageView contentImg,
            @NonNull KTextView timeTv) {
        this.rootView = rootView;
        this.articleTitleTv = articleTitleTv;
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.cityClickView = cityClickView;
        this.contentImg = contentImg;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCityArticlesNewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is annotated non-null, but this check still runs, so a null parent fails
        // here with the message "parent" instead of deeper inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument call attaches the children to the parent, and
        // bind searches the parent, so the return value is not needed. Calling it twice on one
        // parent adds a second copy of the children, and each lookup then returns whichever match
        // the search reaches first.
        inflater.inflate(R.layout.view_city_articles_new, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCityArticlesNewBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // The lookups run in a fixed order, from article_title_tv to time_tv. A null breaks out of
        // the block with id still naming the view that failed, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.article_title_tv;
            KTextView articleTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (articleTitleTv == null) {
                break missingId;
            }

            id = R.id.author_avatar;
            CircularImage authorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (authorAvatar == null) {
                break missingId;
            }

            id = R.id.author_name;
            KTextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName == null) {
                break missingId;
            }

            id = R.id.city_click_view;
            View cityClickView = ViewBindings.findChildViewById(rootView, id);
            if (cityClickView == null) {
                break missingId;
            }

            id = R.id.content_img;
            RoundedImageView contentImg = ViewBindings.findChildViewById(rootView, id);
            if (contentImg == null) {
                break missingId;
            }

            id = R.id.time_tv;
            KTextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            return new ViewCityArticlesNewBinding(rootView, articleTitleTv, authorAvatar,
                    authorName, cityClickView, contentImg, timeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
