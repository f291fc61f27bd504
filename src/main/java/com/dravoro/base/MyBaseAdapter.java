/*
 * Base for list adapters backed by a List<T>. The constructors that take arguments get the shared
 * ImageLoader, create a fade-in listener and store the context and list; the three-argument form
 * also keeps a View in Q. getCount and getItem tolerate a null list or an out-of-range position by
 * returning 0 or null, and each item id is simply its position. loadData sends asynchronous xUtils
 * requests but adds language and currency headers only when it builds the params itself.
 */
package com.dravoro.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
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

public abstract class MyBaseAdapter<T, Q> extends BaseAdapter {

    protected ImageLoader imageLoader;

    /**
     * The caller's list reference is stored as given, so later edits through that reference are
     * what getCount and getItem see.
     */
    public List<T> lists;

    /**
     * loadData reads resources from this context only when params is null, so a null context fails
     * only on that branch.
     */
    public Context context;

    /**
     * Set only by the three-argument constructor; in every other case it stays null.
     */
    public View Q;

    public MyBaseAdapter(Context context, List<T> lists) {
        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
        this.context = context;
        this.lists = lists;
    }

    public MyBaseAdapter(Context context, List<T> lists, View view) {
        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
        this.context = context;
        this.lists = lists;
        this.Q = view;
    }

    /**
     * Leaves imageLoader, animateFirstListener, lists and context null; with lists null, getCount
     * returns 0 and getItem returns null.
     */
    public MyBaseAdapter() {
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 items, positions 0 to 2 return elements, while -1 or 3 return null
        // instead of throwing.
        return lists == null || position < 0 || position > this.getCount() - 1 ? null
                : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids equal positions, an item's id changes whenever items before it are inserted
        // or removed.
        return position;
    }

    public void loadData(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<String> callBack) {
        HttpUtils httpUtils = new HttpUtils();
        // Unlike BaseActivity, no version header is added, and caller-supplied params are sent
        // with no added headers at all.
        if (params == null) {
            params = new RequestParams();
            params.setHeader("Accept-Language", context.getResources().getString(
                    R.string.accept_language));
            params.setHeader("currency", CommonUtil.currency);
        }
        httpUtils.configCurrentHttpCacheExpiry(1000);
        httpUtils.send(method, url, params, callBack);
    }

    /**
     * Created in the constructors that take arguments; it is null after the no-argument
     * constructor.
     */
    public ImageLoadingListener animateFirstListener;

    /** Fades images in the first time each URI is displayed. */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Separate from BaseActivity's record, so a URI that faded in an activity can still fade
         * once in an adapter, and the reverse.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: if two rows show URI u, only the row whose load completes first fades;
                // the other row shows u without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
