package com.zenvetix.ads.lib.interfaces;

import java.util.ArrayList;

/**
 * IKeyword
 * 
 *         the interface could supply or change the service of keywords.
 * 
 */
public interface IKeyword {
	/**
	 * Does this KeywordSetBase have valid keywords which could be supplied to ad networks?
	 * @return succeed: keywords(s) supplied flag
	 */
	public boolean isKeywordSupplied();
	
	/**
	 * Get a keyword str list. This can be TEXT or XML or HTTP.
	 */
	public void getKeywordRepository();
	
	/**
	 * Get the next keyword.
	 */
	public String nextKeyword();
	
	/**
	 * Get the current keyword.
	 */
	public String currentKeyword();
	
	/**
	 * Change this KeywordSetBase. This can change another new TEXT or XML or HTTP.
	 * @return succeed or not
	 */
	public boolean changeKeywordRepository();
	
	/**
	 * Every implementation in this package returns its live list, not a copy, so changing it
	 * changes what nextKeyword yields.
	 */
	public ArrayList<String> getKeywords();
}
