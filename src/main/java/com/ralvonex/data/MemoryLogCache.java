/*
 * Keeps one process-wide list of log entries in memory. getInstant lazily creates the single
 * instance with double-checked locking, and addLog and clear synchronize on it.
 */
package com.ralvonex.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 log 日志缓存
 */
public class MemoryLogCache {
    private static   MemoryLogCache instance;

    /**
     * Returns the backing list itself, so callers see later entries and any change they make
     * alters the cache.
     */
    public ArrayList<LogEntity> getLogList() {
        return logList;
    }

    private ArrayList<LogEntity> logList=new ArrayList<>();

    /**
     * 获取单例
     * @return instance
     */
    public static MemoryLogCache getInstant() {
        if (instance==null){
            synchronized (MemoryLogCache.class){
                if (instance==null){
                    instance=new MemoryLogCache();
                }
            }
        }
        return instance;
    }

    private MemoryLogCache(){

    }

    public synchronized void addLog(String tag,String msg){
        LogEntity entity=new LogEntity(tag,msg);
        // Inserting at index 0 keeps the newest entry first.
        logList.add(0,entity);
    }

    public synchronized void clear(){
        if (null!=instance) {
            logList.clear();
        }
    }

    public static class LogEntity implements Serializable{
                  public String msg;
                  public String tag;
                  public long time;

        public LogEntity(String tag,String msg) {
            this.tag=tag;
            this.msg = msg;
            // Stamped with wall-clock milliseconds when the entry is created.
            this.time = System.currentTimeMillis();
        }
    }

}
