package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.thermostat.ui.OptionListState;

/**
 * Exposes a RecyclerView whose adapter comes from an OptionListState, with one local field slot to
 * observe that state.
 */
public abstract class RecyclerBinding extends Z1.j_2 {
    public static final int NO_ID = 0;
    public OptionListState viewModel;

    public final RecyclerView recyclerView;

    public RecyclerBinding(Z1.d_2 bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(OptionListState viewModel);

}
