package com.fentano.fcdoctor.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class PipeFragReceiveHandler extends Handler {
    final PipeFragNew owner;

    PipeFragReceiveHandler(PipeFragNew owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be non-null. Its text must be JSON with string fields patientid and pipeid,
        // or the JSONException is logged and the message dropped.
        String msgtxt = msg.obj.toString();
        try {
            JSONObject json = new JSONObject(msgtxt);
            String jpatientId = json.getString("patientid");
            String jpipeid = json.getString("pipeid");
            // Loads the pipe only for the patient this fragment shows and only in the wxopmsg
            // selection. Any other message is ignored.
            if (jpatientId.equals(owner.patientId) && owner.selection.equals("wxopmsg")) {
                Log.d("FragNewReceive", jpatientId + " " + jpipeid);
                owner.loadPushedPipe(jpatientId, jpipeid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
