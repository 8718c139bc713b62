/*
 * Adds nothing to PlainBinding: its constructor passes the component and inflated root straight up
 * for tagging.
 */
package net.zenrarel.guide.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_vibration, made by DataBinderMapperImpl.
 */
public class ActivityVibrationBindingImpl extends PlainBinding {
    public ActivityVibrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
