/*
 * Wraps the view tree of R.layout.item_passphrase_collpase_center_view, a FrameLayout root with
 * three KTextView children. inflate creates the tree and hands it to bind, which finds the
 * children in order and passes them, with the root, to the private constructor. The binding keeps
 * only these references.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;

public final class ItemPassphraseCollpaseCenterViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Set once from bind and never null. Each field needs a KTextView at its id, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final KTextView itemPassphraseMaxCount;

    @NonNull
    public final KTextView itemPassphraseTvCode;

    @NonNull
    public final KTextView itemPassphraseTvExpire;

    private ItemPassphraseCollpaseCenterViewBinding(@NonNull FrameLayout rootView,
            @NonNull KTextView itemPassphraseMaxCount, @NonNull KTextView itemPassphraseTvCode,
            @NonNull KTextView itemPassphraseTvExpire) {
        this.rootView = rootView;
        this.itemPassphraseMaxCount = itemPassphraseMaxCount;
        this.itemPassphraseTvCode = itemPassphraseTvCode;
        this.itemPassphraseTvExpire = itemPassphraseTvExpire;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPassphraseCollpaseCenterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPassphraseCollpaseCenterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only guides the root's layout params during inflation. Attaching happens on the
        // next lines and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_passphrase_collpase_center_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if only item_passphrase_tv_code is missing, the first lookup passes, the second
     * breaks out of the block, and the exception names item_passphrase_tv_code.
     * item_passphrase_tv_expire is then never looked up.
     */
    @NonNull
    public static ItemPassphraseCollpaseCenterViewBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.item_passphrase_max_count;
            KTextView itemPassphraseMaxCount = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphraseMaxCount == null) {
                break missingId;
            }

            id = R.id.item_passphrase_tv_code;
            KTextView itemPassphraseTvCode = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphraseTvCode == null) {
                break missingId;
            }

            id = R.id.item_passphrase_tv_expire;
            KTextView itemPassphraseTvExpire = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphraseTvExpire == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException for any other root type.
            return new ItemPassphraseCollpaseCenterViewBinding((FrameLayout) rootView,
                    itemPassphraseMaxCount, itemPassphraseTvCode, itemPassphraseTvExpire);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
