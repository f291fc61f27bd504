package com.dravoro.bean;

/**
 * Has no success flag or error, unlike the other beans. It holds a client block with environment,
 * SDK version, platform and product name, a response block with id, intent, state and creation
 * time, and a response type string.
 */
public class PayPalConfirm {

    public Client client;
    public myResponse response;
    public String response_type;

    public class Client {

        public String environment;
        public String paypal_sdk_version;
        public String platform;
        public String product_name;
    }

    public class myResponse {

        public String id;
        public String intent;
        public String state;
        public String create_time;
    }
}
