package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.Constants;
import com.fentano.fcdoctor.Util.HttpHelper;
import com.fentano.fcdoctor.callback.HttpCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the picture id from the upload reply, then pushes it to the URL that selection picks.
 */
class PipeFragCameraUploadCallback implements HttpCallback {
    final PipeFragNew owner;

    PipeFragCameraUploadCallback(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.hideLoading(owner.root);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        // status must be non-null. Only an "ok" status goes on to the push; any other hides loading.
        boolean result = status.equals("ok");
        try {
            if (result) {
                // A missing "picture" or "pictureid" throws JSONException, which is logged. In
                // that case no push request is sent and loading is hidden.
                JSONObject jpicture = data.getJSONObject("picture");
                String pictureId = jpicture.getString("pictureid");
                String pushurl = "";
                if (owner.selection.equals("doctorpatient")) {
                    pushurl = Constants.pushPicToPatientUrl;
                } else if (owner.selection.equals("wxopmsg")) {
                    pushurl = Constants.pushPicToAuditorUrl;
                }
                // PipeFragCameraPushCallback reloads and hides loading after a successful
                // push.
                HttpHelper.postForm(owner.getActivity(), pushurl,
                        HttpHelper.newForm().add("patientid", owner.patientId).add("pictureid", pictureId),
                        new PipeFragCameraPushCallback(this));
            } else {
                owner.hideLoading(owner.root);
            }
        } catch (JSONException e) {
            owner.hideLoading(owner.root);

            e.printStackTrace();
        }
    }
}
