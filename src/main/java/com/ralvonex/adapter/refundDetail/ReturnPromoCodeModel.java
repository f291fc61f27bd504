/*
 * Epoxy row for the refund detail page that shows promo-code help text, whose trailing phrase
 * opens the promotions screen. The context given to the constructor supplies the strings. The
 * inner holder assembles the styled text in bindView when the layout is inflated for it.
 */
package com.ralvonex.adapter.refundDetail;

import android.view.ViewParent;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.userinfo.PromotionActivity;

/**
 * Refund cancel detail page: return promo code use ticket model
 */

public class ReturnPromoCodeModel extends EpoxyModelWithHolder<ReturnPromoCodeModel.ViewHolder> {

    /**
     * Read by the inner holder for string resources, so it must be a live context by the time a
     * view is bound.
     */
    private Context mContext;

    public ReturnPromoCodeModel(Context context) {
        this.mContext = context;
    }

    @Override
    protected ReturnPromoCodeModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ReturnPromoCodeModel.ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_return_promo_code;
    }

    /**
     * A non-static inner class, so it can read the enclosing model's mContext.
     */
    class ViewHolder extends EpoxyHolder {

        @Override
        protected void bindView(View itemView) {
            TextView clickView = itemView.findViewById(R.id.click_view);
            // Without LinkMovementMethod, the ClickableSpan below would draw but never receive
            // taps.
            clickView.setMovementMethod(LinkMovementMethod.getInstance());

            String clickDesc = mContext.getString(R.string.view_promo_codes_click_desc);
            // The text is the formatted help sentence followed by clickDesc. The span runs from
            // the first occurrence of clickDesc to the end, so if that phrase also appears
            // earlier, the link starts there.
            String contentDesc = StringUtils.getStringByPlaceHolder(mContext, R.string.promo_code_troubles_desc, "promo code", "12ABCDEFG12")  + clickDesc;
            SpannableStringBuilder textSpanned = new SpannableStringBuilder(contentDesc);
            textSpanned.setSpan(new ClickableSpan(){
                @Override
                public void onClick(@NonNull View view) {
                    // Uses the item view's context rather than mContext to start the promotions
                    // screen.
                    PromotionActivity.startPromoActivity(itemView.getContext());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 链接颜色和下划线
                    ds.setColor(Color.parseColor("#00699e"));
                    ds.setUnderlineText(true);
                }
            }, contentDesc.indexOf(clickDesc), contentDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickView.setText(textSpanned);
        }
    }
}
