/*
 * Describes the client app and device as public string fields. client_type is final and set to
 * "native" by the only constructor; the rest stay null until assigned.
 */
package com.ralvonex.entity;

public class AppInfoEntity {
    public final String client_type;
    public String channel;
    public String machine_type;
    public String os_version;
    public String telco;
    public String os_language;
    public String device_id;
    public String app_version;
    public String network_type;
    public String screen_size;
    public String cpu;
    public String battery;

    public AppInfoEntity() {
        client_type = "native";
    }
}
