/*
 * Starts a card payment through a web form. startPay reads the submit result's native data from
 * the shared CashierViewModel and encrypts the card number with a fresh random key. It writes the
 * result into the data's carddata field, then asks the PayCallback to load href with that data as
 * a URL-encoded UTF-8 body. A missing href or aes_key, or an empty ciphertext, ends in payFailure
 * instead. toFieldMap collects the data object's String fields by reflection, and toFormBody joins
 * them as key=value pairs.
 */
package com.dravoro.cashier_implementation.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.cashier_implementation.model.bean.SubmitResultBean;

import shared.base.cashier.viewmodel.CashierViewModel;
import shared.base.library.utils.AesUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class UnionPay extends PayChannel {
    /**
     * Gets either loadWebUrl or payFailure from each startPay call.
     */
    private PayCallback payCallback;
    private CashierViewModel viewModel;

    public UnionPay(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    protected void startPay(Activity activity) {
        super.startPay(activity);
        viewModel = ViewModelProviders.of(hostActivity).get(CashierViewModel.class);
        SubmitResultBean.NativeBean nativeBean = viewModel.getSubmitResultNativeBean();
        if (nativeBean == null || TextUtils.isEmpty(nativeBean.href) || TextUtils.isEmpty(nativeBean.aes_key)) {
            LogUtil.d("log_cashier", "submit.result.action.action_details.nativeBean is empty");
            payCallback.payFailure();
            return;
        }

        //这里通过银联绑卡加密方式加密，action_details.nativeBean.data.aes_key为加密key
        String cardNumber = MessageFormat.format("{0}|||", viewModel.getUnionPayCardNumber());
        String randomKey = generateKey(); //AES项目的随机生成的KEY
        String cipherText = AesUtil.aesEncrypt(nativeBean.aes_key, randomKey, cardNumber);
        // The 16-character key from generateKey is placed in front of the ciphertext, so the form
        // value carries both.
        String aesEncrypt = TextUtils.isEmpty(cipherText) ? "" : MessageFormat.format("{0}{1}", randomKey, cipherText);

        // An empty ciphertext leaves aesEncrypt empty, so a failed encryption fails the payment.
        if (TextUtils.isEmpty(aesEncrypt)) {
            LogUtil.d("log_cashier", "卡号加密失败！");
            payCallback.payFailure();
            return;
        }
        //赋值加密后的卡号
        nativeBean.data.carddata = aesEncrypt;
        try {
            payCallback.loadWebUrl(nativeBean.href, toFormBody(toFieldMap(nativeBean.data)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * AES的KEY值
     */
    public static String generateKey() {
        try {
            // Eight random bytes become sixteen hex characters; on any exception the empty string
            // is returned.
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            byte[] tmp1 = new byte[8];
            sr.nextBytes(tmp1);
            return toHex(tmp1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * The 0xf masks keep both indexes in 0-15, so only the first sixteen digits are used and the
     * output is lowercase hex. For b = -1 (0xff) both halves give 'f'; for 0x3a they give '3' and
     * 'a'.
     */
    private static void appendHexByte(StringBuffer stringBuffer, byte b) {
        String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        stringBuffer.append(digits.charAt(b >> 4 & 0xf));
        stringBuffer.append(digits.charAt(b & 0xf));
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
        for (int pos = 0; pos < bytes.length; ++pos) {
            appendHexByte(stringBuffer, bytes[pos]);
        }
        return stringBuffer.toString();
    }

    private static byte[] toFormBody(Map<String, String> map) throws UnsupportedEncodingException {
        // An empty map gives a null body rather than an empty array.
        if (map.size() == 0) {
            return null;
        }

        StringBuilder params = new StringBuilder();
        // Null values are skipped, and HashMap order sets the order of the pairs. Example: {a="x
        // y"} becomes "a=x+y&", then the trailing '&' is removed, leaving "a=x+y".
        for (String key : map.keySet()) {
            if (map.get(key) == null) {
                continue;
            }
            params.append(MessageFormat.format("{0}={1}&", key, URLEncoder.encode(map.get(key), "UTF-8")));
        }
        params.deleteCharAt(params.lastIndexOf("&"));
        return params.toString().getBytes("UTF-8");
    }

    /**
     * Reads only String fields declared on the object's own class; a null field is kept as null
     * and left out of the form body.
     */
    private static <T> Map<String, String> toFieldMap(T obj) {
        Field[] fields = obj.getClass().getDeclaredFields();
        Map<String, String> map = new HashMap<>();
        // The catches sit outside the loop, so a field that cannot be read stops the scan and the
        // entries gathered so far are returned.
        try {
            for (Field field : fields) {
                // The type is matched by the text of the generic type, so only fields declared as
                // plain String pass.
                if (!TextUtils.equals(field.getGenericType().toString(), "class java.lang.String")) {
                    continue;
                }
                map.put(field.getName(), (String) field.get(obj));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtil.d("log_cashier", MessageFormat.format("参数总数 = {0}", map.size()));
        return map;
    }
}
