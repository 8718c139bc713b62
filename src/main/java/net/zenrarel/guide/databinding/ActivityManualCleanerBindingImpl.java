/*
 * Adds nothing to PlainBinding: the constructor hands the component and inflated root straight up,
 * where the root is tagged.
 */
package net.zenrarel.guide.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_manual_cleaner, made by DataBinderMapperImpl.
 */
public class ActivityManualCleanerBindingImpl extends PlainBinding {
    public ActivityManualCleanerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
