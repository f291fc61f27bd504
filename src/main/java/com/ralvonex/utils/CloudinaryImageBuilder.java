/*
 * Rewrites image URLs on the res.tripnest.example host into Cloudinary transformation URLs. It
 * inserts quality, blur, crop mode, height and width segments right after the "upload" path part.
 * The setters store ready-made fragments, and build assembles them, returning the original URL
 * when it is empty, on another host or cannot be split.
 */
package com.ralvonex.utils;

import android.text.TextUtils;

import com.dravoro.base_platform.log.LogUtil;

/**
 * Notice: a value that is not positive leaves the parameter out, so the default supported by Cloudinary applies.
 */
public class CloudinaryImageBuilder {

    private static final String TAG = CloudinaryImageBuilder.class.getSimpleName();

    /**
     * Each fragment holds its leading comma, or its trailing slash for quality, and is empty when
     * unset, so build can join them directly.
     */
    private String mWidthStr = "";
    private String mHeightStr = "";
    private String mBlurStr = "";
    private String mQuality = "";
    private String mOriginalUrl = "";

    public CloudinaryImageBuilder(String originalURL) {
        mOriginalUrl = originalURL;
    }

    public CloudinaryImageBuilder blur(int blurRatio) {
        if (blurRatio > 0) {
            mBlurStr = ",e_blur:" + blurRatio;
        } else {
            mBlurStr = ""; // default empty
        }
        return this;
    }

    public String build() {
        //If original url is empty. return
        if (TextUtils.isEmpty(mOriginalUrl)) {
            return mOriginalUrl;
        }
        // Only URLs containing this host are rewritten. Any other address passes through
        // untouched.
        if (!mOriginalUrl.contains("res.tripnest.example")) {
            return mOriginalUrl;
        }

        try {
            StringBuilder res = new StringBuilder();
            // The limit of 2 splits at the first "upload" only. With no "upload" part, splits[1]
            // throws, and the catch below returns the original URL.
            String[] splits = mOriginalUrl.split("upload", 2);
            if (!TextUtils.isEmpty(mBlurStr)) {
                res.append(mBlurStr);
            }

            // Uses c_fill only when both dimensions are set and c_scale otherwise, so the crop
            // mode is always present in the result.
            if (!TextUtils.isEmpty(mHeightStr) && !TextUtils.isEmpty(mWidthStr)) {
                res.append(",c_fill");
            } else {
                res.append(",c_scale");
            }
            res.append(mHeightStr);
            res.append(mWidthStr);
            // substring(1) drops the first fragment's leading comma. For example, quality 80,
            // height 200 and width 100 turn ".../upload/v1/a.jpg" into
            // ".../upload/q_80/c_fill,h_200,w_100/v1/a.jpg".
            return splits[0] + "upload/" + mQuality + res.substring(1, res.length()) + splits[1];
        } catch (Exception e) {
            LogUtil.e(TAG,e);
        }
        return mOriginalUrl;
    }


    public CloudinaryImageBuilder height(int height) {
        if (height > 0) {
            mHeightStr = ",h_" + String.valueOf(height);
        } else {
            mHeightStr = ""; // default empty
        }
        return this;
    }

    public CloudinaryImageBuilder quality(int quality) {
        if (quality > 0) {
            // The trailing slash makes quality its own path segment ahead of the comma-joined
            // transformations.
            mQuality = "q_" + String.valueOf(quality) + "/";
        } else {
            mQuality = ""; // default empty
        }
        return this;
    }


    public CloudinaryImageBuilder width(int width) {
        if (width > 0) {
            mWidthStr = ",w_" + String.valueOf(width);
        } else {
            mWidthStr = ""; // default empty
        }
        return this;
    }
}
