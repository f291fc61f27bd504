package com.dravoro.base_platform.app

import androidx.appcompat.app.AppCompatActivity

/**
 * 平台基础 Activity（无业务功能）
 */
abstract class BaseActivity : AppCompatActivity()
