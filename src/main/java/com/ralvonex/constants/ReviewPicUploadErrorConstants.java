/*
 * Defines eight string error codes for picture uploads and a check that treats only the system
 * error code, "90005", as retryable.
 */
package com.ralvonex.constants;

import android.text.TextUtils;

public class ReviewPicUploadErrorConstants {

    /**
     * 参数错误
     */
    public static final String ERR_PARAM = "90001";
    /**
     * 上传的文件过大
     */
    public static final String ERR_FILE_TOO_BIG = "90002";
    /**
     * 上传的文件过小
     */
    public static final String ERR_FILE_TOO_SMALL = "90003";
    /**
     * 上传的文件格式不支持
     */
    public static final String ERR_FILE_TYPE = "90004";
    /**
     * 系统错误,可重试
     */
    public static final String ERR_SYSTEM_ERR = "90005";
    /**
     * 文件的MD5值不符
     */
    public static final String ERR_MD5_ERR = "90006";
    /**
     * 用户上传的图片数量已经超过限制
     */
    public static final String ERR_UPLOAD_NUM_LIMIT = "90007";
    /**
     * 用户未登录
     */
    public static final String ERR_USER_NOT_LOGIN = "90008";


    /**
     * Uses TextUtils.equals, so a null code gives false instead of throwing; for example "90005"
     * gives true, while "90002" or "90007" gives false.
     */
    public static boolean canErrorRetry(String error_code) {
        if (TextUtils.equals(error_code, ReviewPicUploadErrorConstants.ERR_SYSTEM_ERR)) {
            return true;
        }
        return false;
    }
}
