/*
 * Gson exclusion strategy that skips every field annotated with ExcludeServer, in whichever
 * direction it is registered, and never skips a whole class.
 */
package org.meldafen.ecdc.data.connect.annotation;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationExclusionStrategy implements ExclusionStrategy
{
    @Override
    public boolean shouldSkipField (FieldAttributes fieldAttributes)
    {
        return fieldAttributes.getAnnotation(ExcludeServer.class) != null;
    }

    @Override
    public boolean shouldSkipClass (Class<?> aClass)
    {
        return false;
    }
}
