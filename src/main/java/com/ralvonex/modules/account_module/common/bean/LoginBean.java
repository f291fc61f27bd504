/*
 * Holds a successful login response: the base response plus a result with the session token,
 * global id, currency, language, a first-login flag and dynamic super properties. mResult is a
 * non-static inner class, so each instance belongs to an enclosing LoginBean.
 */
package com.ralvonex.modules.account_module.common.bean;

import com.dravoro.base_library.net.netbeans.DynamicSuperPropertiesBean;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
* 描述:       登录成功返回bean
*/
public class LoginBean extends BaseResponseBean implements Serializable {
    /* JSON result部分 */
    public mResult result;

    /* JSON result--> mResult */
    public class mResult implements Serializable {
        public boolean first_login = false;
        public String token;
        public String global_id;
        public String currency;
        public String language;
        public List<DynamicSuperPropertiesBean> dynamic_super_properties;
    }
    
}
