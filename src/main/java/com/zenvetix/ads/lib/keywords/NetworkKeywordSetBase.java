/*
 * Supplies ad keywords gathered from one or more HTTP sources, caching each source's raw text and
 * fetch time in shared preferences so that a source is refetched only after its expiry. Keyword
 * text always uses its first character as the separator for the rest. A caller-given default
 * string in the same form fills in when the device is offline, a fetch fails or nothing is cached.
 * When online, the work runs on a background thread that builds a fresh list and swaps it in under
 * the object's lock, which nextKeyword also holds while cycling through the list.
 */
package com.zenvetix.ads.lib.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.ads.lib.util.AdUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.util.EncodingUtils;

/**
 * NetworkKeywordSetBase
 * 
 *         This class can open keywords from network's http url. 
 * 
 */
public class NetworkKeywordSetBase implements IKeyword {
	private boolean _keywordSupplied;
	private Iterator <String> _cur = null;
	private SharedPreferences _sharedPrefs ;
	private String _currentKeyword;
	/**
	 * Raw text of the last successful fetch, set by getURLKeys and read then cleared by the fetch
	 * thread so it can be persisted.
	 */
	private String _tmpNetKeywords;
	private final int INIT_KEYWORDS = 20;
	private final Activity CONTEXT;
	private final String DEFAULT_KEYWORDS;     
	private final String[] SERVICE_BASE_URLS;
	private final String[] TIMESTAMP_KEY_NAME; 
	private final String[] KEYWORDS_KEY_NAME; 
	private final int CONNECTION_TIMEOUT_MS;
	private static final String SHAREDPREF_WSWAD = "WSWADS"; 
	private long keywordsExpireDuration = 604800000L;  // default 7 days
	private ArrayList<String> _keywords;
	
	/**
	 * Constructor 
	 * @param context
	 * @param urls, urls of the source of keywords.
	 * @param defaultKeywords, specify in case of the net is unreachable. e.g., ;a;b;...
	 * @param cnntimeoutMS, connection timeout when getting keywords from remote source. <=1s 不能太大，否则影响用户操作
	 * @param seconds, keywords expire duration in seconds.
	 */
	public NetworkKeywordSetBase(Activity context, String[] urls, String defaultKeywords, int cnntimeoutMS, short adType, long seconds) {
		_keywords = new ArrayList<String>(INIT_KEYWORDS); 
		_keywordSupplied = false;
		CONTEXT = context;
		DEFAULT_KEYWORDS = defaultKeywords;
		CONNECTION_TIMEOUT_MS = cnntimeoutMS;
		// Expiry in milliseconds, e.g. 86400 seconds gives 86,400,000 ms, which isKeywordExpired
		// compares against the time elapsed since the last save.
		keywordsExpireDuration = 1000l * seconds;
		SERVICE_BASE_URLS = urls;
		// Each URL index gets its own timestamp key and keywords key, both tagged with adType, so
		// sources and ad types keep separate cache slots.
		TIMESTAMP_KEY_NAME = new String[SERVICE_BASE_URLS.length];
		for (int i = 0; i < urls.length; i++) {
			TIMESTAMP_KEY_NAME[i] = "CBC-TIMESTAMP_KEY_NAME" + i + "-" + adType;
		}
		KEYWORDS_KEY_NAME = new String[SERVICE_BASE_URLS.length];
		for (int i = 0; i < urls.length; i++) {
			KEYWORDS_KEY_NAME[i] = "CBC-KEYWORDS_KEY_NAME" + i + "-" + adType;
		}
		_sharedPrefs = context.getSharedPreferences(SHAREDPREF_WSWAD, Context.MODE_PRIVATE);
		
		getKeywordRepository();
	}
	
	@Override
	public boolean isKeywordSupplied() {
		return _keywordSupplied;
	}

