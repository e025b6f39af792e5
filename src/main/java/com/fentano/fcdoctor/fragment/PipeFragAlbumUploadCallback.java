package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class PipeFragAlbumUploadCallback implements HttpCallback {
    final PipeFragNew owner;

    PipeFragAlbumUploadCallback(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.hideLoading(owner.root);
    }

    /**
     * Second step of sending a picture. Once the picture is stored, its id is pushed to the
     * patient or auditor URL that selection picks.
     */
    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // status must be non-null. Any status other than "ok" ends the chain and hides loading.
        boolean result = status.equals("ok");
        try {
            if (result) {
                // Expects a "picture" object with "pictureid". A missing key throws JSONException,
                // which is logged, and no push is made; loading is hidden.
                JSONObject jpicture = data.getJSONObject("picture");
                String pictureId = jpicture.getString("pictureid");
                String pushurl = "";
                if (owner.selection.equals("doctorpatient")) {
                    pushurl = Constants.pushPicToPatientUrl;
                } else if (owner.selection.equals("wxopmsg")) {
                    pushurl = Constants.pushPicToAuditorUrl;
                }
                // On a successful push, PipeFragAlbumPushCallback reloads the first page and
                // hides loading.
                HttpHelper.postForm(owner.getActivity(), pushurl,
                        HttpHelper.newForm().add("patientid", owner.patientId).add("pictureid", pictureId),
                        new PipeFragAlbumPushCallback(this));
            } else {
                owner.hideLoading(owner.root);
            }
        } catch (JSONException e) {
            owner.hideLoading(owner.root);

            e.printStackTrace();
        }
    }
}
