package com.dravoro.logminer;

import androidx.annotation.Nullable;

import com.dravoro.logminer.common.LogLevel;

public class LogBuilder {
    @Nullable
    private String mLogTag;
    private int mLogType = 4;
    private String mLogLevel = "I";
    private String mRequestId;
    private String mMessage;
    private boolean masked = false;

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
        this.masked = true;
        return this;
    }

    public LogBuilder requestId(String requestId) {
        this.mRequestId = requestId;
        return this;
    }

    public void send() {
        LogMiner.getInstance().onEvent(mLogLevel, mLogType, mRequestId, mLogTag, mMessage, masked);
    }
}
