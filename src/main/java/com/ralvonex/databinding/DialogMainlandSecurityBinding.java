/*
 * Ties the dialog_mainland_security layout to typed references: a LinearLayout root holding one
 * content TextView and two TextViews used as no and yes choices. Either inflate overload creates
 * the view tree and hands it to bind. bind looks up each child by id and either returns a fully
 * populated instance or throws, so no partly filled instance is ever returned. getRoot returns the
 * same root that bind received.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogMainlandSecurityBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    @NonNull
    public final TextView dialogTvMainlandSecurityContent;

    @NonNull
    public final TextView dialogTvMainlandSecurityNo;

    @NonNull
    public final TextView dialogTvMainlandSecurityYes;

    public DialogMainlandSecurityBinding(LinearLayout rootLayout,
                                         @NonNull TextView dialogTvMainlandSecurityContent,
                                         @NonNull TextView dialogTvMainlandSecurityNo,
                                         @NonNull TextView dialogTvMainlandSecurityYes) {
        this.rootLayout = rootLayout;
        this.dialogTvMainlandSecurityContent = dialogTvMainlandSecurityContent;
        this.dialogTvMainlandSecurityNo = dialogTvMainlandSecurityNo;
        this.dialogTvMainlandSecurityYes = dialogTvMainlandSecurityYes;
    }

    /**
     * Looks up the three children in a fixed order (content, no, yes), each among rootView's
     * descendants, and the first lookup that returns null ends the chain. Example: if content and
     * no exist but yes does not, id still holds R.id.dialog_tv_mainland_security_yes when control
     * leaves the labeled block, so the exception names that entry. rootView itself must be a
     * LinearLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static DialogMainlandSecurityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_tv_mainland_security_content;
            TextView dialogTvMainlandSecurityContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvMainlandSecurityContent != null) {
                id = R.id.dialog_tv_mainland_security_no;
                TextView dialogTvMainlandSecurityNo = ViewBindings.findChildViewById(rootView, id);
                if (dialogTvMainlandSecurityNo != null) {
                    id = R.id.dialog_tv_mainland_security_yes;
                    TextView dialogTvMainlandSecurityYes = ViewBindings.findChildViewById(rootView, id);
                    if (dialogTvMainlandSecurityYes != null) {
                        return new DialogMainlandSecurityBinding((LinearLayout) rootView, dialogTvMainlandSecurityContent, dialogTvMainlandSecurityNo,
                                dialogTvMainlandSecurityYes);
                    }
                }
            }
            {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogMainlandSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMainlandSecurityBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mainland_security, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
