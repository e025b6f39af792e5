/*
 * Top-level model for the statistics block. json2Bean parses one JSON object, and in the same pass
 * Gson expands its "statistics" array into IncreaseOneEntity groups and their items.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 系统、患者新增数量统计
 */

public class IncreaseStatisticsEntity {

    /**
     * statistics : [{"color":"#000000","icon":"","items":[{"color":"#ff6600","title":"今日新增","v":"4"},{"color":"#ff6600","title":"本月新增","v":"7"},{"color":"#ff6600","title":"累计新增","v":"10"}],"grouptitle":"系统新增数量"}]
     * title : 新增数量统计
     */

    String title;
    List<IncreaseOneEntity> statistics;

    /**
     * Takes gson first and json second, the reverse of the other parsers here. A null gson is
     * replaced by a new one, and malformed JSON throws to the caller.
     */
    public static IncreaseStatisticsEntity json2Bean(Gson gson,String json) {
        if (gson==null)
            gson = new Gson();
        return gson.fromJson(json,IncreaseStatisticsEntity.class);
    }

    public List<IncreaseOneEntity> getStatistics() {
        return statistics;
    }

    public String getTitle() {
        return title;
    }

    public void setStatistics(List<IncreaseOneEntity> statistics) {
        this.statistics = statistics;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
