package org.meldafen.ecdc.data.model;

/**
 * A model class for a bullet style.
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public interface BulletStyle {
    // This is the only style, and zero means the default bullet style.
    int DEFAULT = 0;
}
