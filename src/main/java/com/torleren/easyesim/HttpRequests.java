/*
 * Static HTTP helpers built on HttpURLConnection. pingUrl issues a GET with 5-second timeouts and
 * returns the status or -1, which checkNetworkAndReport maps to codes. post sends a JSON body with
 * an RT-Signature header, computed by sha256Hex and toHexString over timestamp, request id and
 * body. It decodes a gzip response when the server uses one and reads it through readStream. Each
 * failure inside post yields an empty string rather than an exception.
 */
package com.torleren.easyesim;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public class HttpRequests {
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * True only for statuses 200 through 299.
     */
    public static boolean isSuccessCode(int responseCode) {
        return responseCode >= 200 && responseCode < 300;
    }

    /**
     * Masking with 0xFF stops negative bytes from sign-extending, and single digits get a leading
     * zero, so each byte yields exactly two characters. Byte -1 gives "ff" and byte 10 gives "0a".
     */
    public static String toHexString(byte[] digests) {
        StringBuilder hexBuilder = new StringBuilder();
        for (int i = 0; i < digests.length; i++) {
            String shaHex = Integer.toHexString(digests[i] & 0xFF);
            if (shaHex.length() == 1) {
                hexBuilder.append("0");
            }

            hexBuilder.append(shaHex);
        }
        return hexBuilder.toString();
    }

    /**
     * Returns null for null input but an empty string if hashing fails, so the two cases stay
     * distinguishable.
     */
    public static String sha256Hex(String str) {
        if (str == null) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes(UTF8));
            return toHexString(messageDigest.digest());
        } catch (Exception ex) {
            Logger2.logErrorWithStack("Request", "getSHA256", ex);
        }

        return "";
    }

    /**
     * Any exception, including a timeout after 5000 ms, leaves -1; otherwise the HTTP status is
     * returned whatever its value. An opened connection is disconnected in finally.
     */
    public static int pingUrl(String httpsUrl) {
        HttpURLConnection conn = null;
        int responseCode = -1;
        try {
            conn = (HttpURLConnection) new URL(httpsUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            responseCode = conn.getResponseCode();
        } catch (Exception ex) {
            Logger2.logError("Request", "pingNet: " + ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        Logger2.logInfo("Request", String.format(Locale.ENGLISH,
                "pingNet(%1s): %2d", httpsUrl, responseCode));

        return responseCode;
    }

    /**
     * Uses 30000 ms for both the connect and read timeouts.
     */
    public static String post(String url, JSONObject jsonBody) {
        return post(url, jsonBody, 30000);
    }

    /**
     * post请求方法,返回响应字符串
     */
    public static String post(String url, JSONObject jsonBody, int timeoutMillSec) {
        Logger2.logInfo("Request", "Start");
        // An invalid URL or a null body returns "" before any connection is made, the same value a
        // failed request gives.
        if (!ValidationUtil.isValidUrl(url)) {
            return "";
        }

        if (jsonBody == null) {
            return "";
        }

        long timestamp = CommonUtil2.getCurrentTimeMillis();
        String requestId = CommonUtil2.getUuid();
        String language = Locale.getDefault().toLanguageTag();
        // The signature hashes timestamp, request id and body joined without separators. For
        // example, 1000, "abc" and {} hash the text "1000abc{}". The timestamp and request id are
        // also sent as their own headers.
        String sha256 = sha256Hex(String.format(Locale.ENGLISH, "%d%s%s", timestamp,
                requestId, jsonBody.toString()));
        HttpURLConnection urlConnection = null;
        String responseStr = "";
        int responseCode = -1;
        try {
            URL myUrl = new URL(url);

            //开打Url连接
            urlConnection = (HttpURLConnection) myUrl.openConnection();

            //设置连接超时
            urlConnection.setReadTimeout(timeoutMillSec);
            urlConnection.setConnectTimeout(timeoutMillSec);

            //设置请求头
            urlConnection.setRequestProperty("Charset", UTF8.name());
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept-Language", language);
            urlConnection.setRequestProperty("Accept-Encoding", "gzip");
            urlConnection.setRequestProperty("RT-Signature", sha256);
            urlConnection.setRequestProperty("RT-Timestamp",
                    String.valueOf(timestamp));
            urlConnection.setRequestProperty("RT-RequestID", requestId);

            //设置连接方法为Post
            urlConnection.setRequestMethod("POST");
            //设置是否从httpUrlConnection输入，默认为true
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            //给httpUrlConnection写数据
            OutputStream out = urlConnection.getOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(out);

            // 向连接发送Json串
            bos.write(jsonBody.toString().getBytes(UTF8));
            // Closing the buffered stream flushes the body before the response code is read.
            bos.close();

            responseCode = urlConnection.getResponseCode();

            urlConnection.getDate();

            InputStream inputStream;
            String contentEncoding = urlConnection.getContentEncoding();
            // Decompresses only when the Content-Encoding mentions gzip, the one encoding the
            // request accepts.
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                inputStream = new GZIPInputStream(urlConnection.getInputStream());
            } else {
                inputStream = urlConnection.getInputStream();
            }
            BufferedInputStream in = new BufferedInputStream(inputStream);

            //获取响应
            responseStr = readStream(in);
            Logger2.logInfo("Request", String.format(Locale.ENGLISH,
                    "End(%1d): %2s", responseCode, requestId));
        } catch (SSLHandshakeException ex) {
            Logger2.logErrorWithStack("Request", "Exception1: ", ex);
        } catch (Exception ex) {
            Logger2.logErrorWithStack("Request", "Exception2: ", ex);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            // QA builds log the whole exchange. The inner try keeps a logging failure from
            // escaping the finally block.
            if (EnvConfig.isQaBuild()) {
                try {
                    StringBuilder logStr = new StringBuilder().append("request ").append("post").append(" url:").append(url)
                            .append("\njsonBody:").append(jsonBody)
                            .append("\nrequestId:").append(requestId)
                            .append("\nsha256:").append(sha256)
                            .append("\nlanguage:").append(language)
                            .append("\ntotal:").append(CommonUtil2.getCurrentTimeMillis() - timestamp).append(" ms")
                            .append("\nresponse size:").append(responseStr.getBytes().length)
                            .append(String.format("\nresponse[%d]:", responseCode))
                            .append(String.format("\n%s", responseStr));
                    Logger2.logInfo("Request", logStr.toString());
                } catch (Exception e) {
                    Logger2.logErrorWithStack("Request", "post:", e);
                }
            }
        }

        return responseStr;
    }

    /**
     * 读取输入流in的全部内容并以字符串返回
     */
    public static String readStream(BufferedInputStream in) throws IOException {
        // Reads 4096-byte chunks until read returns no more data, then decodes the whole buffer as
        // UTF-8, so multi-byte characters split across chunks stay intact.
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int count;

            while ((count = in.read(bytes)) > 0) {
                outputStream.write(bytes, 0, count);
            }
            return new String(outputStream.toByteArray(), UTF8.name());
        } catch (Exception ex) {
            Logger2.logErrorWithStack("Request", "readStream:", ex);
        } catch (Error error) {
            Logger2.logErrorWithStack("Request", "readStream:", error);
        } finally {
            in.close();
        }

        return "";
    }
}
