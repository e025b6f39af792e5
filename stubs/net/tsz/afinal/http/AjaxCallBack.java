// Stand-in for afinal's AjaxCallBack (net.tsz.afinal, not available). Written from the app's
// download callbacks, which override these methods and call the super versions.
package net.tsz.afinal.http;

/**
 * Callback of an afinal request. FinalHttp calls each method on the Android main thread.
 */
public abstract class AjaxCallBack<T> {

    /** Called before the request starts. */
    public void onStart() {
    }

    /** Progress: count is the total length in bytes, current the bytes done so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status code, or 0 when no reply came. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