	/**
	 * A missing timestamp reads as -1 and counts as expired; otherwise the source is expired when
	 * more time has passed than keywordsExpireDuration, e.g. a 3,600,000 ms duration and a save
	 * 4,000,000 ms ago gives true.
	 */
	private boolean isKeywordExpired(int i) {
		long millis = -1;
		boolean expiredFlag = false;
		if (null != _sharedPrefs)
			millis = _sharedPrefs.getLong(TIMESTAMP_KEY_NAME[i], -1);
		if (-1 == millis)
			expiredFlag = true;
		else{
			millis = System.currentTimeMillis() - millis;
			if (keywordsExpireDuration < millis)
				expiredFlag = true;
		}
		
		if (!expiredFlag) {
			Log.i("Ads", "keys " +"["+i+"]"+ " are not expired, we do not need to refresh it...");
		} else {
			Log.i("Ads", "keys " +"["+i+"]"+ " are expired, we do need to refresh it!");
		}
		
		return expiredFlag;
	}

	@Override
	public void getKeywordRepository() {
		// When offline, the defaults are parsed synchronously into the current list; when online,
		// the per-source work moves off the calling thread because it may open network
		// connections.
		if (!AdUtils.isOnline(CONTEXT)) {
			// Use default keywords, since the network is unavailable.
			if (null != DEFAULT_KEYWORDS && !DEFAULT_KEYWORDS.trim().equals("") && DEFAULT_KEYWORDS.length() > 1) {
				Log.i("WSWScene", "keyword added AS DEFAULT as " + DEFAULT_KEYWORDS);
				// The first character is the separator and the remainder is split on it as a
				// regex, so ";a;b" yields a and b.
				String words = DEFAULT_KEYWORDS.substring(1);
				String sep=DEFAULT_KEYWORDS.substring(0, 1);
				String[] values=words.split(sep);
				if(null != values) {
					for (int i = 0; i < values.length; i++) {
						_keywords.add(values[i]);
					}
				}
			}
			_cur = _keywords.iterator(); 
		} else {
			// 有IO操作,放到一个单独线程里
			new Thread () {
				@Override
				public void run() {
					// filled here and handed over at the end, so nextKeyword never sees it change
					ArrayList<String> keywords = new ArrayList<String>(INIT_KEYWORDS);
					for (int i = 0; i < SERVICE_BASE_URLS.length; i++) {
						if (null != SERVICE_BASE_URLS[i]) {
							// Each source either fetches fresh text or reuses its cached text; any
							// source that ends up with nothing appends the defaults, so several
							// such sources add the defaults several times.
							if (isKeywordExpired(i)) {
								// Exipred. Try to use service bureau.
								String[] values=getURLKeys(SERVICE_BASE_URLS[i]);
								Log.d("WSWScene", "keyword " + i + " added FROM NET as "+_tmpNetKeywords);
								if (null != values) {
									for (int j = 0; j < values.length; j++) {
										keywords.add(values[j]);
									}
									// Save it.
									if (null != _tmpNetKeywords) {
										// The timestamp is written only when text was received, so
										// an unsuccessful fetch leaves the source expired and it
										// is tried again on the next rebuild.
										SharedPreferences.Editor refresh = _sharedPrefs.edit();
						        		refresh.putString(KEYWORDS_KEY_NAME[i], _tmpNetKeywords);
						        		refresh.commit();
						        		_tmpNetKeywords = null;
										SharedPreferences.Editor refresh1 = _sharedPrefs.edit();
						        		refresh1.putLong(TIMESTAMP_KEY_NAME[i], System.currentTimeMillis());
						        		refresh1.commit();
									}
								} else {
									// Try to read defalt.
									if (null != DEFAULT_KEYWORDS && !DEFAULT_KEYWORDS.trim().equals("") && DEFAULT_KEYWORDS.length() > 1) {
										Log.i("WSWScene", "keyword added AS DEFAULT as " + DEFAULT_KEYWORDS);
										String words = DEFAULT_KEYWORDS.substring(1);
										String sep=DEFAULT_KEYWORDS.substring(0, 1);
										String[] _values=words.split(sep);
										if(null != _values) {
											for (int m = 0; m < _values.length; m++) {
												keywords.add(_values[m]);
											}
										}
									}
								}
							} else {
								// Not expired. Use the locally saved keywords.
								String str=_sharedPrefs.getString(KEYWORDS_KEY_NAME[i], "");
								Log.d("WSWScene", "keyword " + i + " added FROM LOCAL as "+str);
								if (null != str && !str.trim().equals("") && str.length() > 1) {
									String words = str.substring(1);
									String sep=str.substring(0, 1);
									String[] values=words.split(sep);
									if(null != values) {
										for (int m = 0; m < values.length; m++) {
											keywords.add(values[m]);
										}
									}
								} else {
									if (null != DEFAULT_KEYWORDS && !DEFAULT_KEYWORDS.trim().equals("") && DEFAULT_KEYWORDS.length() > 1) {
										Log.i("WSWScene", "keyword added AS DEFAULT as " + DEFAULT_KEYWORDS);
										String words = DEFAULT_KEYWORDS.substring(1);
										String sep=DEFAULT_KEYWORDS.substring(0, 1);
										String[] _values=words.split(sep);
										if(null != _values) {
											for (int m = 0; m < _values.length; m++) {
												keywords.add(_values[m]);
											}
										}
									}
								}
							}
						}
					}	
					// Because the finished list is swapped in under the same lock as nextKeyword,
					// nextKeyword sees either the old list or the complete new one, never a
					// half-filled one.
					synchronized (NetworkKeywordSetBase.this) {
						_keywords = keywords;
						_cur = _keywords.iterator(); 
					}
				}
			}.start();
		}
		// This flag is set as soon as the work starts, before the background thread finishes, so
		// it reads true even while the list is still empty.
		_keywordSupplied = true;
	}

