package com.valrivik.paxia.labs.demo_auditing.Security;

/**
 * Static holder for web service settings and for one image byte array that screens share, such as
 * the preview in ImageViewerActivity.
 */
public class Configuration {
    private static final String _url_WebService = "https://webservice.example/Services/wsSecurity.asmx";


    private static String FormatterDate_WS = "yyyy-MM-dd HH:mm:ss";
    private static final int ContentLength = Integer.MAX_VALUE;
    private static final int Timeout_Response_SW = 2100000000;

    /**
     * The setter stores the given array itself, so later changes to that array are seen by every
     * reader until it is replaced.
     */
    private static byte[] _imageEvidencia;

    public static String getFormatterDate_WS() {
        return FormatterDate_WS;
    }

    public static byte[] get_ImageEvidence() {
        return _imageEvidencia;
    }
    public static void set_ImageEvidence(byte[] newImageEvidence) {
        _imageEvidencia = newImageEvidence;
    }

    public static int getContentLength() {
        return ContentLength;
    }
    public static int getTimeout_Response_SW() {
        return Timeout_Response_SW;
    }

    public static String get_url_WebService() {
        // A system property with this key, when set, takes precedence over the built-in address.
        return System.getProperty("demo_auditing.ws.url", _url_WebService);
    }

}
