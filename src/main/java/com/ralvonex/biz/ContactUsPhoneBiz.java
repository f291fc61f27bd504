/*
 * Picks the contact phone list for a language. It first looks in the cached remote config and
 * falls back to the bundled asset file when that gives nothing. getDataByLanguage maps the
 * language type from LanguageBiz to one of the bean's per-locale lists. Types 0 to 10 first go
 * through getDataByENLanguage for a regional English list, and any miss falls back to the generic
 * English list.
 */
package com.ralvonex.biz;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravoro.base_library.kvdata.cache.ConfigKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.bean.ContactUsPhoneBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ContactUsPhoneBiz {
    public static final String TAG = "ContactUsPhoneBiz";

    /**
     * Returns null when neither the config cache nor the asset gives a bean.
     */
    @Nullable
    public static List<ContactUsPhoneBean.ContactUsTelephone> getData(Context context, String language) {
        List<ContactUsPhoneBean.ContactUsTelephone> result = null;
        ContactUsPhoneBean contactUsPhoneBean = ConfigKvCache.getInstance(context).getObjectValue("key_contact_us", ContactUsPhoneBean.class, null);
        result = getDataByLanguage(contactUsPhoneBean, language);
        // An empty list counts the same as a missing one: the config result is thrown away and the
        // asset is used instead. For example, a cached bean whose list for this language is empty
        // triggers the file read.
        if (result == null || result.size() <= 0) {
            contactUsPhoneBean = getContactUsFromFile(context);
            result = getDataByLanguage(contactUsPhoneBean, language);
        }
        return result;
    }

    /**
     * 英文地区语言在列表中没有时，默认使用通用英文
     */
    private static List<ContactUsPhoneBean.ContactUsTelephone> getDataByLanguage(ContactUsPhoneBean contactUsPhoneBean, String language) {
        List<ContactUsPhoneBean.ContactUsTelephone> result = null;
        // A null bean (cache miss or failed parse) gives null, which makes getData try the asset.
        if (contactUsPhoneBean == null) {
            result = null;
        } else if (TextUtils.isEmpty(language)) {
            result = contactUsPhoneBean.voucher_phone_en;
        }else {
            int type = LanguageBiz.getLanguageType(language);
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    result = getDataByENLanguage(contactUsPhoneBean, type);
                    // Only null falls back here; an empty regional list is returned as is, and
                    // getData then retries with the asset bean.
                    if (result == null) {
                        result = contactUsPhoneBean.voucher_phone_en;
                    }
                    break;
                case 11:
                    result = contactUsPhoneBean.voucher_phone_zh_CN;
                    break;
                case 12:
                    result = contactUsPhoneBean.voucher_phone_zh_HK;
                    break;
                case 13:
                    result = contactUsPhoneBean.voucher_phone_zh_TW;
                    break;
                case 14:
                    result = contactUsPhoneBean.voucher_phone_ja_JP;
                    break;
                case 15:
                    result = contactUsPhoneBean.voucher_phone_ko_KR;
                    break;
                case 16:
                    result = contactUsPhoneBean.voucher_phone_th_TH;
                    break;
                case 17:
                    result = contactUsPhoneBean.voucher_phone_vi_VN;
                    break;
                case 18:
                    result = contactUsPhoneBean.voucher_phone_id_ID;
                    break;
                case 19:
                    result = contactUsPhoneBean.voucher_phone_fr_FR;
                    break;
                case 20:
                    result = contactUsPhoneBean.voucher_phone_es_ES;
                    break;
                case 21:
                    result = contactUsPhoneBean.voucher_phone_de_DE;
                    break;
                case 22:
                    result = contactUsPhoneBean.voucher_phone_it_IT;
                    break;
                case 23:
                    result = contactUsPhoneBean.voucher_phone_ru_RU;
                    break;
                // Types outside 0 to 23 also use voucher_phone_en.
                default:
                    result = contactUsPhoneBean.voucher_phone_en;
                    break;
            }
        }
        return result;
    }

    /**
     * Maps each of the types 0 to 10 to its own regional English list; the default case is reached
     * only if a type outside 0 to 10 is passed.
     */
    private static List<ContactUsPhoneBean.ContactUsTelephone> getDataByENLanguage(ContactUsPhoneBean contactUsPhoneBean, int type) {
        List<ContactUsPhoneBean.ContactUsTelephone> result;
        switch (type) {
            case 2:
                result = contactUsPhoneBean.voucher_phone_en_HK;
                break;
            case 8:
                result = contactUsPhoneBean.voucher_phone_en_GB;
                break;
            case 0:
                result = contactUsPhoneBean.voucher_phone_en_AU;
                break;
            case 3:
                result = contactUsPhoneBean.voucher_phone_en_IN;
                break;
            case 1:
                result = contactUsPhoneBean.voucher_phone_en_CA;
                break;
            case 7:
                result = contactUsPhoneBean.voucher_phone_en_SG;
                break;
            case 5:
                result = contactUsPhoneBean.voucher_phone_en_NZ;
                break;
            case 6:
                result = contactUsPhoneBean.voucher_phone_en_PH;
                break;
            case 4:
                result = contactUsPhoneBean.voucher_phone_en_MY;
                break;
            case 9:
                result = contactUsPhoneBean.voucher_phone_en_US;
                break;
            case 10:
                result = contactUsPhoneBean.voucher_phone_en_BS;
                break;
            default:
                result = contactUsPhoneBean.voucher_phone_en;
                break;
        }
        return result;
    }

    /**
     * Reads the bundled asset "contact_us_telephone.txt" and parses it with Gson; any failure is
     * logged and null is returned.
     */
    private static ContactUsPhoneBean getContactUsFromFile(Context context) {
        ContactUsPhoneBean mContactUsPhoneBean = null;
        BufferedReader mBufferedReader = null;
        try {
            InputStream mInputStream = context.getAssets().open("contact_us_telephone.txt");
            InputStreamReader mInputStreamReader = new InputStreamReader(mInputStream);
            mBufferedReader = new BufferedReader(mInputStreamReader);
            String mLine = "";
            StringBuffer mStringBuffer = new StringBuffer("");
            // Lines are joined without newlines, which is fine for JSON because line breaks there
            // are only whitespace.
            while ((mLine = mBufferedReader.readLine()) != null) {
                mStringBuffer.append(mLine);
            }

            Gson gson = new Gson();
            mContactUsPhoneBean= gson.fromJson(mStringBuffer.toString(), ContactUsPhoneBean.class);
            mBufferedReader.close();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        } finally {
            if (mBufferedReader != null) {
                try {
                    mBufferedReader.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        }
        return mContactUsPhoneBean;
    }

}
