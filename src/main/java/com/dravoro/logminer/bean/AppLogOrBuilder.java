package com.dravoro.logminer.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side view of an AppLog record, shared by the message and its Builder; each text field has a
 * String getter and a ByteString getter for the same value.
 */
public interface AppLogOrBuilder extends MessageLiteOrBuilder {
    String getApiVer();

    ByteString getApiVerBytes();

    String getAppVer();

    ByteString getAppVerBytes();

    String getCodeVer();

    ByteString getCodeVerBytes();

    boolean getIsMasked();

    String getLevel();

    ByteString getLevelBytes();

    int getLogVer();

    String getMessage();

    ByteString getMessageBytes();

    String getReqId();

    ByteString getReqIdBytes();

    boolean getRoot();

    String getSdkVer();

    ByteString getSdkVerBytes();

    String getSysInfo();

    ByteString getSysInfoBytes();

    String getTag();

    ByteString getTagBytes();

    long getTimestamp();

    int getType();

    String getUid();

    ByteString getUidBytes();
}
