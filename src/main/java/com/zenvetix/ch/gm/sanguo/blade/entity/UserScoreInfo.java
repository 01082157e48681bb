/*
 * Holds an integer score and a cdate string through plain getters and setters.
 */
package com.zenvetix.ch.gm.sanguo.blade.entity;

public class UserScoreInfo {
	private int score;
	private String cdate;
	public int getScore() {
		return score;
	}
	public String getCdate() {
		return cdate;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setCdate(String cdate) {
		this.cdate = cdate;
	}
	
	
}
