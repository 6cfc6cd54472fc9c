package androidx.databinding;

/**
 * Normally generated for the app by the data binding compiler: the app binds no adapters through
 * a component, so it declares nothing.
 */
public interface DataBindingComponent {
}
