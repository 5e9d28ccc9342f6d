// Stand-in for kSOAP2's SoapObject: a named SOAP element with ordered named children
// (the parameters of a request, or a parsed reply element; an empty reply element reads as "anyType{}").
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * Returns nothing here, whereas kSOAP2 returns this object for chaining.
     */
    public void addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
    }

    public void addProperty(PropertyInfo info) {
        addProperty(info.name, info.value);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** Throws when there is no child of that name. */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0)
            throw new RuntimeException("illegal property: " + name);
        return values.get(i);
    }

    public boolean hasProperty(String name) {
        return names.contains(name);
    }

    /** The child's value, or null when there is no child of that name. */
    public Object getPropertySafely(String name) {
        int i = names.indexOf(name);
        return i < 0 ? null : values.get(i);
    }

    public Object getPropertySafely(String name, Object defaultThing) {
        int i = names.indexOf(name);
        return i < 0 ? defaultThing : values.get(i);
    }

    public String getPropertySafelyAsString(String name) {
        return getPropertySafelyAsString(name, null);
    }

    public String getPropertySafelyAsString(String name, Object defaultThing) {
        Object value = getPropertySafely(name, defaultThing);
        return value == null ? "" : value.toString();
    }

    /** name{child=value; ...}, nested objects written the same way. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++)
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        return sb.append('}').toString();
    }
}
