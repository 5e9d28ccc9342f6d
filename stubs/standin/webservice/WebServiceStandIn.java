// Stands in for the app's SOAP web service (Services/wsSecurity.asmx and Services/wsOperations.asmx,
// namespace http://tempuri.org/), which cannot be had here: a small HTTP server on loopback that
// answers every operation from a data file. Only JDK APIs (com.sun.net.httpserver, javax.xml DOM).
package standin.webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The data file is XML: a root element (attribute dateFormat, the reply's date format) holding one
 * element per operation, named as the method of its SOAPAction (GetBrands, Authenticate_leng, ...).
 * The operation's attribute reply gives the reply's shape:
 * <ul>
 * <li>list (default): {@code <OpResponse><OpResult>} every matching record {@code </OpResult></OpResponse>}</li>
 * <li>object: the first matching record's children inside OpResult; with none, the children of its {@code <error>}</li>
 * <li>text: the first matching record's text inside OpResult; with none, an empty OpResult and {@code <error>} beside it</li>
 * <li>none: an empty OpResponse (the uploads)</li>
 * <li>echo: OpResult holds the request's first parameter, the elements named in assign="..." numbered
 * anew from firstId (what a save answers with the server's own ids)</li>
 * </ul>
 * Every other child of an operation is a record, copied into the reply element by element. Its
 * attributes filter on the request's parameters of the same name: a comma list of accepted values,
 * dates compared by day, a request value 0 (all stores) accepting any; modified="..." leaves the
 * record out of a request with isComplete false whose lastUpdate is a later day. In texts and
 * attributes {today}, {today+N} and {today-N} are that day at 00:00 in dateFormat.
 * <p>
 * Every request is kept ({@link #received}, {@link #values}). Two answers do not come from the
 * file: Authenticate_leng answers this server's address as UrlGoAuditing and the package of
 * {@link #setTypePackages} as TypePackages ("Free", unpaid, unless a test sets another), and
 * GetUserValidity, the account's licence check, always answers a validity that ended yesterday.
 */
public final class WebServiceStandIn {

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");
    private static final Pattern YMD = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");
    private static final Pattern DMY = Pattern.compile("(\\d{1,2})[-/](\\d{1,2})[-/](\\d{4})");

    private static HttpServer server;
    private static Element data;
    private static DateTimeFormatter dateFormat;
    private static String typePackages = "Free";
    private static int issued;
    private static final List<Element> requests = Collections.synchronizedList(new ArrayList<Element>());

    private WebServiceStandIn() {
    }

    /** Usage: WebServiceStandIn PORT DATA_FILE (port 0 takes a free one). Runs until killed. */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Servicio web sustituto: " + address() + "Services/wsSecurity.asmx");
    }

    public static int start(int port, File dataFile) throws Exception {
        try (InputStream in = new FileInputStream(dataFile)) {
            return start(port, in);
        }
    }

    /** Starts the server on loopback (port 0 = a free port) and returns its port. */
    public static synchronized int start(int port, InputStream dataFile) throws Exception {
        stop();
        data = parse(dataFile);
        dateFormat = DateTimeFormatter.ofPattern(data.getAttribute("dateFormat").isEmpty()
                ? "yyyy-MM-dd'T'HH:mm:ss" : data.getAttribute("dateFormat"));
        typePackages = "Free";
        issued = 0;
        requests.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", WebServiceStandIn::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "http://127.0.0.1:PORT/", the UrlGoAuditing that sign-in answers. */
    public static String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** For tests only: the package Authenticate_leng answers from now on (until the next start). */
    public static void setTypePackages(String value) {
        typePackages = value;
    }

    /** The requests received for an operation, oldest first: the operation element with its parameters. */
    public static List<Element> received(String operation) {
        List<Element> found = new ArrayList<>();
        synchronized (requests) {
            for (Element request : requests)
                if (request.getLocalName().equals(operation))
                    found.add(request);
        }
        return found;
    }

    /** The texts of every element named name in the requests received for an operation, in order. */
    public static List<String> values(String operation, String name) {
        List<String> found = new ArrayList<>();
        for (Element request : received(operation)) {
            NodeList nodes = request.getElementsByTagNameNS("*", name);
            for (int i = 0; i < nodes.getLength(); i++)
                found.add(nodes.item(i).getTextContent().trim());
        }
        return found;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(SOAP_NS).append("\"><soap:Body>");
        try {
            Element envelope = parse(exchange.getRequestBody());
            Element request = children(children(envelope, "Body").get(0), null).get(0);
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            action = action == null ? request.getLocalName() : action.replace("\"", "");
            action = action.substring(action.lastIndexOf('/') + 1);
            requests.add(request);
            answer(body, action, request);
        } catch (Exception e) {
            status = 500;
            body.setLength(body.indexOf("<soap:Body>") + 11);
            body.append("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>");
            text(body, String.valueOf(e));
            body.append("</faultstring></soap:Fault>");
        }
        byte[] reply = body.append("</soap:Body></soap:Envelope>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static void answer(StringBuilder out, String action, Element request) {
        List<Element> ops = children(data, action);
        if (ops.isEmpty())
            throw new IllegalArgumentException("Operación desconocida: " + action);
        Element op = ops.get(0);
        Map<String, String> params = new HashMap<>();
        for (Element p : children(request, null))
            params.put(p.getLocalName(), p.getTextContent().trim());
        List<Element> records = new ArrayList<>();
        for (Element record : children(op, null))
            if (!record.getLocalName().equals("error") && matches(record, params))
                records.add(record);
        List<Element> error = children(op, "error");
        // The licence check has one shape and one outcome, whatever the data file says.
        String reply = action.equals("GetUserValidity") ? "object" : op.getAttribute("reply");

        out.append('<').append(action).append("Response xmlns=\"http://tempuri.org/\">");
        String result = action + "Result";
        if (reply.equals("object")) {
            Element source = records.isEmpty() ? (error.isEmpty() ? null : error.get(0)) : (Element) records.get(0).cloneNode(true);
            if (!records.isEmpty() && action.equals("Authenticate_leng")) {
                put(source, "UrlGoAuditing", address());
                put(source, "TypePackages", typePackages);
            }
            if (!records.isEmpty() && action.equals("GetUserValidity"))
                put(source, "UserEndingTime", dateFormat.format(LocalDate.now().minusDays(1).atStartOfDay()));
            if (source == null)
                out.append('<').append(result).append("/>");
            else
                write(out, result, source);
        } else if (reply.equals("text")) {
            out.append('<').append(result).append('>');
            if (!records.isEmpty())
                text(out, expand(records.get(0).getTextContent().trim()));
            out.append("</").append(result).append('>');
            if (records.isEmpty() && !error.isEmpty())
                write(out, "error", error.get(0));
        } else if (reply.equals("echo")) {
            Element saved = (Element) children(request, null).get(0).cloneNode(true);
            List<String> assign = Arrays.asList(op.getAttribute("assign").trim().split("\\s+"));
            int first = op.getAttribute("firstId").isEmpty() ? 1 : Integer.parseInt(op.getAttribute("firstId"));
            NodeList all = saved.getElementsByTagNameNS("*", "*");
            for (int i = 0; i < all.getLength(); i++)
                if (assign.contains(all.item(i).getLocalName()))
                    all.item(i).setTextContent(String.valueOf(first + issued++));
            write(out, result, saved);
        } else if (reply.isEmpty() || reply.equals("list")) {
            out.append('<').append(result).append('>');
            for (Element record : records)
                write(out, record.getLocalName(), record);
            out.append("</").append(result).append('>');
        }
        out.append("</").append(action).append("Response>");
    }

    /** A record fits a request when each of its attributes accepts the parameter of that name. */
    private static boolean matches(Element record, Map<String, String> params) {
        NamedNodeMap attributes = record.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr attribute = (Attr) attributes.item(i);
            String name = attribute.getName();
            String accepted = expand(attribute.getValue());
            if (name.equals("modified")) {
                LocalDate since = day(params.get("lastUpdate"));
                if ("false".equalsIgnoreCase(params.get("isComplete")) && since != null
                        && day(accepted) != null && day(accepted).isBefore(since))
                    return false;
                continue;
            }
            String asked = params.get(name);
            if (asked == null || asked.equals("0"))
                continue;
            boolean found = false;
            for (String value : accepted.split(","))
                found |= day(asked) != null && day(value) != null ? day(asked).equals(day(value)) : value.trim().equals(asked);
            if (!found)
                return false;
        }
        return true;
    }

    /** Writes source as an element called name: its child elements, or else its text (empty: {@code <name/>}). */
    private static void write(StringBuilder out, String name, Element source) {
        List<Element> kids = children(source, null);
        String text = kids.isEmpty() ? expand(source.getTextContent().trim()) : "";
        if (kids.isEmpty() && text.isEmpty()) {
            out.append('<').append(name).append("/>");
            return;
        }
        out.append('<').append(name).append('>');
        text(out, text);
        for (Element kid : kids)
            write(out, kid.getLocalName(), kid);
        out.append("</").append(name).append('>');
    }

    private static void put(Element parent, String name, String value) {
        List<Element> found = children(parent, name);
        Element target = found.isEmpty()
                ? (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(null, name)) : found.get(0);
        target.setTextContent(value);
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> found = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
                found.add((Element) n);
        return found;
    }

    private static String expand(String text) {
        Matcher m = TODAY.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            LocalDate date = LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
            m.appendReplacement(sb, Matcher.quoteReplacement(dateFormat.format(date.atStartOfDay())));
        }
        return m.appendTail(sb).toString();
    }

    /** The day a date text names (yyyy-MM-dd... or dd/MM/yyyy...), or null. */
    private static LocalDate day(String text) {
        if (text == null)
            return null;
        Matcher m = YMD.matcher(text);
        if (m.lookingAt())
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        m = DMY.matcher(text);
        if (m.lookingAt())
            return LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
        return null;
    }

    private static void text(StringBuilder out, String text) {
        out.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    }

    private static Element parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(in).getDocumentElement();
    }
}
