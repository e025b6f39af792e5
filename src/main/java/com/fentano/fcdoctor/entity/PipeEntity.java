/*
 * Holds one record with size, URL, thumbnail, creation-time and text fields, all strings that Gson
 * binds from keys of the same name. jsontobean parses a JSON array and jsontobeanone parses a
 * single object; neither catches parse errors. A Bitmap can be attached later through setBitmap
 * and stays with the record without ever touching JSON.
 */
package com.fentano.fcdoctor.entity;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PipeEntity{

    /**
     * width : 736
     * thumb_width : 74
     * thumb_height : 90
     * userid :
     * objtype : Image
     * showtype : Image
     * papertitle :
     * height : 900
     * url :
     * thumb_url :
     * createtime : 2017-07-07 13:13:39
     * objcode : 860203
     * patientid :
     * wxuserid :
     */

    String width;
    /**
     * Unlike PictureEntity, there is no SerializedName here, so "width", "height", "thumb_width"
     * and "thumb_height" bind directly by field name.
     */
    String thumb_width;
    String thumb_height;
    String userid;
    String objtype;
    String showtype;
    String papertitle;
    String height;
    String url;
    String thumb_url;
    String createtime;
    String objcode;
    String patientid;
    String wxuserid;
    //构建的,为了方便点击手势和加载bitmap做标记,不是json数据
    transient Bitmap bitmap;

    /**
     * titlestr, color and content are not in the sample; they are filled only when the JSON has
     * those keys, and stay null otherwise.
     */
    String titlestr;


    String color;
    String content;

    /**
     * A null gson gets a new instance, and the TypeToken keeps PipeEntity as the element type.
     * Malformed JSON throws JsonSyntaxException, and a null json returns null.
     */
    public static List<PipeEntity> jsontobean(String json, Gson gson) {
        if(gson == null) {
            gson = new Gson();
        }

        Type type = new TypeToken<List<PipeEntity>>() { }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * The transient modifier makes Gson skip bitmap in both directions. It is null after any parse
     * until setBitmap is called, and toJson never writes it.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getHeight() {
        return height;
    }

    public String getObjcode() {
        return objcode;
    }

    public String getObjtype() {
        return objtype;
    }

    public String getPapertitle() {
        return papertitle;
    }

    public String getPatientid() {
        return patientid;
    }

    public String getShowtype() {
        return showtype;
    }

    public String getThumb_height() {
        return thumb_height;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getThumb_width() {
        return thumb_width;
    }

    public String getTitlestr() {
        return titlestr;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public String getWidth() {
        return width;
    }

    public String getWxuserid() {
        return wxuserid;
    }

    /**
     * Stores the reference as given; nothing here copies or recycles the bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setObjcode(String objcode) {
        this.objcode = objcode;
    }

    public void setObjtype(String objtype) {
        this.objtype = objtype;
    }

    public void setPapertitle(String papertitle) {
        this.papertitle = papertitle;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public void setThumb_height(String thumb_height) {
        this.thumb_height = thumb_height;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setThumb_width(String thumb_width) {
        this.thumb_width = thumb_width;
    }

    public void setTitlestr(String titlestr) {
        this.titlestr = titlestr;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setWxuserid(String wxuserid) {
        this.wxuserid = wxuserid;
    }

    /**
     * Binds fields the same way as jsontobean but for one object; a top-level array throws
     * JsonSyntaxException here.
     */
    public static PipeEntity jsontobeanone(String json, Gson gson) {
        if (gson == null)
            gson = new Gson();
        return gson.fromJson(json, PipeEntity.class);
    }
}
