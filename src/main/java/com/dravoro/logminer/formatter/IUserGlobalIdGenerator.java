/*
 * Declares one method that returns the user's global id as a string.
 */
package com.dravoro.logminer.formatter;

public interface IUserGlobalIdGenerator {
    /**
     * 获取用户的全局Id
     */
    String getUserGlobalId();
}
