/*
 * Handles a tap on a link in the markdown views. It first asks NativeActionBiz for a native action
 * for the link, and a non-null action is shown in an action sheet with no further routing.
 * Otherwise, a Google Maps place URL on the ".com.ph" host is parsed for a place name and a
 * coordinate pair and opened on the in-app full map page. Any other link, or a map URL where
 * either part is missing, goes to the deep-link service. The two parsing helpers return "" when
 * nothing matches, and analysisSuccessfully treats that as failure.
 */
package com.dravoro.base.business.widget.markdownview;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import com.dravoro.base.business.common.CommonDialogManager;
import com.dravoro.base.business.deeplink.IDeepLinkService;
import com.dravoro.base.business.map.start_params.FullMapStartParams;
import com.dravoro.base.business.util.GPSUtil;
import com.dravoro.base.business.widget.markdownview.action.Action;
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz;
import com.dravoro.base_library.utils.MapUtils;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonLinkClickableSpanClickedListener implements DravoroMarkdownView.LinkClickableSpanClickedListener {

    @Override
    public void onClickableSpanClickedListener(Context mContext, String link) {
        Action action = NativeActionBiz.getCallNativeIntentAction(link, mContext);
        if (action != null) {
            CommonDialogManager.showActionSheetDialog(action, mContext);
        } else {
            // This is a plain substring test, so the host and path may sit anywhere in the link.
            // Google Maps links on other hosts don't match and take the deep-link branch.
            if (link.contains("www.google.com.ph/maps/place")) {
                String toMapPageLatLng;
                String toMapPageAddress;
                boolean analysisSuccessfully;

                // For ".../maps/place/Makati+City/@14.5547,121.0244,15z" the address is
                // "Makati+City", kept as URL text, and the coordinates are "14.5547,121.0244".
                toMapPageAddress = analysisGoogleMapUrlGetAddress(link);
                toMapPageLatLng = analysisGoogleMapUrlGetLatAndLon(link);
                analysisSuccessfully = analysisSuccessfully(toMapPageAddress, toMapPageLatLng);
                if (analysisSuccessfully) {
                    try {
                        FullMapStartParams params = new FullMapStartParams();
                        params.lat = adjustLatLngInChina(toMapPageLatLng)[0];
                        params.lon = adjustLatLngInChina(toMapPageLatLng)[1];
                        params.name = toMapPageAddress;
                        // The URL yields no place id, so it is left empty, and the original link
                        // is passed along as googleMapUrl.
                        params.place_id = "";
                        params.googleMapUrl = link;
                        KRouter.get().startPage(StartPageConfig.with(mContext, "map/fullMap").startParam(params).build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When parsing fails, the link is handed to the deep-link service looked up
                    // under this name, the same as for non-map links.
                    IDeepLinkService service = KRouter.get().getService(IDeepLinkService.class, "DeepLinkServiceImpl");
                    service.linkToWhenUrlCorrect(mContext, link);
                }
            } else {
                IDeepLinkService service = KRouter.get().getService(IDeepLinkService.class, "DeepLinkServiceImpl");
                service.linkToWhenUrlCorrect(mContext, link);
            }

        }
    }

    /**
     * Returns true only when both parts are non-empty, so a place name without a coordinate pair,
     * or the reverse, counts as failed.
     */
    private boolean analysisSuccessfully(String address, String latAndLon) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        if (TextUtils.isEmpty(latAndLon)) {
            return false;
        }
        return true;
    }

    /**
     * The lazy group stops at the first "/@", so the name is everything between "maps/place/" and
     * that marker. Only the first match is used, and without "/@" the result is "".
     */
    private String analysisGoogleMapUrlGetAddress(String url) {
        Pattern pattern = Pattern.compile("maps/place/(.*?)/@");
        Matcher matcher = pattern.matcher(url);
        while (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    private String analysisGoogleMapUrlGetLatAndLon(String url) {
        // The pattern finds the first "digits.digits,digits.digits" pair, such as
        // "14.5547,121.0244". Each number may carry a leading minus sign, so negative coordinates keep their sign.
        Pattern pattern = Pattern.compile("-?\\d{1,3}\\.\\d{0,6},-?\\d{1,3}\\.\\d{0,6}");
        Matcher matcher = pattern.matcher(url);
        // The pair may come from anywhere in the URL, not only after "/@". The loop returns on its
        // first pass, so only the first pair counts.
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * Splits "lat,lon" at the comma, which the pattern guarantees, and any part that fails to
     * parse becomes 0.0. The point is tested with latitude as x and longitude as y.
     */
    private double[] adjustLatLngInChina(String latLng) {
        String[] split = latLng.split(",");

        double lat = StringUtils.convertToDouble(split[0], 0.0);
        double lon = StringUtils.convertToDouble(split[1], 0.0);

        // 判断是否在国内
        if (MapUtils.pointInPolygon(new PointF((float) lat, (float) lon), MapUtils.getChinaAreaPolygon())) {
            // Inside the polygon, the result of GPSUtil.gcj02_To_Gps84 is used instead of the
            // parsed pair. The caller reads it as [lat, lon].
            return GPSUtil.gcj02_To_Gps84(lat, lon);
        }

        return new double[]{lat, lon};
    }
}
