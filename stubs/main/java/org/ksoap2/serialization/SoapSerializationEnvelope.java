// A small replacement of kSOAP2's SoapSerializationEnvelope for this project (no registry serves
// kSOAP2 here): writes the SOAP 1.1 request and reads the reply body into a SoapObject.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    // The request document; with dotNet the children share the method's namespace (default xmlns).
    public String write() {
        SoapObject request = (SoapObject) bodyOut;
        String tag = dotNet ? request.name : "n0:" + request.name;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Body><").append(tag)
                .append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (int i = 0; i < request.propertyNames.size(); i++) {
            String name = request.propertyNames.get(i);
            Object value = request.propertyValues.get(i);
            if (value == null) {
                sb.append('<').append(name).append("/>");
            } else {
                sb.append('<').append(name).append('>').append(escape(value.toString())).append("</").append(name).append('>');
            }
        }
        return sb.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
    }

    // Sets bodyIn to the body's first element, its child elements as properties (name -> text).
    public void parse(InputStream in) throws IOException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            body = child(child(factory.newDocumentBuilder().parse(in).getDocumentElement(), "Body"), null);
        } catch (Exception e) {
            throw new IOException("Not a SOAP reply: " + e.getMessage(), e);
        }
        if (body == null) {
            throw new IOException("Empty SOAP body");
        }
        // kSOAP2 keeps a fault in bodyIn as a SoapFault and throws it only from getResponse; this
        // parse throws it at once.
        if (ENV.equals(body.getNamespaceURI()) && "Fault".equals(body.getLocalName())) {
            Element faultstring = child(body, "faultstring");
            throw new SoapFault(faultstring == null ? "SOAP Fault" : faultstring.getTextContent());
        }
        SoapObject result = new SoapObject(body.getNamespaceURI(), body.getLocalName());
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                // Each child element becomes its text content as a String, with nested elements
                // flattened; kSOAP2 gives leaf values as SoapPrimitive and nested elements as
                // SoapObject.
                result.addProperty(n.getLocalName(), n.getTextContent());
            }
        }
        bodyIn = result;
    }

    // First child element with that local name (any name when null).
    static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
