package com.torteren.ymm.activity.mainhome.bean;

/**
 * A selected store on the home page (Index/good_shop, body.list[]).
 */
public class HomeStoreBean {

    private int id;
    private String name;
    private String pic;
    /**
     * Score on the 0-10 scale; callers show half of it as stars.
     */
    private float score;
    private String address_before;
    private int distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public float getScore() {
        return score;
    }

    public String getAddress_before() {
        return address_before;
    }

    public int getDistance() {
        return distance;
    }
}
