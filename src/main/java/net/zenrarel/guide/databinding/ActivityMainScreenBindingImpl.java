/*
 * Adds nothing to PlainBinding: the constructor passes the component and inflated root straight
 * up, where it is tagged.
 */
package net.zenrarel.guide.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_main_screen, made by DataBinderMapperImpl.
 */
public class ActivityMainScreenBindingImpl extends PlainBinding {
    public ActivityMainScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
