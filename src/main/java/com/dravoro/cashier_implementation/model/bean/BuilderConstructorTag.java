package com.dravoro.cashier_implementation.model.bean;

/**
 * 用于区分{@link CardInfosOld}中以Builder创建的构造函数
 */

public abstract class BuilderConstructorTag {
}
