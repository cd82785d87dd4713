// Stand-in for the In.de runtime (Pro Gamma Instant Developer): StringTokenizer, splits a string at a delimiter.
package com.progamma;

public class StringTokenizer {

    private String[] tokens = new String[0];
    private int next;

    public void setString(IDVariant s, IDVariant delimiter) {
        tokens = s.stringValue().isEmpty() ? new String[0] : s.stringValue().split(java.util.regex.Pattern.quote(delimiter.stringValue()), -1);
        next = 0;
    }

    public boolean hasNext() { return next < tokens.length; }

    public IDVariant next() { return new IDVariant(tokens[next++]); }
}
