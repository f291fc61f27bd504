/*
 * Models a registration response whose result carries a global id, a token and dynamic super
 * properties.
 */
package com.dravoro.base_library.net.netbeans;

import java.util.List;

public class RegisterBean extends DravoroBaseBean{

    public mResult result;

    public class mResult {

        public String global_id;
        public String token;
        public List<DynamicSuperPropertiesBean> dynamic_super_properties;

    }
}
