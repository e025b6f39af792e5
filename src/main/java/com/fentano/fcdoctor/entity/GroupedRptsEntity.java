/*
 * Holds a titled group of report entries, which Gson binds from the JSON keys "title" and "rpts".
 * json2Beans turns a JSON array of such groups into a list, and the accessors then expose each
 * group's title and its RptsEntityOld items.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GroupedRptsEntity {
    /**
     * rpts : [{"color":"#000000","icon":"rpt_wdjr.png","title":"未读记录","cnt":"","entrance":"REF_UNREAD_THING","indent":"0","status":""},{"color":"#000000","icon":"rpt_dngp.png","title":"待处理消息","cnt":"","entrance":"REF_DISEASE_CONTROL","indent":"0","status":""},{"color":"#000000","icon":"rpt_tsjl.png","title":"特殊记录","cnt":"","entrance":"REF_SPECIAL_RECORD","indent":"0","status":""}]
     * title : 待处理消息
     */

    String title;
    /**
     * Gson fills this from the key "rpts" because it binds by field name, so the differently named
     * getter and setter do not change the JSON key.
     */
    List<RptsEntityOld> rpts;

    /**
     * A null gson is replaced by a new instance. The anonymous TypeToken keeps the generic type,
     * so each element becomes a GroupedRptsEntity rather than a map. A null json yields null.
     */
    public static List<GroupedRptsEntity> json2Beans(String json, Gson gson) {
        if (gson == null)
            gson = new Gson();
        Type type = new TypeToken<List<GroupedRptsEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public List<RptsEntityOld> getRptsEntityList() {
        return rpts;
    }

    public String getTitle() {
        return title;
    }

    public void setRptsEntityList(List<RptsEntityOld> rptsEntityList) {
        this.rpts = rptsEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
