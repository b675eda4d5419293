package androidx.databinding;

/**
 * The component the data-binding compiler makes for an app: one getter per binding adapter that
 * is an instance method. The app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
