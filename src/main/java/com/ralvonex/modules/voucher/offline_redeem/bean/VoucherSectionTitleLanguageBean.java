/*
 * Carries one public, mutable language string with no behavior.
 */
package com.ralvonex.modules.voucher.offline_redeem.bean;

public class VoucherSectionTitleLanguageBean {
    /**
     * Defaults to null until a caller assigns it.
     */
    public String language;
}
