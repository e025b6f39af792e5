package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

/**
 * Latest app version on the server and its update notes.
 */
public class Version {
    private String version;
    private String info;

    /**
     * A null gson gets a fresh instance. Malformed JSON makes fromJson throw.
     */
    public static Version jsontobeanone(String json, Gson gson){
        if(gson==null)
            gson= new Gson();

        return gson.fromJson(json,Version.class);
    }

    public String getVersion() {
        return version;
    }

    public String getInfo() {
        return info;
    }
}
