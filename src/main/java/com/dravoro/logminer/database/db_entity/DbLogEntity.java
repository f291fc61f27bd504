/*
 * Holds one log record as stored in the DB_LOG_ENTITY table: an optional row id, upload
 * bookkeeping (status and retry count), the log itself (time, level, message, tag, request id),
 * and device and version details. DbLogEntityDao builds instances through the full constructor
 * when it reads rows and reads them back through the getters when it binds inserts and updates. So
 * the constructor's argument order has to follow the table's column order.
 */
package com.dravoro.logminer.database.db_entity;

/**
 * 日志数据结构
 */
public class DbLogEntity {
    //列表数据唯一key
    private Long id;
    /**
     * Stored in the NOT NULL column UPLOAD_STATUS; it is 0 until it is set.
     */
    private int uploadStatus;
    //日志版本号
    private int log_ver;
    //重试次数
    private int log_upload_retry_times;
    //产生的时间戳
    private long time;
    //日志级别
    private String level;
    //具体日志
    private String msg;
    //请求 ID
    private String req_id = "";
    /**
     * Like every String field, this must be non-null before an insert or update, because the DAO
     * binds it into a NOT NULL column with bindString.
     */
    private String uid;
    /**
     * Must be non-null when saved, like the other String fields.
     */
    private String code_ver;
    //type of log
    private String tag;
    //系统信息
    private String sys_info;
    //app version
    private String app_ver;
    /**
     * Must be non-null when saved; the DAO writes it to column API_VER.
     */
    private String api_ver;
    /**
     * Must be non-null when saved; the DAO writes it to column SDK_VER.
     */
    private String sdk_ver;
    /**
     * Persisted as INTEGER 1 for true and 0 for false.
     */
    private boolean root;

    public String getApi_ver() {
        return api_ver;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public String getCode_ver() {
        return code_ver;
    }

    /**
     * Null until the entity is inserted; the DAO then copies the new row id in through setId.
     */
    public Long getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public int getLog_upload_retry_times() {
        return log_upload_retry_times;
    }

    public int getLog_ver() {
        return log_ver;
    }

    public String getMsg() {
        return msg;
    }

    public String getReq_id() {
        return req_id;
    }

    /**
     * Named getRoot rather than isRoot; the DAO calls it by this name when binding the ROOT
     * column.
     */
    public boolean getRoot() {
        return this.root;
    }

    public String getSdk_ver() {
        return sdk_ver;
    }

    public String getSys_info() {
        return sys_info;
    }

    public String getTag() {
        return tag;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setApi_ver(String api_ver) {
        this.api_ver = api_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setCode_ver(String code_ver) {
        this.code_ver = code_ver;
    }

    /**
     * Setting null before an insert lets SQLite assign the key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLog_upload_retry_times(int log_upload_retry_times) {
        this.log_upload_retry_times = log_upload_retry_times;
    }

    public void setLog_ver(int log_ver) {
        this.log_ver = log_ver;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public void setSdk_ver(String sdk_ver) {
        this.sdk_ver = sdk_ver;
    }

    public void setSys_info(String sys_info) {
        this.sys_info = sys_info;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String toString() {
        // Prints the full message text, so long logs give long output.
        return "DbLogEntity{" +
                "id=" + id +
                ", uploadStatus=" + uploadStatus +
                ", log_ver=" + log_ver +
                ", log_upload_retry_times=" + log_upload_retry_times +
                ", time=" + time +
                ", level='" + level + '\'' +
                ", msg='" + msg + '\'' +
                ", req_id='" + req_id + '\'' +
                ", uid='" + uid + '\'' +
                ", code_ver='" + code_ver + '\'' +
                ", tag='" + tag + '\'' +
                ", sys_info='" + sys_info + '\'' +
                ", app_ver='" + app_ver + '\'' +
                ", api_ver='" + api_ver + '\'' +
                ", sdk_ver='" + sdk_ver + '\'' +
                ", root=" + root +
                '}';
    }

    /**
     * The parameter order mirrors the table's columns 0 to 15, and the DAO's readEntity relies on
     * it. Several adjacent int and String parameters mean a swapped argument still compiles.
     */
    public DbLogEntity(Long id, int uploadStatus, int log_ver,
            int log_upload_retry_times, long time, String level, String msg,
            String req_id, String uid, String code_ver, String tag,
            String sys_info, String app_ver, String api_ver, String sdk_ver,
            boolean root) {
        this.id = id;
        this.uploadStatus = uploadStatus;
        this.log_ver = log_ver;
        this.log_upload_retry_times = log_upload_retry_times;
        this.time = time;
        this.level = level;
        this.msg = msg;
        this.req_id = req_id;
        this.uid = uid;
        this.code_ver = code_ver;
        this.tag = tag;
        this.sys_info = sys_info;
        this.app_ver = app_ver;
        this.api_ver = api_ver;
        this.sdk_ver = sdk_ver;
        this.root = root;
    }

    /**
     * Leaves numbers at 0, root false, req_id as "" and the other Strings null, so the String
     * fields must be set before saving.
     */
    public DbLogEntity() {
    }
}
