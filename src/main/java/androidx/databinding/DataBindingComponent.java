package androidx.databinding;

/**
 * The component the data binding compiler writes for an app. This app declares no binding adapters
 * with instance methods, so it has no members.
 */
public interface DataBindingComponent {
}
