package com.lljjcoder.bean;

/**
 * Stand-in for the city picker (com.lljjcoder): a picked city.
 */
public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
