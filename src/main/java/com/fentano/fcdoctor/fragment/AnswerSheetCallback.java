package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.Util.xotast.ToastHelper;
import com.fentano.fcdoctor.entity.AnswerSheetEntity;
import com.squareup.okhttp.Request;

import java.io.IOException;

import org.json.JSONObject;

class AnswerSheetCallback implements com.fentano.fcdoctor.callback.HttpCallback {
    final AnswerSheetFrag owner;

    AnswerSheetCallback(AnswerSheetFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The user may have left before the reply: the view, and the fields bound to it, are gone.
        if (owner.getView() == null) return;
        owner.hideLoading(owner.root);
        ToastHelper.showTopToast(owner.getActivity(), com.fentano.fcdoctor.Util.Constants.checkNetworkMessage, owner.contentLayout, 0);
    }

    @Override
    public void onSuccess(JSONObject data, String rawBody, String status, String errmsg) {
        if (owner.getView() == null) return;
        // Parses the raw text. Loading is hidden whatever errcode is.
        AnswerSheetEntity entity = AnswerSheetEntity.jsontobeanone(rawBody, owner.gson);
        owner.hideLoading(owner.root);
        // Only errcode "0" shows the list. A null or other errcode shows errmsg as a toast.
        if ("0".equals(entity.getErrcode())) {
            owner.showList(entity.getList());
        } else {
            ToastHelper.showTopToast(owner.getActivity(), entity.getErrmsg(),
                    owner.contentLayout, 0);
        }
    }
}
