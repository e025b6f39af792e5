package com.fentano.fcdoctor.entity;

/**
 * One patient tag of a tag group.
 */
public class TagEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
