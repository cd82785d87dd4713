// Stand-in for the In.de runtime (Pro Gamma Instant Developer): the rows a query returned, handed to AfterSQLQuery.
// This stand-in hands no rows over (the documents read their rows themselves).
package com.progamma;

public class IDCachedRowSet {
}
