package org.meldafen.ecdc.data.model;

/**
 * The legal documents the user agrees to.
 */
public enum PolicyTypes {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY
}
