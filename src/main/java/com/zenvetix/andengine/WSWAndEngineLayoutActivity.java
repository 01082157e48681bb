package com.zenvetix.andengine;

import org.andengine.R;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Engine activity shown inside an XML layout: the game draws in one view of the layout, and the
 * layout can hold other views beside it, such as the ad container R.id.gameads.
 */
public abstract class WSWAndEngineLayoutActivity extends WSWAndEngineActivity {

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		
		// The layout must already be set and hold a RenderSurfaceView under this id, or the cast
		// or setRenderer() fails.
		mRenderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
		mRenderSurfaceView.setRenderer(mEngine);
	}
	
	protected int getLayoutID() {
		return R.layout.main;
	}
	
	protected int getRenderSurfaceViewID() {
		return R.id.game_view;
	}
}
