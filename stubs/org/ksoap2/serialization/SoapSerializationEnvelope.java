// Stand-in for kSOAP2's SoapSerializationEnvelope: writes the SOAP 1.1 request for bodyOut (properties,
// nested KvmSerializable objects and vectors, Base64 byte arrays) and reads the reply into SoapObject/SoapPrimitive.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Writes the method element in its namespace as default (unprefixed) namespace, as .NET services expect. */
    public boolean dotNet;
    /** No xsi:type is ever written here, so this changes nothing on the wire. */
    public boolean implicitTypes;
    boolean base64;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** Types are not written on the wire, so a mapping changes nothing. */
    public void addMapping(String namespace, String name, Class clazz) {
    }

    /** null for no result, the one result, or a Vector of all of them; throws the SOAP fault if the reply was one. */
    public Object getResponse() throws IOException {
        // A fault arrives as a plain IOException with the faultstring as its message, not as
        // kSOAP2's SoapFault with its faultcode and detail.
        if (bodyIn instanceof IOException)
            throw (IOException) bodyIn;
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0)
            return null;
        if (body.getPropertyCount() == 1)
            return body.getProperty(0);
        return new Vector<>(body.values);
    }

    public byte[] createRequest() {
        SoapObject o = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:i=\"")
                .append(XSI).append("\" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        String tag = dotNet ? o.name : "n0:" + o.name;
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(o.namespace)).append("\">");
        for (int i = 0; i < o.getPropertyCount(); i++)
            write(sb, o.names.get(i), o.values.get(i));
        sb.append("</").append(tag).append("></v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void write(StringBuilder sb, String name, Object value) {
        name = name.trim();
        if (value == null) {
            sb.append('<').append(name).append(" i:nil=\"true\" />");
            return;
        }
        sb.append('<').append(name).append('>');
        if (value instanceof KvmSerializable) {
            KvmSerializable k = (KvmSerializable) value;
            for (int i = 0; i < k.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                k.getPropertyInfo(i, new Hashtable(), info);
                write(sb, info.name, k.getProperty(i));
            }
        } else if (value instanceof byte[]) {
            if (!base64)
                throw new RuntimeException("Cannot serialize: byte[] (MarshalBase64 not registered)");
            sb.append(Base64.getEncoder().encodeToString((byte[]) value));
        } else {
            // Every other value is written as escaped toString() text, whereas kSOAP2 writes a
            // nested SoapObject or Vector as child elements.
            sb.append(escape(value.toString()));
        }
        sb.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\r", "&#13;");
    }

    /** Reads a SOAP reply: bodyIn becomes the Body's first element, or an IOException holding a Fault's text. */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        Element body = null;
        for (Element e : children(envelope))
            if ("Body".equals(e.getLocalName()))
                body = e;
        List<Element> parts = body == null ? new ArrayList<Element>() : children(body);
        if (parts.isEmpty())
            throw new IOException("No SOAP body in the reply");
        Element first = parts.get(0);
        if ("Fault".equals(first.getLocalName()) && ENV.equals(first.getNamespaceURI())) {
            Node faultString = first.getElementsByTagName("faultstring").item(0);
            bodyIn = new IOException(faultString != null ? faultString.getTextContent() : first.getTextContent().trim());
        } else
            bodyIn = read(first, first.getLocalName());
    }

    /** An element with children becomes a SoapObject, with text only a SoapPrimitive, an empty one an empty SoapObject named anyType. */
    private static Object read(Element e, String objectName) {
        if ("true".equals(e.getAttributeNS(XSI, "nil")))
            return null;
        List<Element> kids = children(e);
        if (kids.isEmpty() && !e.getTextContent().isEmpty())
            return new SoapPrimitive(e.getTextContent());
        // Attributes of reply elements are dropped, whereas kSOAP2 keeps them on the SoapObject or
        // SoapPrimitive.
        SoapObject o = new SoapObject(e.getNamespaceURI(), objectName);
        for (Element kid : kids)
            o.addProperty(kid.getLocalName(), read(kid, "anyType"));
        return o;
    }

    private static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                list.add((Element) n);
        return list;
    }
}
