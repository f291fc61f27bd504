// Stand-in for Aliyun TigerTally (com.aliyun.TigerTally, vendor aar, not on Maven Central;
// anti-fraud). Requests are hashed and signed locally (SHA-256; there is no TigerTally key here),
// no answer ever asks for a captcha (cptCheck 0), and the captcha it can create never passes.
package com.aliyun.TigerTally;

import android.app.Activity;
import android.content.Context;

import com.aliyun.TigerTally.captcha.api.TTCaptcha;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TigerTallyAPI {

    public static final int TT_DEFAULT = 0;

    public enum RequestType {
        GET,
        POST
    }

    public enum CollectType {
        DEFAULT,
        NOT_GRANTED
    }

    private static volatile String appKey;
    private static volatile String account;

    public static int init(Context context, String key, CollectType collectType) {
        appKey = key;
        return 0;
    }

    public static int setAccount(String id) {
        account = id;
        return 0;
    }

    public static String vmpHash(RequestType type, byte[] data) {
        return sha256(type.name().getBytes(StandardCharsets.UTF_8), data == null ? new byte[0] : data);
    }

    public static String vmpSign(int type, byte[] data) {
        String prefix = type + "|" + appKey + "|" + account + "|";
        return sha256(prefix.getBytes(StandardCharsets.UTF_8), data == null ? new byte[0] : data);
    }

    /** 1 when the answer is a challenge that needs a captcha; this stand-in never sees one. */
    public static int cptCheck(String cookie, String body) {
        return 0;
    }

    public static TTCaptcha cptCreate(Activity activity, TTCaptcha.TTOption option, TTCaptcha.TTListener listener) {
        return new TTCaptcha(activity, option, listener);
    }

    private static String sha256(byte[] a, byte[] b) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(a);
            byte[] hash = digest.digest(b);
            StringBuilder sb = new StringBuilder();
            for (byte x : hash) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
