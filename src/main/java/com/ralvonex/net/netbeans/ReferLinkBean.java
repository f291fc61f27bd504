/*
 * Serializable response bean for referral sharing: result holds display texts, the referral URL
 * and code, award and bonus figures kept as strings, the invite count, a used-code flag and share
 * info.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.entity.ShareEntity;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;

public class ReferLinkBean extends DravoroBaseBean implements Serializable {
    public mResult result;

    /**
     * mResult is an inner, non-static class, so serializing it also writes its enclosing
     * ReferLinkBean, which is why the outer class must stay Serializable.
     */
    public class mResult implements Serializable{
        public String title;
        public String body;
        public String detail;
        public String refer_url;
        public String available_awards;
        public String total_awards;
        public String code;
        public String currency_display;
        public String bonus_get;
        public String bonus_give;
        public String invite_count;
        public boolean has_used_code;
        public String refer_image;
        public String bonus;
        public ShareEntity.ShareInfo share_info;
    }
}
