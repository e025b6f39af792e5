package com.fentano.fcdoctor.viewholder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the chat item holders. bind fills the subclass's @Bind fields from the row view.
 */
public class BaseViewHolder {

    public void bind(View view) {
        ButterKnife.bind(this, view);
    }
}
