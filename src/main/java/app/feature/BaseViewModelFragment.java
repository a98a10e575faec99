package app.feature;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui2.ListenableViewModel;

public class BaseViewModelFragment<VM extends ListenableViewModel> extends Fragment {

    public static final int NONE = 0;

    public VM viewModel;

    @Override
    public final void F(Bundle bundle) {
        super.F(bundle);
        // d0 runs only after super.F has returned.
        d0();
    }

    @Override
    public final void H() {
        I = true;
        VM viewModel = this.viewModel;
        // A view model that was never assigned is skipped.
        if (viewModel != null) {
            viewModel.getClass();
        }
    }
}
