/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data binding compiler
 * writes for an app and the runtime loads by this name: it merges the app module's mapper
 * (com.mivavik.pwc.activity.DataBinderMapperImpl), whose collectDependencies lists the module and
 * library mappers.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mivavik.pwc.activity.DataBinderMapperImpl());
    }
}
