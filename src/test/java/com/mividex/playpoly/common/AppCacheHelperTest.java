/*
 * Checks the id-keyed JSON cache. A read before any write gives null, and reads parse the stored
 * array into ItemCity objects. Each save replaces the whole list for its id without touching other
 * ids, and a delete makes the id read as null again.
 */
package com.mividex.playpoly.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mividex.playpoly.Screens;
import com.mividex.playpoly.bean.entities.ItemCity;
import com.mividex.playpoly.bean.params.CacheParam;

import org.junit.Test;

import java.util.List;

/**
 * The offline cache keeps the latest content per id in the app's database.
 */
public class AppCacheHelperTest extends Screens {

    @Test
    public void cacheWritesReadsReplacesAndDeletes() {
        // An id never saved reads as null, not as an empty list.
        assertNull(AppCacheHelper.getCacheInfo(21, ItemCity.class));
        AppCacheHelper.saveCacheInfo(new CacheParam(21, "[{\"name\":\"广州\"},{\"name\":\"北京\"}]"));
        AppCacheHelper.saveCacheInfo(new CacheParam(22, "[{\"name\":\"上海\"}]"));
        assertEquals(2, AppCacheHelper.getCacheInfo(21, ItemCity.class).size());

        // Saving id 21 again replaces its two cities with one, while id 22 keeps 上海.
        AppCacheHelper.saveCacheInfo(new CacheParam(21, "[{\"name\":\"深圳\"}]"));
        List<ItemCity> cities = AppCacheHelper.getCacheInfo(21, ItemCity.class);
        assertEquals(1, cities.size());
        assertEquals("深圳", cities.get(0).getName());
        assertEquals("上海", AppCacheHelper.getCacheInfo(22, ItemCity.class).get(0).getName());

        AppCacheHelper.deleteCacheInfo(21);
        assertNull(AppCacheHelper.getCacheInfo(21, ItemCity.class));
    }
}
