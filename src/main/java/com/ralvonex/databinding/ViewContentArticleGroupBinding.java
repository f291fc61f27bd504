/*
 * Binds the views of view_content_article_group, which inflate adds straight into a
 * caller-supplied parent rather than into a root of its own. Because that parent becomes the
 * binding's root, getRoot returns it and bind searches its children for the two titles and the
 * list. A missing view makes bind throw a NullPointerException naming the first absent id.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public final class ViewContentArticleGroupBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final KTextView groupsTvLeftTitle;

    @NonNull
    public final KTextView groupsTvRightTitle;

    @NonNull
    public final RecyclerView groupsViewpager;

    public ViewContentArticleGroupBinding(@NonNull View rootView,
            @NonNull KTextView groupsTvLeftTitle, @NonNull KTextView groupsTvRightTitle,
            @NonNull RecyclerView groupsViewpager) {
        this.rootView = rootView;
        this.groupsTvLeftTitle = groupsTvLeftTitle;
        this.groupsTvRightTitle = groupsTvRightTitle;
        this.groupsViewpager = groupsViewpager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContentArticleGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required because the layout's views are attached to it and it is the root
        // handed to bind, so a null parent is rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so its return value is
        // not kept, and bind then looks the children up under parent.
        inflater.inflate(R.layout.view_content_article_group, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewContentArticleGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.groups_tv_left_title;
            KTextView groupsTvLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupsTvLeftTitle == null) {
                break missingId;
            }

            id = R.id.groups_tv_right_title;
            KTextView groupsTvRightTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupsTvRightTitle == null) {
                break missingId;
            }

            id = R.id.groups_viewpager;
            RecyclerView groupsViewpager = ViewBindings.findChildViewById(rootView, id);
            if (groupsViewpager == null) {
                break missingId;
            }

            return new ViewContentArticleGroupBinding(rootView, groupsTvLeftTitle,
                    groupsTvRightTitle, groupsViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
