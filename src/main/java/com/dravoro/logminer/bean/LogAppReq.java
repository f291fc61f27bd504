package com.dravoro.logminer.bean;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

/**
 * Upload request sent as a protobuf body: field 1 holds the batch of AppLog records.
 */
public final class LogAppReq extends GeneratedMessageLite<LogAppReq, LogAppReq.Builder> implements LogAppReqOrBuilder {
    public static final int LOGS_FIELD_NUMBER = 1;
    private static final LogAppReq DEFAULT_INSTANCE = new LogAppReq();
    private static volatile Parser<LogAppReq> PARSER = null;
    private Internal.ProtobufList<AppLog> logs_ = emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(LogAppReq.class, DEFAULT_INSTANCE);
    }

    private LogAppReq() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static LogAppReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void ensureLogsIsMutable() {
        if (!logs_.isModifiable()) {
            logs_ = GeneratedMessageLite.mutableCopy(logs_);
        }
    }

    private void addLogs(AppLog value) {
        value.getClass();
        ensureLogsIsMutable();
        logs_.add(value);
    }

    @Override
    public List<AppLog> getLogsList() {
        return logs_;
    }

    @Override
    public AppLog getLogs(int index) {
        return logs_.get(index);
    }

    @Override
    public int getLogsCount() {
        return logs_.size();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
                        new Object[]{"logs_", AppLog.class});
            case NEW_MUTABLE_INSTANCE:
                return new LogAppReq();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LogAppReq> parser = PARSER;
                if (parser == null) {
                    synchronized (LogAppReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LogAppReq, Builder> implements LogAppReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addLogs(AppLog value) {
            copyOnWrite();
            instance.addLogs(value);
            return this;
        }

        @Override
        public List<AppLog> getLogsList() {
            return Collections.unmodifiableList(instance.getLogsList());
        }

        @Override
        public AppLog getLogs(int index) {
            return instance.getLogs(index);
        }

        @Override
        public int getLogsCount() {
            return instance.getLogsCount();
        }
    }
}
