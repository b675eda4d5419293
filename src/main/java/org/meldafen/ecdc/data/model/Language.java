package org.meldafen.ecdc.data.model;

/**
 * An enumeration mapping the different language codes.
 */

public interface Language {

    String ENGLISH = "eng";

    String XHOSA = "xho";

    String AFRIKAANS = "afr";

    String ZULU = "zul";

    /**
     * This array is mutable and shared, so changing an element changes it for every user.
     */
    String[] ALL = new String[] {
            ENGLISH,
            XHOSA,
            AFRIKAANS,
            ZULU
    };

}
