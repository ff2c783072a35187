/*
 * Drives the back camera's flash in torch mode as an on/off switch, and doubles as the preview
 * surface callback that the dialog registers. The camera is opened lazily, either when the preview
 * surface is created or on the first toggle. It is kept in mCamera until closeCameraService
 * releases it, and every state read and toggle goes through that one instance. The switch state
 * comes from the flash mode in the camera parameters rather than from a stored flag. Torch on and
 * off are applied by changing that mode and starting or stopping the preview.
 */
package com.oppo.switchpro.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.oppo.switchpro.R;
import com.oppo.switchpro.utils.LogUtil;

import java.util.List;

@SuppressLint("NewApi")
public class FlashlightStateTracker extends StateTracker implements SurfaceHolder.Callback {
    
    /**
     * Shared by toggleState, getActualState and surfaceCreated. Null means no camera is held, and
     * getActualState then reports 0.
     */
    private Camera mCamera = null;
    
    private Camera openCameraService() {
        Camera camera = null;
        LogUtil.Logi("StateTracker", "openCameraService:get Camera");
        try{
            // Any exception from opening is logged and null is returned, including when the camera
            // is already in use.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            final String msg = "camera = " + camera.toString();
            Log.e("StateTracker", msg);
        }catch(final Exception e){
            e.printStackTrace();
        }
        return camera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Camera closeCameraService() {
        Camera camera = null;
        if(mCamera != null){
            mCamera.release();
            // Clearing the field after release makes the next toggle or surface creation open a
            // fresh camera instead of reusing the released one.
            mCamera = null;
        }
        return camera;
    }

    public int getButtonId() {
        return 0;
    }

    public int getIndicatorId() {
        return 0;
    }


    @Override
    public int getButtonImageId(final int state) {
        return (1 == state) ? R.drawable.ic_appwidget_settings_flashlight_on_holo
                : R.drawable.ic_appwidget_settings_flashlight_off_holo;
    }

    @Override
    public int getButtonLableSourceId(Context context) {
        return R.string.flashlight;
    }

    @Override
    public int getActualState(Context context) {
        int state = 0;
        if(mCamera != null){
            final String mFalshLightState = getFalshLightState(mCamera);
            // Any mode other than "off", such as "torch" or "auto", reads as 1; a null mode reads
            // as 0.
            if(mFalshLightState != null && !"off".equals(mFalshLightState)){
                state = 1;
            } else {
                state = 0;
            }
        }
        return state;       
    }

    @Override
    public void toggleState(Context context) throws SecurityException {
        if(mCamera == null){
            mCamera = openCameraService();
        }
        
        // If the camera could not be opened, the mode is null and this test fails. closeFlashLight
        // then returns at once on the null camera, so nothing changes.
        if("off".equals(getFalshLightState(mCamera))) {
            openFlashLight(mCamera);
        } else {
            closeFlashLight(mCamera);
        }
    }
    
    private void openFlashLight(Camera camera) {
        if(camera != null){
            Camera.Parameters parameters = camera.getParameters();
            if(parameters == null){
                LogUtil.Loge("StateTracker", "parameters = "+parameters);
                return ;
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            if(flashModes == null){
                LogUtil.Loge("StateTracker", "flashModes do not exist!");
                return;
            }
            // Nothing is done when the mode is already torch; otherwise torch is set only if the
            // parameters list it among the supported modes.
            if(!Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())){
                // Turn on torch if support
                if(flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)){
                    try{
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        // Starting the preview is part of lighting the torch here. A
                        // RuntimeException from setParameters or startPreview is caught and
                        // logged.
                        camera.startPreview();
                    } catch (RuntimeException ex){
                        ex.printStackTrace();
                    }
                } else {
                    Log.e("StateTracker", "FLASH_MODE_TORCH not supported");
                }
            }
        }
    }

    public void closeFlashLight(Camera camera) {
        if(camera != null){
            Camera.Parameters parameters = camera.getParameters();
            if(parameters == null){
                LogUtil.Loge("StateTracker", "parameters = "+parameters);
                return;
            }
            List<String> flashModes = parameters.getSupportedFlashModes(); 
            if(flashModes == null){
                LogUtil.Loge("StateTracker", "flashModes do not exist!");
                return;
            }
            if(!Camera.Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())){
                // Turn off torch if support
                if(flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)){
                    try{
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                        // Mirrors openFlashLight: the mode is set to off and the preview stopped,
                        // with the same support check and error handling.
                        camera.stopPreview();
                    } catch (RuntimeException ex){
                        ex.printStackTrace();
                    }
                } else {
                    Log.e("StateTracker", "FLASH_MODE_OFF not supported");
                }
            }
        }
    }

    private String getFalshLightState(Camera camera) {
        // Returns null when there is no camera or no parameters; getActualState treats that as not
        // lit.
        String flashState = null;
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                flashState = parameters.getFlashMode();
            }
        }
        return flashState;
    }

    @Override
    public String getAction() {
        return null;
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		LogUtil.Logi("StateTracker", "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.Logi("StateTracker", "surfaceCreated");
		// Opens the camera here if no toggle has done so yet, so the preview display is attached
		// before the torch is first used.
		if(mCamera == null){
            mCamera = openCameraService();
        }
		// With no camera this call throws, and the exception is caught and logged like any other
		// preview failure.
		try{
			mCamera.setPreviewDisplay(holder); 
		} catch (Exception e) {
			e.printStackTrace();		
		}
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.Logi("StateTracker", "surfaceDestroyed");	
	}
}
