/*
 * Turns an incoming link string into a LinkActionParseBean that names an in-app destination in its
 * host field and carries the ids and flags that destination needs. parseDravoroLinkAction first
 * unwraps a short-link deep link with resolveOneLinkDeepLink, then rewrites the voucher token
 * separator with fixVoucherTokenUrl. It then branches on scheme: http/https links on recognized
 * hosts are matched by scanning at most three path segments for keywords, links in the custom
 * "dravoro" scheme are matched by their URI host and query parameters, and anything else is
 * flagged as incorrect. The join helpers build comma-separated id lists for search-style
 * destinations. Activity branches also write the link's source into the shared
 * DataCacheCenter.mActivitySourceMap.
 */
package com.ralvonex.biz;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.DravoroDomainValidator;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.router.util.UtilsKt;
import com.ralvonex.bean.LinkActionParseBean;
import com.ralvonex.constants.LinkActionConstants;
import com.ralvonex.data.DataCacheCenter;

import java.util.List;

/**
 * Holds only static helpers and one constant, with no mutable fields, so the methods can be called
 * in any order.
 */
public class LinkActionParseBiz {


    public static final String FRAUD_FROCESSING = "fraud_frocessing";

    /**
     * Joins the L1ID and L2ID query values, in that order, and skips any value that is null or
     * empty. For example, L1ID=5&L2ID=9 gives "5,9", only L2ID=9 gives "9", and neither gives "".
     */
    public static String joinL1L2Ids(Uri uri){
        StringBuilder result = new StringBuilder();
        String l1 = uri.getQueryParameter("L1ID");
        String l2 = uri.getQueryParameter("L2ID");
        // Each kept value is appended with a trailing comma so no position check is needed while
        // building; the single trailing comma is cut off afterwards.
        if(!TextUtils.isEmpty(l1)){
            result.append(l1);
            result.append(",");
        }
        if(!TextUtils.isEmpty(l2)){
            result.append(l2);
            result.append(",");
        }
        String ret = result.toString();
        // This guard is needed because on an empty builder the cut would be substring(0, -1),
        // which throws. The builder and ret have the same length, so result.length() - 1 drops
        // exactly the last comma.
        if(!ret.isEmpty()) {
            ret = ret.substring(0, result.length() - 1);
        }
        return ret;
    }

    /**
     * Same scheme as joinL1L2Ids but for L0ID then L3ID. For example, L0ID=1&L3ID=4 gives "1,4",
     * and only L0ID=1 gives "1".
     */
    public static String joinL0L3Ids(Uri uri){
        StringBuilder result = new StringBuilder();
        String l0 = uri.getQueryParameter("L0ID");
        String l3 = uri.getQueryParameter("L3ID");
        if(!TextUtils.isEmpty(l0)){
            result.append(l0);
            result.append(",");
        }
        if(!TextUtils.isEmpty(l3)){
            result.append(l3);
            result.append(",");
        }
        String ret = result.toString();
        if(!ret.isEmpty()) {
            ret = ret.substring(0, result.length() - 1);
        }
        return ret;
    }

