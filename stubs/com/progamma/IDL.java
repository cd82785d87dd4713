// Stand-in for the In.de runtime (Pro Gamma Instant Developer): IDL, the functions of the In.de language.
// Only the functions the project calls, written from their callers; JSON goes through org.json.
package com.progamma;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class IDL {

    public static boolean IsNull(IDVariant v) { return v == null || v.isNull(); }

    public static IDVariant NullValue(IDVariant v, IDVariant def) { return IsNull(v) ? def : v; }

    // Adds numbers or joins strings; a null operand counts as the empty value of the other one
    public static IDVariant Add(IDVariant a, IDVariant b) {
        if (IsNull(a) && IsNull(b)) return new IDVariant();
        Object x = a.getValue(), y = b.getValue();
        if (x instanceof String || y instanceof String || x instanceof LocalDateTime || y instanceof LocalDateTime)
            return new IDVariant(a.stringValue() + b.stringValue());
        if (!(x instanceof Double) && !(y instanceof Double)) return new IDVariant(a.longValue() + b.longValue());
        return new IDVariant(a.doubleValue() + b.doubleValue());
    }

    // The value as a SQL literal; Type is the data type of the value (1 integer, 2 decimal, 3 date-time, else string)
    public static String CSql(IDVariant v, int Type, IDConnection db) {
        if (IsNull(v)) return "NULL";
        if (Type == IDVariant.INTEGER) return Long.toString(v.longValue());
        if (Type == IDVariant.FLOAT) return Double.toString(v.doubleValue());
        return "'" + v.stringValue().replace("'", "''") + "'";
    }

    public static IDVariant DateTimeEx(IDVariant year, IDVariant month, IDVariant day, IDVariant hour, IDVariant minute, IDVariant second) {
        return new IDVariant(LocalDateTime.of(year.intValue(), month.intValue(), day.intValue(), hour.intValue(), minute.intValue(), second.intValue()));
    }

    // "yyyy-mm-dd[ hh:mm[:ss]]" as a date-time
    public static IDVariant ToDate(IDVariant s) {
        String t = s.stringValue().trim();
        if (t.isEmpty()) return new IDVariant(0, IDVariant.DATETIME);
        if (t.length() == 10) t += " 00:00:00";
        else if (t.length() == 16) t += ":00";
        return new IDVariant(LocalDateTime.parse(t, IDVariant.DATE_FORMAT));
    }

    public static IDVariant Today() { return new IDVariant(LocalDate.now().atStartOfDay()); }

    public static IDVariant Year(IDVariant d) {
        return d.dateValue() == null ? new IDVariant(0, IDVariant.INTEGER) : new IDVariant((long) d.dateValue().getYear());
    }

    // 1-based position of what in s, 0 when it is not there
    public static IDVariant Find(IDVariant s, IDVariant what) { return new IDVariant((long) (s.stringValue().indexOf(what.stringValue()) + 1)); }

    public static IDVariant Left(IDVariant s, IDVariant n) {
        String t = s.stringValue();
        return new IDVariant(t.substring(0, Math.max(0, Math.min(n.intValue(), t.length()))));
    }

    // Substring from the 1-based position start, len characters long
    public static IDVariant SubStr(IDVariant s, IDVariant start, IDVariant len) {
        String t = s.stringValue();
        int from = Math.max(0, Math.min(start.intValue() - 1, t.length()));
        return new IDVariant(t.substring(from, Math.max(from, Math.min(from + len.intValue(), t.length()))));
    }

    public static IDVariant Upper(IDVariant s) { return IsNull(s) ? s : new IDVariant(s.stringValue().toUpperCase()); }

    public static IDVariant ToInteger(IDVariant v) { return new IDVariant(v.longValue()); }

    public static IDVariant ToString(IDVariant v) { return new IDVariant(v.stringValue()); }

    // A number formatted by a mask such as "0000"
    public static IDVariant Format(IDVariant v, IDVariant mask, Object mainfrm) {
        if (IsNull(v)) return new IDVariant("");
        return new IDVariant(new DecimalFormat(mask.stringValue()).format(v.doubleValue()));
    }

    // Replaces |1, |2, ... in the message with the arguments
    public static IDVariant FormatMessage(IDVariant msg, IDVariant... args) {
        String s = msg.stringValue();
        for (int i = args.length; i >= 1; i--) s = s.replace("|" + i, args[i - 1] == null ? "" : args[i - 1].stringValue());
        return new IDVariant(s);
    }

    public static String JSON_Stringify(Object o) { return toJson(o).toString(); }

    public static IDMap JSON_Parse(String json) { return (IDMap) fromJson(new JSONObject(json)); }

    private static Object toJson(Object o) {
        if (o instanceof IDMap) {
            JSONObject j = new JSONObject();
            for (java.util.Map.Entry<String, Object> e : ((IDMap) o).Items.entrySet()) j.put(e.getKey(), toJson(e.getValue()));
            return j;
        }
        if (o instanceof IDArray) {
            JSONArray j = new JSONArray();
            for (Object e : ((IDArray) o).Items) j.put(toJson(e));
            return j;
        }
        if (o instanceof IDVariant) {
            IDVariant v = (IDVariant) o;
            return v.isNull() ? JSONObject.NULL : v.dateValue() != null ? v.stringValue() : v.getValue();
        }
        return o == null ? JSONObject.NULL : o;
    }

    private static Object fromJson(Object o) {
        if (o instanceof JSONObject) {
            IDMap m = new IDMap();
            JSONObject j = (JSONObject) o;
            for (Iterator<String> k = j.keys(); k.hasNext(); ) { String key = k.next(); m.Items.put(key, fromJson(j.get(key))); }
            return m;
        }
        if (o instanceof JSONArray) {
            IDArray a = new IDArray();
            for (Object e : (JSONArray) o) a.Items.add(fromJson(e));
            return a;
        }
        return o == JSONObject.NULL ? new IDVariant() : o instanceof Boolean ? o : IDVariant.fromObject(o);
    }
}
