package com.mividex.im.frame.permissions;

/**
 * 请求权限的结果
 */
enum Permissions {
    // 授予权限
    GRANTED,
    // 拒绝权限
    DENIED,
    // 未找到该权限
    NOT_FOUND
}
