/*
 * Epoxy list item that shows a voucher usage notice in which one key phrase becomes a tappable
 * link to a conditions web page. The notice and key strings are both looked up in the ticket's
 * language, and the key is formatted into the notice. The key's position is then found by
 * searching the finished text. Tapping the link builds a router request for the in-app web view,
 * and the conditions URL is chosen by the app's current language symbol, not by the ticket
 * language.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc:凭证使用须知，含条款页链接
 */
public class VouncherNoticeModel extends EpoxyModelWithHolder<EpoxyHolder> {
    public Context context;
    public String ticketLanguage;

    public VouncherNoticeModel(Context context,String ticketLanguage) {
        this.context = context;
        this.ticketLanguage=ticketLanguage;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vouncher_notice;
    }

    @Override
    public EpoxyHolder createNewHolder(ViewParent parent) {
        return new EpoxyHolder() {
            @Override
            public void bindView(@NonNull View itemView) {

                // The layout's root view must be a KTextView, because the whole item view is cast
                // to it.
                KTextView tv= (KTextView) itemView;
                String notice = StringUtils.getStringByLanguage(context,ticketLanguage,R.string.vouncher_use_notice);
                String key = StringUtils.getStringByLanguage(context,ticketLanguage,R.string.vouncher_use_notice_key);
                String s = String.format(notice, key);
                // indexOf matches the first copy of the key, so if the notice text already holds
                // that phrase before the placeholder, that earlier copy is the one linked.
                int start = s.indexOf(key);

                int end = start + key.length();
                SpannableString ss = new SpannableString(s);
                // When the key is not found, start is -1 and end is meaningless, so no spans are
                // set and the notice shows as plain text.
                if (start != -1) {
                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            RouterRequest.Builder aBuilder = new RouterRequest.Builder(context, "dravoro-h5://webview");
                            Map<String, Object> map = new HashMap<>();
                            String url = "";
                            // Only the zh_CN symbol gets the fixed Chinese page. Every other
                            // language takes the default page, passed through
                            // changeUrl2CurLanguage.
                            if ("zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol())) {
                                url = "https://www.dravoro.cn/zh-CN/conditions";
                            } else {
                                url = "https://www.dravoro.com/conditions";
                                url = UrlUtils.changeUrl2CurLanguage(context, url);
                            }
                            map.put("url", url);
                            aBuilder.extraParams(map);
                            Cable.get().openInternal(aBuilder.build());

                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.markdown_link_color)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                tv.setText(ss);
                // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link
                // is coloured but does nothing.
                tv.setMovementMethod(LinkMovementMethod.getInstance());


            }
        };
    }
}
