/*
 * Bridges an H5 page in a DSBridge web view to native app features: device id, notification
 * settings, image gallery, share dialogs, PDF download, chat context and closing the page. Each
 * bridge method takes the page's argument, usually a JSONObject, and answers through its
 * CompletionHandler with a plain string or a JSON-serialized WebSharedCallBack. Many methods route
 * their work through runIfUrlSafe, which posts to the web view and picks a safe or fallback
 * runnable by the host of the page's current URL. Share URLs from the page are also filtered by
 * validateShareUrl. The host screen supplies the activity, an optional JsApiInterface callback and
 * the web view, and can read the canWebViewClosed flag the page sets.
 */
package com.ralvonex.dsbridge;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.dravoro.account_external.service.IAccountService;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base.business.share_new.GlobalShareService;
import com.dravoro.base.business.share_new.ShareOperationListener;
import com.dravoro.base.business.share_new.WebSharedCallBack;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.cs_share.bean.ShareEntity;
import com.dravoro.cs_share.bean.SharePageModel;
import com.dravoro.cs_share.bean.ShareStoriesEntity;
import com.dravoro.cs_share.bean.ShareTrackInfo;
import com.dravoro.cs_share.bean.ShareType;
import com.dravoro.cs_share.bean.SharedCallback;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.activity.webview.ui.BaseWebViewFragment;
import com.ralvonex.activity.webview.util.Utils;
import com.ralvonex.modules.chat.ChatPageJsBeanParams;
import com.ralvonex.utils.download.PdfFileDownloadWrapper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class JsApi {

    /**
     * Raw map passed in by the host; only used as the last field of the chat entrance context. May
     * be null.
     */
    public final Map extraParams;
    public final String pageSource;
    public final DWebView webView;
    /**
     * Starts true and is written only by canWebViewClosed(Object).
     */
    public boolean canWebViewClosed=true;
    /**
     * Used to launch pages, intents and share dialogs, and finished by backToNative.
     */
    public FragmentActivity activity;
    /**
     * May be null; every method that uses it checks for null first.
     */
    public JsApiInterface callback;

    /**
     * The web view must be non-null because isCurrentUrlSafe reads its URL for every gated call.
     */
    public JsApi(FragmentActivity activity, JsApiInterface jsApiInterface, String pageSource, @Nullable Map<String, Object> extraParams, @NonNull DWebView webView) {
        this.activity = activity;
        this.callback = jsApiInterface;
        this.pageSource = pageSource;
        this.extraParams = extraParams;
        this.webView = webView;
    }

    /**
     * The page gets the device id only when its current host passes the check; otherwise it gets
     * an empty string. The answer is sent later, from the posted runnable, not before this method
     * returns.
     */
    @Keep
    @JavascriptInterface
    public void getAppDeviceId(Object object, CompletionHandler<String> handler) {
            runIfUrlSafe(
                    () -> handler.complete(AppUtil.getDeviceId()),
                    () -> handler.complete("")
            );
    }

    // 非 Boolean 参数时恢复为可关闭
    @JavascriptInterface
    @Keep
    public void canWebViewClosed(Object window) {
         // Only a real Boolean from the page sets the flag. For example, false sets it to false,
         // but the string "false", a number or null fails the instanceof test and resets it to
         // true.
         if (window instanceof Boolean){
             canWebViewClosed= (Boolean) window;
         }else {
             canWebViewClosed = true;
         }
    }

    //查看大图
    @JavascriptInterface
    @Keep
    public void viewImage(Object object, CompletionHandler<String> handler){
        // Not gated by runIfUrlSafe. A non-JSONObject argument throws ClassCastException here and
        // is answered "fail" by the catch below.
        try {
            JSONObject jsonObject = (JSONObject) object;
            // A missing selectIndex gives 0, so the gallery opens on the first image.
            int index = jsonObject.optInt("selectIndex");
            // A missing imgUrls key gives null, and the loop's length() call then throws, ending
            // in "fail".
            JSONArray imgUrlsJsonArray = jsonObject.optJSONArray("imgUrls");
            ArrayList<Image> images = new ArrayList<>();
            for (int i = 0; i < imgUrlsJsonArray.length(); i++) {
                Image image = new Image();
                // An element that is not a JSON object gives null here, and the next line throws,
                // so the whole call fails rather than skipping the entry.
                JSONObject imageJsonObject = imgUrlsJsonArray.optJSONObject(i);
                // optString fills absent keys with an empty string, so each Image always has
                // non-null fields.
                image.image_url = imageJsonObject.optString("image_url");
                image.image_desc = imageJsonObject.optString("image_desc");
                image.image_title = imageJsonObject.optString("image_title");
                images.add(image);
            }
            KRouter.get().startPage(StartPageConfig.with(activity, "imageGallery/view")
                    .startParam(new ImageGalleryStartParam(images, index, 12, true, -1))
                    .enterAnim(R.anim.activity_image_gallery_enter)
                    .exitAnim(0)
                    .build());
            // "success" means the gallery page was started, not that the user viewed or closed it.
            handler.complete("success");
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.complete("fail");
        }
    }

    //返回native 原生 Distinct Id
    @JavascriptInterface
    @Keep
    public void getNativeDistinctId(Object object, CompletionHandler<String> handler) {
        // Same result as getAppDeviceId: the device id on a safe host, an empty string otherwise.
        runIfUrlSafe(
                () -> handler.complete(AppUtil.getDeviceId()),
                () -> handler.complete("")
        );
    }

    @JavascriptInterface
    @Keep
    public void getNoticePermission(Object object, CompletionHandler<String> handler) {
        // Reads the app-level notification switch; the page gets "enable" or "unable".
        boolean agreeBoolean = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if(agreeBoolean){
            handler.complete("enable");
        }else{
            handler.complete("unable");
        }
    }

    @JavascriptInterface
    @Keep
    public void nativeShareButtonShow(Object object, CompletionHandler<String> handler) {
        Log.d("nativeShareButtonShow", "jsonObject:"+object.toString());
        try {
            JSONObject jsonObject = (JSONObject) object;
            // Any non-zero isShow shows the button; a missing key gives 0 and hides it.
            int isShow = jsonObject.optInt("isShow");
            String sourcePageIHTSpm = jsonObject.optString("sourcePageIHTSpm");
            String trackInfo = jsonObject.optString("trackInfo");
            // Blanked to an empty string unless it is https on a trusted host, before the
            // page-host check below.
            String url = validateShareUrl(jsonObject.optString("url"));
            // Gson returns null for an empty trackInfo string, so the host may receive a null
            // ShareTrackInfo.
            ShareTrackInfo shareTrackInfo = new Gson().fromJson(trackInfo, ShareTrackInfo.class);
            if (callback != null) {
                // Two checks apply: the share url was filtered above, and on an untrusted page
                // host the url is replaced with an empty string. The button visibility is
                // forwarded in both cases. The callback runs after the post, so the "success"
                // below reaches the page first.
                runIfUrlSafe(
                        () -> callback.isShowShareButton(isShow != 0, sourcePageIHTSpm, shareTrackInfo, url),
                        () -> callback.isShowShareButton(isShow != 0, sourcePageIHTSpm, shareTrackInfo, "")
                );
            }
            handler.complete("success");
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.complete("fail");
        }
    }

    @JavascriptInterface
    @Keep
    public void nativeShare(Object object, CompletionHandler<String> handler) {
        // All parsing happens inside the safe branch, so an untrusted page host gets "fail"
        // without its argument being read.
        runIfUrlSafe(
                () -> {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        String title = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        String weburl = Utils.shareAdaptUrl(jsonObject.optString("url"));
                        String imageurl = jsonObject.optString("imgUrl");
                        String sourcePageIHTSpm = jsonObject.optString("sourcePageIHTSpm");
                        // -1 is passed on when the page gives no validDate.
                        int validDate = jsonObject.optInt("validDate", -1);
                        String trackInfo = jsonObject.optString("trackInfo");
                        ShareTrackInfo shareTrackInfo = new Gson().fromJson(trackInfo, ShareTrackInfo.class);
                        SharePageModel sharePageModel = new SharePageModel();
                        //设置分享对象
                        ShareEntity merchantshare = new ShareEntity();
                        merchantshare.setTitle(title);
                        merchantshare.setShareInfo(content);
                        merchantshare.setShareUrl(weburl);
                        merchantshare.setImageUrl(imageurl);

                        merchantshare.setSourcePageIHTSpm(sourcePageIHTSpm);
                        merchantshare.setValidDate(validDate);
                        merchantshare.setTrackInfo(shareTrackInfo);

                        sharePageModel.setShareEntity(merchantshare);
                        // Opens the dialog without a listener, so "success" only means the dialog
                        // was opened, not that the user shared.
                        GlobalShareService.Companion.getInstance().openShare(activity, sharePageModel);
                        handler.complete("success");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        handler.complete("fail");
                    }
                },
                () -> handler.complete("fail")
        );
    }

    //Stories Shared
    @JavascriptInterface
    @Keep
    public void nativeStoriesShared(Object object, CompletionHandler<String> handler) {
        // The answer is a JSON WebSharedCallBack: it comes from the share callback on success or
        // failure, from the catch on a thrown error, or carries "untrusted host" from the unsafe
        // branch.
        runIfUrlSafe(
                () -> {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        // shareType
                        String shareType = jsonObject.optString("shareType");
                        ShareStoriesEntity entity = new ShareStoriesEntity();
                        entity.setShareType(entity.shareTypeToEnum(shareType));
                        // backgroundMaterialType
                        int backgroundMaterialType = jsonObject.optInt("backgroundMaterialType");
                        entity.setBackgroundMaterialType(backgroundMaterialType);
                        // backgroundMaterialUrl
                        String backgroundMaterialUrl = jsonObject.optString("backgroundMaterialUrl");
                        entity.setBackgroundMaterialUrl(backgroundMaterialUrl);
                        // stickerMaterialUrl
                        String stickerMaterialUrl = jsonObject.optString("stickerMaterialUrl");
                        entity.setStickerMaterialUrl(stickerMaterialUrl);
                        // backgroundLayerTopColor
                        String backgroundLayerTopColor = jsonObject.optString("backgroundLayerTopColor");
                        entity.setBackgroundLayerTopColor(backgroundLayerTopColor);
                        // backgroundLayerBottomColor
                        String backgroundLayerBottomColor = jsonObject.optString("backgroundLayerBottomColor");
                        entity.setBackgroundLayerBottomColor(backgroundLayerBottomColor);

                        // The handler is not completed here; it waits for failed() or succeed()
                        // from the share service.
                        GlobalShareService.Companion.getInstance().openStoriesShared(activity, entity, new SharedCallback() {
                            @Override
                            public void failed() {
                                WebSharedCallBack webSharedCallBack = new WebSharedCallBack("fail", null, null);
                                String json = GsonCreator.create().toJson(webSharedCallBack);
                                handler.complete(json);
                            }

                            @Override
                            public void succeed() {
                                // On success the page's own shareType string is echoed back, not
                                // the converted enum.
                                WebSharedCallBack webSharedCallBack = new WebSharedCallBack("success", shareType, null);
                                String json = GsonCreator.create().toJson(webSharedCallBack);
                                handler.complete(json);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The exception message goes in the third field so the page can see why
                        // setup failed.
                        WebSharedCallBack webSharedCallBack = new WebSharedCallBack("fail", null, e.getMessage());
                        String json = GsonCreator.create().toJson(webSharedCallBack);
                        handler.complete(json);
                    }
                },
                () -> {
                    WebSharedCallBack webSharedCallBack = new WebSharedCallBack("fail", null, "untrusted host");
                    handler.complete(GsonCreator.create().toJson(webSharedCallBack));
                }
        );
    }

    //跳转app权限页
    @JavascriptInterface
    @Keep
    public void requestNotification(Object object, CompletionHandler<String> handler) {
        // Not gated. If no settings activity can handle the intent, startActivity throws and the
        // page gets "fail".
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            // The uid extra carries the app's uid; the settings page opens for the package named
            // above.
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
            handler.complete("success");
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.complete("fail");
        }
    }
    /**
     * 进入WebView页面的逻辑
     */
    @JavascriptInterface
    @Keep
    public void enterWebPage(Object object, CompletionHandler<String> handler) {
        // A missing pageName is forwarded as an empty string, and "success" is returned even when
        // no callback is set.
        try {
            JSONObject jsonObject = (JSONObject) object;
            String pageName = jsonObject.optString("pageName");
            if (callback != null) {
                callback.enterWebPage(pageName);
            }
            handler.complete("success");
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.complete("fail");
        }
    }

    @JavascriptInterface
    @Keep
    public void getChatEntranceContext(Object object, CompletionHandler<String> handler) {
        // Builds the chat context only for a trusted page host; otherwise the page receives an
        // empty string instead of JSON.
        runIfUrlSafe(
                () -> {
                    // The device id is passed for two parameters. Account and currency services
                    // are looked up by name through KRouter, and extraParams may be null.
                    ChatPageJsBeanParams chatPageJsBeanParams = new ChatPageJsBeanParams
                            (pageSource, AppUtil.getDeviceId(), AppUtil.getDeviceId(), AppUtil.getSdkVersion(), KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getGlobalId(), AppUtil.getVersionName(), LanguageUtils.languageService().getCurrentLanguageSymbol(), KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey(), extraParams);
                    handler.complete(new Gson().toJson(chatPageJsBeanParams));
                },
                () -> handler.complete("")
        );
    }

    //关闭webview 页面
    @JavascriptInterface
    @Keep
    public void backToNative(Object object, CompletionHandler<String> handler) {
        // "success" is sent right after finish() is requested; the activity may still be closing.
        try {
            activity.finish();
            handler.complete("success");
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.complete("fail");
        }
    }

    //跳转app 应用商店
    @JavascriptInterface
    @Keep
    public void nativeGoAppMarket(Object object, CompletionHandler<String> handler) {
        // Opens the store for the current app; any launch error becomes "fail".
        try {
            AppUtil.goCurrentAppMarket(activity);
            handler.complete("success");
        } catch (Exception exception) {
            exception.printStackTrace();
            handler.complete("fail");
        }
    }

    /**
     * Two modes: a non-empty pdfUrl downloads that PDF, otherwise the share dialog opens with a
     * listener. Each outcome is answered as a JSON WebSharedCallBack.
     */
    @JavascriptInterface
    @Keep
    public void nativeSharedDialog(Object object, CompletionHandler<String> handler) {
        // cs-share framework. By default, it will show a share dialog.
        runIfUrlSafe(
                () -> {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        String pdfUrl = jsonObject.optString("pdfUrl");
                        String pdfFileName = jsonObject.optString("pdfFileName");
                        Log.d("nativeSharedDialog", "pdfUrl:" + pdfUrl + ", pdfFileName:" + pdfFileName);

                        // if pdfUrl is not empty, download the pdf file from a trusted https host
                        if (!TextUtils.isEmpty(pdfUrl)) {
                            Uri pdfUri = null;
                            // A parse failure leaves pdfUri null, which makes both checks below
                            // false.
                            try { pdfUri = Uri.parse(pdfUrl); } catch (Exception ignored) {}
                            boolean isPdfHttps = "https".equalsIgnoreCase(pdfUri != null ? pdfUri.getScheme() : null);
                            // The PDF must be on a trusted host in its own right, separately from
                            // the page's host checked by runIfUrlSafe.
                            boolean isPdfHostSafe = pdfUri != null && BaseWebViewFragment.isUrlHostSafe(pdfUri);
                            if (isPdfHttps && isPdfHostSafe) {
                                try {
                                    // On a successful download start the handler is completed
                                    // with "success" and no share type.
                                    PdfFileDownloadWrapper.INSTANCE.downloadPdfFile(activity, pdfUrl, pdfFileName, true);
                                    // Completed as soon as the download call returns, before the
                                    // file has finished downloading.
                                    handler.complete(GsonCreator.create().toJson(new WebSharedCallBack("success", null, null)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    WebSharedCallBack webSharedCallBack = new WebSharedCallBack("fail", null, e.getMessage());
                                    handler.complete(GsonCreator.create().toJson(webSharedCallBack));
                                }
                            } else {
                                // Rejected URLs are logged and answered "fail" with the reason
                                // "untrusted host".
                                Timber.tag("JsApi").e("untrusted pdfUrl rejected: " + pdfUrl);
                                WebSharedCallBack webSharedCallBack = new WebSharedCallBack("fail", null, "untrusted host");
                                handler.complete(GsonCreator.create().toJson(webSharedCallBack));
                            }
                            // Ends the PDF path so that the share dialog below is not also opened.
                            return;
                        }

                        //  实体分享数据
                        String title = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        String weburl = Utils.shareAdaptUrl(jsonObject.optString("url"));
                        String imageurl = jsonObject.optString("imgUrl");
                        String sourcePageIHTSpm = jsonObject.optString("sourcePageIHTSpm");
                        // -1 is passed on when validDate is absent, as in nativeShare.
                        int validDate = jsonObject.optInt("validDate", -1);
                        String trackInfo = jsonObject.optString("trackInfo");
                        ShareTrackInfo shareTrackInfo = new Gson().fromJson(trackInfo, ShareTrackInfo.class);
                        SharePageModel sharePageModel = new SharePageModel();
                        //设置分享对象
                        ShareEntity merchantshare = new ShareEntity();
                        merchantshare.setTitle(title);
                        merchantshare.setShareInfo(content);
                        merchantshare.setShareUrl(weburl);
                        merchantshare.setImageUrl(imageurl);

                        merchantshare.setSourcePageIHTSpm(sourcePageIHTSpm);
                        merchantshare.setValidDate(validDate);
                        merchantshare.setTrackInfo(shareTrackInfo);

                        sharePageModel.setShareEntity(merchantshare);
                        // Unlike nativeShare, the handler waits for the user: a chosen item gives
                        // "success" with that share type, and dismissing gives "cancel".
                        GlobalShareService.Companion.getInstance().openShare(activity, sharePageModel, new ShareOperationListener() {
                            @Override
                            public void shareItemClicked(@NonNull ShareType shareType) {
                                WebSharedCallBack webSharedCallBack = new WebSharedCallBack("success", shareType.toString(), null);
                                String json = GsonCreator.create().toJson(webSharedCallBack);
                                handler.complete(json);
                            }

                            @Override
                            public void shareCanceled() {
                                WebSharedCallBack webSharedCallBack = new WebSharedCallBack("cancel", null, null);
                                String json = GsonCreator.create().toJson(webSharedCallBack);
                                handler.complete(json);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        WebSharedCallBack webSharedCallBack = new WebSharedCallBack("fail", null, e.getMessage());
                        handler.complete(GsonCreator.create().toJson(webSharedCallBack));
                    }
                },
                () -> {
                    WebSharedCallBack webSharedCallBack = new WebSharedCallBack("fail", null, "untrusted host");
                    handler.complete(GsonCreator.create().toJson(webSharedCallBack));
                }
        );
    }

    /**
     * @return true if the current URL of the web view has a host that passes
     * {@link BaseWebViewFragment#isUrlHostSafe(Uri)}
     */
    public final boolean isCurrentUrlSafe() {
        // Read when the posted runnable runs, so the check applies to whatever page is loaded
        // then, not when the bridge call arrived.
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL, for example before the first page has loaded, counts as unsafe.
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            return BaseWebViewFragment.isUrlHostSafe(uri);
        } catch (Exception e) {
            // Any parse or host-check error also counts as unsafe rather than throwing out of the
            // posted runnable.
            return false;
        }
    }

    /**
     * Run {@code onSafe} on the UI thread if the current URL is safe, otherwise
     * run {@code onUnsafe}.
     */
    public final void runIfUrlSafe(@NonNull Runnable onSafe, @NonNull Runnable onUnsafe) {
        // Posting matters because WebView methods such as getUrl must be called on the thread that
        // owns the view, while bridge calls arrive on another thread. Because of this, callers
        // must complete their handler inside the runnables, never after this method returns.
        webView.post(() -> {
            if (isCurrentUrlSafe()) {
                onSafe.run();
            } else {
                onUnsafe.run();
            }
        });
    }

    /**
     * Validate the share card {@code url} provided by the H5 page. An empty url stays empty.
     * When a url is provided, it must be https on a trusted host, otherwise it is blanked out.
     */
    public final String validateShareUrl(String candidateUrl) {
        // Missing and empty URLs pass through as "", so a page that gives no url is not logged as
        // rejected.
        if (TextUtils.isEmpty(candidateUrl)) {
            return "";
        }
        Uri uri = null;
        try { uri = Uri.parse(candidateUrl); } catch (Exception ignored) {}
        boolean isHttps = uri != null && "https".equalsIgnoreCase(uri.getScheme());
        boolean isHostSafe = uri != null && BaseWebViewFragment.isUrlHostSafe(uri);
        if (isHttps && isHostSafe) {
            return candidateUrl;
        }
        // The rejected URL is logged before being replaced with an empty string.
        Timber.tag("JsApi").e("untrusted share url rejected: " + candidateUrl);
        return "";
    }

    /**
     * Implemented by the host screen: enterWebPage gets the page's pageName as given, and
     * isShowShareButton gets a share URL that is either validated or empty.
     */
    public interface JsApiInterface {
        void enterWebPage(String pageName);
        void isShowShareButton(boolean isShow, String sourcePageIHTSpm, ShareTrackInfo shareTrackInfo, String shareTaggedUrl);
    }
}
