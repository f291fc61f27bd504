/*
 * Holds a success flag, false by default, together with either a result or an error made of a code
 * and a message. A result carries a use_backup flag, a timestamp and a list of texts. The raw key
 * of each text is private. It is read through getKey, which substitutes an id-based key when the
 * raw key is missing, or through getOriginKey, which returns it unchanged, even when null.
 */
package com.dravoro.plugin_library.bean;

import java.util.ArrayList;

/**
 * Text模板的信息
 */
public class TextInfoBean {

    public boolean success = false;
    public Result result;

    public Error error;

    public static class Result {
        public boolean use_backup = false;

        public long timestamp;

        public ArrayList<Text> texts;

        public static class Text {
            // Api返回的key
            private String key;
            public String content;

            public String template_type;
            public int text_id;
            public int publish_id;

            public long timestamp;
            public String collection_code;
            public String locale;
            public Integer system_id;

            public static final int SYSTEM_ANDROID = 1;

            // 业务使用的key
            public String getKey() {
                // A null or empty key falls back to an underscore plus text_id, so text_id 42
                // gives "_42".
                if (key == null || key.isEmpty()) {
                    return "_" + text_id;
                }
                return key;
            }

            // 获取原始key 可能为null
            public String getOriginKey() {
                return key;
            }

            @Override
            public String toString() {
                // Prints both the raw key and the resolved key, so a substituted key can be seen
                // in logs.
                return "Text{" +
                        "text_id=" + text_id +
                        ", key='" + key + '\'' +
                        ", realKey='" + getKey() + '\'' +
                        ", publish_id=" + publish_id +
                        ", collection_code='" + collection_code + '\'' +
                        ", locale='" + locale + '\'' +
                        ", template_type='" + template_type + '\'' +
                        ", content='" + content + '\'' +
                        ", timestamp=" + timestamp +
                        '}';
            }
        }
    }

    public static class Error {
        public String code;
        public String message;
    }
}
