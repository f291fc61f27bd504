/*
 * Binds the offline voucher reconfirm dialog, whose LinearLayout root holds eleven required views:
 * three ImageButtons, a FrameLayout for an image, two inner LinearLayouts, a plain View used as a
 * spacer, and four TextViews split into local and ticket titles and messages. Both inner layouts,
 * one named for the reconfirm step and one for success, live in the same tree and are bound
 * together. inflate produces the tree, and bind fills every field or throws, so no field is left
 * null.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogOfflineVouncherReconfirmBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    /**
     * Bound from redeem_ibtn_reconfirm_success although the other ids carry the vouncher prefix.
     * Its id comes first in the lookup order, so if it is missing it is reported before any other
     * view.
     */
    @NonNull
    public final ImageButton redeemIbtnReconfirmSuccess;

    @NonNull
    public final FrameLayout vouncherFlReconfirmImage;

    @NonNull
    public final ImageButton vouncherIbtnReconfirmClose;

    @NonNull
    public final ImageButton vouncherIbtnReconfirmConfirm;

    @NonNull
    public final LinearLayout vouncherLlReconfirm;

    @NonNull
    public final LinearLayout vouncherLlReconfirmSuccess;

    /**
     * Typed only as View, so any view class with this id satisfies the lookup, and no cast to a
     * narrower type can fail for it.
     */
    @NonNull
    public final View vouncherSuccessSpaceHolder;

    @NonNull
    public final TextView vouncherTvReconfirmMsgLocal;

    @NonNull
    public final TextView vouncherTvReconfirmMsgTicket;

    @NonNull
    public final TextView vouncherTvReconfirmTitleLocal;

    @NonNull
    public final TextView vouncherTvReconfirmTitleTicket;

    /**
     * Takes the eleven children in the same order bind finds them and stores them as given.
     * Argument order must match the parameter list exactly: several parameters share a type, and a
     * swap such as exchanging the two title TextViews would compile yet bind the wrong views.
     */
    public DialogOfflineVouncherReconfirmBinding(LinearLayout rootLayout,
                                                 @NonNull ImageButton redeemIbtnReconfirmSuccess,
                                                 @NonNull FrameLayout vouncherFlReconfirmImage,
                                                 @NonNull ImageButton vouncherIbtnReconfirmClose,
                                                 @NonNull ImageButton vouncherIbtnReconfirmConfirm,
                                                 @NonNull LinearLayout vouncherLlReconfirm,
                                                 @NonNull LinearLayout vouncherLlReconfirmSuccess,
                                                 @NonNull View vouncherSuccessSpaceHolder,
                                                 @NonNull TextView vouncherTvReconfirmMsgLocal,
                                                 @NonNull TextView vouncherTvReconfirmMsgTicket,
                                                 @NonNull TextView vouncherTvReconfirmTitleLocal,
                                                 @NonNull TextView vouncherTvReconfirmTitleTicket) {
        this.rootLayout = rootLayout;
        this.redeemIbtnReconfirmSuccess = redeemIbtnReconfirmSuccess;
        this.vouncherFlReconfirmImage = vouncherFlReconfirmImage;
        this.vouncherIbtnReconfirmClose = vouncherIbtnReconfirmClose;
        this.vouncherIbtnReconfirmConfirm = vouncherIbtnReconfirmConfirm;
        this.vouncherLlReconfirm = vouncherLlReconfirm;
        this.vouncherLlReconfirmSuccess = vouncherLlReconfirmSuccess;
        this.vouncherSuccessSpaceHolder = vouncherSuccessSpaceHolder;
        this.vouncherTvReconfirmMsgLocal = vouncherTvReconfirmMsgLocal;
        this.vouncherTvReconfirmMsgTicket = vouncherTvReconfirmMsgTicket;
        this.vouncherTvReconfirmTitleLocal = vouncherTvReconfirmTitleLocal;
        this.vouncherTvReconfirmTitleTicket = vouncherTvReconfirmTitleTicket;
    }

    /**
     * Walks eleven nested null checks in field order, from redeem_ibtn_reconfirm_success to
     * vouncher_tv_reconfirm_title_ticket, so the whole layout must be present for any instance to
     * exist. Example: a tree with the first seven views but no vouncher_tv_reconfirm_msg_local
     * stops at the eighth check. id then holds that id, and the exception names
     * vouncher_tv_reconfirm_msg_local, with nothing reported about the three text views after it.
     */
    @NonNull
    public static DialogOfflineVouncherReconfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.redeem_ibtn_reconfirm_success;
            ImageButton redeemIbtnReconfirmSuccess = ViewBindings.findChildViewById(rootView, id);
            if (redeemIbtnReconfirmSuccess != null) {
                id = R.id.vouncher_fl_reconfirm_image;
                FrameLayout vouncherFlReconfirmImage = ViewBindings.findChildViewById(rootView, id);
                if (vouncherFlReconfirmImage != null) {
                    id = R.id.vouncher_ibtn_reconfirm_close;
                    ImageButton vouncherIbtnReconfirmClose = ViewBindings.findChildViewById(rootView, id);
                    if (vouncherIbtnReconfirmClose != null) {
                        id = R.id.vouncher_ibtn_reconfirm_confirm;
                        ImageButton vouncherIbtnReconfirmConfirm = ViewBindings.findChildViewById(rootView, id);
                        if (vouncherIbtnReconfirmConfirm != null) {
                            id = R.id.vouncher_ll_reconfirm;
                            LinearLayout vouncherLlReconfirm = ViewBindings.findChildViewById(rootView, id);
                            if (vouncherLlReconfirm != null) {
                                id = R.id.vouncher_ll_reconfirm_success;
                                LinearLayout vouncherLlReconfirmSuccess = ViewBindings.findChildViewById(rootView, id);
                                if (vouncherLlReconfirmSuccess != null) {
                                    id = R.id.vouncher_success_space_holder;
                                    View vouncherSuccessSpaceHolder = ViewBindings.findChildViewById(rootView, id);
                                    if (vouncherSuccessSpaceHolder != null) {
                                        id = R.id.vouncher_tv_reconfirm_msg_local;
                                        TextView vouncherTvReconfirmMsgLocal = ViewBindings.findChildViewById(rootView, id);
                                        if (vouncherTvReconfirmMsgLocal != null) {
                                            id = R.id.vouncher_tv_reconfirm_msg_ticket;
                                            TextView vouncherTvReconfirmMsgTicket = ViewBindings.findChildViewById(rootView, id);
                                            if (vouncherTvReconfirmMsgTicket != null) {
                                                id = R.id.vouncher_tv_reconfirm_title_local;
                                                TextView vouncherTvReconfirmTitleLocal = ViewBindings.findChildViewById(rootView, id);
                                                if (vouncherTvReconfirmTitleLocal != null) {
                                                    id = R.id.vouncher_tv_reconfirm_title_ticket;
                                                    TextView vouncherTvReconfirmTitleTicket = ViewBindings.findChildViewById(rootView, id);
                                                    if (vouncherTvReconfirmTitleTicket != null) {
                                                        // The root is cast to LinearLayout only here, after
                                                        // all lookups succeed, so a root of another type
                                                        // passes every check and then fails with
                                                        // ClassCastException.
                                                        return new DialogOfflineVouncherReconfirmBinding((LinearLayout) rootView,
                                                                redeemIbtnReconfirmSuccess,
                                                                vouncherFlReconfirmImage,
                                                                vouncherIbtnReconfirmClose,
                                                                vouncherIbtnReconfirmConfirm,
                                                                vouncherLlReconfirm,
                                                                vouncherLlReconfirmSuccess,
                                                                vouncherSuccessSpaceHolder,
                                                                vouncherTvReconfirmMsgLocal,
                                                                vouncherTvReconfirmMsgTicket,
                                                                vouncherTvReconfirmTitleLocal,
                                                                vouncherTvReconfirmTitleTicket);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName maps the id left in the variable to its package:id/entry name. The local
        // String reuses the block label's name, which is legal because labels and variables live
        // in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogOfflineVouncherReconfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOfflineVouncherReconfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup container, boolean attachToParent) {
        // Always inflates with attach false and adds the root to container only when
        // attachToParent is true. This way the container's layout params still shape the root,
        // while attaching stays under this method's control.
        View root = inflater.inflate(R.layout.dialog_offline_vouncher_reconfirm, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root stored at construction; for an instance made by bind this is the same
        // object as the rootView argument.
        return rootLayout;
    }
}
