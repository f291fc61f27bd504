/*
 * Read-only view of a request message that carries a repeated list of app log entries.
 */
package com.dravoro.logminer.bean_v2;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface LogAppReqV2OrBuilder extends MessageLiteOrBuilder {
    List<AppLogV2> getLogsList();

    AppLogV2 getLogs(int i);

    int getLogsCount();
}
