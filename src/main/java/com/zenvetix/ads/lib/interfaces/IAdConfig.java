/*
 * Declares a single configure() step that implementations use to set up ad configuration.
 */
package com.zenvetix.ads.lib.interfaces;

public interface IAdConfig {
		/**
		 * Configure
		 * 
		 * 需要在AdsPool中加入在本实例中配置的广告Position
		 * 
		 */		
		public void configure();
}
