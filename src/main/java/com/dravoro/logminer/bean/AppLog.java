package com.dravoro.logminer.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppLog extends GeneratedMessageLite<AppLog, AppLog.Builder> implements AppLogOrBuilder {
    public static final int API_VER_FIELD_NUMBER = 11;
    public static final int APP_VER_FIELD_NUMBER = 10;
    public static final int CODE_VER_FIELD_NUMBER = 7;
    private static final AppLog DEFAULT_INSTANCE = new AppLog();
    public static final int IS_MASKED_FIELD_NUMBER = 41;
    public static final int LEVEL_FIELD_NUMBER = 3;
    public static final int LOG_VER_FIELD_NUMBER = 1;
    public static final int MESSAGE_FIELD_NUMBER = 4;
    private static volatile Parser<AppLog> PARSER = null;
    public static final int REQ_ID_FIELD_NUMBER = 5;
    public static final int ROOT_FIELD_NUMBER = 13;
    public static final int SDK_VER_FIELD_NUMBER = 12;
    public static final int SYS_INFO_FIELD_NUMBER = 9;
    public static final int TAG_FIELD_NUMBER = 8;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 14;
    public static final int UID_FIELD_NUMBER = 6;
    private String apiVer_ = "";
    private String appVer_ = "";
    private String codeVer_ = "";
    private boolean isMasked_;
    private String level_ = "";
    private int logVer_;
    private String message_ = "";
    private String reqId_ = "";
    private boolean root_;
    private String sdkVer_ = "";
    private String sysInfo_ = "";
    private String tag_ = "";
    private long timestamp_;
    private int type_;
    private String uid_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(AppLog.class, DEFAULT_INSTANCE);
    }

    private AppLog() {
    }

    // Static bridges used by the Builder to reach the private mutators.

    public static void clearApiVerOf(AppLog log) {
        log.clearApiVer();
    }

    public static void clearAppVerOf(AppLog log) {
        log.clearAppVer();
    }

    public static void clearCodeVerOf(AppLog log) {
        log.clearCodeVer();
    }

    public static void clearIsMaskedOf(AppLog log) {
        log.clearIsMasked();
    }

    public static void clearLevelOf(AppLog log) {
        log.clearLevel();
    }

    public static void clearLogVerOf(AppLog log) {
        log.clearLogVer();
    }

    public static void clearMessageOf(AppLog log) {
        log.clearMessage();
    }

    public static void clearReqIdOf(AppLog log) {
        log.clearReqId();
    }

    public static void clearRootOf(AppLog log) {
        log.clearRoot();
    }

    public static void clearSdkVerOf(AppLog log) {
        log.clearSdkVer();
    }

    public static void clearSysInfoOf(AppLog log) {
        log.clearSysInfo();
    }

    public static void clearTagOf(AppLog log) {
        log.clearTag();
    }

    public static void clearTimestampOf(AppLog log) {
        log.clearTimestamp();
    }

    public static void clearTypeOf(AppLog log) {
        log.clearType();
    }

    public static void clearUidOf(AppLog log) {
        log.clearUid();
    }

    public static void setApiVerOf(AppLog log, String s) {
        log.setApiVer(s);
    }

    public static void setApiVerBytesOf(AppLog log, ByteString string) {
        log.setApiVerBytes(string);
    }

    public static void setAppVerOf(AppLog log, String s) {
        log.setAppVer(s);
    }

    public static void setAppVerBytesOf(AppLog log, ByteString string) {
        log.setAppVerBytes(string);
    }

    public static void setCodeVerOf(AppLog log, String s) {
        log.setCodeVer(s);
    }

    public static void setCodeVerBytesOf(AppLog log, ByteString string) {
        log.setCodeVerBytes(string);
    }

    public static void setIsMaskedOf(AppLog log, boolean z) {
        log.setIsMasked(z);
    }

    public static void setLevelOf(AppLog log, String s) {
        log.setLevel(s);
    }

    public static void setLevelBytesOf(AppLog log, ByteString string) {
        log.setLevelBytes(string);
    }

    public static void setLogVerOf(AppLog log, int i) {
        log.setLogVer(i);
    }

    public static void setMessageOf(AppLog log, String s) {
        log.setMessage(s);
    }

    public static void setMessageBytesOf(AppLog log, ByteString string) {
        log.setMessageBytes(string);
    }

    public static void setReqIdOf(AppLog log, String s) {
        log.setReqId(s);
    }

    public static void setReqIdBytesOf(AppLog log, ByteString string) {
        log.setReqIdBytes(string);
    }

    public static void setRootOf(AppLog log, boolean z) {
        log.setRoot(z);
    }

    public static void setSdkVerOf(AppLog log, String s) {
        log.setSdkVer(s);
    }

    public static void setSdkVerBytesOf(AppLog log, ByteString string) {
        log.setSdkVerBytes(string);
    }

    public static void setSysInfoOf(AppLog log, String s) {
        log.setSysInfo(s);
    }

    public static void setSysInfoBytesOf(AppLog log, ByteString string) {
        log.setSysInfoBytes(string);
    }

    public static void setTagOf(AppLog log, String s) {
        log.setTag(s);
    }

    public static void setTagBytesOf(AppLog log, ByteString string) {
        log.setTagBytes(string);
    }

    public static void setTimestampOf(AppLog log, long l) {
        log.setTimestamp(l);
    }

    public static void setTypeOf(AppLog log, int i) {
        log.setType(i);
    }

    public static void setUidOf(AppLog log, String s) {
        log.setUid(s);
    }

    public static void setUidBytesOf(AppLog log, ByteString string) {
        log.setUidBytes(string);
    }

    private void clearApiVer() {
        this.apiVer_ = getDefaultInstance().getApiVer();
    }

    private void clearAppVer() {
        this.appVer_ = getDefaultInstance().getAppVer();
    }

    private void clearCodeVer() {
        this.codeVer_ = getDefaultInstance().getCodeVer();
    }

    private void clearIsMasked() {
        this.isMasked_ = false;
    }

    private void clearLevel() {
        this.level_ = getDefaultInstance().getLevel();
    }

    private void clearLogVer() {
        this.logVer_ = 0;
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void clearReqId() {
        this.reqId_ = getDefaultInstance().getReqId();
    }

    private void clearRoot() {
        this.root_ = false;
    }

    private void clearSdkVer() {
        this.sdkVer_ = getDefaultInstance().getSdkVer();
    }

    private void clearSysInfo() {
        this.sysInfo_ = getDefaultInstance().getSysInfo();
    }

    private void clearTag() {
        this.tag_ = getDefaultInstance().getTag();
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void clearUid() {
        this.uid_ = getDefaultInstance().getUid();
    }

    public static AppLog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppLog appLog) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(appLog);
    }

    public static AppLog parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (AppLog) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppLog parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLog) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppLog parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AppLog parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AppLog parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AppLog parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AppLog parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AppLog parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static AppLog parseFrom(InputStream inputStream) throws IOException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AppLog parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AppLog parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AppLog parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (AppLog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<AppLog> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setApiVer(String str) {
        if (str != null) {
            this.apiVer_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setApiVerBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.apiVer_ = byteString.toStringUtf8();
    }

    private void setAppVer(String str) {
        if (str != null) {
            this.appVer_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setAppVerBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.appVer_ = byteString.toStringUtf8();
    }

    private void setCodeVer(String str) {
        if (str != null) {
            this.codeVer_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setCodeVerBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.codeVer_ = byteString.toStringUtf8();
    }

    private void setIsMasked(boolean z) {
        this.isMasked_ = z;
    }

    private void setLevel(String str) {
        if (str != null) {
            this.level_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setLevelBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.level_ = byteString.toStringUtf8();
    }

    private void setLogVer(int i) {
        this.logVer_ = i;
    }

    private void setMessage(String str) {
        if (str != null) {
            this.message_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setMessageBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.message_ = byteString.toStringUtf8();
    }

    private void setReqId(String str) {
        if (str != null) {
            this.reqId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setReqIdBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.reqId_ = byteString.toStringUtf8();
    }

    private void setRoot(boolean z) {
        this.root_ = z;
    }

    private void setSdkVer(String str) {
        if (str != null) {
            this.sdkVer_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setSdkVerBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.sdkVer_ = byteString.toStringUtf8();
    }

    private void setSysInfo(String str) {
        if (str != null) {
            this.sysInfo_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setSysInfoBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.sysInfo_ = byteString.toStringUtf8();
    }

    private void setTag(String str) {
        if (str != null) {
            this.tag_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setTagBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.tag_ = byteString.toStringUtf8();
    }

    private void setTimestamp(long j) {
        this.timestamp_ = j;
    }

    private void setType(int i) {
        this.type_ = i;
    }

    private void setUid(String str) {
        if (str != null) {
            this.uid_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setUidBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.uid_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001)\u000f\u0000\u0000\u0000\u0001\u0004\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0007\u000e\u0004)\u0007", new Object[]{"logVer_", "timestamp_", "level_", "message_", "reqId_", "uid_", "codeVer_", "tag_", "sysInfo_", "appVer_", "apiVer_", "sdkVer_", "root_", "type_", "isMasked_"});
            case NEW_MUTABLE_INSTANCE:
                return new AppLog();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppLog> parser = PARSER;
                if (parser == null) {
                    synchronized (AppLog.class) {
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

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getApiVer() {
        return this.apiVer_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getApiVerBytes() {
        return ByteString.copyFromUtf8(this.apiVer_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getAppVer() {
        return this.appVer_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getAppVerBytes() {
        return ByteString.copyFromUtf8(this.appVer_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getCodeVer() {
        return this.codeVer_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getCodeVerBytes() {
        return ByteString.copyFromUtf8(this.codeVer_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final boolean getIsMasked() {
        return this.isMasked_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getLevel() {
        return this.level_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getLevelBytes() {
        return ByteString.copyFromUtf8(this.level_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final int getLogVer() {
        return this.logVer_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getMessage() {
        return this.message_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getReqId() {
        return this.reqId_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getReqIdBytes() {
        return ByteString.copyFromUtf8(this.reqId_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final boolean getRoot() {
        return this.root_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getSdkVer() {
        return this.sdkVer_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getSdkVerBytes() {
        return ByteString.copyFromUtf8(this.sdkVer_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getSysInfo() {
        return this.sysInfo_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getSysInfoBytes() {
        return ByteString.copyFromUtf8(this.sysInfo_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getTag() {
        return this.tag_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getTagBytes() {
        return ByteString.copyFromUtf8(this.tag_);
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final long getTimestamp() {
        return this.timestamp_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final int getType() {
        return this.type_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final String getUid() {
        return this.uid_;
    }

    @Override // com.dravoro.logminer.bean.AppLogOrBuilder
    public final ByteString getUidBytes() {
        return ByteString.copyFromUtf8(this.uid_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppLog, Builder> implements AppLogOrBuilder {
        private Builder() {
            super(AppLog.defaultInstance());
        }

        public final Builder clearApiVer() {
            copyOnWrite();
            AppLog.clearApiVerOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearAppVer() {
            copyOnWrite();
            AppLog.clearAppVerOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearCodeVer() {
            copyOnWrite();
            AppLog.clearCodeVerOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearIsMasked() {
            copyOnWrite();
            AppLog.clearIsMaskedOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearLevel() {
            copyOnWrite();
            AppLog.clearLevelOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearLogVer() {
            copyOnWrite();
            AppLog.clearLogVerOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearMessage() {
            copyOnWrite();
            AppLog.clearMessageOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearReqId() {
            copyOnWrite();
            AppLog.clearReqIdOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearRoot() {
            copyOnWrite();
            AppLog.clearRootOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearSdkVer() {
            copyOnWrite();
            AppLog.clearSdkVerOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearSysInfo() {
            copyOnWrite();
            AppLog.clearSysInfoOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearTag() {
            copyOnWrite();
            AppLog.clearTagOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearTimestamp() {
            copyOnWrite();
            AppLog.clearTimestampOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearType() {
            copyOnWrite();
            AppLog.clearTypeOf((AppLog) this.instance);
            return this;
        }

        public final Builder clearUid() {
            copyOnWrite();
            AppLog.clearUidOf((AppLog) this.instance);
            return this;
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getApiVer() {
            return ((AppLog) this.instance).getApiVer();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getApiVerBytes() {
            return ((AppLog) this.instance).getApiVerBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getAppVer() {
            return ((AppLog) this.instance).getAppVer();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getAppVerBytes() {
            return ((AppLog) this.instance).getAppVerBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getCodeVer() {
            return ((AppLog) this.instance).getCodeVer();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getCodeVerBytes() {
            return ((AppLog) this.instance).getCodeVerBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final boolean getIsMasked() {
            return ((AppLog) this.instance).getIsMasked();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getLevel() {
            return ((AppLog) this.instance).getLevel();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getLevelBytes() {
            return ((AppLog) this.instance).getLevelBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final int getLogVer() {
            return ((AppLog) this.instance).getLogVer();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getMessage() {
            return ((AppLog) this.instance).getMessage();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getMessageBytes() {
            return ((AppLog) this.instance).getMessageBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getReqId() {
            return ((AppLog) this.instance).getReqId();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getReqIdBytes() {
            return ((AppLog) this.instance).getReqIdBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final boolean getRoot() {
            return ((AppLog) this.instance).getRoot();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getSdkVer() {
            return ((AppLog) this.instance).getSdkVer();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getSdkVerBytes() {
            return ((AppLog) this.instance).getSdkVerBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getSysInfo() {
            return ((AppLog) this.instance).getSysInfo();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getSysInfoBytes() {
            return ((AppLog) this.instance).getSysInfoBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getTag() {
            return ((AppLog) this.instance).getTag();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getTagBytes() {
            return ((AppLog) this.instance).getTagBytes();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final long getTimestamp() {
            return ((AppLog) this.instance).getTimestamp();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final int getType() {
            return ((AppLog) this.instance).getType();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final String getUid() {
            return ((AppLog) this.instance).getUid();
        }

        @Override // com.dravoro.logminer.bean.AppLogOrBuilder
        public final ByteString getUidBytes() {
            return ((AppLog) this.instance).getUidBytes();
        }

        public final Builder setApiVer(String str) {
            copyOnWrite();
            AppLog.setApiVerOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setApiVerBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setApiVerBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setAppVer(String str) {
            copyOnWrite();
            AppLog.setAppVerOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setAppVerBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setAppVerBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setCodeVer(String str) {
            copyOnWrite();
            AppLog.setCodeVerOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setCodeVerBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setCodeVerBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setIsMasked(boolean z) {
            copyOnWrite();
            AppLog.setIsMaskedOf((AppLog) this.instance, z);
            return this;
        }

        public final Builder setLevel(String str) {
            copyOnWrite();
            AppLog.setLevelOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setLevelBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setLevelBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setLogVer(int i) {
            copyOnWrite();
            AppLog.setLogVerOf((AppLog) this.instance, i);
            return this;
        }

        public final Builder setMessage(String str) {
            copyOnWrite();
            AppLog.setMessageOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setMessageBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setMessageBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setReqId(String str) {
            copyOnWrite();
            AppLog.setReqIdOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setReqIdBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setReqIdBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setRoot(boolean z) {
            copyOnWrite();
            AppLog.setRootOf((AppLog) this.instance, z);
            return this;
        }

        public final Builder setSdkVer(String str) {
            copyOnWrite();
            AppLog.setSdkVerOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setSdkVerBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setSdkVerBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setSysInfo(String str) {
            copyOnWrite();
            AppLog.setSysInfoOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setSysInfoBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setSysInfoBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setTag(String str) {
            copyOnWrite();
            AppLog.setTagOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setTagBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setTagBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public final Builder setTimestamp(long j) {
            copyOnWrite();
            AppLog.setTimestampOf((AppLog) this.instance, j);
            return this;
        }

        public final Builder setType(int i) {
            copyOnWrite();
            AppLog.setTypeOf((AppLog) this.instance, i);
            return this;
        }

        public final Builder setUid(String str) {
            copyOnWrite();
            AppLog.setUidOf((AppLog) this.instance, str);
            return this;
        }

        public final Builder setUidBytes(ByteString byteString) {
            copyOnWrite();
            AppLog.setUidBytesOf((AppLog) this.instance, byteString);
            return this;
        }

        public Builder(byte b) {
            this();
        }
    }

    public static AppLog defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
