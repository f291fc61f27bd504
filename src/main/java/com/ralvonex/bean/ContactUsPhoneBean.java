/*
 * Holds support phone lists per locale, one field per locale named voucher_phone_ followed by a
 * locale suffix, each entry a country and a phone number. AppConfigInfos declares the same field
 * names and types them with this class's ContactUsTelephone, so the two classes must stay in step
 * when a locale is added.
 */
package com.ralvonex.bean;

import java.util.List;

public class ContactUsPhoneBean {
    public List<ContactUsTelephone> voucher_phone_en;
    public List<ContactUsTelephone> voucher_phone_zh_CN;
    public List<ContactUsTelephone> voucher_phone_zh_TW;
    public List<ContactUsTelephone> voucher_phone_ko_KR;
    public List<ContactUsTelephone> voucher_phone_vi_VN;
    public List<ContactUsTelephone> voucher_phone_th_TH;
    public List<ContactUsTelephone> voucher_phone_zh_HK;
    public List<ContactUsTelephone> voucher_phone_id_ID;
    public List<ContactUsTelephone> voucher_phone_ja_JP;
    public List<ContactUsTelephone> voucher_phone_de_DE;//德语
    public List<ContactUsTelephone> voucher_phone_fr_FR;
    public List<ContactUsTelephone> voucher_phone_es_ES;
    public List<ContactUsTelephone> voucher_phone_ru_RU;
    public List<ContactUsTelephone> voucher_phone_it_IT;

    /**
     * Regional English variants, kept separate from the generic voucher_phone_en list.
     */
    public List<ContactUsTelephone> voucher_phone_en_GB;
    public List<ContactUsTelephone> voucher_phone_en_US;
    public List<ContactUsTelephone> voucher_phone_en_SG;
    public List<ContactUsTelephone> voucher_phone_en_IN;
    public List<ContactUsTelephone> voucher_phone_en_HK;
    public List<ContactUsTelephone> voucher_phone_en_AU;
    public List<ContactUsTelephone> voucher_phone_en_MY;
    public List<ContactUsTelephone> voucher_phone_en_BS;
    public List<ContactUsTelephone> voucher_phone_en_CA;
    public List<ContactUsTelephone> voucher_phone_en_NZ;
    public List<ContactUsTelephone> voucher_phone_en_PH;

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing
     * ContactUsPhoneBean instance, for example bean.new ContactUsTelephone().
     */
    public class ContactUsTelephone {
        public String country;
        public String phone;
    }
}
