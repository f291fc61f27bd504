package com.ralvonex.base;

/**
 * Contract for screens driving a loading indicator, a progress dialog and HTTP error display.
 */
@Deprecated
public interface IBaseView {
    /**
     * 设置loading view的 加载状态
     */
    void setLoadingIndicatorLoaing();

    /**
     * 获取loading view 的 加载加载模式：加载状态还是错误状态
     */
    int getLoadingIndicatorMode();

    /**
     * 设置loading view 对加载失败的处理
     */
    void setLoadingIndicatorFailed();

    /**
     * 设置loading view 对加载成功的处理
     */
    void setLoadingIndicatorSuccess();
    
    void showMdProgressDialog();
    /**
     * cancelable decides whether the user can dismiss the dialog.
     */
    void showMdProgressDialog(boolean cancelable);
    void dismissMdProgressDialog();

    /**
     * 运行http请求异常时，展示异常信息
     */
    void showHttpError(String errorMsg);
}
