/*
 * Pairs each content provider id with an icon resource, and unknown ids fall back to DEFAULT.
 */
package org.meldafen.ecdc.data.model.velveto;

import app.resources2.Drawable2;

public enum ContentProviderType {

    /**
     * DEFAULT uses 0 as its drawable id.
     */
    DEFAULT(0, 0), WORDWORKS(1, Drawable2.ic_content_provider_1), TLI(2, Drawable2.ic_content_provider_2);

    public int id;
    public int drawableResourceId;


    ContentProviderType(int id, int drawableResourceId)
    {
        this.id = id;
        this.drawableResourceId = drawableResourceId;
    }

    /**
     * Scans all constants in turn; for example, id 2 gives TLI, while id 5 or -1 gives DEFAULT.
     */
    public static ContentProviderType getContentProvider(int id)
    {
        for(ContentProviderType type : values())
        {
            if(type.getId() == id)
            {
                return type;
            }
        }
        return DEFAULT;
    }

    public int getDrawableResourceId()
    {
        return drawableResourceId;
    }

    public int getId()
    {
        return id;
    }
}
