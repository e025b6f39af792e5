/*
 * Runs one app-wide Handler that shows top toasts as a chain of timed messages. enqueue adds a
 * toast to a queue and, if the queue head still has an activity, posts a show message for the
 * toast. Showing adds the view to its container and slides it in, then schedules hiding 3500 ms
 * later. Hiding slides the view up and schedules removal 900 ms after that, so a toast stays about
 * 4400 ms in all. Removal polls the queue head and dismisses the toast.
 */
package com.fentano.fcdoctor.Util.xotast;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.fentano.fcdoctor.Util.DensityUtil;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class ToastHandler extends Handler {
    /**
     * Lazily created by getInstance; because that method is synchronized, two threads cannot each
     * create their own handler.
     */
    private static ToastHandler instance = null;

    private final int MSG_SHOW = 0;
    private final int MSG_REMOVE = 1;
    private final int MSG_HIDE = 2;

    /**
     * Holds toasts that are waiting or on screen; showNext checks the head and removeToast removes
     * it.
     */
    private Queue<TopToast> queue;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so the first
     * getInstance call must come from a thread that has one, normally the main thread.
     */
    private ToastHandler() {
        queue = new LinkedBlockingDeque<>();
    }

    static synchronized ToastHandler getInstance() {
        if (instance == null) {
            instance = new ToastHandler();
        }
        return instance;
    }

    /**
     * Uses a pooled Message with the toast as obj, so removeMessages(what, toast) in animateOut
     * can match it later.
     */
    private void sendDelayed(int what, Object object, int delayMillis) {
        Message message = Message.obtain();
        message.obj = object;
        message.what = what;
        sendMessageDelayed(message, delayMillis);
    }

    private void showNext(TopToast toast) {
        // A head whose activity is null has already been dismissed, so it is dropped instead of
        // shown.
        if (!queue.isEmpty()) {
            Activity activity = queue.peek().getActivity();
            if (activity == null) {
                queue.poll();
            } else {
                Message message = Message.obtain();
                message.what = MSG_SHOW;
                message.obj = toast;
                sendMessage(message);
            }
        }
    }

    private void animateIn(final TopToast toast) {
        // The view gets the container's full width and a fixed height of 43 dp, converted to
        // pixels for the activity's screen density.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(toast.getActivity(), 43));
        toast.getContainer().addView(toast.getView(), layoutParams);
        // Only the Y axis moves: the view starts 30% of the parent's height above its final place
        // and decelerates down to offset 0 over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, -0.3f,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        toast.getView().startAnimation(translateAnimation);
    }

    private void animateOut(TopToast toast) {

            // Cancels any pending show or hide for this toast, so it cannot reappear or be hidden
            // a second time.
            removeMessages(MSG_SHOW,toast);
            removeMessages(MSG_HIDE,toast);

        // Slides the view up by its own full height; fillAfter keeps it off-screen until the
        // removal 900 ms later detaches it.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_SELF, -1);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        toast.getView().startAnimation(translateAnimation);
    }

    private void removeToast(TopToast toast) {
        // Drops the queue head rather than searching for this toast, then detaches and clears the
        // toast.
        queue.poll();
        toast.dismiss();
    }

    void enqueue(TopToast toast) {
        queue.add(toast);
        showNext(toast);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW:
                animateIn((TopToast) msg.obj);
                sendDelayed(MSG_HIDE, msg.obj, 3500);
                break;
            case MSG_HIDE:
                animateOut((TopToast) msg.obj);
                sendDelayed(MSG_REMOVE, msg.obj, 900);
                break;
            case MSG_REMOVE:
                removeToast((TopToast) msg.obj);
                break;
            default:
                break;
        }
    }
}
