// Stand-in for the In.de runtime (Pro Gamma Instant Developer): IDArray, a list of values, arrays and maps.
package com.progamma;

import java.util.ArrayList;

public class IDArray {

    public ArrayList<Object> Items = new ArrayList<>();

    public int Size() { return Items.size(); }

    public void add_Value(IDVariant v) { Items.add(new IDVariant(v)); }

    public void add_Object(Object o) { Items.add(o); }

    // The element at the 0-based index
    public IDVariant get_Value(IDVariant index) { return value(Items.get(index.intValue())); }

    static IDVariant value(Object o) {
        if (o instanceof Boolean) return new IDVariant(((Boolean) o).booleanValue());
        return o instanceof IDVariant ? (IDVariant) o : new IDVariant();
    }
}
