/*
 * Base binding for a layout holding one RecyclerView, with an OptionListState set through the
 * abstract setViewModel. Its single observable slot is where RecyclerBindingImpl registers the
 * state.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.thermostat.ui.OptionListState;

public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public OptionListState viewModel;

    public final RecyclerView recyclerView;

    public RecyclerBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(OptionListState viewModel);

}
