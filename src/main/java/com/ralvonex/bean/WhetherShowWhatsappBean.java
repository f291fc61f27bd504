/*
 * Holds whether a WhatsApp option is shown, together with default and traveller phone details, a
 * WhatsApp id and number, and a subscription flag.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class WhetherShowWhatsappBean extends DravoroBaseBean {

    public Result result;

    public static class Result {

        public boolean is_show;
        public String  default_phone_code;
        public String    default_phone_number;
        public String whatsapp_id;
        public String whatsapp_phone_number;
        public String   traveller_phone_country_code;
        public boolean has_subscribe;
    }
}
