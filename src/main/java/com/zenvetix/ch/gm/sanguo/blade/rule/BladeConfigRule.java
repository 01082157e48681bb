/*
 * Holds the game's string settings: package name, scene names, the SQLite database name, two ad
 * keys, and a product name and description. Each value arrives through an AttributeListener
 * registered in initAttributeListener and keyed by an attribute name. When a listener is invoked
 * with a ConfigItem and a value, it casts that item to BladeConfigRule and calls the matching
 * setter. The getters expose the stored strings, which stay null until their setter runs.
 */
package com.zenvetix.ch.gm.sanguo.blade.rule;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class BladeConfigRule extends ConfigItem {
	public String getProName() {
		return proName;
	}

	public String getProDescription() {
		return proDescription;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public void setProDescription(String proDescription) {
		this.proDescription = proDescription;
	}

	/**
	 * Set from the ProName and ProDescription attributes.
	 */
	private String proName;
	private String proDescription;
	
	public String getADMOB() {
		return ADMOB;
	}

	public String getMOBFOX() {
		return MOBFOX;
	}

	public void setADMOB(String aDMOB) {
		ADMOB = aDMOB;
	}

	public void setMOBFOX(String mOBFOX) {
		MOBFOX = mOBFOX;
	}

	/**
	 * Set from attributes named exactly ADMOB and MOBFOX, spelled the same as the fields.
	 */
	private String ADMOB;
	private String MOBFOX;

	/**
	 * Each one is set from the attribute with the same name in upper camel case. For example, the
	 * WelcomeScene attribute fills welcomeScene and SqliteDBName fills sqliteDBName.
	 */
	private String packageName;
	private String shopScene;
	private String pauseScene;
	private String gameStartScene;
	private String resultScene;
	private String sqliteDBName;
	private String welcomeScene;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getShopScene() {
		return shopScene;
	}

	public void setShopScene(String shopScene) {
		this.shopScene = shopScene;
	}

	public String getPauseScene() {
		return pauseScene;
	}

	public void setPauseScene(String pauseScene) {
		this.pauseScene = pauseScene;
	}

	public String getGameStartScene() {
		return gameStartScene;
	}

	public void setGameStartScene(String gameStartScene) {
		this.gameStartScene = gameStartScene;
	}

	public String getResultScene() {
		return resultScene;
	}

	public void setResultScene(String resultScene) {
		this.resultScene = resultScene;
	}

	public String getSqliteDBName() {
		return sqliteDBName;
	}

	public String getWelcomeScene() {
		return welcomeScene;
	}

	public void setSqliteDBName(String sqliteDBName) {
		this.sqliteDBName = sqliteDBName;
	}

	public void setWelcomeScene(String welcomeScene) {
		this.welcomeScene = welcomeScene;
	}

	/**
	 * Registers no child listeners, so this item is filled through attributes alone.
	 */
	@Override
	protected void initChildListener() {

	}

	/**
	 * Registers eleven listeners, one per field, each mapping one attribute name to one setter.
	 */
	@Override
	protected void initAttributeListener() {

		this.addAttributeListener(new AttributeListener("SqliteDBName") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				// This updates the item passed in, not necessarily the instance that registered
				// the listener. The cast throws ClassCastException if a different ConfigItem
				// subtype is passed.
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setSqliteDBName(value);
			}

		});

		this.addAttributeListener(new AttributeListener("WelcomeScene") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setWelcomeScene(value);
			}

		});

		this.addAttributeListener(new AttributeListener("ResultScene") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setResultScene(value);
			}

		});

		this.addAttributeListener(new AttributeListener("GameStartScene") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setGameStartScene(value);
			}

		});

		this.addAttributeListener(new AttributeListener("PauseScene") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setPauseScene(value);
			}

		});

		this.addAttributeListener(new AttributeListener("ShopScene") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setShopScene(value);
			}

		});

		this.addAttributeListener(new AttributeListener("PackageName") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setPackageName(value);
			}

		});

		// The ad key attribute names are all uppercase, unlike the scene attributes above.
		this.addAttributeListener(new AttributeListener("ADMOB") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setADMOB(value);
			}

		});

		this.addAttributeListener(new AttributeListener("MOBFOX") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setMOBFOX(value);
			}

		});

		this.addAttributeListener(new AttributeListener("ProName") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setProName(value);
			}

		});

		// A new setting needs its own field, getter, setter and a listener added in this method.
		this.addAttributeListener(new AttributeListener("ProDescription") {

			@Override
			public void setAttribute(ConfigItem configItemGroup, String value) {
				BladeConfigRule game = (BladeConfigRule) configItemGroup;
				game.setProDescription(value);
			}

		});

	}

	

}
