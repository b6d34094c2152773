/*
 * Pairs a cache row id with its JSON content. Both are set once by the constructor and only read
 * afterwards.
 */
package com.mividex.playpoly.bean.params;

/**
 * <p/>一条缓存: AppCacheInfo 表的 ID 和 json 内容
 */
public class CacheParam {

    private int id;
    private String content;

    public CacheParam(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
