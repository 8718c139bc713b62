package androidx.databinding;

/**
 * The component that data binding hands to each binding. The app's layouts use no binding
 * adapter that needs an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
