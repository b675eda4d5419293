package app.resources2;

import org.meldafen.ecdc.R;

/**
 * The style ids the code reads, each the one aapt gives the resource in src/main/res.
 */
public final class StyleRes {

}
