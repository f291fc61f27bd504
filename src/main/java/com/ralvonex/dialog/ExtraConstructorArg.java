package com.ralvonex.dialog;

/**
 * 外部不应该使用
 */
public abstract class ExtraConstructorArg {
}
