/*
 * Plain holder of device and app details, with public fields that callers set directly.
 */
package com.dravoro.account_external.bean;

public class AppInfoEntity {

    public String device_id;//": "2444", //设备的id，可以是imei，mac等
     public String app_version;//": "11.2.1.41_beta",//app的版本号
    /**
     * Final with an initializer, so every instance holds the same value, while the other fields
     * stay null until assigned.
     */
    public final String client_type = "native";//: "native", 这个字段是接口的，要写死的字段
        public String network_type;//": "2G",
        public String os_version;//": "4.4.2",
        public String battery;//": "74",
        public String cpu;
        public String machine_type;//": "Samsung/s6/国际版",
        public String screen_size;//": "1920*1080",
        public String telco;//": "联通",
        public String channel;//": "google_play_1",
        public String os_language;//": "zh-TW",//系统语言

}
