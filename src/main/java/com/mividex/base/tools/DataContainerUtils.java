/*
 * Static, process-wide key-value store that passes objects between components without putting them
 * into an intent. Callers store entries with setData and read them with getData. By default
 * getData removes what it returns, so a stored value is normally consumed once. setData and
 * getData log the whole map on each call.
 */
package com.mividex.base.tools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 全局数据持有类，减少intent传值
 */
public class DataContainerUtils {

    private static final Map<String,Object> DATA_CONTAINER = new HashMap<>();

    /**
     * 添加KV数据
     * @param key key
     * @param data V
     */
    public static void setData(String key, Object data){
        // An entry with a null key or null value is skipped rather than stored.
        if(key != null && data != null)
            DATA_CONTAINER.put(key, data);

        LogUtils.i(DATA_CONTAINER.toString());
    }

    /**
     * 添加Map数据
     * @param data Map数据
     */
    public static void setData(Map<String,Object> data){
        if(data != null){
            Set<String> set = data.keySet();
            // Existing keys are overwritten, and each entry is copied as it is, nulls included.
            for(String s : set)
                DATA_CONTAINER.put(s,data.get(s));
        }

        LogUtils.i(DATA_CONTAINER.toString());
    }

    /**
     * 获取所有数据并清空数据池
     * @return All data
     */
    public static Map getData(){
        return getData(true);
    }

    /**
     * 获取所有数据，并根据指定进行清理数据池
     * @param isRemove 是否清理
     * @return All data
     */
    public static Map getData(boolean isRemove){
        LogUtils.i("get data before: " + DATA_CONTAINER.toString());

        // A copy is returned so callers keep the data after the container is cleared; an empty
        // container yields an empty map, not null.
        Map<String,Object> tempData = new HashMap<>();
        if(!EmptyUtils.isEmpty(DATA_CONTAINER)){
            tempData.putAll(DATA_CONTAINER);
            if(isRemove)
                DATA_CONTAINER.clear();
        }

        LogUtils.i("get data after: " + DATA_CONTAINER.toString());
        return tempData;
    }

    /**
     * 获取指定KEY所对应的V，并移除
     * @param key key
     * @return V
     */
    public static Object getData(String key){
        return getData(key, true);
    }

    /**
     * 获取指定KEY所对应的V，并根据指定移除
     * @param key key
     * @param isRemove 是否移除
     * @return V
     */
    public static Object getData(String key, boolean isRemove){
        LogUtils.i("get data before: " + DATA_CONTAINER.toString());

        Object o = null;
        // An empty key, an empty container or an absent key all make this return null.
        if(!EmptyUtils.isEmpty(key) && !EmptyUtils.isEmpty(DATA_CONTAINER) && DATA_CONTAINER.containsKey(key)){
            o = DATA_CONTAINER.get(key);
            if(isRemove)
                DATA_CONTAINER.remove(key);
        }

        LogUtils.i("get data after: " + DATA_CONTAINER.toString());
        return o;
    }

    /**
     * 删除KEY所对应的数据
     * @param key key
     */
    public void deleteData(String key){
        // Removes without logging; a key that is not present is ignored.
        if(!EmptyUtils.isEmpty(DATA_CONTAINER) && DATA_CONTAINER.containsKey(key))
            DATA_CONTAINER.remove(key);
    }
}
