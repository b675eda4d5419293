package org.meldafen.ecdc.data.connect.annotation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a JSON value into one String. For an array, each primitive element contributes its string
 * followed by a comma.
 */
public class RealmPrimitiveArrayDeserializer implements JsonDeserializer<String>
{

    private final static String KOMMA = ",";

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException
    {

        // For JSON null, the result is null rather than an empty string.
        if (json.isJsonNull())
        {
            return null;
        }

        if (json.isJsonArray())
        {
            StringBuilder builder = null;

            for (JsonElement primitive : json.getAsJsonArray())
            {
                if (primitive.isJsonPrimitive())
                {
                    if (builder == null)
                    {
                        builder = new StringBuilder();
                    }
                    builder.append(primitive.getAsString());
                    builder.append(KOMMA);
                }
            }
            if (builder != null && builder.length() > 0)
            {
                // Drops the trailing comma, so "en,fr," becomes "en,fr".
                builder.deleteCharAt(builder.length() - 1);
                return builder.toString();
            }
            // No element was a primitive, so the result is null, not an empty string.
            return null;
        }
        return json.getAsString();
    }
}
