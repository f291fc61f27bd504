/*
 * Holds one volatile flag, true by default, that threads can read and write.
 */
package com.dravoro.base.business.app_upgrade;

/**
 * Description 用于暂存升级流程中的一些参数
 */
public class AppUpgradeResult {

    public volatile boolean continueBusiness = true;//是否继续后续业务流程，默认继续
}
