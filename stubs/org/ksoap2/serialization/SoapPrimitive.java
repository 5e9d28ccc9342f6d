// Stand-in for kSOAP2's SoapPrimitive: a reply element holding only text.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final Object value;

    /**
     * kSOAP2's constructor also takes a namespace and a name.
     */
    public SoapPrimitive(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? null : value.toString();
    }
}
