/*
 * Hosts the Cocos2d-x game. It loads the native library, hands itself and its GL view to
 * NativeHelper at creation, forwards pause and resume to two analytics SDKs, and passes window
 * focus changes on to native code.
 */
package com.ms.hlhdllk;

import android.os.Bundle;

import com.gardevia.android.GardeviaGA;
import com.evrador.utils.NativeHelper;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class sealinkup extends Cocos2dxActivity{
	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// sealinkup should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }

    static {
        // Runs when the class loads, before any native method is called.
        System.loadLibrary("cocos2dcpp");
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs on the main thread, so NativeHelper's handler posts to the main thread.
		NativeHelper.setGameActivity(this, Cocos2dxGLSurfaceView.getInstance());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
		GardeviaGA.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TalkingDataGA.onResume(this);
		GardeviaGA.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		NativeHelper.nativeOnWindowFocusChanged(hasFocus);
	}

}
