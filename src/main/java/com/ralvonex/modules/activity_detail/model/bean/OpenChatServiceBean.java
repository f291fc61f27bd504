package com.ralvonex.modules.activity_detail.model.bean;

/**
 * State posted through the activity's open-chat LiveData: whether the chat service panel is shown
 * (the chat pages post show = false when the user leaves the chat).
 */
public class OpenChatServiceBean {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
