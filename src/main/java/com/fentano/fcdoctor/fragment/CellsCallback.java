/*
 * Builds MeFrag's menu groups from the server's "cells" array. Each "ok" reply is stored in
 * preferences, and that stored copy is used when the request fails. Both paths parse into
 * List<List<Kv>> with the fragment's Gson and pass the result to addMenuGroups.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.entity.Kv;
import com.fentano.fcdoctor.callback.HttpCallback;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CellsCallback implements HttpCallback {
    final MeFrag frag;

    CellsCallback(MeFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        // 失败后获取磁盘缓存
        String cellsStr = PreferenceHelper.getString("cells", "0");
        // "0" is the default returned when nothing was ever stored, so in that case no menu is
        // built.
        if (!cellsStr.equals("0")) {
            List<List<Kv>> cells = frag.gson.fromJson(cellsStr, new CellsCacheTypeToken(this).getType());
            frag.addMenuGroups(cells);
        }
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // A non-"ok" status neither builds the menu nor touches the cache.
        if (status.equals("ok")) {
            try {
                // Saved before parsing, so a later failure can rebuild the menu from this copy.
                PreferenceHelper.saveString("cells", data.getJSONArray("cells").toString());
                List<List<Kv>> cells = frag.gson.fromJson(data.getJSONArray("cells").toString(), new CellsListTypeToken(this).getType());
                frag.addMenuGroups(cells);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
