/*
 * Turns the camera flash on and off as a torch and reports its state, using one of two APIs by SDK
 * level. From M on it calls CameraManager.setTorchMode on camera id "0" and keeps its own on/off
 * flag. Below M it holds an open legacy Camera in static state and switches its flash mode. Once
 * the flash is lit, a preview keeps running until releaseCamera stops it. Every public method
 * swallows exceptions and calls dropCamera, so a failed call leaves the legacy camera closed for
 * the next call to reopen.
 */
package com.nortalia.boostclean.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public final class FlashlightController {

    private static CameraManager cameraManager;
    /**
     * Records only changes made through this class from M on; switching the torch elsewhere does
     * not update it.
     */
    private static boolean torchOn = false;
    private static Camera camera;
    /**
     * Guards against starting the legacy preview twice. Both releaseCamera and dropCamera clear
     * it.
     */
    private static boolean previewStarted = false;

    /**
     * Below M this opens the legacy camera if it is not already held, and leaves it open after
     * reading the mode.
     */
    public static boolean isTorchOn(Context context) {
        boolean ret = false;
        try {
            if (hasFlash(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ret = torchOn;
                } else {
                    if (camera == null)
                        camera = Camera.open();
                    Camera.Parameters parameters = camera.getParameters();
                    ret = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dropCamera();
        }
        return ret;
    }

    public static void turnOnTorch(Context context) {
        try {
            if (hasFlash(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraManager = getCameraManager(context);
                    // torchOn is assigned only after setTorchMode returns, so a thrown exception
                    // leaves the flag unchanged.
                    cameraManager.setTorchMode("0", true);
                    torchOn = true;
                } else {
                    if (camera == null)
                        camera = Camera.open();
                    Camera.Parameters parameters = camera.getParameters();
                    if (!Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        if (!previewStarted) {
                            // startPreview needs a preview target, so an offscreen SurfaceTexture
                            // with texture name 0 serves as one. The preview starts only on the
                            // first turn-on after a release.
                            camera.setPreviewTexture(new SurfaceTexture(0));
                            camera.startPreview();
                            previewStarted = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dropCamera();
        }
    }

    public static void turnOffTorch(Context context) {
        try {
            if (hasFlash(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraManager = getCameraManager(context);
                    cameraManager.setTorchMode("0", false);
                    torchOn = false;
                } else {
                    if (camera == null) {
                        camera = Camera.open();
                    }
                    Camera.Parameters parameters = camera.getParameters();
                    // Only the flash mode is switched off here; the camera stays open and any
                    // preview keeps running until releaseCamera.
                    if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dropCamera();
        }
    }

    public static void releaseCamera(Context context) {
        previewStarted = false;
        try {
            if (hasFlash(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameraManager = getCameraManager(context);
                    cameraManager.setTorchMode("0", false);
                    torchOn = false;
                } else if (camera != null) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dropCamera();
        }
    }

    // After a failure: releases and drops the camera so the next call opens it again.
    private static void dropCamera() {
        if (camera != null)
            camera.release();
        camera = null;
        previewStarted = false;
    }

    private static boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    private static CameraManager getCameraManager(Context context) {
        // Cached after the first lookup. It stays null below LOLLIPOP, but callers use it only
        // from M on.
        if (cameraManager == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        }
        return cameraManager;
    }
}
