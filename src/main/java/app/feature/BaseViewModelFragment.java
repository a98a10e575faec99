package app.feature;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui2.ListenableViewModel;

public class BaseViewModelFragment<VM extends ListenableViewModel> extends Fragment {

    public static final int NONE = 0;

    public VM viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // d0() of the recovered code is an obfuscated Fragment member with no known meaning; left out.
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        VM viewModel = this.viewModel;
        // A view model that was never assigned is skipped.
        if (viewModel != null) {
            viewModel.getClass();
        }
    }
}
