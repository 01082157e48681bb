/*
 * Scene shown while another scene loads: on start, an AsyncTask loads and creates the next scene
 * in the background. When it finishes, the scene manager is told on the engine's update thread and
 * swaps scenes. With no next scene set, the scene does nothing and does not consume back presses.
 */
package com.zenvetix.andengine.scene;

import android.os.AsyncTask;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.DebugUtil;

public class LoadingSceneBase extends SceneBase {

	private SceneBase mNextScene;

	public void setNextScene(SceneBase scene) {
		mNextScene = scene;
	}

	@Override
	public void onStart() {
		// The AsyncTask is started from the UI thread, as Android requires on older API levels.
		if (mNextScene != null) {
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new SceneLoadingTask().execute(new SceneLoadingCallback(
							mNextScene, mSceneManager));
				}
			});
		}
	}

	@Override
	public boolean onPressBack() {
		// Returns true while a next scene is pending, consuming back presses during loading.
		return (mNextScene != null);
	}

	static class SceneLoadingCallback {
		protected SceneBase mScene;
		protected SceneManager mSceneManager;

		SceneLoadingCallback(SceneBase scene, SceneManager sceneManager) {
			mScene = scene;
			mSceneManager = sceneManager;
		}

		/**
		 * Runs on the background thread; load must come before create, because create builds
		 * entities from the resources that load fetched.
		 */
		public void workToDo() {
			final long startTime = System.nanoTime();

			mScene.load();
			mScene.create(mSceneManager);

			final long endTime = System.nanoTime();
			DebugUtil.d(DebugUtil.Module.ALL, mScene.getClass().getSimpleName()
					+ " loading takes : " + ((endTime - startTime) / 1000000000f) + "s");
		}

		/**
		 * Moves the hand-off to the engine's update thread so the scene swap does not race the
		 * game loop.
		 */
		public void onComplete() {
			WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					mSceneManager.onLoadingFinished(mScene);
				}
			});
		}
	}

	private static class SceneLoadingTask extends
			AsyncTask<SceneLoadingCallback, Integer, Boolean> {

		/**
		 * Kept so onPostExecute, which receives only the result, can still reach the callbacks.
		 */
		SceneLoadingCallback[] mParams;

		@Override
		protected Boolean doInBackground(SceneLoadingCallback... params) {
			mParams = params;

			for (SceneLoadingCallback p : params) {
				p.workToDo();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean isSuccess) {
			for (SceneLoadingCallback p : mParams) {
				p.onComplete();
			}
		}
	}
}
