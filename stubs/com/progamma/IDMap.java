// Stand-in for the In.de runtime (Pro Gamma Instant Developer): IDMap, a map of values, arrays and maps by name.
package com.progamma;

import java.util.LinkedHashMap;

public class IDMap {

    public LinkedHashMap<String, Object> Items = new LinkedHashMap<>();

    public boolean ContainsKey(IDVariant key) { return Items.containsKey(key.stringValue()); }

    public IDVariant get_Value(IDVariant key) { return IDArray.value(Items.get(key.stringValue())); }

    public Object get_Object(IDVariant key) { return Items.get(key.stringValue()); }

    public void set_Value(IDVariant key, IDVariant value) { Items.put(key.stringValue(), new IDVariant(value)); }

    public void set_Boolean(IDVariant key, boolean value) { Items.put(key.stringValue(), value); }

    public void set_Object(IDVariant key, Object value) { Items.put(key.stringValue(), value); }
}
