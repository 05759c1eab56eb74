package androidx.databinding;

/**
 * The application's root mapper, which DataBindingUtil loads by this name; it merges the app's
 * mapper, which lists the nordicplayer and base adapters mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new se.tv4.tv4playtab.DataBinderMapperImpl());
    }
}
