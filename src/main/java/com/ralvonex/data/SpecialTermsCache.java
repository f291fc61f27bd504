/*
 * Process-wide, in-memory holder for the special terms list and the ids of terms the user agreed
 * to all at once. The singleton is created lazily with double-checked locking. addOrUpdate
 * replaces the list as a whole.
 */
package com.ralvonex.data;

import com.ralvonex.bean.SpecialTermsBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialTermsCache {

    private static volatile SpecialTermsCache  sSingleton;
    private List<SpecialTermsBean.Trems> mTerms = new ArrayList<>();
    /**
     * Null until first set; clearAllAgreeTermsIds sets it to an empty string rather than null.
     */
    private String mAllAgreeTermsIds;
    //构造器私有
    private SpecialTermsCache(){

    }
    //提供了一个供外部访问本class的静态方法，可以直接访问
    public static SpecialTermsCache getInstance() {
        if (sSingleton == null) {
            synchronized (SpecialTermsCache.class) {
                if (sSingleton == null) {
                    sSingleton = new SpecialTermsCache();
                }
            }
        }
        return sSingleton;
    }

    public void addOrUpdate(List<SpecialTermsBean.Trems> term) {
            // Clears before adding, so a null argument empties the list and then throws at addAll.
            if (mTerms != null) {
                clearAllTerms();
                mTerms.addAll(term);
        }
    }


    public List<SpecialTermsBean.Trems> getAllTerms() {
        // mTerms is never reassigned, so this returns the live list that callers share.
        return mTerms == null ? new ArrayList<>() : mTerms;
    }

    public boolean isTermsEmpty(){
        return getAllTerms().isEmpty();
    }

    public void clearAllTerms() {
        if (mTerms != null) {
            mTerms.clear();
        }
    }

    public void setAllAgreeTermsIds(String allAgreeTermsIds) {
        mAllAgreeTermsIds = allAgreeTermsIds;
    }

    public String getAllAgreeTermsIds(){
        return mAllAgreeTermsIds;
    }
    public void clearAllAgreeTermsIds() {
        mAllAgreeTermsIds = "";
    }
}
