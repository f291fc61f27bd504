/*
 * Callback for showing or hiding a share button, driven by a boolean.
 */
package com.ralvonex.modules.activity_detail.common.interfaces;

public interface ISetShareBtn {
    void setShareBtnShow(boolean isShow);
}
