/*
 * Adds nothing to PlainBinding: the constructor passes the component and inflated root straight up
 * for tagging.
 */
package net.zenrarel.guide.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_tips, made by DataBinderMapperImpl.
 */
public class ActivityTipsBindingImpl extends PlainBinding {
    public ActivityTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
