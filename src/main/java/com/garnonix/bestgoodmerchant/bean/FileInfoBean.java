/*
 * A JSON shape with one field, fileUrl, read through its getter only.
 */
package com.garnonix.bestgoodmerchant.bean;

public class FileInfoBean {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
