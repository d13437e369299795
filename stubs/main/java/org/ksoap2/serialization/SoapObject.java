// A small replacement of kSOAP2's SoapObject for this project (no registry serves kSOAP2 here):
// an element name with its namespace and its child properties, in order.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {

    String namespace;
    String name;
    ArrayList<String> propertyNames = new ArrayList<>();
    ArrayList<Object> propertyValues = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
    }

    // As kSOAP2 prints it: NAME{prop=value; prop2=value2; }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name + "{");
        for (int i = 0; i < propertyNames.size(); i++) {
            sb.append(propertyNames.get(i)).append('=').append(propertyValues.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
