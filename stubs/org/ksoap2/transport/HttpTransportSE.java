// Stand-in for kSOAP2's HttpTransportSE: POSTs the envelope's request to the URL with the SOAPAction header
// (java.net.HttpURLConnection) and parses the reply into the envelope.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    /** contentLength is not needed: the request length is known when it is sent. */
    public HttpTransportSE(String url, int timeout, int contentLength) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        byte[] request = envelope.createRequest();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null)
                throw new IOException("HTTP " + code);
            try (InputStream reply = in) {
                envelope.parse(reply);
            } catch (Exception e) {
                // A failed status without a readable SOAP reply (an HTML error page, for instance)
                throw code < 400 ? e : new IOException("HTTP " + code, e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
