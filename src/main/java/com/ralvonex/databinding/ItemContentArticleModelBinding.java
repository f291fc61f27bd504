/*
 * Wraps a layout whose root is a ContentArticlesItemView, with no children bound by id. Both
 * inflate overloads funnel into the three-argument form and then into bind, which null-checks and
 * casts the root.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvonex.R;
import com.ralvonex.view.ContentArticlesItemView;

/**
 * Initializer, binder and inflater for ItemContentArticleModelBinding
 */
public final class ItemContentArticleModelBinding implements ViewBinding {
    @NonNull
    public final ContentArticlesItemView rootView;

    public ItemContentArticleModelBinding(@NonNull ContentArticlesItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ContentArticlesItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContentArticleModelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached, without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContentArticleModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content_article_model, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContentArticleModelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ContentArticlesItemView fails this cast with ClassCastException.
        return new ItemContentArticleModelBinding((ContentArticlesItemView) rootView);
    }
}
