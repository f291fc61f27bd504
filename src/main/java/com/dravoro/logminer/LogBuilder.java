/*
 * Fluent builder that collects a log's level, type, tag, request id, mask flag and either a plain
 * message or key/value fields, then hands them to the LogMiner singleton in one send call. Setters
 * only store values and return the same builder, so calls can be chained in any order before send.
 */
package com.dravoro.logminer;

import androidx.annotation.Nullable;

import com.dravoro.logminer.common.LogLevel;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogBuilder {
    @Nullable
    private String mLogTag;
    /**
     * The type defaults to 4 and the level to "I" when logType or logLevel is never called.
     */
    private int mLogType = 4;
    private String mLogLevel = "I";
    private String mRequestId;
    private String mMessage;
    /**
     * Off by default; masked() and noNeedMask() overwrite each other, so the last call before send
     * wins.
     */
    private boolean masked = false;
    @Nullable
    private Map<String, Object> mData;

    public LogBuilder logLevel(@LogLevel String logLevel) {
        this.mLogLevel = logLevel;
        return this;
    }

    public LogBuilder logType(int logType) {
        this.mLogType = logType;
        return this;
    }

    public LogBuilder tag(@Nullable String logTag) {
        this.mLogTag = logTag;
        return this;
    }

    public LogBuilder message(String message) {
        this.mMessage = message;
        return this;
    }

    public LogBuilder masked(){
        this.masked = true;
        return this;
    }
    public LogBuilder noNeedMask(){
        this.masked = false;
        return this;
    }

    public LogBuilder requestId(String requestId) {
        this.mRequestId = requestId;
        return this;
    }

    /**
     * Adds one key/value field; when fields are given the log message is their JSON object
     * (a message set with {@link #message} goes in as "message" unless a field of that name exists).
     */
    public LogBuilder data(String key, @Nullable Object value) {
        if (mData == null) {
            mData = new LinkedHashMap<>();
        }
        mData.put(key, value);
        return this;
    }

    public void send() {
        String message = mMessage;
        if (mData != null) {
            // The message is written into mData itself, so a repeat send from the same builder
            // keeps the first message under that key. Example: data("a", 1).message("hi") sends a
            // JSON object holding a=1 and message="hi".
            if (message != null && !mData.containsKey("message")) {
                mData.put("message", message);
            }
            message = new JSONObject(mData).toString();
        }
        LogMiner.getInstance().onEvent(mLogLevel, mLogType, mRequestId, mLogTag, message, masked);
    }
}
