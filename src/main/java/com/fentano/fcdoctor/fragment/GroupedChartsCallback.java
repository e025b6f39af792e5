package com.fentano.fcdoctor.fragment;

import android.util.Log;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.PreferenceHelper;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.fentano.fcdoctor.entity.GroupedRptsEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stops the refresh indicator on every outcome while the view is there. Only a non-empty "ok"
 * result is shown and cached.
 */
class GroupedChartsCallback implements HttpCallback {
    final GroupedChartsFrag fragment;

    GroupedChartsCallback(GroupedChartsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        // The user may have left before the reply: the view, and the fields bound to it, are gone.
        if (fragment.getView() == null) return;
        fragment.hideLoading(fragment.rl_contentlayout);
        fragment.swipeRefreshLayout.finishRefresh();
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (fragment.getView() == null) return;
        Log.d("response", rawBody);
        // Runs before parsing, so the indicator and the loading overlay also stop for non-"ok"
        // results, which are otherwise ignored.
        fragment.hideLoading(fragment.rl_contentlayout);
        fragment.swipeRefreshLayout.finishRefresh();
        if (status.equals("ok")) {
            try {
                JSONArray rpts = data.getJSONObject("statistics").getJSONArray("rpts");
                List<GroupedRptsEntity> entities = GroupedRptsEntity.json2Beans(rpts.toString(), fragment.gson);
                // An empty list leaves the screen and the cached charts as they were.
                if (entities.size() == 0) {
                    fragment.swipeRefreshLayout.finishRefresh();
                } else {
                    fragment.handleGroupedResult(status, entities, errmsg);
                    // Caches only after the result has been handled, so a parse failure never
                    // overwrites the cache.
                    PreferenceHelper.saveString(Constants.newChartsCacheKey, rpts.toString());
                }
            } catch (JSONException e) {
                fragment.swipeRefreshLayout.finishRefresh();
                e.printStackTrace();
            }
        }
    }
}
