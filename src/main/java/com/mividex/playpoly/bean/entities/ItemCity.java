/*
 * Describes a city by id, code, name and poster, and every field can be changed through its
 * setter.
 */
package com.mividex.playpoly.bean.entities;

/**
 * <p/>城市
 */
public class ItemCity {

    /**
     * Leaves every field at its default, so id is 0 and all strings are null.
     */
    public ItemCity() {
    }

    /**
     * Sets only the name, so id stays 0 and code and poster stay null until their setters run.
     */
    public ItemCity(String name) {
        this.name = name;
    }

    private int id;
    private String code;
    private String name;
    private String poster;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
}
