/*
 * Binds a RelativeLayout-rooted layout and its one KTextView child, free_credit_tv, either by
 * inflating the layout or by wrapping an existing view tree. All inflate paths end in bind, which
 * looks the child up by id and throws a NullPointerException naming the id if it is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

/**
 * Initializer, binder and inflater for ItemCreditExperienceBinding
 */
public final class ItemCreditExperienceBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final KTextView freeCreditTv;

    public ItemCreditExperienceBinding(@NonNull RelativeLayout rootView,
            @NonNull KTextView freeCreditTv) {
        this.rootView = rootView;
        this.freeCreditTv = freeCreditTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreditExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreditExperienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the next step adds the
        // view to it.
        View root = inflater.inflate(R.layout.item_credit_experience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreditExperienceBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // Breaking out of this block skips the return and leads to the throw, with id still set to
        // free_credit_tv.
        missingId: {
            id = R.id.free_credit_tv;
            KTextView freeCreditTv = ViewBindings.findChildViewById(rootView, id);
            if (freeCreditTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ItemCreditExperienceBinding((RelativeLayout) rootView, freeCreditTv);
        }
        // For example, a missing child gives "Missing required view with ID:
        // <package>:id/free_credit_tv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
