/*
 * Camera screen that shows a live preview of the device camera inside frame. onResume opens the
 * camera if none is held and swaps any earlier MySurfaceView in frame for a new one built on that
 * camera; onPause releases the camera. The surface callbacks point the camera's preview at
 * surfaceHolder and start it, restarting it when the surface changes.
 */
package com.fentano.fcdoctor.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fentano.fcdoctor.R;
import com.fentano.fcdoctor.base.BaseActivity;
import com.fentano.fcdoctor.view.MySurfaceView;

import java.io.IOException;

public class TakePhotoActivity extends BaseActivity implements SurfaceHolder.Callback {

    @Bind(R.id.iv_lens_switch)
    ImageView ivLensSwitch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.iv_takephotoclick)
    ImageView ivTakephotoclick;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.frame)
    FrameLayout frame;

    private SurfaceHolder surfaceHolder;
    /**
     * Null whenever no camera is held; openCamera and onPause keep to that rule.
     */
    private Camera camera;
    /**
     * The preview view currently in frame, replaced by a new one on every resume.
     */
    private MySurfaceView cameraPreview;

    /**
     * 相机未打开时打开相机
     */
    private void openCamera() {
        if (camera == null){
            // Camera.open() with no argument opens the first back-facing camera.
            camera = Camera.open();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing and then nulling lets the next onResume open a fresh camera through
        // openCamera.
        camera.release();
        camera = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
        // Removes the preview from the previous resume before adding a new one, so frame holds a
        // single preview.
        frame.removeView(cameraPreview);
        // Built with the application context and the camera opened just above.
        cameraPreview = new MySurfaceView(this.getApplicationContext(),camera);
        //添加预览布局
        frame = (FrameLayout) this.findViewById(R.id.frame);
        frame.addView(cameraPreview);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If setting the display fails the exception is only printed and startPreview is not
            // reached.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The preview is stopped and set up again because the surface's format or size may have
     * changed.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceHolder.getSurface() == null){
            //为空就返回
            return;
        }
        //尝试停止预览
        camera.stopPreview();

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is released here; the camera is released in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
