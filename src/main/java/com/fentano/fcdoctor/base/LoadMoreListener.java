/*
 * LoadMoreAdapter calls this with the last row's position to fetch more.
 */
package com.fentano.fcdoctor.base;

public interface LoadMoreListener {
    void onLoadMore(int position);
}
