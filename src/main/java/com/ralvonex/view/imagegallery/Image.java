package com.ralvonex.view.imagegallery;

import java.io.Serializable;

/**
 * Serializable so instances can be passed in Bundles or Intents; no serialVersionUID declared.
 */
public class Image implements Serializable {

    public String image_title;
    public String image_desc;
    public String image_url;
}
