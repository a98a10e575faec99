package androidx.databinding;

/**
 * Written by the data-binding compiler into every app: one getter per class with instance binding
 * adapters. The app's binding adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
