package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: it joins the app's layouts to their bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelvinia.kidslearningkindergarten.DataBinderMapperImpl());
  }
}