	@Override
	public synchronized String nextKeyword() {
		// check-set
		if (_keywords.size() == 0 || null == _cur) {
			// Try to read defalt.
			if (null != DEFAULT_KEYWORDS && !DEFAULT_KEYWORDS.trim().equals("") && DEFAULT_KEYWORDS.length() > 1) {
				String words = DEFAULT_KEYWORDS.substring(1);
				String sep=DEFAULT_KEYWORDS.substring(0, 1);
				String[] _values=words.split(sep);
				if(null != _values) {
					for (int m = 0; m < _values.length; m++) {
						Log.d("Ads", "keyword added AS DEFAULT as " + _values[m]);
						_keywords.add(_values[m]);
					}
				}
			}
			_cur = _keywords.iterator();
		}
		// supply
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
		// When online the rebuild is asynchronous, so until the thread finishes nextKeyword serves
		// the defaults; the return value is always true.
		_keywords.clear();
		_cur = null;
		getKeywordRepository();
		return _keywordSupplied;
	}
	
	private String[] getURLKeys(String baseService) {
		String[] keys = null;
	    try{  

	        URL url = new URL(baseService);  
	        URLConnection conn = url.openConnection();  
	        conn.setConnectTimeout(CONNECTION_TIMEOUT_MS);
	        InputStream is = conn.getInputStream();  
	        BufferedInputStream bis = new BufferedInputStream(is);  
	        byte[] buffer= new byte[102400];  // 100k buff
	          
	        int buffBytes = 0;  
	        // Reading stops when read returns -1 at end of stream or 0 once the 102,400-byte
	        // buffer is full, so at most that many bytes are kept.
	        while (true) {
	        	try {
	        		int nRead = bis.read(buffer, buffBytes, buffer.length-buffBytes);
	        		Log.d("Ads", "read " + nRead + " bytes!");
	        		if (nRead >0)
	        			buffBytes += nRead;  
	        		if (nRead >0)
	        			continue;
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        		buffBytes = 0; // a broken read yields no keywords
	        	}
	        	break;
	        }  
	        bis.close();
	        
	        // A failed read leaves buffBytes at 0, which decodes to an empty string and so
	        // produces null keys.
	        String tmpS=EncodingUtils.getString(buffer, 0, buffBytes, "UTF-8");  
	        
	        // The raw text is kept for caching only when it is non-blank and has at least one
	        // character after the separator.
	        if (null != tmpS && !tmpS.trim().equals("") && tmpS.length() > 1) {
	        	_tmpNetKeywords = tmpS;
	        	String words = tmpS.substring(1);
	        	String sep=tmpS.substring(0, 1);
	        	keys = words.split(sep);
	        } else
	        	_tmpNetKeywords = null;

	    }catch(Exception e){  
	        // Any failure, such as a malformed URL or a refused connection, yields null so that
	        // the caller falls back to the defaults.
	        Log.d("Ads", "keywords fetch failed", e); 
	        _tmpNetKeywords = null;
	        keys = null;
	    }  
		return keys;
	}

	@Override
	public ArrayList<String> getKeywords() {
		return _keywords;
	}

}
