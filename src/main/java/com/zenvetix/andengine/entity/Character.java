/*
 * Gives a game character a stack of states, each state paired with a CharacterSprite built from
 * the animation config whose name matches the state class's simple name, ignoring case. Subclasses
 * register state classes in initStates; onInit then creates those instances and starts the one
 * named by the default animation. setState and popState move through the stack, and update drives
 * the top state each frame and removes buffs that have ended. A clone of the config taken in
 * setConfig is the baseline for HP resets and buff effects. The live config is converted to and
 * from sprite coordinates, allowing for horizontal flip.
 */
package com.zenvetix.andengine.entity;

import android.graphics.Point;

import com.zenvetix.andengine.config.entity.BaseEntityConfig;
import com.zenvetix.andengine.config.entity.CharacterAnimationConfig;
import com.zenvetix.andengine.config.entity.CharacterConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public abstract class Character extends BaseEntity {
	private org.andengine.entity.Entity mEntity;
	private HashMap<Class<? extends CharacterState>, CharacterState> mAvailableStates;
	private Stack<CharacterState> mStates;
	private Point mPosition = new Point();
	/**
	 * Cloned from the config passed to setConfig; resetHp and the buff apply/unapply calls use it
	 * as the baseline values.
	 */
	private CharacterConfig mOriginalConfig;

	// 战斗相关
	private Float mPowerFactor = 1f;
	private Float mAttackSpeedFactor = 1f;
	protected Boolean mHitBySkill = false;

	/**
	 * Keyed by buff name, so adding a buff whose name is already present replaces that map entry.
	 */
	private HashMap<String, Buff> mBuffs;
	/**
	 * Holds the names of ended buffs during update, so they are removed only after the iteration
	 * over mBuffs is done.
	 */
	private ArrayList<String> mRecycleBuffs;

	@Override
	public void setConfig(BaseEntityConfig config) {
		super.setConfig(config);

		mOriginalConfig = (CharacterConfig) config.clone();
	}
	
	public void resetHp() {
		getConfig().setHp(mOriginalConfig.getHp());
	}

	public void setPowerFactor(Float powerFactor) {
		mPowerFactor = powerFactor;
	}

	public Float getPowerFactor() {
		return mPowerFactor;
	}
	
	/**
	 * @param attackSpeedFactor 攻速系数
	 */
	public void setAttackSpeedFactor(Float attackSpeedFactor) {
		mAttackSpeedFactor = attackSpeedFactor;
	}
	
	public Float getAttackSpeedFactor() {
		return mAttackSpeedFactor;
	}

	public Boolean hitBySkill() {
		return mHitBySkill;
	}

	/**
	 * mBuffs is created in onInit, so buffs can only be added after init.
	 */
	public void addBuff(Buff buff) {
		mBuffs.put(buff.getName(), buff);
		buff.apply(this, getConfig(), mOriginalConfig);
	}
	
	public Boolean isAlive() {
		// HP of exactly zero or below counts as dead.
		return getConfig().getHp().floatValue() > 0f ? true : false;
	}

	@Override
	public void onInit() {
		mBuffs = new HashMap<String, Buff>();
		mRecycleBuffs = new ArrayList<String>();
		mAvailableStates = new HashMap<Class<? extends CharacterState>, CharacterState>();
		mStates = new Stack<CharacterState>();
		mEntity = new org.andengine.entity.Entity(mConfig.getX(), mConfig.getY());
		// initStates must call registerState, which fills the map keys with null values that the
		// loop below replaces with instances.
		initStates();
		// Stays null if no registered class matches the default animation; setState(null) then
		// finds no instance and starts nothing.
		Class<? extends CharacterState> defaultState = null;
		for (Map.Entry<Class<? extends CharacterState>, CharacterState> entry : mAvailableStates.entrySet()) {
			Class<? extends CharacterState> c = entry.getKey();

			// 确定默认动画
			if (c.getSimpleName().equalsIgnoreCase(this.getConfig().getDefaultAnimation())) {
				defaultState = c;
			}

			// 找到动画配置，初始化实例
			for (CharacterAnimationConfig config : getConfig().getAllCharacterAnimationConfig()) {
				if (c.getSimpleName().equalsIgnoreCase(config.getName())) {
					try {
						// Needs a public no-argument constructor; if creation fails the entry
						// keeps its null value and setState ignores that class.
						CharacterState state = c.newInstance();
						state.setCharacter(this);
						state.setSprite(new CharacterSprite(config, this));
						// Replacing a value through the entry does not change the map's structure,
						// so the iteration stays valid.
						entry.setValue(state);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Only the first animation config whose name matches is used.
					break;
				}
			}
		}
		setState(defaultState);
	}

	@Override
	public void onRelease() {
		if (mAvailableStates != null) {
			for (Map.Entry<Class<? extends CharacterState>, CharacterState> entry : mAvailableStates.entrySet()) {
				CharacterState state = entry.getValue();
				// A registered state that got no instance in onInit keeps null and is skipped.
				if (state != null) {
					state.stop();
					state.release();
				}
			}
			mAvailableStates.clear();
			mAvailableStates = null;
		}
		if (mStates != null) {
			mStates.clear();
			mStates = null;
		}
	}

	protected abstract void initStates();

	/**
	 * Registering the same class twice has no effect; it only works during initStates, because
	 * onInit creates the map just before calling it.
	 */
	protected void registerState(Class<? extends CharacterState> state) {
		if (!mAvailableStates.containsKey(state)) {
			mAvailableStates.put(state, null);
		}
	}

	/**
	 * Returns null before onInit, after onRelease, or when no state could be started.
	 */
	public CharacterState getCurrentState() {
		if (mStates == null || mStates.empty()) {
			return null;
		} else {
			return mStates.peek();
		}
	}

	public void setState(Class<? extends CharacterState> state) {
		setState(state, null);
	}

	/**
	 * Calling this with the class already on top restarts that state with the new arg and pushes
	 * nothing; any other class is pushed on top of the stopped state. For example, stack [Idle]
	 * plus setState(Attack) gives [Idle, Attack]; calling setState(Attack) again leaves the stack
	 * unchanged and restarts Attack.
	 */
	public void setState(Class<? extends CharacterState> state, Object arg) {
		if (getCurrentState() != null) {
			getCurrentState().stop();
			// Compares exact classes, so a subclass of the current state's class counts as a
			// different state.
			if (getCurrentState().getClass() == state) {
				getCurrentState().setArg(arg);
				getCurrentState().start();
				return;
			}
		}

		// Unregistered classes and registered ones without an instance (no animation config) are
		// ignored, but the current state has already been stopped by then.
		if (mStates == null || mAvailableStates == null || mAvailableStates.get(state) == null) {
			return;
		}

		mStates.push(mAvailableStates.get(state));
		getCurrentState().setArg(arg);
		getCurrentState().start();
	}

	/**
	 * Stops the top state, removes it, and restarts the state under it with its own earlier arg.
	 */
	public void popState() {
		getCurrentState().stop();
		mStates.pop();
		getCurrentState().start();
	}

	@Override
	public void update(float secondsElapsed) {
		super.update(secondsElapsed);
		if (getCurrentState() != null) {
			getCurrentState().update(secondsElapsed);
		}
		
		// A buff that reports inactive is unapplied against both configs and queued for removal.
		Iterator<Map.Entry<String, Buff>> i = mBuffs.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry<String, Buff> e = i.next();
			if (!e.getValue().active()) {
				e.getValue().unapply(this, getConfig(), mOriginalConfig);
				mRecycleBuffs.add(e.getKey());
			}
		}
		
		for (String name : mRecycleBuffs) {
			mBuffs.remove(name);
		}
		mRecycleBuffs.clear();
	}

	@Override
	public CharacterConfig getConfig() {
		return (CharacterConfig) super.getConfig();
	}

	@Override
	public org.andengine.entity.Entity getEntity() {
		return mEntity;
	}

	/**
	 * Converts the config position into the sprite position. For example, with x 100, width 80,
	 * bodyWidth 40 and offset 10, a flipped character gets 100-80+40+10 = 70 and an unflipped one
	 * gets 100-10 = 90. The same Point object is returned on every call.
	 */
	public Point getScreenPosition() {
		mPosition.x = (int) getConfig().getX();
		mPosition.y = (int) getConfig().getY();

		// 根据镜像翻转计算位置
		if (this.getConfig().needFlip()) {
			mPosition.x = (int) (mPosition.x - this.getConfig().getWidth() + this.getConfig().getBodyWidth() + this.getConfig().getOffset());
		} else {
			mPosition.x = (int) (mPosition.x - this.getConfig().getOffset());
		}

		return mPosition;
	}

	/**
	 * Writes into the same Point that getScreenPosition returns, so a Point held from either call
	 * changes on the next call.
	 */
	public Point getScrrenSize() {
		mPosition.x = (int) getConfig().getWidth();
		mPosition.y = (int) getConfig().getHeight();
		return mPosition;
	}

	/**
	 * Reverses getScreenPosition using the current sprite's position. With the numbers above, a
	 * flipped sprite at 70 gives 70+80-40-10 = 100 and an unflipped one at 90 gives 90+10 = 100. A
	 * state must be current and its sprite already started.
	 */
	public void updateWorldPosition() {
		mPosition.x = (int) getCurrentState().getSprite().getAnimatedSprite().getX();
		mPosition.y = (int) getCurrentState().getSprite().getAnimatedSprite().getY();
		if (this.getConfig().needFlip()) {
			this.getConfig().setX(mPosition.x + this.getConfig().getWidth() - this.getConfig().getBodyWidth() - this.getConfig().getOffset());
		} else {
			this.getConfig().setX(mPosition.x + this.getConfig().getOffset());
		}
		this.getConfig().setY(mPosition.y);
	}
}
