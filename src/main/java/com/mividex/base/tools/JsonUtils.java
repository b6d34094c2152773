package com.mividex.base.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * JSON转换工具类
 */
public class JsonUtils {

    /**
     * 自定义对象转JSON
     * @param obj obj
     * @return json
     */
    public static String toJson(Object obj){
        // Null serializes as "{}", not "null".
        return obj == null ? "{}" : JSON.toJSONString(obj);
    }

    /**
     * JSON自动转换T对象
     * @param json json
     * @param clz class
     * @param <T> <T>
     * @return o
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json,Class<T> clz){
        Object o = null;
        // When EmptyUtils.isJsonEmpty holds or clz is null, no parsing happens and null is
        // returned.
        if(!EmptyUtils.isJsonEmpty(json) && clz != null){
            // A parse failure is logged, and null comes back, the same result as empty input.
            try{
                o = JSON.parseObject(json,clz);
            }
            catch(Exception e){

                LogUtils.e(e);
            }
            return (T)o;
        }
        else
            return null;
    }

    /**
     * JSON转对象List
     * @param json json
     * @param clz class
     * @param <T> <T>
     * @return list
     */
    public static <T> List<T> fromJsonList(String json,Class<T> clz){
        List list = null;
        if(!EmptyUtils.isJsonEmpty(json) && clz != null){
            try{
                list = JSON.parseArray(json,clz);
            }
            catch(Exception e){
                // On failure this returns null rather than an empty list.
                LogUtils.w(e);
            }
        }
        return list;
    }

    /**
     *使用TypeReference的方式转换Map和set以及List，这样解决了List和set丢失类型的问题了
     * @param json json
     * @param type type
     * @param <T> <T>
     * @return o
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJsonObject(String json,TypeReference<T> type){
        Object o = null;
        if(!EmptyUtils.isJsonEmpty(json) && type != null){
            try{
                // TypeReference keeps generic arguments, so elements of List<Foo> become Foo
                // instead of JSONObject.
                o = JSON.parseObject(json,type);
            }
            catch(Exception e){
                LogUtils.w(e);
            }
        }
        return (T)o;
    }
}