    /**
     * 解析一个onelink短链接得到其中的deeplink
     * @param url 包含deeplink的短链接
     * @return 得到deeplink，或者原始的url(如果不是短链接)
     */
    public static String resolveOneLinkDeepLink(String url){
        Uri rawUri;
        try {
            // An opaque URI, meaning a scheme followed by text with no "/", cannot return query
            // parameters, so it comes back untouched. A parse exception is also answered with the
            // input unchanged.
            rawUri = Uri.parse(url);
            if(rawUri.isOpaque()){
                return url;
            }
        } catch (Exception e){
            return url;
        }
        String host = rawUri.getHost();
        String scheme = rawUri.getScheme();
        // Only http or https links on the short-link host are unwrapped. Every other link,
        // including a relative one with a null scheme, falls through to the unchanged return at
        // the end.
        if ((TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme))
                && TextUtils.equals(host, "travelapp.onelink.example")) {
            // getQueryParameter returns the decoded value, so a percent-encoded deep link nested
            // in af_dp comes back as a usable link string. A missing or empty af_dp keeps the
            // original url.
            String link = rawUri.getQueryParameter("af_dp");
            if(!TextUtils.isEmpty(link)){
                return link;
            }
        }
        return url;
    }

    /**
     * 将voucher链接中token前的&替换为?
     */
    public static String fixVoucherTokenUrl(String url){
        Uri uri;
        try {
            // Unlike resolveOneLinkDeepLink, this method does not reject opaque URIs. getHost
            // returns null for them, which fails the host check below and leaves the url
            // unchanged.
            uri = Uri.parse(url);
        } catch (Exception e) {
            return url;
        }
        String host = uri.getHost();
        // The host is checked on the parsed URI, but the voucher path and the "token" marker are
        // checked on the raw string. A link passes only if it is on one of the two main web hosts,
        // has a voucher path under that host, and contains "token" somewhere.
        if ((TextUtils.equals(host, "www.travelapp.example") || TextUtils.equals(host, "www.travelapp-cn.example")) && (url.contains("www.travelapp.example/voucher") || url.contains("www.travelapp-cn.example/voucher")) && url.contains("token")) {
            // sPos is the index of the character just before the first occurrence of "token"; only
            // that first occurrence is examined. For example, in ".../voucher&token=abc" the '&'
            // becomes '?', so the parser can later read token with getQueryParameter.
            int sPos = url.indexOf("token") - 1;
            try {
                // If charAt throws, the url is returned as it was. A character other than '&'
                // before "token", such as '?', also leaves the url unchanged.
                char c = url.charAt(sPos);
                if (c == '&') {
                    StringBuffer sb = new StringBuffer(url);
                    sb.setCharAt(sPos, '?');
                    url = sb.toString();
                }
            } catch (Exception e) {
                return url;
            }
        }
        return url;
    }

    /**
     * 得到signin登录后跳转地址
     * @return 解析出错时返回空字符串
     */
    @NonNull
    public static String getSignInSuccessRedirectUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            String path = uri.getQueryParameter("signin_jump");
            // startsWith("http") also accepts "https" values, so any absolute web address is
            // passed through without its host being checked.
            if (path != null && path.startsWith("http")) {
                return path;
            } else if (path != null && path.startsWith("/")) {
                // No null check is made on scheme or host here; string concatenation turns a null
                // into the text "null".
                return scheme + "://" + host + path;
            }
            return path == null ? "" : scheme + "://" + host + "/" + path;
        } catch (Exception e) {
            // Any exception during parsing is logged under this tag, and the method falls through
            // to return "", which keeps the @NonNull contract.
            LogUtil.e("getSigninJumpUrl", e);
        }
        return "";
    }

    public static boolean httpNoPathExcludeLanguage(String url){
        // Checks the path segments of the URI that UtilsKt.dropMultiLanguage returns, not those of
        // the raw link. The parser uses this to treat a link with no remaining path as the home
        // destination.
        List<String> paths = UtilsKt.dropMultiLanguage(Uri.parse(url)).getPathSegments();
        return paths.size() == 0;
    }

    /**
     * 判断url是否为登录页
     * @param url 带测试的网址
     * @return 是否是登陆页
     */
    public static boolean isLoginUrl(String url){
        boolean isLoginUrl = false;
        // Only links that UrlUtils.isOnlineWebUrl accepts, or whose text contains the current
        // mobile web host, are examined. Null, empty and all other links return false without
        // being parsed.
        if (!TextUtils.isEmpty(url) && (UrlUtils.isOnlineWebUrl(url) || url.contains(UrlUtils.getCurMobileWebHost()))) {
            try {
                Uri uri = Uri.parse(url);
                List<String> paths = uri.getPathSegments();
                // At most the first two path segments are checked, which allows one leading
                // segment such as a language code. For example, /en/login gives true, /a/b/login
                // gives false, and an empty path gives false.
                int maxLv = paths.size() > 2 ? 2 : paths.size();
                for (int i =0; i < maxLv; i++){
                    if(TextUtils.equals(paths.get(i), "login") || TextUtils.equals(paths.get(i), "signin")) {
                        isLoginUrl = true;
                        break;
                    }
                }
            } catch (Exception e){
                // A failure while parsing or reading segments answers false rather than
                // propagating.
                return false;
            }
        }
        return isLoginUrl;
    }

    /**
     * Always returns a non-null bean whose link field holds the normalized url.
     * isLinkActionCorrect is set to false for opaque or unparseable input, for schemes other than
     * http, https and "dravoro", and for custom-scheme hosts that are neither handled directly nor
     * accepted by LinkActionConstants.isHostSupport.
     */
    public static LinkActionParseBean parseDravoroLinkAction(String directUrl) {
        // The order matters: the short link is unwrapped first, so that a voucher deep link
        // extracted from af_dp also gets its token separator repaired.
        directUrl = fixVoucherTokenUrl(resolveOneLinkDeepLink(directUrl));
        LinkActionParseBean linkActionParseBean = new LinkActionParseBean();
        Uri uri;
        // link is filled in before validation, so even rejected results carry the normalized
        // input.
        linkActionParseBean.link = directUrl;
        String host;
        String scheme;
        try {
            uri = Uri.parse(directUrl);
            // The method returns here, before the shared query reads at the end of the method,
            // because getQueryParameter on an opaque Android Uri throws
            // UnsupportedOperationException.
            if (uri.isOpaque()) {
                linkActionParseBean.isLinkActionCorrect = false;
                return linkActionParseBean;
            }
        } catch (Exception e){
            linkActionParseBean.isLinkActionCorrect = false;
            return linkActionParseBean;
        }
        host = uri.getHost();
        scheme = uri.getScheme();

        // Scheme comparison is exact and case-sensitive, so an "HTTP" scheme falls through to the
        // else branch and is marked incorrect.
        if (TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme)) {
            // Four kinds of host are accepted for in-app routing: an online web host according to
            // UrlUtils, the current mobile web host, the button host, or any URI that
            // DravoroDomainValidator.isTestUrl accepts. Other web hosts open the whole link in a
            // webview (see the final else of this branch).
            if ( UrlUtils.isOnlineWebHost(host) || TextUtils.equals(UrlUtils.getCurMobileWebHost(false), host) || TextUtils.equals("travelapp.bttn.example", host) || DravoroDomainValidator.isTestUrl(uri)) {
                // pathList comes from the original URI and still includes any language segment,
                // whereas the emptiness check below looks at the path after dropMultiLanguage.
                List<String> pathList = uri.getPathSegments();
                if(!httpNoPathExcludeLanguage(directUrl)){
                    // At most the first three segments are scanned (maxPath = min(size, 3)).
                    // Branches guarded by i == maxPath - 1 only match when the keyword is the last
                    // scanned segment. For example, in /en/credits, "credits" is at i = 1 with
                    // maxPath = 2 and matches, but in /credits/x it does not.
                    int maxPath = pathList.size() > 3 ? 3 : pathList.size();
                    // Every branch that recognizes its segment sets host and breaks. An
                    // unrecognized segment sets webview and lets the loop go on, so a later
                    // keyword can override it. For example, in /en/city/2-tokyo, "en" first yields
                    // webview and then "city" replaces it.
                    for (int i = 0; i < maxPath; i++) {
                        // The try block is per segment. Any exception, such as an index past the
                        // end of the list, ends scanning with the whole link opened as a webview.
                        try {
                            String path = pathList.get(i);
                            // credits is only recognized as the last scanned segment, and it asks
                            // for an app login.
                            if (TextUtils.equals("credits", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "credits";
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("activity", path)) {
                                // This branch needs a segment after "activity", and the id is the
                                // text before the first '-'. For example,
                                // /en/activity/123-city-tour gives activityId "123". Without a
                                // following segment nothing is set and scanning continues.
                                if (i < pathList.size() - 1 && i < 3) {
                                    linkActionParseBean.host = "activity";
                                    linkActionParseBean.activityId = pathList.get(++i).split("-")[0];
                                    // A non-empty source query value is stored in the shared
                                    // DataCacheCenter map under the activity id, so later lookups
                                    // by that id can find it.
                                    String source = uri.getQueryParameter("source");
                                    if(!TextUtils.isEmpty(source)) {
                                        DataCacheCenter.getInstance().mActivitySourceMap.put(linkActionParseBean.activityId, source);
                                    }
                                    break;
                                }
                            } else if (TextUtils.equals("country", path)) {
                                if (i < pathList.size() - 1) {
                                    // The country id is the text before the first '-' of the next
                                    // segment. The split always yields at least one element, so
                                    // [0] cannot go out of range.
                                    linkActionParseBean.countryId = pathList.get(++i).split("-")[0];
                                    linkActionParseBean.search_template_ids = uri.getQueryParameter("template_ids");
                                    linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_ids");
                                    linkActionParseBean.show_front_ids = joinL1L2Ids(uri);
                                    linkActionParseBean.un_show_front_ids = joinL0L3Ids(uri);

                                    // With neither template_ids nor tag_ids in the query, the
                                    // result is the plain country page. Otherwise it is
                                    // "country_ttd". For example, /en/country/7-japan?tag_ids=4
                                    // gives countryId "7", search_tag_ids "4" and host
                                    // "country_ttd".
                                    if (TextUtils.isEmpty(linkActionParseBean.search_template_ids)
                                            && TextUtils.isEmpty(linkActionParseBean.search_tag_ids)) {
                                        linkActionParseBean.host = "country";
                                        break;
                                    } else {
                                        linkActionParseBean.search_template_ids = uri.getQueryParameter("template_ids");
                                        linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_ids");
                                        // search_country_id is copied from countryId so that the
                                        // filtered result has the country in the same field that
                                        // the search branch fills.
                                        linkActionParseBean.search_country_id = linkActionParseBean.countryId;
                                        linkActionParseBean.host = "country_ttd";
                                        break;
                                    }
                                }
                            } else if (TextUtils.equals("coureg", path)) {
                                if (i < pathList.size() - 1) {
                                    // Unlike "country", this branch reads the singular template_id
                                    // and tag_id query names and uses i + 1 without advancing the
                                    // loop index.
                                    linkActionParseBean.countryId = pathList.get(i + 1).split("-")[0];
                                    linkActionParseBean.search_template_ids = uri.getQueryParameter("template_id");
                                    linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_id");
                                    linkActionParseBean.show_front_ids = joinL1L2Ids(uri);
                                    linkActionParseBean.un_show_front_ids = joinL0L3Ids(uri);

                                    // A third segment, if present, can supply the filter: a
                                    // "-cate" segment sets the template id and a "-tag" segment
                                    // sets the tag id, each using the text before the first '-'. A
                                    // path value overrides the query value read above. For
                                    // example, /coureg/7-japan/12-cate gives template ids "12".
                                    if (i < pathList.size() - 2) {
                                        if (pathList.get(i + 2).contains("-cate")) {
                                            linkActionParseBean.search_template_ids = pathList.get(i + 2).split("-")[0];
                                        } else if (pathList.get(i + 2).contains("-tag")) {
                                            linkActionParseBean.search_tag_ids = pathList.get(i + 2).split("-")[0];
                                        }

                                        // If either id is non-empty at this point, whether from
                                        // the query or the path, the result is "country_ttd" right
                                        // away. Otherwise the hotels and fallback checks below
                                        // still apply.
                                        if (!TextUtils.isEmpty(linkActionParseBean.search_template_ids)
                                                || !TextUtils.isEmpty(linkActionParseBean.search_tag_ids)) {
                                            linkActionParseBean.host = "country_ttd";
                                            break;
                                        }
                                    }

                                    // This case needs exactly two segments after "coureg", the
                                    // second being "hotels", and no filter found above. For
                                    // example, /coureg/7-japan/hotels gives "hotel_coureg" with
                                    // countryId "7".
                                    if (pathList.size() - i == 3 && TextUtils.equals("hotels", pathList.get(i + 2))) {
                                        linkActionParseBean.host = "hotel_coureg";
                                        break;
                                    }

                                    // When there is no segment after the id, the template_id and
                                    // tag_id query values alone decide between the plain country
                                    // page and the filtered "country_ttd" result.
                                    if (TextUtils.isEmpty(linkActionParseBean.search_template_ids)
                                            && TextUtils.isEmpty(linkActionParseBean.search_tag_ids)) {
                                        linkActionParseBean.host = "country";
                                        break;
                                    } else {
                                        linkActionParseBean.search_template_ids = uri.getQueryParameter("template_id");
                                        linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_id");
                                        linkActionParseBean.search_country_id = linkActionParseBean.countryId;
                                        linkActionParseBean.host = "country_ttd";
                                        break;
                                    }
                                }
                            } else if (TextUtils.equals("blog", path)) {
                                //进入WebView免登录的h5页面
                                linkActionParseBean.host = "webview";
                                // The full normalized link, query included, is kept as the webview
                                // address.
                                linkActionParseBean.webviewUrl = directUrl;
                                break;
                            } else if (TextUtils.equals("city", path)) {
                                if (i < pathList.size() - 1) {
                                    // Unlike "country" and "coureg", this branch keeps the four
                                    // L*ID values as separate fields rather than joining them into
                                    // lists.
                                    linkActionParseBean.cityId = pathList.get(i + 1).split("-")[0];
                                    linkActionParseBean.search_template_ids = uri.getQueryParameter("template_ids");
                                    linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_ids");
                                    linkActionParseBean.l0id = uri.getQueryParameter("L0ID");
                                    linkActionParseBean.l1id = uri.getQueryParameter("L1ID");
                                    linkActionParseBean.l2id = uri.getQueryParameter("L2ID");
                                    linkActionParseBean.l3id = uri.getQueryParameter("L3ID");

                                    // A third segment can supply the filter, as in the coureg
                                    // branch: "-cate" sets the template id and "-tag" sets the tag
                                    // id, and either one gives "city_ttd" at once. For example,
                                    // /city/2-tokyo/88-tag gives search_tag_ids "88".
                                    if (i < pathList.size() - 2) {
                                        if (pathList.get(i + 2).contains("-cate")) {
                                            linkActionParseBean.search_template_ids = pathList.get(i + 2).split("-")[0];
                                        } else if (pathList.get(i + 2).contains("-tag")) {
                                            linkActionParseBean.search_tag_ids = pathList.get(i + 2).split("-")[0];
                                        }

                                        if (!TextUtils.isEmpty(linkActionParseBean.search_template_ids)
                                                || !TextUtils.isEmpty(linkActionParseBean.search_tag_ids)) {
                                            linkActionParseBean.host = "city_ttd";
                                            break;
                                        }
                                    }

                                    // With exactly two segments after "city" and the second not
                                    // "hotels", nothing is set here, and the loop moves on to the
                                    // next segment.
                                    if (pathList.size() - i == 3) {
                                        // 不是hotels时继续解析下一段路径
                                        if (TextUtils.equals("hotels", pathList.get(i + 2))) {
                                            linkActionParseBean.host = "hotel_city";
                                            break;
                                        }
                                    } else if (pathList.size() - i == 4) {
                                        linkActionParseBean.host = "theme";
                                        linkActionParseBean.themeId = pathList.get(i + 2);
                                        break;
                                    } else if (TextUtils.isEmpty(linkActionParseBean.search_template_ids)
                                            && TextUtils.isEmpty(linkActionParseBean.search_tag_ids)) {
                                        linkActionParseBean.host = "city";
                                        break;
                                    } else {
                                        linkActionParseBean.search_template_ids = uri.getQueryParameter("template_ids");
                                        linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_ids");
                                        linkActionParseBean.search_city_id = linkActionParseBean.cityId;
                                        linkActionParseBean.host = "city_ttd";
                                        break;
                                    }
                                }
                            } else if (TextUtils.equals("search", path)) {
                                // The search branch reads every search field from the query
                                // whatever the path depth. Note that it reads the singular
                                // template_id but the plural tag_ids.
                                linkActionParseBean.search_template_ids = uri.getQueryParameter("template_id");
                                linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_ids");
                                linkActionParseBean.search_city_id = uri.getQueryParameter("city_id");
                                linkActionParseBean.search_country_id = uri.getQueryParameter("country_id");
                                linkActionParseBean.search_type = uri.getQueryParameter("type");
                                linkActionParseBean.search_key = uri.getQueryParameter("query");
                                linkActionParseBean.srv_option_status = uri.getQueryParameter("srv_option_status");
                                linkActionParseBean.nsw_option_status = uri.getQueryParameter("nsw_option_status");
                                linkActionParseBean.show_front_ids = joinL1L2Ids(uri);
                                linkActionParseBean.un_show_front_ids = joinL0L3Ids(uri);
                                linkActionParseBean.l0id = uri.getQueryParameter("L0ID");
                                linkActionParseBean.l1id = uri.getQueryParameter("L1ID");
                                linkActionParseBean.l2id = uri.getQueryParameter("L2ID");
                                linkActionParseBean.l3id = uri.getQueryParameter("L3ID");
                                linkActionParseBean.is_from_search_home = uri.getQueryParameter("is_from_search_home");
                                linkActionParseBean.city_name = uri.getQueryParameter("city_name");
                                linkActionParseBean.country_name = uri.getQueryParameter("country_name");
                                linkActionParseBean.search_location = uri.getQueryParameter("location");
                                linkActionParseBean.search_location_type = uri.getQueryParameter("location_type");

                                // The order of checks matters. A non-empty query string always
                                // wins and gives "search_result". Next, if no template, tag or
                                // joined L-id value exists, the result is the empty search start.
                                // Only then does type pick the filtered destination. For example,
                                // ?type=city&city_id=2&template_id=5 gives cityId "2" and host
                                // "city_ttd".
                                if (!TextUtils.isEmpty(linkActionParseBean.search_key)) {
                                    linkActionParseBean.host = "search_result";
                                    break;
                                } else if (TextUtils.isEmpty(linkActionParseBean.search_template_ids)
                                        && TextUtils.isEmpty(linkActionParseBean.search_tag_ids) && TextUtils.isEmpty(linkActionParseBean.show_front_ids)
                                        && TextUtils.isEmpty(linkActionParseBean.un_show_front_ids)) {
                                    linkActionParseBean.host = "search_start";
                                    break;
                                } else {
                                    if (TextUtils.equals(linkActionParseBean.search_type, "city")) {
                                        linkActionParseBean.cityId = linkActionParseBean.search_city_id;
                                        linkActionParseBean.host = "city_ttd";
                                        break;
                                    } else if (TextUtils.equals(linkActionParseBean.search_type, "country")) {
                                        linkActionParseBean.countryId = linkActionParseBean.search_country_id;
                                        linkActionParseBean.host = "country_ttd";
                                        break;
                                    } else {
                                        // Any type other than "city" or "country", including a
                                        // missing one, routes filtered searches to "overall_ttd".
                                        linkActionParseBean.host = "overall_ttd";
                                        break;
                                    }
                                }
                            } else if (TextUtils.equals("shoppingcart", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "shoppingcart";
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("bookings", path)) {
                                // The next segment decides the booking destination. "details"
                                // gives the order detail page, reading guid and bookingNo.
                                // "manage_booking" gives the manage page, reading bookingRefNo and
                                // orderGuid, which are different query names.
                                if (i < pathList.size() - 1 && TextUtils.equals("details", pathList.get(i + 1))) {
                                    String orderGuid = uri.getQueryParameter("guid");
                                    String bookingRefNo = uri.getQueryParameter("bookingNo");
                                    linkActionParseBean.host = "order_detail";
                                    linkActionParseBean.orderGuid = orderGuid;
                                    linkActionParseBean.booking_ef_no = bookingRefNo;
                                    linkActionParseBean.needAppLogin = true;
                                    break;
                                } else if (i < pathList.size() - 1 && TextUtils.equals("manage_booking", pathList.get(i + 1))) {
                                    String bookingNo = uri.getQueryParameter("bookingRefNo");
                                    String entrance = uri.getQueryParameter("entrance");
                                    String confirmationType = uri.getQueryParameter("confirmationType");
                                    String ticketStatus = uri.getQueryParameter("ticketStatus");
                                    String orderGuid = uri.getQueryParameter("orderGuid");

                                    linkActionParseBean.host = "manage_booking";
                                    linkActionParseBean.orderGuid = orderGuid;
                                    linkActionParseBean.booking_ef_no = bookingNo;
                                    linkActionParseBean.confirmType = confirmationType;
                                    linkActionParseBean.ticketStatus = ticketStatus;
                                    linkActionParseBean.entrance = entrance;
                                    linkActionParseBean.needAppLogin = true;
                                    break;
                                } else {
                                    // The plain bookings list is chosen only when "bookings" is
                                    // the last scanned segment. The break below still ends
                                    // scanning, so for /en/bookings/x the host stays as set by the
                                    // earlier segment.
                                    if (i == maxPath - 1) {
                                        linkActionParseBean.host = "bookings";
                                    }
                                }
                                break;
                            } else if (TextUtils.equals("theme", path)) {
                                if (i < pathList.size() - 1) {
                                    linkActionParseBean.host = "home_theme";
                                    // The home theme needs a following segment, and its id is the
                                    // text before the first '-'. Without one, scanning continues.
                                    linkActionParseBean.themeId = pathList.get(i + 1).split("-")[0];
                                    break;
                                }
                            } else if (TextUtils.equals("coupons", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "coupons";
                                // The coupon code comes from the code query parameter, and the
                                // coupons page asks for an app login.
                                linkActionParseBean.couponCode = uri.getQueryParameter("code");
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("review", path)) {
                                // review matches at any scanned position. Its ticket, booking and
                                // rate values all come from the query.
                                linkActionParseBean.host = "review";
                                linkActionParseBean.reviewTicketId = uri.getQueryParameter("ticketId");
                                linkActionParseBean.booking_ef_no = uri.getQueryParameter("booking_ref_no");
                                linkActionParseBean.rate = uri.getQueryParameter("rate");
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("fnb", path)) {
                                // host is set to "fnb" only when a menu segment follows. The page
                                // type is the raw segment after that. The other values come from
                                // the query, and the full link is kept as a webview fallback.
                                if (i < pathList.size() - 1) {
                                    linkActionParseBean.host = "fnb";
                                    linkActionParseBean.menuId = pathList.get(i + 1).split("-")[0];
                                }
                                if (i < pathList.size() - 2) {
                                    linkActionParseBean.pageType = pathList.get(i + 2);
                                }
                                linkActionParseBean.categoryId = uri.getQueryParameter("category_id");
                                linkActionParseBean.themeId = uri.getQueryParameter("theme_id");
                                linkActionParseBean.search_key = uri.getQueryParameter("query");
                                linkActionParseBean.webviewUrl = directUrl;
                                break;
                            } else if (TextUtils.equals("food-and-dining", path)) {
                                if (i < pathList.size() - 1) {
                                    linkActionParseBean.host = "food-and-dining";
                                    linkActionParseBean.pageType = pathList.get(i + 1);
                                }
                                if (i < pathList.size() - 2) {
                                    // The segment after the page type holds the ids: the menu id
                                    // is the first '-'-separated part and the theme id is the last
                                    // part when there are several. For example, "88-ramen-12"
                                    // gives menuId "88" and themeId "12", while "88" gives themeId
                                    // "".
                                    String[] ids = pathList.get(i + 2).split("-");
                                    linkActionParseBean.menuId = ids[0];
                                    String themeId = "";
                                    if (ids.length > 1) {
                                        themeId = ids[ids.length - 1];
                                    }
                                    linkActionParseBean.themeId = themeId;
                                }
                                linkActionParseBean.webviewUrl = directUrl;
                                break;
                            } else if (TextUtils.equals("ask_dravoro_redirect", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "ask_dravoro_redirect";
                                break;
                            } else if (TextUtils.equals("faq", path)) {
                                linkActionParseBean.host = "faq";
                                break;
                            } else if (TextUtils.equals("invite", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "invite";
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("index", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "home";
                                linkActionParseBean.cityId = uri.getQueryParameter("city_id");
                                break;
                            } else if (TextUtils.equals("my_ysim", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "my_ysim";
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("europe-rail", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "europe-rail";
                                break;
                            } else if (TextUtils.equals("china-train-ticket", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "china-train-ticket";
                                break;
                            } else if (TextUtils.equals("airport-transfers", path)) {
                                linkActionParseBean.host = "airport-transfers";
                                break;
                            } else if (TextUtils.equals("chat", path)) {
                                linkActionParseBean.host = "chat";
                                // The full normalized link is kept so the chat page can also be
                                // opened as a webview.
                                linkActionParseBean.webviewUrl = directUrl;
                                break;
                            } else if (TextUtils.equals("giftcard", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "giftcard";
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("wifi-sim-card", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "wifi-sim-card";
                                // The country and city ids come from query parameters, not from
                                // the path.
                                linkActionParseBean.countryId = uri.getQueryParameter("country_id");
                                linkActionParseBean.cityId = uri.getQueryParameter("city_id");

                                break;
                            } else if (TextUtils.equals("fraudconfirm", path) ) {
                                linkActionParseBean.host = "fraudconfirm";
                                // The fraud confirmation page is opened with the full link and
                                // requires an app login.
                                linkActionParseBean.webviewUrl = directUrl;
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("hotels", path)) {
                                // isHotels is set in addition to host for this destination.
                                linkActionParseBean.isHotels = true;
                                linkActionParseBean.host = "hotels";
                                break;
                            } else if (TextUtils.equals("rails", path)) {
                                linkActionParseBean.host = "rails";
                                linkActionParseBean.region_type = uri.getQueryParameter("region_type");
                                linkActionParseBean.rail_type = uri.getQueryParameter("rail_type");
                                break;
                            } else if (TextUtils.equals("voucher", path)) {
                                linkActionParseBean.host = "voucher";
                                // token is read as a query parameter, which may only be readable
                                // because fixVoucherTokenUrl turned an '&' before it into '?'.
                                // is_dialog defaults to false.
                                linkActionParseBean.voucherToken = uri.getQueryParameter("token");
                                linkActionParseBean.is_dialog = uri.getBooleanQueryParameter("is_dialog", false);
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("voucher-new", path) && i < pathList.size() - 1) {
                                linkActionParseBean.host = "voucher";
                                // For this form the token is the next path segment itself, not a
                                // query value.
                                linkActionParseBean.voucherToken = pathList.get(++i);
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("ask_dravoro", path)) {
                                linkActionParseBean.host = "ask_dravoro";
                                linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                                break;
                            } else if (TextUtils.equals("japan-rail-jr-pass", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "japan-rail-jr-pass";
                                break;
                            } else if (TextUtils.equals("car-rentals", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "car-rentals";
                                break;
                            } else if (TextUtils.equals("attractions", path)) {
                                linkActionParseBean.host = "attractions";
                                break;
                            } else if (TextUtils.equals("things-to-do", path)) {
                                linkActionParseBean.host = "things-to-do";
                                break;
                            } else if (TextUtils.equals("experiences", path)) {
                                linkActionParseBean.host = "experiences";
                                break;
                            } else if (TextUtils.equals("wishlist", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "wishlist";
                                break;
                            } else if ((TextUtils.equals("deals", path) || TextUtils.equals("travel-deals", path)) && i == maxPath - 1) {
                                linkActionParseBean.host = "deals_page";
                                break;
                            } else if (pathList.contains("car-rentals") && pathList.get(maxPath - 1).equals("results")) {
                                    linkActionParseBean.host = "car-rentals-results";
                                    break;
                            } else if (pathList.contains("car-rentals") && pathList.get(maxPath - 1).equals("order-details")) {
                                linkActionParseBean.host = "car-rentals-order-details";
                                // Note that bookingNo goes into orderNo here, whereas the bookings
                                // details branch stores bookingNo in booking_ef_no.
                                linkActionParseBean.orderGuid = uri.getQueryParameter("orderGuid");
                                linkActionParseBean.orderNo = uri.getQueryParameter("bookingNo");
                                break;
                            } else if (pathList.contains("nearby") && pathList.get(maxPath - 1).equals("all")) {
                                linkActionParseBean.host = "nearby_view_more";
                                break;
                            } else if (TextUtils.equals("cashier", path) || TextUtils.equals("order-checkout", path)) {
                                linkActionParseBean.host = "cashier";
                                linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                                linkActionParseBean.paymentAssetNo = uri.getQueryParameter("payment_asset_no");
                                // is_direct_pop defaults to true and need_pop to false when
                                // absent. The same defaults are used in the custom-scheme cashier
                                // branch.
                                linkActionParseBean.isDirectPop = uri.getBooleanQueryParameter("is_direct_pop", true);
                                linkActionParseBean.needPop = uri.getBooleanQueryParameter("need_pop", false);
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("ptp", path) && i == maxPath - 1) {
                                linkActionParseBean.host = "ptp";
                                linkActionParseBean.product_type = uri.getQueryParameter("product_type");
                                break;
                            } else if (pathList.contains("ptp") && pathList.get(maxPath - 1).equals("order-details")) {
                                linkActionParseBean.host = "ptp_order_detail";
                                linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("hotel_voucher_order_detail", path)) {
                                linkActionParseBean.host = "hotel_voucher_order_detail";
                                linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (path.startsWith("rails") || path.startsWith("buses") || path.startsWith("ferry")) {
                                String[] ids = path.split("-");
                                String s = ids[1];
                                if (!TextUtils.isEmpty(s)) {
                                    linkActionParseBean.host = "ptp";
                                    linkActionParseBean.product_type_id = s;
                                    break;
                                }
                            } else if (TextUtils.equals("payment_result", path)) {
                                linkActionParseBean.host = "payment_result";
                                linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                                linkActionParseBean.paymentAssetNo = uri.getQueryParameter("payment_asset_no");
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("cashier_order_detail", path)) {
                                linkActionParseBean.host = "cashier_order_detail";
                                linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                                linkActionParseBean.needAppLogin = true;
                                break;
                            } else if (TextUtils.equals("login", path)) {
                                linkActionParseBean.host = "login";
                                // request_code is converted by CommonUtil.parseStringInt with -1
                                // as the fallback value. not_change_currency defaults to true
                                // while the other two flags default to false.
                                linkActionParseBean.requestCodeLogin = CommonUtil.parseStringInt(uri.getQueryParameter("request_code"), -1);
                                linkActionParseBean.checkPhoneAndEmailBind = uri.getBooleanQueryParameter("check_email_phone_bind", false);
                                linkActionParseBean.isTokenExpired = uri.getBooleanQueryParameter("is_token_expired", false);
                                linkActionParseBean.forceNotChangeCurrency = uri.getBooleanQueryParameter("not_change_currency", true);
                            } else if (TextUtils.equals("chat", path)) {
                                linkActionParseBean.host = "chat_service";
                                break;
                            } else if (TextUtils.equals("value-pack", path) && !pathList.contains("refund") && !pathList.contains("refund-details") && !pathList.contains("order-details")) {
                                linkActionParseBean.host = "value_pack";
                                break;
                            } else {
                                // 未识别的路径段先按webview处理，继续解析后续路径段
                                linkActionParseBean.host = "webview";
                                linkActionParseBean.webviewUrl = directUrl;
                            }
                        } catch (Exception e) {
                            // Any exception in a segment's branch ends scanning and opens the
                            // whole link in a webview, overwriting whatever host earlier segments
                            // had set.
                            linkActionParseBean.host = "webview";
                            linkActionParseBean.webviewUrl = directUrl;
                            break;
                        }
                    }
                } else {
                    // A link with no path left after language removal goes to the home page, with
                    // no ids set.
                    linkActionParseBean.host = "home";
                }
            } else {
                // A web link on an unrecognized host is opened in a webview with the full link,
                // not rejected, so isLinkActionCorrect is not set to false here.
                linkActionParseBean.host = "webview";
                linkActionParseBean.webviewUrl = directUrl;
            }
        } else if (TextUtils.equals("dravoro", scheme)) {
            // For the custom scheme, the URI host is used directly as the destination key. The
            // branches below only read its parameters or, in a few cases, rename it.
            linkActionParseBean.host = host;
            if (TextUtils.equals(host, "city")) {
                // city, country and activity all take their id from the generic id query
                // parameter.
                linkActionParseBean.cityId = uri.getQueryParameter("id");
            } else if (TextUtils.equals(linkActionParseBean.host, "country")) {
                linkActionParseBean.countryId = uri.getQueryParameter("id");
            } else if (TextUtils.equals(linkActionParseBean.host, "activity")) {
                linkActionParseBean.activityId = uri.getQueryParameter("id");
                // preview and has_pre_track default to false when absent.
                linkActionParseBean.preview = uri.getBooleanQueryParameter("preview", false);
                linkActionParseBean.hasPreTrack = uri.getBooleanQueryParameter("has_pre_track", false);
                String source = uri.getQueryParameter("source");
                if(!TextUtils.isEmpty(source)) {
                    DataCacheCenter.getInstance().mActivitySourceMap.put(linkActionParseBean.activityId, source);
                }
            } else if (TextUtils.equals(linkActionParseBean.host, "category")) {
                linkActionParseBean.categoryId = uri.getQueryParameter("id");
                linkActionParseBean.cityId = uri.getQueryParameter("city");
            } else if (TextUtils.equals(linkActionParseBean.host, "theme")) {
                linkActionParseBean.themeId = uri.getQueryParameter("id");
                linkActionParseBean.cityId = uri.getQueryParameter("city");
                // A theme link with no city parameter becomes the city-independent home theme.
                if (TextUtils.isEmpty(linkActionParseBean.cityId)) {
                    linkActionParseBean.host = "home_theme";
                }
            } else if (TextUtils.equals(linkActionParseBean.host, "home_theme")) {
                linkActionParseBean.themeId = uri.getQueryParameter("id");
            } else if (TextUtils.equals(linkActionParseBean.host, "webview")) {
                // The webview target is the decoded url query parameter, not the custom-scheme
                // link itself.
                linkActionParseBean.webviewUrl = uri.getQueryParameter("url");
            } else if (TextUtils.equals(linkActionParseBean.host, "review")) {
                linkActionParseBean.reviewTicketId = uri.getQueryParameter("ticketId");
                linkActionParseBean.booking_ef_no = uri.getQueryParameter("booking_ref_no");
                linkActionParseBean.rate = uri.getQueryParameter("rate");
                linkActionParseBean.needAppLogin = true;
            } else if (TextUtils.equals(linkActionParseBean.host, "fnb")) {
                linkActionParseBean.menuId = uri.getQueryParameter("menuId");
            } else if (TextUtils.equals("deals_page", linkActionParseBean.host)) {
                // For deals_page the section_name value is stored in the region_type field.
                linkActionParseBean.region_type = uri.getQueryParameter("section_name");
            } else if (TextUtils.equals("wish_tab", linkActionParseBean.host)) {
                linkActionParseBean.wish_tab_tag = uri.getQueryParameter("wish_tab_tag");
            } else if (LinkActionConstants.isHostSupport(linkActionParseBean.host)) {
                if (TextUtils.equals(linkActionParseBean.host, "order_detail")) {
                    linkActionParseBean.orderGuid = uri.getQueryParameter("orderGuid");
                    linkActionParseBean.booking_ef_no = uri.getQueryParameter("bookingNo");
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "wifi-sim-card")) {
                    linkActionParseBean.cityId = uri.getQueryParameter("city_id");
                } else if (TextUtils.equals(linkActionParseBean.host, "hotel_vertical")) {
                    linkActionParseBean.thirdparty = uri.getQueryParameter("thirdparty");
                } else if (TextUtils.equals(linkActionParseBean.host, "search")) {
                    linkActionParseBean.search_template_ids = uri.getQueryParameter("template_id");
                    linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_ids");
                    linkActionParseBean.search_city_id = uri.getQueryParameter("city_id");
                    linkActionParseBean.search_country_id = uri.getQueryParameter("country_id");
                    linkActionParseBean.search_type = uri.getQueryParameter("type");
                    linkActionParseBean.search_key = uri.getQueryParameter("query");
                    linkActionParseBean.srv_option_status = uri.getQueryParameter("srv_option_status");
                    linkActionParseBean.nsw_option_status = uri.getQueryParameter("nsw_option_status");
                    linkActionParseBean.is_from_search_home = uri.getQueryParameter("is_from_search_home");
                    linkActionParseBean.city_name = uri.getQueryParameter("city_name");
                    linkActionParseBean.country_name = uri.getQueryParameter("country_name");
                    linkActionParseBean.search_location = uri.getQueryParameter("location");
                    linkActionParseBean.search_location_type = uri.getQueryParameter("location_type");

                    // Unlike the web search branch, type is checked before any ids. An empty query
                    // with type city or country always gives the filtered city or country page,
                    // even with no template or tag.
                    if (TextUtils.isEmpty(linkActionParseBean.search_key)) {
                        if (TextUtils.equals(linkActionParseBean.search_type, "city")) {
                            linkActionParseBean.cityId = linkActionParseBean.search_city_id;
                            linkActionParseBean.host = "city_ttd";
                        } else if (TextUtils.equals(linkActionParseBean.search_type, "country")) {
                            linkActionParseBean.countryId = linkActionParseBean.search_country_id;
                            linkActionParseBean.host = "country_ttd";
                        } else {
                            // In the untyped case the plural template_ids replaces the singular
                            // template_id read earlier. That value and tag_ids alone decide
                            // between the empty search start and "overall_ttd".
                            linkActionParseBean.search_template_ids = uri.getQueryParameter("template_ids");
                            if (TextUtils.isEmpty(linkActionParseBean.search_template_ids) && TextUtils.isEmpty(linkActionParseBean.search_tag_ids)) {
                                linkActionParseBean.host = "search_start";
                            } else {
                                linkActionParseBean.host = "overall_ttd";
                            }
                        }
                    } else {
                        linkActionParseBean.host = "search_result";
                    }

                } else if (TextUtils.equals(linkActionParseBean.host, "europe-rail")) {
                    linkActionParseBean.host = "europe-rail";
                } else if (TextUtils.equals(linkActionParseBean.host, "china-train-ticket")) {
                    linkActionParseBean.host = "china-train-ticket";
                } else if (TextUtils.equals(linkActionParseBean.host, "voucher")) {
                    linkActionParseBean.voucherToken = uri.getQueryParameter("token");
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "city-category")) {
                    // city-category reads the plural template_ids and tag_ids, while
                    // country-category reads the singular names and also a city_id.
                    linkActionParseBean.search_template_ids = uri.getQueryParameter("template_ids");
                    linkActionParseBean.cityId = uri.getQueryParameter("city");
                    linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_ids");
                } else if (TextUtils.equals(linkActionParseBean.host, "country-category")) {
                    linkActionParseBean.search_template_ids = uri.getQueryParameter("template_id");
                    linkActionParseBean.countryId = uri.getQueryParameter("country");
                    linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_id");
                    linkActionParseBean.cityId = uri.getQueryParameter("city_id");
                } else if (TextUtils.equals(linkActionParseBean.host, "country-category")) {
                    linkActionParseBean.search_template_ids = uri.getQueryParameter("template_id");
                    linkActionParseBean.countryId = uri.getQueryParameter("country");
                    linkActionParseBean.search_tag_ids = uri.getQueryParameter("tag_id");
                    linkActionParseBean.cityId = uri.getQueryParameter("city_id");
                } else if (TextUtils.equals(linkActionParseBean.host, "hotel")) {
                    // The custom host "hotel" is renamed to the hotel vertical destination,
                    // without reading a thirdparty value.
                    linkActionParseBean.host = "hotel_vertical";
                } else if (TextUtils.equals(linkActionParseBean.host, "hotel_city")) {
                    linkActionParseBean.host = "hotel_city";
                    linkActionParseBean.cityId = uri.getQueryParameter("city_id");
                } else if (TextUtils.equals(linkActionParseBean.host, "hotel_coureg")) {
                    // hotel_coureg is renamed to hotel_city, and its coureg_id query value goes
                    // into countryId.
                    linkActionParseBean.host = "hotel_city";
                    linkActionParseBean.countryId = uri.getQueryParameter("coureg_id");
                } else if (TextUtils.equals(linkActionParseBean.host, "coupons")) {
                    linkActionParseBean.couponCode = uri.getQueryParameter("code");
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "cashier") || TextUtils.equals(linkActionParseBean.host, "order-checkout")) {
                    linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                    linkActionParseBean.paymentAssetNo = uri.getQueryParameter("payment_asset_no");
                    linkActionParseBean.isDirectPop = uri.getBooleanQueryParameter("is_direct_pop", true);
                    linkActionParseBean.needPop = uri.getBooleanQueryParameter("need_pop", false);
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "shoppingcart")) {
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "voucher_fnb_select_store")) {
                    // This store selection host reads activityId, id and the merchant and order
                    // language codes from camel-case query names.
                    linkActionParseBean.activityId = uri.getQueryParameter("activityId");
                    linkActionParseBean.id = uri.getQueryParameter("id");
                    linkActionParseBean.merchantLanguage = uri.getQueryParameter("merchantLang");
                    linkActionParseBean.orderLanguage = uri.getQueryParameter("orderLang");
                } else if (TextUtils.equals(linkActionParseBean.host, "combine_booking")) {
                    linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                    // The combine type comes from the generic type query parameter.
                    linkActionParseBean.combineType = uri.getQueryParameter("type");
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "view_logistics")) {
                    linkActionParseBean.booking_ef_no = uri.getQueryParameter("bookingRefNo");
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "ptp_order_detail")) {
                    linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "open_browser")) {
                    // open_browser carries its target address in webviewUrl, the same field the
                    // webview host uses.
                    linkActionParseBean.webviewUrl = uri.getQueryParameter("url");
                } else if (TextUtils.equals(linkActionParseBean.host, "order_detail_redirect")) {
                    linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                } else if (TextUtils.equals(linkActionParseBean.host, "payment_result")) {
                    linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                    linkActionParseBean.paymentAssetNo = uri.getQueryParameter("payment_asset_no");
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "cashier_order_detail")) {
                    linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                    linkActionParseBean.needAppLogin = true;
                } else if (TextUtils.equals(linkActionParseBean.host, "login")) {
                    linkActionParseBean.requestCodeLogin = CommonUtil.parseStringInt(uri.getQueryParameter("request_code"), -1);
                    linkActionParseBean.checkPhoneAndEmailBind = uri.getBooleanQueryParameter("check_email_phone_bind", false);
                    linkActionParseBean.isTokenExpired = uri.getBooleanQueryParameter("is_token_expired", false);
                    linkActionParseBean.forceNotChangeCurrency = uri.getBooleanQueryParameter("not_change_currency", true);
                } else if (TextUtils.equals("ask_dravoro", linkActionParseBean.host)) {
                    linkActionParseBean.orderNo = uri.getQueryParameter("order_no");
                }
            } else {
                // A custom-scheme host that is not accepted by isHostSupport is flagged as
                // incorrect, but host keeps the raw value.
                linkActionParseBean.isLinkActionCorrect = false;
            }
        } else {
            // Hierarchical links in any other scheme, or with no scheme, are flagged as incorrect,
            // and the common fields below are still read.
            linkActionParseBean.isLinkActionCorrect = false;
        }
        // These common fields are read for every non-opaque link, including ones already flagged
        // as incorrect. The campaign comes from c, with utm_campaign as the fallback only when c
        // is missing or empty.
        linkActionParseBean.campaign = uri.getQueryParameter("c");
        if (TextUtils.isEmpty(linkActionParseBean.campaign)) {
            linkActionParseBean.campaign = uri.getQueryParameter("utm_campaign");
        }
        linkActionParseBean.settlementType = uri.getQueryParameter("settlement_type");
        linkActionParseBean.shoppingCartId = uri.getQueryParameter("shoppingcart_id");
        linkActionParseBean.room_id = uri.getQueryParameter("room_id");
        linkActionParseBean.entrance_path = uri.getQueryParameter("entrance_path");

        // An explicit need_app_login value overrides whatever the branches decided. "true" in any
        // letter case forces a login, and any other non-empty value turns it off. For example, a
        // coupons link with need_app_login=0 ends with needAppLogin false. A missing or empty
        // value keeps the branch's choice.
        String needAppLogin = uri.getQueryParameter("need_app_login");
        if(!TextUtils.isEmpty(needAppLogin)){
            if ("true".equalsIgnoreCase(needAppLogin)) {
                linkActionParseBean.needAppLogin = true;
            } else {
                linkActionParseBean.needAppLogin = false;
            }
        }
        return linkActionParseBean;
    }
}
