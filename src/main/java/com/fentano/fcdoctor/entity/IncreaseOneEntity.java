/*
 * Holds one statistics group: a grouptitle, a display color and icon, and its counter items. It
 * has no parser of its own; Gson fills it as an element of IncreaseStatisticsEntity.statistics.
 */
package com.fentano.fcdoctor.entity;

import java.util.List;

/**
 * 每个子项
 */

public class IncreaseOneEntity {

    /**
     * color : #000000
     * icon :
     * items : [{"color":"#ff6600","title":"今日新增","v":"4"},{"color":"#ff6600","title":"本月新增","v":"7"},{"color":"#ff6600","title":"累计新增","v":"10"}]
     * grouptitle : 系统新增数量
     */

    String color;
    String icon;
    /**
     * Gson binds each element of the "items" array to UsefulCntEntity; a missing key leaves this
     * field null, not an empty list.
     */
    List<UsefulCntEntity> items;
    String grouptitle;

    public String getColor() {
        return color;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public String getIcon() {
        return icon;
    }

    public List<UsefulCntEntity> getItems() {
        return items;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(List<UsefulCntEntity> items) {
        this.items = items;
    }
}
