/*
 * Gives callers two ways to show a message: showTopToast builds a TopToast in the error or normal
 * style depending on flag and queues it, and showSnackbar shows a long Snackbar with its text set
 * to white.
 */
package com.fentano.fcdoctor.Util.xotast;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentano.fcdoctor.R;

public class ToastHelper {
    public static void showTopToast(Activity activity, String message,ViewGroup container,int flag) {
        //flag ==0 则为红色 其余显示绿色
        if(flag == 0 ){
            TopToast.create(activity, container, TopToast.Style.ERROR, message).show();
        }else{
            TopToast.create(activity, container, TopToast.Style.NORMAL, message).show();

        }
    }
    public static void showSnackbar(View view ,String text){
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // snackbar_text is the design library's id for the message TextView inside the Snackbar's
        // layout; its colour is changed before show is called.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
