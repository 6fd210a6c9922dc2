package com.lljjcoder.citywheel;

/**
 * Stand-in for the city picker (com.lljjcoder): picker settings (the province checked at first).
 */
public class CityConfig {

    private String defaultProvinceName;

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public static class Builder {

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
