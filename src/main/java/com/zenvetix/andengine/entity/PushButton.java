/*
 * Toggle button backed by a tiled sprite whose tile index shows the normal or pushed state. A
 * touch-down plays the shared click sound when the config enables it, then either passes the press
 * to its PushButtonGroup or toggles the button itself and posts push or release events, each
 * followed by a click event. Touch is enabled only while the button is shown and not disabled.
 */
package com.zenvetix.andengine.entity;

import android.view.MotionEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.config.entity.PushButtonConfig;
import com.zenvetix.andengine.defs.ButtonState;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObject;

public class PushButton extends BaseEntity {
	private class PushButtonSprite extends TiledSprite {
		/**
		 * Tiled sprite that passes area touches on to the outer button.
		 */
		public PushButtonSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			return PushButton.this.onAreaTouched(pSceneTouchEvent);
		}

		public void setState(ButtonState state) {
			// Changes the tile only when the texture has enough tiles, so with a single-tile
			// texture the pushed state keeps the same image.
			if (this.getTileCount() > state.getValue()) {
				this.setCurrentTileIndex(state.getValue());
			}
		}
	}

	/**
	 * Shared by all buttons; null means no click sound.
	 */
	public static String sDefaultClickedSound;

	private PushButtonGroup mGroup;
	private PushButtonSprite mEntity;

	private boolean mPushed = false;

	@Override
	public void onInit() {
		TiledTextureRegion ttr = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mSceneBase, this.mConfig.getTextureRegion());
		if (this.mConfig.usingDefaultSize()) {
			// With the default size, the texture region's size is written back into the config.
			this.mConfig.setWidth(ttr.getWidth());
			this.mConfig.setHeight(ttr.getHeight());
		}
		mEntity = new PushButtonSprite(this.mConfig.getX(), this.mConfig.getY(), this.mConfig.getWidth(), this.mConfig.getHeight(), ttr, new TiledSprite.HighPerformanceTiledSpriteVertexBufferObject(
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager(), ttr.getTileCount() * 30, VertexBufferObject.DrawType.STATIC, true, Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT));
		this.enableTouch(true);
		// Every button starts in the normal state.
		this.setReleased();
	}

	@Override
	public void onRelease() {
		this.enableTouch(false);
	}

	@Override
	public void show() {
		super.show();
		// Showing the button turns touch back on only when it is not disabled.
		this.enableTouch(!mDisabled);
	}

	@Override
	public void hide() {
		super.hide();
		this.enableTouch(false);
	}

	public void setPushed() {
		setPushed(true);
	}

	public void setPushed(boolean pushed) {
		mPushed = pushed;
		updateState();
	}

	public void setReleased() {
		setReleased(true);
	}

	public void setReleased(boolean released) {
		mPushed = !released;
		updateState();
	}

	private void updateState() {
		if (mPushed) {
			mEntity.setState(ButtonState.BUTTON_STATE_DOWN);
		} else {
			mEntity.setState(ButtonState.BUTTON_STATE_NORMAL);
		}
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
			// Only touch-down triggers the button; move and up events are ignored.
			case MotionEvent.ACTION_DOWN:
				onTouch();
				break;
			default:
				break;
		}

		// Returns true for every action, so the button consumes all touch events on its area.
		return true;
	}

	protected void onTouch() {
		// 点击播放音效
		if (this.getConfig().getEnableSound() && sDefaultClickedSound != null) {
			SoundManager.play(sDefaultClickedSound);
		}

		if (mGroup != null) {
			mGroup.onPushed(this);
		} else {
			// Toggles the button: released to pushed posts onPush then onClick, and pushed to
			// released posts onRelease then onClick.
			mPushed = !mPushed;
			if (mPushed) {
				onPushButton();
			} else {
				onReleaseButton();
			}

			updateState();
		}
	}

	protected void onPushButton() {
		postEvent(this.getConfig().getOnPush());
		postEvent(this.getConfig().getOnClick());
	}

	protected void onReleaseButton() {
		postEvent(this.getConfig().getOnRelease());
		postEvent(this.getConfig().getOnClick());
	}

	public static void setDefaultClickedSound(String sound) {
		sDefaultClickedSound = sound;
	}

	@Override
	public org.andengine.entity.Entity getEntity() {
		return mEntity;
	}

	@Override
	public PushButtonConfig getConfig() {
		return (PushButtonConfig) super.getConfig();
	}

	public void setGroup(PushButtonGroup group) {
		mGroup = group;
	}

	public boolean isPushed() {
		return mPushed;
	}
}
