/*
 * Holds an update check answer: an int version, an int forceUpdate flag and the URL of the file to
 * download.
 */
package com.mividex.playpoly.bean.results;

/**
 * <p/>版本更新信息: forceUpdate 1 可忽略
 */
public class AppUpdateResult {

    /**
     * The version is an int, so versions compare numerically rather than as strings.
     */
    private int version;
    private int forceUpdate;
    private String fileUrl;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
