/*
 * Groups cities under one index letter for a sectioned list: the section title plus the
 * CityItemBean rows beneath it. Each row carries one city's id, name and coordinates.
 */
package com.torteren.ymm.activity.mainhome.bean;

import java.util.List;

/**
 * A section of the city list: its index letter and its cities.
 */
public class MyCityBean {

    private String title;
    private List<CityItemBean> items;

    /**
     * The items list is kept by reference, so later changes to it show up in the section.
     */
    public MyCityBean(String title, List<CityItemBean> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<CityItemBean> getItems() {
        return items;
    }

    public static class CityItemBean {

        private int id;
        private String name;
        private double longitude;
        private double latitude;

        /**
         * Longitude comes before latitude in the parameters, in the same order as the fields.
         */
        public CityItemBean(int id, String name, double longitude, double latitude) {
            this.id = id;
            this.name = name;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
