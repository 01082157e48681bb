// Stand-in for the AndEngine engine: the game loop, ticking on the main looper about every 16 ms; nothing is rendered.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Each tick runs, in this order: the touches queued since the last tick, the work queued by
 * runOnUpdateThread, the registered update handlers, the camera's HUD, then the scene. The tick is
 * posted to the main looper, so under Robolectric the test's clock drives it.
 */
public class Engine {
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;

	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	/**
	 * This stub ticks on the main looper, unlike AndEngine, whose engine updates on a thread of
	 * its own. Here game updates share the thread with the views.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTickMilliseconds;
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMilliseconds) / 1000f;
			mLastTickMilliseconds = now;
			onUpdate(secondsElapsed);
			if (mRunning && !mHandler.hasCallbacks(this)) {
				mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMilliseconds = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public Camera getCamera() {
		return mCamera;
	}

	/** The previous scene is no longer updated or touched. */
	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/** May be called from any thread; the work runs at the start of the next tick. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/**
	 * Queues the touch for the next tick, in camera coordinates: the view's size is stretched over
	 * the camera's. A second finger is followed only when the touch options ask for multi-touch.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		int action = pMotionEvent.getActionMasked();
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			if (!mEngineOptions.getTouchOptions().needsMultiTouch()) {
				return true;
			}
			action = (action == MotionEvent.ACTION_POINTER_DOWN) ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP;
		}
		final int pointerIndex = pMotionEvent.getActionIndex();
		float x = pMotionEvent.getX(pointerIndex);
		float y = pMotionEvent.getY(pointerIndex);
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = mCamera.getX() + x * mCamera.getWidth() / pView.getWidth();
			y = mCamera.getY() + y * mCamera.getHeight() / pView.getHeight();
		}
		synchronized (mTouchEvents) {
			mTouchEvents.add(new TouchEvent(action, x, y));
		}
		return true;
	}

	public void onUpdate(final float pSecondsElapsed) {
		final TouchEvent[] touchEvents;
		synchronized (mTouchEvents) {
			touchEvents = mTouchEvents.toArray(new TouchEvent[mTouchEvents.size()]);
			mTouchEvents.clear();
		}
		for (final TouchEvent touchEvent : touchEvents) {
			onTouchEvent(touchEvent);
		}

		final Runnable[] runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = mUpdateThreadRunnables.toArray(new Runnable[mUpdateThreadRunnables.size()]);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}

		final int updateHandlerCount = mUpdateHandlers.size();
		for (int i = 0; i < updateHandlerCount && i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}

		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The HUD is touched first; the scene only gets what the HUD leaves. */
	private void onTouchEvent(final TouchEvent pTouchEvent) {
		final HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
			return;
		}
		if (mScene != null) {
			mScene.onSceneTouchEvent(pTouchEvent);
		}
	}
}
