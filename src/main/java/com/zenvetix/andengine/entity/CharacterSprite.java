/*
 * Wraps an AndEngine AnimatedSprite for one character animation. The sprite is created on the
 * first start: its texture region is looked up by the config's file name and copied with deepCopy,
 * it is flipped to match the character config, and it is attached to the character's entity. start
 * shows the sprite and plays it once without looping; stop halts it and hides it. When playback
 * finishes, the sprite's callback is passed to the AnimationListener set through setListener,
 * which CharacterState sets to itself.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.CharacterAnimationConfig;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class CharacterSprite implements AnimatedSprite.IAnimationListener {
	public interface AnimationListener {
		public void onAnimationEnd(CharacterSprite sprite);
	}

	private CharacterAnimationConfig mConfig;
	private AnimatedSprite mSprite;
	private Character mCharacter;
	private AnimationListener mListener;

	public CharacterSprite(CharacterAnimationConfig config, Character character) {
		this.mConfig = config;
		this.mCharacter = character;
	}

	/**
	 * 释放
	 */
	public void release() {
		// Stops first so the sprite is hidden before its references are dropped.
		this.stop();
		mConfig = null;
		mCharacter = null;
		mListener = null;
		mSprite = null;
	}

	/**
	 * 设定动画播放结束监听器
	 *
	 * @param listener 监听器
	 */
	public void setListener(AnimationListener listener) {
		this.mListener = listener;
	}

	/**
	 * 开始动画
	 */
	public void start() {
		// The sprite is created only once; later starts reuse it and just show it again.
		if (mSprite == null) {
			String trid = mConfig.getFile();
			TiledTextureRegion ttr = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(mCharacter.getSceneBase(), trid).deepCopy();
			// Placed at 0,0 relative to the character's entity, which carries the world position.
			mSprite = new AnimatedSprite(0, 0, ttr, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			mSprite.setFlippedHorizontal(mCharacter.getConfig().needFlip());
			mCharacter.getEntity().attachChild(mSprite);
		}

		mSprite.setVisible(true);

		animate();
	}

	/**
	 * 停止动画
	 */
	public void stop() {
		if (mSprite != null) {
			mSprite.stopAnimation();
			mSprite.setVisible(false);
		}
	}
	
	/**
	 * 每帧更新
	 */
	public void update() {
		
	}

	/**
	 * 播放动画（不循环）
	 */
	public void animate() {
		// The frame duration in milliseconds is 1000 divided by fps, so 20 fps gives 50 ms per
		// frame. Because false turns looping off, onAnimationFinished fires after the last frame.
		// start must have created mSprite before this runs.
		mSprite.animate(1000 / mConfig.getFps(), false, this);
	}

	/**
	 * 设定Sprite的坐标
	 */
	public void setPosition(Integer x, Integer y) {
		mSprite.setPosition(x, y);
	}

	/**
	 * 获取配置对象
	 *
	 * @return 配置对象
	 */
	public CharacterAnimationConfig getConfig() {
		return mConfig;
	}

	/**
	 * 获取AnimateSprite
	 *
	 * @return AnimateSprite
	 */
	public AnimatedSprite getAnimatedSprite() {
		return mSprite;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// Of the four animation callbacks, only this one does anything.
		mListener.onAnimationEnd(this);
	}
}
