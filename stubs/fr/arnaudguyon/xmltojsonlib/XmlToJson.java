// Stand-in for an XML-to-JSON library not served by any registry: XML (e.g. RSS) to org.json, elements to objects, repeats to arrays.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

/**
 * An element becomes a JSONObject with its attributes and child elements as keys; children with
 * the same name become a JSONArray. An element with neither attributes nor children becomes its
 * text; the text of an element that has them goes under "content". CDATA counts as text, and
 * names keep their prefix ("content:encoded"). Text that is not XML gives an empty object.
 */
public class XmlToJson {
    private final JSONObject json = new JSONObject();

    private XmlToJson(String xml) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT)
                event = parser.next();
            if (event == XmlPullParser.START_TAG)
                json.put(parser.getName(), readElement(parser));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private static Object readElement(XmlPullParser parser) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++)
            object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                add(object, name, readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0)
            return content;
        if (!content.isEmpty())
            object.put("content", content);
        return object;
    }

    private static void add(JSONObject object, String name, Object value) throws JSONException {
        Object existing = object.opt(name);
        if (existing == null) {
            object.put(name, value);
        } else if (existing instanceof JSONArray) {
            ((JSONArray) existing).put(value);
        } else {
            object.put(name, new JSONArray().put(existing).put(value));
        }
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            return new XmlToJson(xml);
        }
    }
}
