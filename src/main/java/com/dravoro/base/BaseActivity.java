/*
 * Base for screens. onCreate takes the shared ImageLoader and keeps the saved-state bundle, then
 * calls the subclass hooks initView and initData in that order. Subclasses send HTTP requests
 * through loadData, which adds language, currency and version headers and passes the request to a
 * new xUtils HttpUtils. Image loads can use animateFirstListener so that a picture fades in only
 * the first time its URI completes. The back key finishes the screen.
 */
package com.dravoro.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dravoro.R;
import com.dravoro.utils.CommonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends Activity {

    /**
     * Assigned in onCreate before the init hooks, so it can be used inside initView and initData
     * but is still null in field initialisers.
     */
    protected ImageLoader imageLoader;

    /**
     * The same bundle onCreate received, returned by getState; it is null on a fresh start and set
     * only when Android restores the activity.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoader.getInstance();

        this.savedInstanceState = savedInstanceState;

        // initView runs first, so initData can rely on views that initView has already bound.
        initView();
        initData();
    }

    public Bundle getState() {
        return savedInstanceState;
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Each activity gets its own listener object, but all of them share one static record of which
     * URIs have already faded in.
     */
    public ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /** Fades images in the first time each URI is displayed. */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and never cleared, so a URI stays recorded for as long as the class is loaded,
         * whichever activity displayed it.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Failed loads get no animation; the cast below expects every view this listener is
            // attached to to be an ImageView.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: the first completed load of URI u fades in over 500 and records u; a
                // later load of u into any view appears without the fade.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    public void loadData(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<String> callBack) {
        HttpUtils httpUtils = new HttpUtils();
        // Both branches set the same three headers. The null branch first creates an empty
        // RequestParams, so requests without parameters still carry the headers.
        if (params == null) {
            params = new RequestParams();
            params.setHeader("Accept-Language", getResources().getString(R.string.accept_language));
            params.setHeader("currency", CommonUtil.currency);
            params.setHeader("version", "2.1");
        } else {
            params.setHeader("Accept-Language", getResources().getString(R.string.accept_language));
            params.setHeader("currency", CommonUtil.currency);
            params.setHeader("version", "2.1");
        }
        // The expiry of 1000 applies only to this HttpUtils, because a new one is created for each
        // call.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // xUtils sends the request asynchronously: the call returns at once and the outcome
        // arrives through callBack.
        httpUtils.send(method, url, params, callBack);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. False is returned for every key, back included, so Android
        // treats the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

}
