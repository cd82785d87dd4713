// Stand-in for the In.de runtime (Pro Gamma Instant Developer): IDVariant, the value type of the generated code.
// Written from its callers in ValleRio; a value is null, an integer (Long), a decimal (Double), a string or a date-time.
package com.progamma;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class IDVariant {

    public static final int INTEGER = 1;
    public static final int FLOAT = 2;
    public static final int DATETIME = 3;

    static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Object value;   // null, Long, Double, String or LocalDateTime

    public IDVariant() { }
    // An empty (null) value, as a variable of that type that was declared but not assigned
    public IDVariant(int value, int type) { }
    public IDVariant(long value) { this.value = value; }
    public IDVariant(double value) { this.value = value; }
    public IDVariant(String value) { this.value = value; }
    // true is -1, false is 0
    public IDVariant(boolean value) { this(value ? -1L : 0L); }
    public IDVariant(IDVariant v) { if (v != null) value = v.value; }
    public IDVariant(LocalDateTime value) { this.value = value; }

    // The value of a JDBC column or of a JSON field
    public static IDVariant fromObject(Object o) {
        if (o instanceof IDVariant) return new IDVariant((IDVariant) o);
        if (o instanceof Boolean) return new IDVariant(((Boolean) o).booleanValue());
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) return new IDVariant(((Number) o).longValue());
        if (o instanceof java.math.BigDecimal && ((java.math.BigDecimal) o).scale() <= 0) return new IDVariant(((Number) o).longValue());
        if (o instanceof Number) return new IDVariant(((Number) o).doubleValue());
        if (o instanceof Timestamp) return new IDVariant(((Timestamp) o).toLocalDateTime());
        if (o instanceof LocalDateTime) return new IDVariant((LocalDateTime) o);
        if (o instanceof java.sql.Clob) {
            try { java.sql.Clob c = (java.sql.Clob) o; return new IDVariant(c.getSubString(1, (int) c.length())); }
            catch (java.sql.SQLException e) { throw new RuntimeException(e); }
        }
        return new IDVariant(o == null ? null : o.toString());
    }

    // The value as JDBC takes it
    public Object toObject() { return value instanceof LocalDateTime ? Timestamp.valueOf((LocalDateTime) value) : value; }
    public Object getValue() { return value; }
    public boolean isNull() { return value == null; }
    boolean isNumber() { return value instanceof Long || value instanceof Double; }

    public void set(IDVariant v) { value = v.value; }

    public boolean booleanValue() {
        if (value == null) return false;
        if (isNumber()) return ((Number) value).doubleValue() != 0;
        Double d = number(value.toString());
        return d != null ? d != 0 : value.toString().equalsIgnoreCase("true");
    }

    public long longValue() {
        if (value == null) return 0;
        if (isNumber()) return ((Number) value).longValue();
        Double d = number(value.toString());
        return d == null ? 0 : d.longValue();
    }

    public int intValue() { return (int) longValue(); }

    public double doubleValue() {
        if (isNumber()) return ((Number) value).doubleValue();
        Double d = value == null ? null : number(value.toString());
        return d == null ? 0 : d;
    }

    public LocalDateTime dateValue() { return value instanceof LocalDateTime ? (LocalDateTime) value : null; }

    public String stringValue() {
        if (value == null) return "";
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite())
            return Long.toString(((Double) value).longValue());
        if (value instanceof LocalDateTime) return ((LocalDateTime) value).format(DATE_FORMAT);
        return value.toString();
    }

    public String toString() { return stringValue(); }

    static Double number(String s) {
        try { return Double.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    // Compares two values; with NullAsEmpty a null value stands for the empty value of the other side
    public int compareTo(IDVariant v, boolean NullAsEmpty) {
        Object a = value, b = v == null ? null : v.value;
        if (a == null || b == null) {
            if (a == null && b == null) return 0;
            if (!NullAsEmpty) return a == null ? -1 : 1;
            if (a == null) a = empty(b); else b = empty(a);
        }
        if (a instanceof Number || b instanceof Number) {
            Double x = a instanceof Number ? ((Number) a).doubleValue() : number(a.toString());
            Double y = b instanceof Number ? ((Number) b).doubleValue() : number(b.toString());
            if (x != null && y != null) return Double.compare(x, y);
        }
        if (a instanceof LocalDateTime && b instanceof LocalDateTime) return ((LocalDateTime) a).compareTo((LocalDateTime) b);
        return fromObject(a).stringValue().compareTo(fromObject(b).stringValue());
    }

    private static Object empty(Object other) {
        if (other instanceof Number) return 0L;
        if (other instanceof LocalDateTime) return LocalDateTime.MIN;
        return "";
    }

    public boolean equals(IDVariant v, boolean NullAsEmpty) { return compareTo(v, NullAsEmpty) == 0; }

    public boolean equals(IDVariant v) {
        if (v == null || value == null || v.value == null) return v != null && value == null && v.value == null;
        return compareTo(v, false) == 0;
    }

    public boolean equals(Object o) { return o instanceof IDVariant && equals((IDVariant) o); }

    public int hashCode() { return isNumber() ? Double.hashCode(doubleValue()) : stringValue().hashCode(); }
}
