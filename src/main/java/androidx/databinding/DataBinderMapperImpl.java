/*
 * Registers the cockpit module's mapper, so layout-to-binding lookups for the app go through it.
 */
package androidx.databinding;

/** What data binding generates in the app module; DataBindingUtil instantiates it by this exact name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixvoro.android.cockpit.DataBinderMapperImpl());
  }
}
