/*
 * Base for bindings without variables. The constructor registers no observed fields and tags the
 * root, and every hook reports that nothing changed or is pending.
 */
package net.zenrarel.guide.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout that declares no variables: there is nothing to set, observe or execute.
 */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so no field listener is ever created for this binding.
        super(bindingComponent, root, 0);
        // Stores this binding as the root's tag, which DataBindingUtil.getBinding later reads
        // back.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
