/*
 * Serializable holder pairing a lable string with an imageUrl string.
 */
package com.ralvonex.entity;

import java.io.Serializable;

public class ImageViewerEntity implements Serializable {
    public String lable;
    public String imageUrl;
}
