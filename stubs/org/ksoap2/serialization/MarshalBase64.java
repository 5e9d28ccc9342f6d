// Stand-in for kSOAP2's MarshalBase64: once registered on an envelope, byte[] values are written as Base64 text.
package org.ksoap2.serialization;

public class MarshalBase64 {
    public static Class BYTE_ARRAY_CLASS = byte[].class;

    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64 = true;
    }
}
