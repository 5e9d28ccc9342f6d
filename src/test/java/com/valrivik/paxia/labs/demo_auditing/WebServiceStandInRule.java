package com.valrivik.paxia.labs.demo_auditing;

import org.robolectric.RuntimeEnvironment;

import com.valrivik.paxia.labs.demo_auditing.Resources.SharedPreferencesConfig;

import org.junit.rules.ExternalResource;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import standin.webservice.WebServiceStandIn;

/**
 * Runs the SOAP web service stand-in (stubs/standin/webservice) for each test, on a free loopback
 * port, and points the app at it as a completed sign-in leaves it:
 * <ul>
 * <li>system property {@value #URL_PROPERTY} = its security address, read by Security/Configuration;</li>
 * <li>preference SharedPreferencesConfig.pref_url_WSOperation = its UrlGoAuditing + "Services/wsOperations.asmx".</li>
 * </ul>
 * Use in a test extending AppTestBase:
 * <pre>
 * &#64;Rule public WebServiceStandInRule ws = new WebServiceStandInRule();            // sample-data.xml
 * &#64;Rule public WebServiceStandInRule ws = new WebServiceStandInRule("&lt;standin&gt;...&lt;/standin&gt;"); // own data
 * ws.values("SetProductPrice", "FK_PriceID")   // what the app uploaded, e.g. ["5001"]
 * ws.received("SetNote")                       // the whole requests, as DOM elements
 * WebServiceStandIn.setTypePackages("Prod")    // only where a test needs the paid tier
 * </pre>
 * The server stops and the property is cleared after each test. The sample data's promoter is
 * "promotor"/"secreto", UserID 101, with stores 11 and 12.
 */
public class WebServiceStandInRule extends ExternalResource {

    public static final String URL_PROPERTY = "demo_auditing.ws.url";
    public static final String SAMPLE_DATA = "stubs/standin/webservice/sample-data.xml";

    private final String data;

    public WebServiceStandInRule() {
        this(null);
    }

    /** @param dataXml the test's own data file text (null: the sample data) */
    public WebServiceStandInRule(String dataXml) {
        data = dataXml;
    }

    @Override
    protected void before() throws Throwable {
        if (data == null)
            WebServiceStandIn.start(0, new File(SAMPLE_DATA));
        else
            WebServiceStandIn.start(0, new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8)));
        System.setProperty(URL_PROPERTY, WebServiceStandIn.address() + "Services/wsSecurity.asmx");
        new SharedPreferencesConfig(RuntimeEnvironment.getApplication())
                .setPreference(SharedPreferencesConfig.pref_url_WSOperation, WebServiceStandIn.address() + "Services/wsOperations.asmx");
    }

    @Override
    protected void after() {
        WebServiceStandIn.stop();
        System.clearProperty(URL_PROPERTY);
    }

    /** The requests the stand-in received for an operation, oldest first. */
    public List<Element> received(String operation) {
        return WebServiceStandIn.received(operation);
    }

    /** The texts of every element called name in the requests received for an operation. */
    public List<String> values(String operation, String name) {
        return WebServiceStandIn.values(operation, name);
    }

    /** Starts the stand-in again on the sample data less one operation, which then answers with an error. */
    public void restartWithout(String operation) throws Exception {
        String sample = new String(Files.readAllBytes(Paths.get(SAMPLE_DATA)), StandardCharsets.UTF_8)
                .replaceAll("(?s)<" + operation + ">.*?</" + operation + ">", "");
        WebServiceStandIn.start(0, new ByteArrayInputStream(sample.getBytes(StandardCharsets.UTF_8)));
        new SharedPreferencesConfig(RuntimeEnvironment.getApplication())
                .setPreference(SharedPreferencesConfig.pref_url_WSOperation, WebServiceStandIn.address() + "Services/wsOperations.asmx");
    }
}
