/*
 * Builds the merged mapper that DataBindingUtil consults, adding the app package's mapper once, in
 * the constructor.
 */
package androidx.databinding;

/**
 * The data binding library's entry: DataBindingUtil makes one and asks it for each layout's
 * binding. It registers the app's mapper, which brings the base adapters' mapper with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.zenrarel.guide.DataBinderMapperImpl());
    }
}
