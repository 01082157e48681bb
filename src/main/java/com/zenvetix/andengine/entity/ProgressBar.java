/*
 * Image that shows progress by scaling, along the horizontal axis, the attached child whose id
 * matches the config's subEntity. The scale is anchored at the child's left edge.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.entity.ProgressBarConfig;

public class ProgressBar extends Image {
	private BaseEntity mSubEntity;
	private float mProgress;

	public float getProgress() {
		return mProgress;
	}

	/**
	 * 设置进度
	 * @param percentage 0~1之间
	 */
	public void setProgress(float percentage) {
		// Clamps the value to 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
		if (percentage > 1f) {
			percentage = 1f;
		}
		if (percentage < 0f) {
			percentage = 0f;
		}

		// 设置进度
		mSubEntity.getEntity().setScaleX(percentage);
		mProgress = percentage;
	}

	@Override
	protected void onChildAttached(BaseEntity child) {
		if (this.getConfig().getSubEntity().equalsIgnoreCase(child.getConfig().getId())) {
			mSubEntity = child;
			// Sets the horizontal scale centre to 0, so shrinking keeps the left edge fixed and
			// the bar shortens from the right.
			mSubEntity.getEntity().setScaleCenterX(0f);
			setProgress(this.getConfig().getInitialProgress());
		}
	}

	@Override
	public ProgressBarConfig getConfig() {
		return (ProgressBarConfig) super.getConfig();
	}
}
