/*
 * Base for one character state. It holds the owning Character and a CharacterSprite, and its
 * start, stop and update pass straight to that sprite. It does not implement onAnimationEnd, so
 * every concrete state handles the end of its own animation. Character calls setArg just before
 * each start.
 */
package com.zenvetix.andengine.entity;

public abstract class CharacterState implements CharacterSprite.AnimationListener {
	private CharacterSprite mSprite;
	private Character mCharacter;

	/**
	 * 设定拥有者Character
	 *
	 * @param character 拥有者
	 */
	public void setCharacter(Character character) {
		mCharacter = character;
	}

	/**
	 * 释放
	 */
	public void release() {
		if (mSprite != null) {
			mSprite.release();
		}
		mSprite = null;
		mCharacter = null;
	}

	/**
	 * 设置Sprite
	 */
	public void setSprite(CharacterSprite sprite) {
		mSprite = sprite;
		// Registers this state as the sprite's listener, so the end of the sprite's animation
		// calls this state's onAnimationEnd.
		mSprite.setListener(this);
	}

	/**
	 * 设置参数
	 *
	 * @param arg 参数
	 */
	public void setArg(Object arg) {
	}

	/**
	 * 该状态是否激活
	 *
	 * @return 是否为当前状态
	 */
	public Boolean isActive() {
		// True only for the top of the character's state stack; states lower in the stack report
		// inactive.
		return this == mCharacter.getCurrentState() ? true : false;
	}

	/**
	 * 状态开始时调用（指被状态机调用时）
	 */
	public void start() {
		mSprite.start();
	}

	/**
	 * 状态停止时调用
	 */
	public void stop() {
		mSprite.stop();
	}

	/**
	 * 每帧更新
	 */
	public void update(float secondsElapsed) {
		mSprite.update();
	}

	/**
	 * 低频更新
	 */
	public void slowUpdate() {
	}

	/**
	 * 获取Sprite
	 *
	 * @return Sprite对象
	 */
	public CharacterSprite getSprite() {
		return mSprite;
	}

	/**
	 * 获取拥有者（指Character对象）
	 *
	 * @return Character对象
	 */
	public Character getCharacter() {
		return mCharacter;
	}
}
