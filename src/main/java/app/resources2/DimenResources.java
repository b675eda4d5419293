package app.resources2;

import org.meldafen.ecdc.R;

/**
 * The dimen ids the code reads, each the one aapt gives the resource in src/main/res.
 */
public final class DimenResources {

}
