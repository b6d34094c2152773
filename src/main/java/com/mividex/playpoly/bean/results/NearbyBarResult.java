/*
 * Wraps the nearby bars list under the name nearbyMerchants; the list stays null until
 * setNearbyMerchants is called.
 */
package com.mividex.playpoly.bean.results;

import com.mividex.playpoly.bean.entities.ItemNearbyBar;

import java.util.List;

/**
 * <p/>附近的酒吧
 */
public class NearbyBarResult {

    private List<ItemNearbyBar> nearbyMerchants;

    public List<ItemNearbyBar> getNearbyMerchants() {
        return nearbyMerchants;
    }

    public void setNearbyMerchants(List<ItemNearbyBar> nearbyMerchants) {
        this.nearbyMerchants = nearbyMerchants;
    }
}
