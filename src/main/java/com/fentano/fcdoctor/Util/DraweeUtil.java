package com.fentano.fcdoctor.Util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee图片加载控件工具
 */
public class DraweeUtil {

    /**
     * 加载图片
     * @param view SimpleDraweeView
     * @param url  图片地址
     */
	public static void loadImage(SimpleDraweeView view, String url){
        view.setImageURI(Uri.parse(url));
	}
}
