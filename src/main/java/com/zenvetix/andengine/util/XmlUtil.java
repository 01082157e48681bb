/*
 * Parses XML with SAX into a caller's handler, either from an asset path opened through FileUtil
 * or from a given stream. The path overload closes its stream afterwards, and the parser resolves
 * every external entity to empty text.
 */
package com.zenvetix.andengine.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlUtil {

    public static void parse(String path, DefaultHandler handler) throws IOException, SAXException, ParserConfigurationException {
        if (path == null || handler == null) {
            // A null path or handler returns silently without parsing.
            return;
        }

        // A missing asset makes FileUtil.open return null, which the stream overload then ignores,
        // so a missing file raises no exception here.
        InputStream stream = FileUtil.open(path);
        try {
            parse(stream, handler);
        } finally {
            // The stream is closed even if parsing throws. The stream overload never closes what
            // it is given.
            if (stream != null) {
                stream.close();
            }
        }
    }

    public static void parse(InputStream stream, DefaultHandler handler) throws SAXException, ParserConfigurationException, IOException {
        if (stream == null || handler == null) {
            return;
        }

        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = factory.newSAXParser();
        XMLReader xmlReader = parser.getXMLReader();

        xmlReader.setContentHandler(handler);
        // 不解析外部实体
        xmlReader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                // Each external entity becomes empty text, so external DTDs and references are
                // never read.
                return new InputSource(new StringReader(""));
            }
        });

        xmlReader.parse(new InputSource(new BufferedInputStream(stream)));
    }
}
