// Stand-in for the In.de runtime (Pro Gamma Instant Developer): names the web API parameter a method parameter takes.
package com.progamma;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface IDAnnotation {
    String name();
}
