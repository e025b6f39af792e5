/*
 * Opens the image pager when a thumbnail is tapped, starting at that image's place in the
 * adapter's image list.
 */
package com.fentano.fcdoctor.adapter;

import android.view.View;

import com.fentano.fcdoctor.activity.ViewPagerActivity;

class ImageClickListener implements View.OnClickListener {
    final PipeAdapter adapter;

    ImageClickListener(PipeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // tag has the form "img,<position>"
        String tag = (String) v.getTag();
        if (tag != null) {
            // Tag "img,3" splits into {"img","3"}, so entry 3 of pipes supplies the url; any other
            // first part does nothing.
            String[] attrs = tag.split(",");
            switch (attrs[0]) {
                case "img":
                    // Rebuilt just before use so the lists match the current pipes.
                    adapter.prepareImageList();
                    ViewPagerActivity.start(adapter.context, adapter.thumbUrls, adapter.fullUrls, adapter.indexOfUrl(adapter.pipes.get(new Integer(attrs[1])).getUrl()));
                    break;
                default:
                    break;
            }
        }
    }
}
