package com.mividex.playpoly.bean.results;

/**
 * <p/>新的互动数量
 */
public class DynamicCountResult {
}
