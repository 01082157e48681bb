/*
 * Loads keywords from the text of one named element in an XML file under external storage, splits
 * them on semicolons and cycles through them in nextKeyword. The constructor builds the absolute
 * path and loads at once; changeKeywordRepository clears the list and rereads the file. The
 * supplied flag turns false when the element is missing, has no usable text or holds only blank
 * text, or when the file cannot be read or parsed.
 */
package com.zenvetix.ads.lib.keywords;

import android.os.Environment;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IKeyword;
import com.zenvetix.ads.lib.util.AdUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * XMLSingleNodeKeywordSet
 * 
 *         Reads ";"-separated keywords from a single node of an XML file on the sdcard.
 * 
 */
public class XMLSingleNodeKeywordSet implements IKeyword {
	private boolean _keywordSupplied;
	private Iterator <String> _cur = null;
	private ArrayList<String> _keywords;
	private String _filePath; 
	private String _keywordNodeName;
	private String _currentKeyword;
	private final int INIT_KEYWORDS = 20;
	
	public XMLSingleNodeKeywordSet(String sdcardFilePath, String keywordNode) {
		_keywords = new ArrayList<String>(INIT_KEYWORDS); 
		File sdcard = Environment.getExternalStorageDirectory();
		// The path is the external storage root, a "/", and the caller's relative path, fixed at
		// construction.
		_filePath = sdcard.getAbsolutePath()+"/"+sdcardFilePath; 
		_keywordNodeName = keywordNode;
		_keywordSupplied = false;
		getKeywordRepository();
	}
	
	@Override
	public boolean isKeywordSupplied() {
		return _keywordSupplied;
	}

	@Override
	public void getKeywordRepository() {
		try {
			File file = new File(_filePath);   
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// The file lives on shared storage, so don't expand entity references from it.
			dbf.setExpandEntityReferences(false);

	        DocumentBuilder db;
			db = dbf.newDocumentBuilder();
			Document document = db.parse(file);
			document.getDocumentElement().normalize();   
			
			NodeList node = document.getElementsByTagName(_keywordNodeName);
			if (null == node)
				Log.d("WSWScene", "could not find TAG " + _keywordNodeName);
			String rawStr = "";
			// Only exactly one matching element counts; zero or several matches leave rawStr empty
			// and so mark the set as not supplied.
			if (1 == node.getLength() && null != node.item(0)) {
				switch (node.item(0).getNodeType()) {
				case Element.ELEMENT_NODE:
					// Only the value of the element's first child is taken, e.g. the text of
					// <kw>a;b</kw>; if that child is itself an element its value is null, which
					// becomes an empty string below.
					if (null != node.item(0).getChildNodes() && null != node.item(0).getChildNodes().item(0))
						rawStr = node.item(0).getChildNodes().item(0).getNodeValue(); 
					break;
				default:
					break;
				}
			}
			
			String keywords = AdUtils.toUTF8(null == rawStr ? "" : rawStr.trim());
			String[] values = keywords.split(";");
			// 没有读到出错了.....
			if (0 == values.length) 
				_keywordSupplied = false;
			else if (1 == values.length && null == values[0])
				_keywordSupplied = false;
			else if (1 == values.length && null != values[0] && values[0].trim().equals(""))
				_keywordSupplied = false;
			else {
				// 读到keyword了(空个格的也不要)
				for (int i = 0; i < values.length; i++) {
					Log.d("Keys", "keyword added as "+values[i]);
					_keywords.add(values[i]);
				}
				_keywordSupplied = true;
			}
			// The iterator is reset only after a successful parse; on an exception the list and
			// _cur are left as they were, which after changeKeywordRepository means an empty list.
			_cur = _keywords.iterator();

		} catch (IOException e) {
			Log.d("WSWScene", e.getMessage() + " " + e.getCause());
			_keywordSupplied = false;
		} catch (ParserConfigurationException e) {
			Log.d("WSWScene", e.getMessage() + " " + e.getCause());
			_keywordSupplied = false;
		} catch (SAXException e) {
			Log.d("WSWScene", e.getMessage() + " " + e.getCause());
			_keywordSupplied = false;
		}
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
