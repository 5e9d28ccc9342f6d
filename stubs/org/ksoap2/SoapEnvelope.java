// Stand-in for kSOAP2's SoapEnvelope: the SOAP version constant and the request/reply bodies an envelope carries.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The parsed reply body (its first element), set by the transport. */
    public Object bodyIn;
    /** The request object, written into the SOAP body. */
    public Object bodyOut;
    /**
     * Never read, so unlike kSOAP2 no encodingStyle attribute is written.
     */
    public String encodingStyle;

    /** Only SOAP 1.1 (VER11) is written. */
    public SoapEnvelope(int version) {
    }
}
