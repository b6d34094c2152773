/*
 * Static registry mapping string keys, described as class names, to activities in one shared
 * HashMap. add stores entries and remove drops them; close and the two closeAll variants finish
 * activities before removing them; getActivity looks one up.
 */
package com.mividex.base.activty;

import android.app.Activity;

import com.mividex.base.tools.EmptyUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * @Description: 管理所有activity
 */
public class ManagerActivities {
	/**
	 * <key, Activity>
	 */
	public static final HashMap<String, Activity> CONTAINERS = new HashMap<>();

	/**
	 * 保存activity
	 * @param key      上下文类的类名
	 * @param activity 上下文
	 */
	public static void add(String key, Activity activity) {
		// An empty key or null activity is ignored; an existing key is overwritten.
		if (!EmptyUtils.isEmpty(key) && activity != null) CONTAINERS.put(key, activity);
	}

	/**
	 * 移除不存在的上下文
	 * @param className 上下文的类名
	 */
	public static void remove(String className) {
		if (!EmptyUtils.isEmpty(CONTAINERS)) {
			// An unknown key leaves the map unchanged.
			if (CONTAINERS.containsKey(className)) CONTAINERS.remove(className);
		}
	}

	/**
	 * 关闭activity
	 * @param className 上下文的类名
	 */
	public static void close(String className) {
		if (!EmptyUtils.isEmpty(CONTAINERS)) {
			if (CONTAINERS.containsKey(className)) {
				CONTAINERS.get(className).finish();
				CONTAINERS.remove(className);
			}
		}
	}

	/**
	 * 关闭所有activity
	 */
	public static void closeAll() {
		if (!EmptyUtils.isEmpty(CONTAINERS)) {
			Set<String> keys = CONTAINERS.keySet();
			// Every registered activity is finished first; the map is emptied in one step after
			// the loop.
			for (String key : keys) {
				CONTAINERS.get(key).finish();
			}
			CONTAINERS.clear();
		}
	}

	/**
	 * 关闭除指定类名外的所有activity
	 * @param keyName 要排除的类名
	 */
	public static void closeAll(String keyName) {
		if (!EmptyUtils.isEmpty(CONTAINERS)) {
			Set<String> keys = CONTAINERS.keySet();
			Iterator<String> iterator = keys.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				// Matching entries stay; others are finished and removed through the iterator,
				// which avoids ConcurrentModificationException. Example: keys A, B, C with keyName
				// B leave only B.
				if (!key.equals(keyName)) {
					CONTAINERS.get(key).finish();
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 获取activity
	 * @param className
	 * @return
	 */
	public static Activity getActivity(String className) {
		// Returns null when the map is empty or the key is absent.
		return !EmptyUtils.isEmpty(CONTAINERS) && CONTAINERS.containsKey(className)
				? CONTAINERS.get(className)
				: null;
	}
}
