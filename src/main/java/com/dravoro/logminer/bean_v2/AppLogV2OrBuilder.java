/*
 * Read-only view of one app log entry as a protobuf lite message, shared by the message and its
 * builder. Each text field has a String getter and a ByteString getter that gives the same value
 * as UTF-8 bytes.
 */
package com.dravoro.logminer.bean_v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppLogV2OrBuilder extends MessageLiteOrBuilder {
    String getSdkVer();

    ByteString getSdkVerBytes();

    String getAppVer();

    ByteString getAppVerBytes();

    int getLogVer();

    long getTimestamp();

    String getCodeVer();

    ByteString getCodeVerBytes();

    String getApiVer();

    ByteString getApiVerBytes();

    boolean getRoot();

    int getType();

    String getLevel();

    ByteString getLevelBytes();

    String getUid();

    ByteString getUidBytes();

    String getMessage();

    ByteString getMessageBytes();

    String getSysInfo();

    ByteString getSysInfoBytes();

    String getTag();

    ByteString getTagBytes();

    String getReqId();

    ByteString getReqIdBytes();
}
