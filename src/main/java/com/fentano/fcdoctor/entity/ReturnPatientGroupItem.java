/*
 * Holds one row of a two-level grouped list as a plain mutable record whose public fields can be
 * read directly or through the matching getters and setters. The int flag type tells rows apart,
 * and the class defines SECTION (1) and ITEM (0) for it.
 */
package com.fentano.fcdoctor.entity;

public class ReturnPatientGroupItem {
    public String groupName;
    public int listPosition;
    public String name;
    public int sectionPosition;
    /**
     * Left at 0 by the no-argument constructor, which equals ITEM; a header row needs SECTION
     * passed to the one-argument constructor or setType.
     */
    public int type;
    public String url;



    /**
     * 一级列表标志位
     */
    public static final int SECTION = 1;
    /**
     * 二级列表标志位
     */
    public static final int ITEM = 0;

    public ReturnPatientGroupItem() {}

    /**
     * Sets only type; every other field keeps its default of null or 0 until a setter or direct
     * assignment fills it.
     */
    public ReturnPatientGroupItem(int type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getName() {
        return name;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
