package com.ralvonex.modules.review_instagram.constance;

import android.net.Uri;
import android.text.TextUtils;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_platform.router.KRouter;
/**
 * Instagram addresses used to pick review photos, and the stored Instagram authorisation.
 */
public class InstagramUrls {
    private static final String USER_MEDIA_URL = "https://graph.instagram.com/me/media";
    private static final String MEDIA_FIELDS = "id,media_type,media_url,children{id,media_type,media_url}";

    /**
     * One page of the user's own media (images, videos, albums with their children).
     *
     * @param nextPageCursor the "after" cursor of the page to load; empty for the first page
     */
    public static String getInstagramUserMediaObtainUrl(String accessToken, String nextPageCursor) {
        Uri.Builder builder = Uri.parse(USER_MEDIA_URL).buildUpon()
                .appendQueryParameter("fields", MEDIA_FIELDS)
                .appendQueryParameter("access_token", accessToken);
        if (!TextUtils.isEmpty(nextPageCursor)) {
            builder.appendQueryParameter("after", nextPageCursor);
        }
        return builder.build().toString();
    }

    /**
     * Forgets the stored Instagram authorisation, so the user is asked to log in to Instagram
     * again.
     */
    public static void clear() {
        IAccountService accountService = KRouter.get().getService(IAccountService.class, "AccountServiceImpl");
        accountService.setInstagramAccessToken("");
        accountService.setInstagramOauthCode("");
    }
}
