/*
 * Fixed list of South Africa's nine provinces, each with a code, a label string, a map style and a
 * number, plus lookups by code and options for a picker. The order of PROVINCES is the index used
 * by indexOfCode and as each option's id, so reordering it changes which index stands for which
 * province.
 */
package app.content2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.meldafen.ecdc.R;
import app.view.widget.RadioItem;

import org.meldafen.ecdc.data.model.Province;

public class Provinces {
    public static final Province EASTERN_CAPE = new Province("ZA-EC", R.string.province_label_easterncape, R.style.Map_EC, 10);
    public static final Province FREE_STATE = new Province("ZA-FS", R.string.province_label_free_state, R.style.Map_FS, 20);
    public static final Province GAUTENG = new Province("ZA-GT", R.string.province_label_gautent, R.style.Map_GT, 30);
    public static final Province KWAZULU_NATAL = new Province("ZA-NL", R.string.province_label_kwazulu, R.style.Map_NL, 40);
    public static final Province LIMPOPO = new Province("ZA-LP", R.string.province_label_limpopo, R.style.Map_LP, 50);
    public static final Province MPUMALANGA = new Province("ZA-MP", R.string.province_label_mpumalanga, R.style.Map_MP, 60);
    public static final Province NORTH_WEST = new Province("ZA-NW", R.string.province_label_north_west, R.style.Map_NW, 70);
    public static final Province NORTHERN_CAPE = new Province("ZA-NC", R.string.province_label_northern_cape, R.style.Map_NC, 80);
    public static final Province WESTERN_CAPE = new Province("ZA-WC", R.string.province_label_western_cape, R.style.Map_WC, 90);

    /**
     * Fixed order from 0 to 8 as declared; for example, GAUTENG is at 2.
     */
    public static final List<Province> PROVINCES = Collections.unmodifiableList(
            Arrays.asList(EASTERN_CAPE, FREE_STATE, GAUTENG, KWAZULU_NATAL, LIMPOPO, MPUMALANGA, NORTH_WEST, NORTHERN_CAPE, WESTERN_CAPE)
    );

    /**
     * Exact, case-sensitive match on the code; null or unknown codes give null.
     */
    public static Province findByCode(String code) {
        if (code == null) {
            return null;
        }

        for (Province province : PROVINCES) {
            if (province.getCode().equals(code)) {
                return province;
            }
        }

        return null;
    }
    /**
     * For example, ZA-LP gives 4, and null or unknown codes give -1.
     */
    public static int indexOfCode(String provinceCode) {
        if (provinceCode != null) {
            for (Province province : PROVINCES) {
                if (provinceCode.equals(province.getCode())) {
                    return PROVINCES.indexOf(province);
                }
            }
        }
        return -1;
    }

    /**
     * Each option's id is the province's index from PROVINCES.indexOf, matching indexOfCode, and
     * its label comes from the context's string resources.
     */
    public static List<RadioItem> getProvinceOptions(Context context) {
        List<RadioItem> options = new ArrayList<>();
        for (Province province : PROVINCES) {
            options.add(new RadioItem(PROVINCES.indexOf(province), context.getString(province.getNameResId())));
        }

        return options;
    }
}
