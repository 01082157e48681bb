/*
 * Builds a keyword list by splitting the fixed text returned by getString() on the separator given
 * to the constructor, then hands the keywords out in a loop through nextKeyword. The constructor
 * fills the list at once; changeKeywordRepository clears it and rebuilds it the same way, and
 * currentKeyword repeats whatever nextKeyword last returned.
 */
package com.zenvetix.ads.lib.keywords;

import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IKeyword;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * DummyKeywordSetBase
 * 
 *         Let keywords set dumb.
 * 
 */
public class DummyKeywordSetBase implements IKeyword{
	private boolean _keywordSupplied;
	private Iterator <String> _cur = null;
	private ArrayList<String> _keywords;
	private String _currentKeyword;
	private String _sep;
	private final int INIT_KEYWORDS = 20;
	
	public DummyKeywordSetBase(String sep) {
		_keywords = new ArrayList<String>(INIT_KEYWORDS); 
		_sep = sep;
		_keywordSupplied = false;
		getKeywordRepository();
	}
	
	@Override
	public boolean isKeywordSupplied() {
		return _keywordSupplied;
	}
	
	@Override
	public void getKeywordRepository() {
		assert(null != _sep);   
		
		// split treats _sep as a regular expression and drops trailing empty strings, so with a
		// separator of "#" the text "#" yields no keywords at all.
		String[] values = getString().split(_sep);
		for (int i = 0; i < values.length; i++) {
			Log.d("Keys", "keyword added as "+values[i]);
			_keywords.add(values[i]);
		}
		_keywordSupplied = true;
		_cur = _keywords.iterator();
	}
	
	public String getString() {
		return "#";
	}
	
	@Override
	public String nextKeyword() {
		if (null != _cur && _cur.hasNext()) {
			_currentKeyword =  _cur.next();
			return _currentKeyword;
		} else {
			_cur = _keywords.iterator(); 
			if (null != _cur && _cur.hasNext()) {
				_currentKeyword =  _cur.next();
				return _currentKeyword;
			}
			else
				return null;
		}
	}
	
	@Override
	public String currentKeyword() {
		return _currentKeyword;
	}
	
	@Override
	public boolean changeKeywordRepository() {
		_keywords.clear();
		_cur = null;
		getKeywordRepository();
		return _keywordSupplied;
	}

	@Override
	public ArrayList<String> getKeywords() {
		return _keywords;
	}

}
