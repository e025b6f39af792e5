/*
 * Opens H5TitleAndUrl for one answer-sheet item. The title and URL are looked up by index in the
 * entity when the click happens, and the adapter's context is used to start the screen.
 */
package com.fentano.fcdoctor.adapter;

import android.view.View;

import com.fentano.fcdoctor.activity.H5TitleAndUrl;
import com.fentano.fcdoctor.entity.AnswerSheetEntity.ListEntity;

class AnswerSheetClickListener implements View.OnClickListener {
    final AnswerSheetAdapter adapter;
    final ListEntity entity;
    final int position;

    AnswerSheetClickListener(AnswerSheetAdapter adapter, ListEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        H5TitleAndUrl.start(adapter.context, entity.getList().get(position).getTitle(), entity.getList().get(position).getUrl());
    }
}
