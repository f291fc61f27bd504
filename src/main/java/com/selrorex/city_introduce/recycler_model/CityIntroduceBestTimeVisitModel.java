/*
 * Renders one full-width row of best-time-to-visit text. bind joins the time text and the bracket
 * text into one styled SpannableStringBuilder and sets it on the holder's single TextView.
 */
package com.selrorex.city_introduce.recycler_model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;

public class CityIntroduceBestTimeVisitModel extends EpoxyModelWithHolder<CityIntroduceBestTimeVisitModel.ViewHolder> {
    public String bracketText;
    public String timeText;



    public CityIntroduceBestTimeVisitModel(String bracketText, String timeText) {
        this.bracketText = bracketText;
        this.timeText = timeText;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_item_best_time_visit;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The time part is bold and 14 dp. The true flag of AbsoluteSizeSpan makes the size
        // device-independent.
        if (!TextUtils.isEmpty(timeText)) {
            builder.append(timeText);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14,true), 0, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(bracketText)) {
            // Chinese interfaces get full-width brackets and all others get ASCII ones. Both
            // openers are two characters long, so the span below finds the text the same way in
            // either case. If timeText is empty, the result starts with that space.
            if (LanguageUtils.isZhLanguage(LanguageUtils.languageService().getCurrentLanguageSymbol())){
                builder.append(" （").append(bracketText).append("）");
            }else {
                builder.append(" (").append(bracketText).append(")");
            }

            // The span covers only the bracket text, not the closing bracket. With timeText "Mar"
            // and bracketText "Spring", the builder holds "Mar (Spring)" with length 12, so the
            // span runs from 12-6-1=5 to 11, which is exactly "Spring".
            builder.setSpan(new AbsoluteSizeSpan(14,true), builder.length()-bracketText.length()-1, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.mDescTv.setText(builder);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the row fill the whole grid width.
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView mDescTv;
        @Override
        public void bindView(View itemView) {
            mDescTv = itemView.findViewById(R.id.descTv);
        }
    }
}
