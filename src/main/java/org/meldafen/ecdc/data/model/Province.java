/*
 * Holds a province code with resource ids for its name, theme color and click color; equality and
 * hashing depend on the code alone.
 */
package org.meldafen.ecdc.data.model;

/**
 * A model class to hold a province.
 */

public class Province {

    /**
     * Fields are public and mutable, so changing code after the province is put into a hash set or
     * map breaks lookup.
     */
    public String code;

    public int colorClickCode;

    public int colorThemeId;

    public int nameResId;

    public Province(String code, int nameResId, int colorThemeId, int colorClickCode) {
        this.code = code;
        this.nameResId = nameResId;
        this.colorThemeId = colorThemeId;
        this.colorClickCode = colorClickCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Province province = (Province) o;

        // Two provinces whose code is null are equal.
        return code != null ? code.equals(province.code) : province.code == null;

    }

    public String getCode() {
        return code;
    }

    public int getColorClickCode() {
        return colorClickCode;
    }

    public int getColorThemeId() {
        return colorThemeId;
    }

    public int getNameResId() {
        return nameResId;
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }
}
