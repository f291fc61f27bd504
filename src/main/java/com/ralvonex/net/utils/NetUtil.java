package com.ralvonex.net.utils;

import android.text.TextUtils;

import okhttp3.Response;

public class NetUtil {

    /**
     * get byte length of byte array
     * @param data byte array
     * @return byte length
     */
    public static int getByteLength(byte[] data) {
        // A null array counts as length 0, so callers can sum lengths without null checks.
        return data == null ? 0 : data.length;
    }

    /**
     * add src byte array to dest byte array
     * @param startIndex dest byte array start index
     * @param src src byte array
     * @param dest dest byte array
     * @return copy byte length
     */
    public static int combineByte(int startIndex, byte[] src, byte[] dest){
        // A null src copies nothing and returns 0; dest must have room for src.length bytes from
        // startIndex.
        if (src != null){
            System.arraycopy(src, 0, dest, startIndex, src.length);
            return src.length;
        }

        return 0;
    }

    /**
     * judge whether server support byte range download
     * @param response result of server
     * @return true or false
     */
    public static boolean isSupportRange(Response response) {
        if (response == null) {
            return false;
        }

        // Accept-Ranges decides when present; only the exact value "bytes" counts, so "none" gives
        // false.
        String ranges = response.header("Accept-Ranges");
        if (!TextUtils.isEmpty(ranges)) {
            return "bytes".equals(ranges); // 是否支持字节传输
        }

        // With no Accept-Ranges, a Content-Range starting with "bytes" means the server answered a
        // range request.
        String contentRange = response.header("Content-Range");
        if (!TextUtils.isEmpty(contentRange)) {
            return contentRange.startsWith("bytes"); // 是否支持字节传输
        }

        return false;
    }

    /**
     *  反馈的filename是用utf8编码的
     * @param resp response
     * @return file name
     */
    public static String getFileNameFromHttpResponse(Response resp)
    {
        if (resp == null) {
            return null;
        }

        String fileName = "";
        String contentDisposition = resp.header("Content-Disposition");
        if(!TextUtils.isEmpty(contentDisposition)) {
            // Strips both prefixes, then takes the second "; " segment, so a header with a single
            // segment yields an empty name unless that segment followed the unspaced prefix.
            boolean noSpacePrefix = contentDisposition.contains("attachment;filename=");
            contentDisposition = contentDisposition.replace("attachment;filename=", "");
            contentDisposition = contentDisposition.replace("filename*=utf-8", "");
            String[] tmp = contentDisposition.split("; ");
            if(tmp.length > 1) {
                fileName = tmp[1];
            } else if (noSpacePrefix) {
                fileName = tmp[0];
            }

            // For example, `attachment; filename="a.pdf"` gives tmp[1] = `filename="a.pdf"`, and
            // these two replaces leave a.pdf.
            fileName = fileName.replace("filename=", "");
            fileName = fileName.replace("\"", "");
            return fileName;
        }

        // Missing header gives "" while a null response gives null.
        return fileName;
    }
}
