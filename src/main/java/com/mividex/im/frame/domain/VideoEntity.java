package com.mividex.im.frame.domain;

/**
 * A plain public-field holder. Unset fields keep Java defaults of zero or null.
 */
public class VideoEntity {
    // 视频文件 ID
    public int ID;
    // 视频文件标题
    public String title;
    // 视频文件路径
    public String filePath;
    // 视频文件时长
    public int duration;
    // 视频文件大小
    public int size;
}
