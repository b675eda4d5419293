package androidx.databinding;

/**
 * The merged mapper the data-binding compiler makes for an app, which DataBindingUtil creates: it
 * hands each layout on to the app's own mapper, org.meldafen.ecdc.DataBinderMapperImpl (and that
 * to the library's adapters). The app's mapper is named, not linked, so it is loaded on the first
 * lookup (MergedDataBinderMapper appends ".DataBinderMapperImpl" to the package).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("org.meldafen.ecdc");
    }
}
