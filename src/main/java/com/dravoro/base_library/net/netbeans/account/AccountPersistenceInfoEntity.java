/*
 * Login account data held in public String fields, all defaulting to an empty string except
 * pushtoken, which starts null; clone() gives a shallow field-by-field copy.
 */
package com.dravoro.base_library.net.netbeans.account;

/**
 * 持久化的登录账号信息（以 JSON 存入 UserKvCache）；未登录时各项为空串，账号服务以非空 String 读出
 */
public class AccountPersistenceInfoEntity implements Cloneable {

    public String token = "";

    public String globalId = "";

    public String pushtoken;

    public String instagram_access_token = "";

    public String instagram_oauth_code = "";

    @Override
    public AccountPersistenceInfoEntity clone() {
        try {
            return (AccountPersistenceInfoEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
