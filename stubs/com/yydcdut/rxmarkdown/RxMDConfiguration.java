// Stand-in for RxMarkdown (com.yydcdut.rxmarkdown, not served by Maven Central): how markdown is
// rendered: header sizes, colours, link style and click callback, image loader.
package com.yydcdut.rxmarkdown;

import android.content.Context;
import android.view.View;

import com.yydcdut.rxmarkdown.loader.RxMDImageLoader;

public class RxMDConfiguration {

    public interface OnLinkClickCallback {
        void onLinkClicked(View view, String link);
    }

    public final Context context;
    public final int defaultImageWidth;
    public final int defaultImageHeight;
    public final int blockQuotesColor;
    public final float[] headerRelativeSizes;
    public final int horizontalRulesColor;
    public final int inlineCodeBgColor;
    public final int codeBgColor;
    public final int todoColor;
    public final int todoDoneColor;
    public final int unOrderListColor;
    public final int linkColor;
    public final boolean linkUnderline;
    public final RxMDImageLoader imageLoader;
    public final boolean debug;
    public final OnLinkClickCallback onLinkClickCallback;

    private RxMDConfiguration(Builder b) {
        context = b.context;
        defaultImageWidth = b.defaultImageWidth;
        defaultImageHeight = b.defaultImageHeight;
        blockQuotesColor = b.blockQuotesColor;
        headerRelativeSizes = b.headerRelativeSizes.clone();
        horizontalRulesColor = b.horizontalRulesColor;
        inlineCodeBgColor = b.inlineCodeBgColor;
        codeBgColor = b.codeBgColor;
        todoColor = b.todoColor;
        todoDoneColor = b.todoDoneColor;
        unOrderListColor = b.unOrderListColor;
        linkColor = b.linkColor;
        linkUnderline = b.linkUnderline;
        imageLoader = b.imageLoader;
        debug = b.debug;
        onLinkClickCallback = b.onLinkClickCallback;
    }

    public static class Builder {
        private final Context context;
        private int defaultImageWidth = 100;
        private int defaultImageHeight = 100;
        private int blockQuotesColor = 0xffdddddd;
        private final float[] headerRelativeSizes = {1.6f, 1.5f, 1.4f, 1.3f, 1.2f, 1.1f};
        private int horizontalRulesColor = 0xffdddddd;
        private int inlineCodeBgColor = 0xffdddddd;
        private int codeBgColor = 0xffdddddd;
        private int todoColor = 0xff000000;
        private int todoDoneColor = 0xffdddddd;
        private int unOrderListColor = 0xff000000;
        private int linkColor = 0xff0000ff;
        private boolean linkUnderline = true;
        private RxMDImageLoader imageLoader;
        private boolean debug;
        private OnLinkClickCallback onLinkClickCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDefaultImageSize(int width, int height) {
            defaultImageWidth = width;
            defaultImageHeight = height;
            return this;
        }

        public Builder setBlockQuotesColor(int color) {
            blockQuotesColor = color;
            return this;
        }

        public Builder setHeader1RelativeSize(float size) {
            headerRelativeSizes[0] = size;
            return this;
        }

        public Builder setHeader2RelativeSize(float size) {
            headerRelativeSizes[1] = size;
            return this;
        }

        public Builder setHeader3RelativeSize(float size) {
            headerRelativeSizes[2] = size;
            return this;
        }

        public Builder setHeader4RelativeSize(float size) {
            headerRelativeSizes[3] = size;
            return this;
        }

        public Builder setHeader5RelativeSize(float size) {
            headerRelativeSizes[4] = size;
            return this;
        }

        public Builder setHeader6RelativeSize(float size) {
            headerRelativeSizes[5] = size;
            return this;
        }

        public Builder setHorizontalRulesColor(int color) {
            horizontalRulesColor = color;
            return this;
        }

        public Builder setInlineCodeBgColor(int color) {
            inlineCodeBgColor = color;
            return this;
        }

        public Builder setCodeBgColor(int color) {
            codeBgColor = color;
            return this;
        }

        public Builder setTodoColor(int color) {
            todoColor = color;
            return this;
        }

        public Builder setTodoDoneColor(int color) {
            todoDoneColor = color;
            return this;
        }

        public Builder setUnOrderListColor(int color) {
            unOrderListColor = color;
            return this;
        }

        public Builder setLinkColor(int color) {
            linkColor = color;
            return this;
        }

        public Builder setLinkUnderline(boolean underline) {
            linkUnderline = underline;
            return this;
        }

        public Builder setRxMDImageLoader(RxMDImageLoader loader) {
            imageLoader = loader;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setOnLinkClickCallback(OnLinkClickCallback callback) {
            onLinkClickCallback = callback;
            return this;
        }

        public RxMDConfiguration build() {
            return new RxMDConfiguration(this);
        }
    }
}
