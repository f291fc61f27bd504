package com.ralvonex.modules.activity_detail.model.bean;

import java.io.Serializable;

/**
 * What the review photo grid passes to its full-screen gallery: the tapped image position, the
 * activity's name and id, and the activity's total review image count (for paging).
 */
public class ActivityDetailPhotoArgument implements Serializable {
    public int position;
    public String activityName;
    public int imageTotalCount;
    public int activityId;

    public ActivityDetailPhotoArgument(int position, String activityName, int imageTotalCount, int activityId) {
        this.position = position;
        this.activityName = activityName;
        this.imageTotalCount = imageTotalCount;
        this.activityId = activityId;
    }
}
