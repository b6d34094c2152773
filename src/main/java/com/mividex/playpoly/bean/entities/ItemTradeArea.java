/*
 * Holds a business area: its id, name, poster image and the number of merchants in it, with plain
 * accessors.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>商圈
 */
public class ItemTradeArea {

    private int id;
    private String name;
    private String poster;
    /**
     * merchants is a count, not a list of merchants; it reads 0 until set.
     */
    private int merchants;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getMerchants() {
        return merchants;
    }

    public void setMerchants(int merchants) {
        this.merchants = merchants;
    }
}
