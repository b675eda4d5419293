/*
 * Marker annotation kept at runtime on fields, so AnnotationExclusionStrategy can find it through
 * reflection.
 */
package org.meldafen.ecdc.data.connect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD })
public @interface ExcludeServer
{

}
