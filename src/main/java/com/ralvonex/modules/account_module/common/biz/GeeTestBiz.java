/*
 * Prepares the GeeTest SDK: it turns the app's current language symbol into hyphen form, then
 * fills a GT3ConfigBean with a fixed pattern, timeouts, language and listener before handing it to
 * GT3GeetestUtils.init, so the caller must create both objects first.
 */
package com.ralvonex.modules.account_module.common.biz;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.modules.account_module.common.BaseDravoroGt3Listener;

public class GeeTestBiz {

    public static String getGeeTestSupportLanguageKeyValue() {
        String curLanguageSymbol = LocalCacheCenter.getInstance().getCurLanguageSymbol();
        //geetest use zh-CN that different of ours
        curLanguageSymbol = curLanguageSymbol.replace("_", "-");
        return curLanguageSymbol;
    }

    public static void initGeeTest(GT3GeetestUtils geetestUtils, GT3ConfigBean gt3ConfigBean, BaseDravoroGt3Listener dravoroGt3Listener) {
        // 设置验证模式
        gt3ConfigBean.setPattern(3);

        // 设置是否可以点击window消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);

        // 设置debug开关
        gt3ConfigBean.setDebug(false);
        //设置语言
        gt3ConfigBean.setLang(getGeeTestSupportLanguageKeyValue());
        // 设置超时时间
        gt3ConfigBean.setTimeout(10 * 1000);
        // 设置webview加载超时时间
        gt3ConfigBean.setWebviewTimeout(10 * 1000);
        // 设置监听器，接受二次验证结果
        gt3ConfigBean.setListener(dravoroGt3Listener);
        // init runs after every setter, so the bean it receives already holds the language and
        // listener.
        geetestUtils.init(gt3ConfigBean);
    }
}
