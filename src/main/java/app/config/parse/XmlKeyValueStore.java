/*
 * Parses an XML string into a flat map from each direct child element of the root to the value of
 * that child's first node, and serves lookups with a default. parse3 is the only way to get a
 * filled instance. It returns null for empty input or a failed parse, so a non-null result always
 * holds a completed parse.
 */
package app.config.parse;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlKeyValueStore {
    private final HashMap<String, String> values = new HashMap<>();

    public static XmlKeyValueStore parse3(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        XmlKeyValueStore result = new XmlKeyValueStore();
        boolean parsed = result.parseXml(content);
        return parsed ? result : null;
    }

    private boolean parseXml(String content) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Refuse external entities where the parser supports it
        dbf.setExpandEntityReferences(false);
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            // getBytes() encodes with the platform default charset, and the parser then reads
            // those bytes.
            InputStream input = new ByteArrayInputStream(content.getBytes());
            Document document = builder.parse(input);
            Element root = document.getDocumentElement();
            // A missing root element counts as success with no values stored.
            if (root == null) {
                return true;
            }
            NodeList children = root.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node node = children.item(i);
                if (node == null || node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element element = (Element) node;
                // Empty elements such as <a/> are skipped. For <a>x<b/></a> only the text "x" is
                // kept, and if the first child is itself an element its node value is null, so
                // null gets stored.
                if (element.getFirstChild() != null) {
                    String name = element.getNodeName();
                    String value = element.getFirstChild().getNodeValue();
                    // A repeated element name overwrites the earlier entry, so the last occurrence
                    // wins.
                    values.put(name, value);
                }
            }
            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getValue(String key, String defaultValue) {
        // containsKey is checked instead of testing for null, so a stored null is returned as null
        // rather than replaced by the default.
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return defaultValue;
    }
}
