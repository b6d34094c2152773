/*
 * Contract for opening activities, either by class or by a prepared Intent, optionally with one
 * Serializable extra or a map of them; each openResultActivity variant also takes a request code.
 */
package com.mividex.base.activty.interfaces;

import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * 启动接口
 */
public interface StartActivity {

    void openActivity(Class<?> clazz);

    void openActivity(Intent intent);

    void openActivity(Class<?> clazz, String key, Serializable value);

    void openActivity(Class<?> clazz, Map<String, Serializable> params);

    void openResultActivity(Class<?> clazz, int requestCode);

    void openResultActivity(Intent intent, int requestCode);

    void openResultActivity(Class<?> clazz, String key, Serializable value, int requestCode);

    void openResultActivity(Class<?> clazz, Map<String, Serializable> params, int requestCode);

}
