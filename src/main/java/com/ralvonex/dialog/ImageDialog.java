/*
 * Shows a modal dialog with an image, an optional title, a content text and one button. Callers
 * fill a Builder through its chained setters and call show(), which constructs ImageDialog. The
 * constructor inflates the layout, builds the dialog, fills the views from the builder through its
 * static getters and displays it at once. The button dismisses the dialog before calling the
 * optional close listener.
 */
package com.ralvonex.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;

public class ImageDialog {

    public static class Builder{

        public Context context;
        /**
         * Stays -1 unless setImage is called, and is passed unchanged to setImageResource.
         */
        public int imageRes = -1;
        public String title;
        public String content;
        public String buttonText;
        public View.OnClickListener closeListener;
        public boolean cancelable;
        public boolean showTitle;

        public Builder(Context context){
            this.context = context;
        }
        /**
         * These static getters read a given builder's fields and are what the constructor uses to
         * read its settings.
         */
        public static String getButtonText(Builder builder){
            return builder.buttonText;
        }
        public static boolean isCancelable(Builder builder){
            return builder.cancelable;
        }
        public static String getContent(Builder builder){
            return builder.content;
        }
        public static Context getContext(Builder builder){
            return builder.context;
        }
        public static int getImageRes(Builder builder){
            return builder.imageRes;
        }
        public static View.OnClickListener getCloseListener(Builder builder){
            return builder.closeListener;
        }
        public static boolean isShowTitle(Builder builder) {
            return builder.showTitle;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public Builder  setImage(@DrawableRes int imageRes){
            this.imageRes = imageRes;
            return this;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setContent(String content){
            this.content = content;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener closeListener){
            this.closeListener = closeListener;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder cancelAble(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds and displays the dialog in one step. The returned ImageDialog keeps no reference
         * to the MaterialDialog, so it cannot be used to close it.
         */
        public ImageDialog show(){
            return new ImageDialog(this, null);
        }

        public Builder showTitle(boolean show) {
            showTitle = show;
            return this;
        }
    }
    /**
     * The ExtraConstructorArg argument is ignored; this only delegates to the one-argument
     * constructor, and show() passes null here.
     */
    public ImageDialog(Builder builder, ExtraConstructorArg arg){
        this(builder);
    }
    public ImageDialog(Builder builder){
        // Inflated with no parent; the view is then handed to the dialog as its custom view.
        View popCloseView = LayoutInflater.from(Builder.getContext(builder)).inflate(R.layout.dialog_europe_rail_booking_service_closed,null);
        // When buttonText is null or empty, the button label falls back to the dialog_close_click
        // string resource.
        MaterialDialog dialog = new DravoroMaterialDialog.Builder(Builder.getContext(builder))
                .customView(popCloseView, false)
                .cancelable(Builder.isCancelable(builder))
                .positiveButton(TextUtils.isEmpty(Builder.getButtonText(builder)) ? Builder.getContext(builder).getString(R.string.dialog_close_click)
                        : Builder.getButtonText(builder), new DravoroMaterialDialog.OperationButtonListener() {
                    // Dismisses first, then gives the listener the dialog's custom view, which is
                    // the inflated popCloseView, not the clicked button.
                    @Override public void onButtonClicked(MaterialDialog dialog, View view) {
                        dialog.dismiss();
                        if (Builder.getCloseListener(builder)!=null) {
                            Builder.getCloseListener(builder).onClick(DialogCustomViewExtKt.getCustomView(dialog));
                        }
                    }
                })
                .build();
        // The views are filled after build() but before show(), working on popCloseView, which the
        // dialog already holds as its content.
        ImageView imgView = popCloseView.findViewById(R.id.image_view);
        imgView.setImageResource(Builder.getImageRes(builder));
        TextView tvBookingServiceClosedContent = popCloseView.findViewById(R.id.content_tv);
        tvBookingServiceClosedContent.setText(Builder.getContent(builder));
        TextView titleView = popCloseView.findViewById(R.id.title_tv);
        // The title is hidden with GONE unless showTitle is true, and its text is set only in that
        // case, so setTitle alone shows nothing.
        titleView.setVisibility(Builder.isShowTitle(builder)? View.VISIBLE : View.GONE);
        if (Builder.isShowTitle(builder)) {
            titleView.setText(Builder.getTitle(builder));
        }
        dialog.show();
    }
}
