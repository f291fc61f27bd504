/*
 * Returns one shared Gson built on first use. The volatile field and the second null check inside
 * the lock make concurrent first callers create only one instance, and every caller sees it fully
 * built.
 */
package com.dravoro.base_library.common;

import com.google.gson.Gson;

public class GsonCreator {
    private static volatile Gson sGson;

    public static Gson create(){
        if(sGson == null){
            synchronized (GsonCreator.class){
                if(sGson == null){
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
