/*
 * Supplies the internal test page password as a fixed string.
 */
package com.dravoro.shell

import com.dravoro.base_platform.app.ITestConfigProvider

/**
 * Shell 层实现的测试环境配置提供者
 */
class AppTestConfigProvider : ITestConfigProvider {
    override val internalTestPagePwd: String
        get() = "INTERNAL_TEST_PAGE_PWD_PLACEHOLDER"
}
