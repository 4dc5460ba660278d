// Stand-in for the host receipt framework: XML helpers over JDOM2.
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.LineSeparator;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {
    public static Element createRoot(String name) {
        return new Document(new Element(name)).getRootElement();
    }

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    public static String root2StringNoIndentLineNoSeparator(Element root, String charset) {
        Format format = Format.getRawFormat().setEncoding(charset).setLineSeparator(LineSeparator.NONE);
        return new XMLOutputter(format).outputString(root.getDocument());
    }

    public static Element string2Root(String text, String charset) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(text.getBytes(charset))).getRootElement();
        } catch (Exception e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    public static Element getUnNullChildElement(Element parent, String name) {
        return parent.getChild(name);
    }

    public static String getUnNullChildText(Element parent, String name) {
        String text = parent.getChildTextTrim(name);
        return text == null ? "" : text;
    }
}
