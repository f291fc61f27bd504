/*
 * Entrance row that opens the promo code conditions page: it shows a localized title, centres its
 * content and opens a web view through the router on click. The page address is fixed for the
 * zh_CN language symbol, and for any other language a general address is rewritten to match the
 * current language.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dravoro.account_implementation.R;
import com.dravoro.base.business.recycle_model.EntranceModel;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.multilanguage.external.util.LanguageUtils;

public class PromoInstructionModel extends EntranceModel {
    private Context mContext;

    public PromoInstructionModel(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public String getEntranceName() {
        return mContext.getString(R.string.instruction_for_promo_code_title);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    }

    @Override
    public InvalidClickListener getClickListener() {
        return new InvalidClickListener() {
            @Override
            public void onClick(View view) {
                String url ;
                // Only an exact zh_CN symbol picks the fixed address; any other value, including
                // null, takes the rewritten one.
                if("zh_CN".equals(LanguageUtils.languageService().getCurrentLanguageSymbol())){
                    url = "https://www.shop-cn.example/zh-CN/conditions" ;
                }else {
                    url = UrlUtils.changeUrl2CurLanguage(mContext,"https://www.shop.example/conditions");
                }
                // The web view service is looked up on each click by its interface and the name
                // WebViewService.
                KRouter.get().getService(IWebViewService.class, "WebViewService")
                        .startWebViewPage(mContext, url);
            }
        };

    }
}
