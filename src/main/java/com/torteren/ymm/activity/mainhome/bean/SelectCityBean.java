package com.torteren.ymm.activity.mainhome.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A city row of the indexed city list: the name shown and the text whose first letter files it under
 * an index letter.
 */
public class SelectCityBean implements IndexableEntity {

    private String nick;
    private String indexBy;

    public SelectCityBean(String nick, String indexBy) {
        this.nick = nick;
        this.indexBy = indexBy;
    }

    public String getNick() {
        return nick;
    }

    @Override
    public String getFieldIndexBy() {
        return indexBy;
    }
}
