/*
 * An eagerly created singleton that forwards terms and the user's agreed term IDs to
 * SpecialTermsCache. Storing and the emptiness check always use the CHECKOUT scene. Reading all
 * terms, clearing them and the agreed-ID calls go to the cache's methods that take no scene.
 */
package com.dravoro.base.business.widget.terms_view;

import java.util.List;

/**
 * 注册 / 结算条款与用户勾选结果（不区分场景，存于 {@link SpecialTermsCache} 的 checkout 场景）
 */
public class TermsManager {

    private static final TermsManager INSTANCE = new TermsManager();

    private TermsManager() {
    }

    public static TermsManager getInstance() {
        return INSTANCE;
    }

    /**
     * 保存后台返回的条款；null 或空列表时保留原有条款
     */
    public void addOrUpdate(List<SpecialTermsBean.Trems> terms) {
        SpecialTermsCache.getInstance().addOrUpdate(SpecialTermsCache.Scene.CHECKOUT, terms);
    }

    public void addOrUpdate(SpecialTermsBean.TermsBean termsBean) {
        // A null bean is ignored, so existing terms stay; a bean whose terms list is null is still
        // passed on.
        if (termsBean != null) {
            addOrUpdate(termsBean.terms);
        }
    }

    public List<SpecialTermsBean.Trems> getAllTerms() {
        return SpecialTermsCache.getInstance().getAllTerms();
    }

    public boolean isTermsEmpty() {
        return SpecialTermsCache.getInstance().isTermsEmpty(SpecialTermsCache.Scene.CHECKOUT);
    }

    public void clearAllTerms() {
        SpecialTermsCache.getInstance().clearAllTerms();
    }

    /**
     * The agreed IDs travel as one string, in whatever form setAllAgreeTermsIds was given.
     */
    public String getAllAgreeTermsIds() {
        return SpecialTermsCache.getInstance().getAllAgreeTermsIds();
    }

    public void setAllAgreeTermsIds(String ids) {
        SpecialTermsCache.getInstance().setAllAgreeTermsIds(ids);
    }

    public void clearAllAgreeTermsIds() {
        SpecialTermsCache.getInstance().clearAllAgreeTermsIds();
    }
}
