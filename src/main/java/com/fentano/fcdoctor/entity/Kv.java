/*
 * Holds one key/value cell with an optional target URL and icon, all kept as strings. It is
 * Serializable because PatientEntity, which is also Serializable, keeps a list of these in its
 * cells field.
 */
package com.fentano.fcdoctor.entity;

import java.io.Serializable;

/**
 * 键值对
 */
public class Kv implements Serializable {


    /**
     * k : 其他
     * v : 30
     * tourl :
     * icon : k_other.png
     */

    String k;
    /**
     * The value stays text, for example "30", so callers must parse it themselves.
     */
    String v;
    String tourl;
    String icon;

    public String getIcon() {
        return icon;
    }

    public String getK() {
        return k;
    }

    public String getTourl() {
        return tourl;
    }

    public String getV() {
        return v;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setTourl(String tourl) {
        this.tourl = tourl;
    }

    public void setV(String v) {
        this.v = v;
    }
}
