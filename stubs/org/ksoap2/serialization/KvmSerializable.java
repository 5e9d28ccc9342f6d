// Stand-in for kSOAP2's KvmSerializable: an object the envelope writes as one child element per indexed property.
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    /** Fills info.name (the element name) and info.type for the property at index. */
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

    String getInnerText();

    void setInnerText(String s);
}
