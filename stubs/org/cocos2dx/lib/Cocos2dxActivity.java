/*
 * Stand-in for the Java side of the cocos2d-x engine, which is not rebuilt here: an Activity that
 * shows the GL view its subclass makes in onCreateView.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Here the GL view becomes the content itself, whereas cocos2d-x sets a FrameLayout
		// holding an edit text and the view.
		setContentView(onCreateView());
	}
}
