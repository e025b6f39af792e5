/*
 * Holds metadata for pictures parsed from a JSON array: an index, display, box and thumbnail
 * sizes, URLs and flags, all as strings. Several fields carry a SerializedName, so their Java
 * names differ from their JSON keys. A selected flag lets callers mark pictures; it is false after
 * parsing unless the JSON has a "selected" key.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson binds each field only to a JSON key spelled exactly like it, or to the key its
 * SerializedName gives. Keys with other names are ignored, and the matching field stays null.
 */
public class PictureEntity {
    /**
     * index : 1
     * display_h : 900
     * display_w : 736
     * size : 990
     * thumb_h : 80
     * box_w : 736
     * box_h : 900
     * iscut : 1
     * thumb_w : 64
     * url :
     * pictureid : 856077
     * isfill : 0
     * thumb_url :
     */

    String index;
    /**
     * Reads the key "display_h", so {"display_h":"900"} makes getHeight() return "900", while a
     * key named "height" is ignored. SerializedName also applies on output, so Gson writes this
     * field back as "display_h".
     */
    @SerializedName("display_h")
    String height;
    @SerializedName("display_w")
    String width;
    String size;
    @SerializedName("thumb_h")
    String thumb_height;
    /**
     * box_width and box_height come from the keys "box_w" and "box_h".
     */
    @SerializedName("box_w")
    String box_width;
    @SerializedName("box_h")
    String box_height;
    /**
     * iscut and isfill arrive as strings such as "1" or "0", not as booleans.
     */
    String iscut;
    @SerializedName("thumb_w")
    String thumb_width;
    String url;
    String pictureid;
    String isfill;
    String thumb_url;

    /**
     * Not transient, so Gson also reads a "selected" key and writes this flag out on toJson.
     * Without that key it keeps the Java default, false, because Gson builds each element with the
     * implicit no-argument constructor.
     */
    boolean selected;

    /**
     * The TypeToken keeps the element type, so each entry is a PictureEntity. There is no
     * try/catch, so malformed JSON throws to the caller, while a null json gives null.
     */
    public static List<PictureEntity> jsontobean(String json, Gson gson) {
        if (gson == null)
            gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<PictureEntity>>() {
        }.getType());
    }

    public String getBox_height() {
        return box_height;
    }

    public String getBox_width() {
        return box_width;
    }

    public String getHeight() {
        return height;
    }

    public String getIndex() {
        return index;
    }

    public String getIscut() {
        return iscut;
    }

    public String getIsfill() {
        return isfill;
    }

    public String getPictureid() {
        return pictureid;
    }

    public String getSize() {
        return size;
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

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBox_height(String box_height) {
        this.box_height = box_height;
    }

    public void setBox_width(String box_width) {
        this.box_width = box_width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIscut(String iscut) {
        this.iscut = iscut;
    }

    public void setIsfill(String isfill) {
        this.isfill = isfill;
    }

    public void setPictureid(String pictureid) {
        this.pictureid = pictureid;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(String size) {
        this.size = size;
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

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
