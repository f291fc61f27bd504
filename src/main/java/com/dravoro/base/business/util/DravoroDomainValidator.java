/*
 * Decides whether a link or host belongs to the app's own production or test domains, matching a
 * host against fixed domain sets either exactly or as a subdomain. isDealWithDravoro handles two
 * shapes of link. A link with the custom app scheme is judged only by the host of its embedded
 * "url" query parameter. Any other link also passes when its host is a listed short-link host or
 * the redirect check in another class accepts it. The sets are static and are never written after
 * class load, so the methods keep no state between calls.
 */
package com.dravoro.base.business.util;

import android.net.Uri;
import android.text.TextUtils;

import com.dravoro.base.business.event_track.AppsflyerUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DravoroDomainValidator {

    private final static String SCHEME_DRAVORO = "dravoro";
    /*klook生产域名*/
    private final static Set<String> PROD_DOMAINS = new HashSet<>(Arrays.asList("dravoro.com", "dravoro.cn", "live.dravoro.com"));
    /*klook测试域名*/
    private final static Set<String> TEST_DOMAINS = new HashSet<>(Arrays.asList("klooktest.io", "klooktest.com", "klooktest.cn",
            "stage.dravoro.io", "stage.dravoro.com", "stage.dravoro.cn"));
    /*短链接域名*/
    private final static Set<String> SHORT_LINK_HOSTS = new HashSet<>(Arrays.asList("s.dravoro.com", "s.dravoro.cn", "s.dravoro.io",
            "short.stage.dravoro.cn","s.stage.dravoro.cn","short.stage.dravoro.io","s.stage.dravoro.io"));

    /**
     * Returns true for empty or unparsable input, and for a dravoro-scheme link without a "url"
     * parameter. Otherwise the result depends on the host.
     */
    public static boolean isDealWithDravoro(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            return true;
        }

        // Lowercasing matters because the sets hold lowercase entries and matching uses
        // case-sensitive equals and endsWith; a missing host or scheme becomes "" instead of null.
        String host = (uri.getHost() != null) ? uri.getHost().toLowerCase() : "";
        String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase() : "";

        if (TextUtils.equals(scheme, SCHEME_DRAVORO)) {
            // 获取klook url中的url参数，并判断参数中的域名
            String value = uri.getQueryParameter("url");
            if (TextUtils.isEmpty(value)) {
                return true;
            }

            String dravoro_host = "";
            try {
                Uri u = Uri.parse(value);
                if (u != null && u.getHost() != null) {
                    dravoro_host = u.getHost().toLowerCase();
                }
            } catch (Exception ign) {
            }

            // If the inner url cannot be parsed or has no host, dravoro_host stays empty, and
            // isTrustedDravoroHost rejects that.
            return isTrustedDravoroHost(dravoro_host);
        } else {
            boolean isTrustUrl = isTrustedDravoroHost(host);
            boolean isShortLnk = isShortLinkHost(host);
            boolean isShortBlunyUrl = AppsflyerUtils.isRedirectUrl(uri);
            return isTrustUrl || isShortBlunyUrl || isShortLnk;
        }
    }

    private static boolean isMatchDomainList(String host, Set<String> domains) {
        for (String h : domains) {
            // Matches the domain itself or any subdomain. "m.dravoro.com" passes through
            // ".dravoro.com", but "notklook.com" fails because the leading dot is required.
            if (host.equals(h) || host.endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否短链接域名
     */
    public static boolean isShortLinkHost(String domain) {
        if (domain == null || domain.isEmpty())
            return false;

        // Exact, case-sensitive lookup with no subdomain matching, so "x.s.dravoro.com" is not
        // found; isDealWithDravoro passes an already lowercased host.
        return SHORT_LINK_HOSTS.contains(domain);
    }

    /**
     * 是否是测试链接
     */
    public static boolean isTestUrl(Uri uri) {
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        String host = uri.getHost().toLowerCase();
        return isMatchDomainList(host, TEST_DOMAINS);
    }

    /**
     * Accepts a host from either the production or the test set, in any letter case; null or empty
     * gives false.
     */
    public static boolean isTrustedDravoroHost(final String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }

        String host = domain.toLowerCase();
        return isMatchDomainList(host, PROD_DOMAINS) || isMatchDomainList(host, TEST_DOMAINS);
    }

    public static boolean isTrustedDravoroUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Any backslash rejects the URL before parsing, whatever its host.
        if (url.indexOf('\\') >= 0) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // A relative URL has no host, so null reaches isTrustedDravoroHost and the result is
            // false.
            return isTrustedDravoroHost(host);
        } catch (Exception ignored) {

        }

        return false;
    }
}
