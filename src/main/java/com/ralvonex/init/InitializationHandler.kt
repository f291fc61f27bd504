package com.ralvonex.init

interface InitializationHandler {

    /**
     * 即将要初始化一些操作，某些操作依赖outer module的初始化，而outer module是延后初始化的，
     * 因此这里暴露一个方法执行实际的业务初始化代码
     *
     * 调用时机：
     * 1、如果在`onCreate`时，outer module已经初始化完成，那么此方法直接被回调
     * 2、如果在`onCreate`时，outer module未初始化完成，那么此方法延后到outer module初始化完成后再被回调
     */
    fun doInitialization()

    /**
     * 判断一个Action是否能被运行：
     * 目前一些产品部分是延后初始化的（被称为inner module），如果他们的代码需要outer module的一些类，那么该方法可以判断outer module是否已经初始化完成
     * [Action.invoke]方法只有在outer module已经完成初始化的情况下才会被触发，否则会被丢弃
     *
     */
    fun runIfInitialized(action: Action)

    /**
     * 与[runIfInitialized]不同的是，这个方法保证Action一定会在未来的某个时刻被回调
     */
    fun runOrPendingIfInitialized(action: Action)

    /**
     * 暴露的Action回调，若outer module已经初始化完成，那么[invoke]方法会被调用
     */
    interface Action {
        operator fun invoke()
    }
}
