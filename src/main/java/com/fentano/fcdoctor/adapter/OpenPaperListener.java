/*
 * On click, opens a paper in the H5TitleAndUrl screen using the title and url of the PipeEntity
 * captured when the row was bound.
 */
package com.fentano.fcdoctor.adapter;

import android.view.View;

import com.fentano.fcdoctor.activity.H5TitleAndUrl;
import com.fentano.fcdoctor.entity.PipeEntity;

class OpenPaperListener implements View.OnClickListener {
    final PipeAdapter adapter;
    final PipeEntity entity;

    OpenPaperListener(PipeAdapter adapter, PipeEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        H5TitleAndUrl.start(adapter.context, entity.getPapertitle(), entity.getUrl());
    }
}
