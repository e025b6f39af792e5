/*
 * Hosts a patient list, chosen by an ids string, in an otherwise empty layout and passes it the
 * title and a list of strings from the intent. The list also gets first claim on the back key.
 */
package com.fentano.fcdoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.fragment.PatientsOfIdsFrag;

import java.util.ArrayList;
import java.util.List;

public class PatientsActivity extends BaseActivity {
    private PatientsOfIdsFrag patientsFragment;

    public static void start(Context context, String ids, String title, List<String> lastPipeStr) {
        Intent starter = new Intent(context, PatientsActivity.class);
        starter.putExtra("ids", ids);
        starter.putExtra("title", title);
        // lastPipeStr is cast to ArrayList, so callers must pass an ArrayList or null.
        starter.putStringArrayListExtra("lastPipeStr", (ArrayList) lastPipeStr);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        Bundle extras = getIntent().getExtras();
        patientsFragment = PatientsOfIdsFrag.newInstance(
                extras.getString("title"),
                extras.getString("ids"),
                extras.getStringArrayList("lastPipeStr"));
        getSupportFragmentManager().beginTransaction().add(R.id.root, patientsFragment, "patientidsfgm").commit();
    }

    @Override
    public void onBackPressed() {
        // While the fragment is in search mode, back only closes the search; a second press then
        // leaves the activity.
        if (patientsFragment.inSearchMode) {
            patientsFragment.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
