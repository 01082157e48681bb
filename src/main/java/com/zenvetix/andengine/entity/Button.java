/*
 * Turns a configured texture region into a touchable sprite that posts down, up and cancel events
 * to its scene. onInit builds a plain sprite for a single region or chosen tile, or a tiled sprite
 * whose tile follows the button state, and both sprite classes route touches back to
 * onAreaTouched. A press marks the button active, plays the shared click sound when enabled and
 * hands it to the entity manager; release posts the up event only while still active, and
 * deactivating an active button counts as a cancel.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.defs.ButtonState;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.BaseTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Button extends BaseEntity {

	private BaseButtonSprite mEntity;
	
	/**
	 * Shared by every button; while null, activation plays no sound.
	 */
	public static String sDefaultClickedSound;
	
	@Override
	public void onInit() {
		BaseTextureRegion btr = WSWAndEngineActivity.getResourceManager().getBaseTextureRegion(mSceneBase, mConfig.getTextureRegion());
		if (mConfig.usingDefaultSize()) {
			mConfig.setWidth(btr.getWidth());
			mConfig.setHeight(btr.getHeight());
		}
		// Exact class comparison, so only a plain TextureRegion takes this path; any other region
		// is handled as tiled below.
		if (btr.getClass() == TextureRegion.class) {
			mEntity = new ButtonSprite(mConfig.getX(), mConfig.getY(), mConfig.getWidth(), mConfig.getHeight(), 
										(TextureRegion)btr, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		} else {
			TiledTextureRegion ttr = (TiledTextureRegion)btr;
			// A fixed tile makes a plain sprite, whose setState does nothing, so pressing leaves
			// the image unchanged.
			if (mConfig.getTextureRegionIndex() >= 0) {
				mEntity = new ButtonSprite(mConfig.getX(), mConfig.getY(), mConfig.getWidth(), mConfig.getHeight(), 
											ttr.getTextureRegion(mConfig.getTextureRegionIndex()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			} else {
				mEntity = new TiledButtonSprite(mConfig.getX(), mConfig.getY(), mConfig.getWidth(), mConfig.getHeight(), ttr,
													new TiledSprite.HighPerformanceTiledSpriteVertexBufferObject(WSWAndEngineActivity.getInstance().getVertexBufferObjectManager(), ttr.getTileCount() * 30, VertexBufferObject.DrawType.STATIC, true, 
													org.andengine.entity.sprite.Sprite.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT));
			}
		}
		// Touch is registered on creation; BaseEntity.init may then hide the button, and hide
		// drops touch again.
		enableTouch(true);
	}
	
	@Override
	public void onRelease() {
		enableTouch(false);
	}
	
	@Override
	public void show() {
		super.show();
		// A disabled button stays untouchable after being shown.
		enableTouch(!mDisabled);
	}
	
	@Override
	public void hide() {
		super.hide();
		enableTouch(false);
	}
	
	@Override
	public void setDisable(Boolean pDisable, Boolean pGray) {
		super.setDisable(pDisable, pGray);
		// Touch follows the disabled flag and the visibility here, replacing the touch state the
		// base class restored.
		enableTouch(!pDisable && getEntity().isVisible());
	}
	
	@Override
	public void setActivce(boolean pActive) {
		// Only activation plays the sound. The cancel check runs before the base call, so it still
		// sees the old active flag.
		if (pActive && getConfig().getEnableSound() && sDefaultClickedSound != null) {
			SoundManager.play(sDefaultClickedSound);
		}
		if (!pActive && mActive) {
			onButtonCancel();
		}
		super.setActivce(pActive);
	}
	
	public static void setDefaultClickedSound(String pSound) {
		sDefaultClickedSound = pSound;
	}
	
	private void setState(ButtonState pState) {
		mEntity.setState(pState);
	}
	
	private interface BaseButtonSprite {
		public void setState(ButtonState pState);
		
		public Sprite getSprite();
	}
	
	private class ButtonSprite extends Sprite implements BaseButtonSprite {
		public ButtonSprite(float pX, float pY, float pWidth, float pHeight,
				ITextureRegion pTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		}
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			return Button.this.onAreaTouched(pSceneTouchEvent);
		}

		/**
		 * A single image has no tiles to switch, so state changes leave it unchanged.
		 */
		@Override
		public void setState(ButtonState pState) {
			
		}

		@Override
		public Sprite getSprite() {
			return this;
		}
	}
	
	private class TiledButtonSprite extends TiledSprite implements BaseButtonSprite {
		public TiledButtonSprite(float pX, float pY, float pWidth, float pHeight,
				ITiledTextureRegion pTiledTextureRegion,
				TiledSprite.ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
		}
		
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			return Button.this.onAreaTouched(pSceneTouchEvent);
		}
		
		@Override
		public void setState(ButtonState pState) {
			int tileCount = getTileCount();
			// The state value is used as a tile index only when that tile exists: a two-tile
			// region shows tile 1 for DOWN but keeps its current tile for DISABLE, whose value is
			// 2.
			if (tileCount > pState.getValue()) {
				setCurrentTileIndex(pState.getValue());
			}
		}
		
		@Override
		public Sprite getSprite() {
			return this;
		}
	}
	
	protected void onButtonDown() {
		setState(ButtonState.BUTTON_STATE_DOWN);
		setActivce(true);
		postEvent(getConfig().getOnButtonDown());
		mSceneBase.getEntityManager().activeEntity(this);
	} 
	
	protected void onButtonUp() {
		setState(ButtonState.BUTTON_STATE_NORMAL);
		// An up after the button was already deactivated posts no up event. The base setter is
		// called directly so clearing the flag does not post the cancel that this class's override
		// would.
		if (mActive) {
			postEvent(getConfig().getOnButtonUp());
			super.setActivce(false);			
		}
		// Runs on every up, active or not, so the entity manager is always released.
		mSceneBase.getEntityManager().inactiveEntity();
	}
	
	protected void onButtonCancel() {
		setState(ButtonState.BUTTON_STATE_NORMAL);
		postEvent(getConfig().getOnButtonCancel());
	}
	
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			onButtonDown();
			break;
		case TouchEvent.ACTION_UP:
			onButtonUp();
			break;
		case TouchEvent.ACTION_CANCEL:
		case TouchEvent.ACTION_OUTSIDE:
			onButtonCancel();
			break;
		}
		// Returns true for every action, so move events that do nothing are consumed too.
		return true;		
	}

	@Override
	public org.andengine.entity.Entity getEntity() {
		return mEntity.getSprite();
	}
	
	@Override
	public ButtonConfig getConfig() {
		return (ButtonConfig)super.getConfig();
	}
}
