package com.dravoro.base_library.net.netbeans;

/**
 * 一级bean 继承该基类
 */

public class BaseBean {
}
