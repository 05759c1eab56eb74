package androidx.databinding;

/**
 * The application's root mapper, which DataBindingUtil loads by this name; it merges the mappers of
 * the modules that have data binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new se.tv4.nordicplayer.DataBinderMapperImpl());
    }
}
