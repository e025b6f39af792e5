package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Answer sheet history reply: the filled-in sheets grouped by date.
 */
public class AnswerSheetEntity {
    private String status;
    private String errcode;
    private String errmsg;
    private List<ListEntity> list;

    /**
     * A null gson gets a fresh instance. Malformed JSON makes fromJson throw.
     */
    public static AnswerSheetEntity jsontobeanone(String json, Gson gson){
        if(gson==null)
            gson= new Gson();

        return gson.fromJson(json,AnswerSheetEntity.class);
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getStatus() {
        return status;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One date and the sheets filled in on it.
     */
    public static class ListEntity implements Serializable {
        private String date;
        private List<SheetEntity> list;

        public String getDate() {
            return date;
        }

        public List<SheetEntity> getList() {
            return list;
        }
    }

    /**
     * One sheet: its title, an optional remark ("" for none) and the page that shows it.
     */
    public static class SheetEntity implements Serializable {
        private String title;
        private String remark;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
