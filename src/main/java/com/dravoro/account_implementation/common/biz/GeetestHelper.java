package com.dravoro.account_implementation.common.biz;

import android.text.TextUtils;

import com.dravoro.account_implementation.common.GeetestCallback;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

/**
 * Sets up the GeeTest captcha used before registration and SMS sending.
 */
public class GeetestHelper {

    /**
     * Bind mode (3), not closable by touching outside, 10 s timeouts, in the app's language,
     * results going to the given callback.
     */
    public static void initGeeTest(GT3GeetestUtils geetestUtils, GT3ConfigBean config, GeetestCallback callback) {
        config.setPattern(3);
        config.setCanceledOnTouchOutside(false);
        // GeeTest names languages as "zh-CN", the app as "zh_CN".
        config.setLang(LanguageUtils.languageService().getCurrentLanguageSymbol().replace("_", "-"));
        config.setTimeout(10 * 1000);
        config.setWebviewTimeout(10 * 1000);
        config.setListener(callback);
        geetestUtils.init(config);
    }

    /**
     * The GeeTest service node of the host the backend named: its North American or IPv6 host,
     * else the default (China) node.
     */
    public static GT3ServiceNode gt3ServiceNode(String host) {
        if (!TextUtils.isEmpty(host)) {
            if (host.contains("ipv6")) {
                return GT3ServiceNode.NODE_IPV6;
            }
            if (host.contains("-na")) {
                return GT3ServiceNode.NODE_NORTH_AMERICA;
            }
        }
        return GT3ServiceNode.NODE_CHINA;
    }
}
