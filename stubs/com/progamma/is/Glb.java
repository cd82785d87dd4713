// Stand-in for the In.de runtime (Pro Gamma Instant Developer): global helpers.
package com.progamma.is;

public class Glb {

    public static boolean ClassWithPackage(Class c) { return c.getPackage() != null && !c.getPackage().getName().isEmpty(); }
}
