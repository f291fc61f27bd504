package com.dravoro.logminer.bean;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-side view of an upload request: an ordered list of AppLog records.
 */
public interface LogAppReqOrBuilder extends MessageLiteOrBuilder {
    List<AppLog> getLogsList();

    AppLog getLogs(int index);

    int getLogsCount();
}
