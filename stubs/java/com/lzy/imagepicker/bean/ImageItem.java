package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the image picker (com.lzy.imagepicker): one picked image.
 */
public class ImageItem implements Serializable {

    /**
     * Only the path is kept; the library's ImageItem also holds name, size, width, height, mime
     * type and add time.
     */
    public String path;
}
