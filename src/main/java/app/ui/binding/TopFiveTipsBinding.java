package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.summary.SummaryViewModel;

/**
 * The top five energy tips modal (layout modal_top_five_tips): a caption and five titled tips.
 */
public abstract class TopFiveTipsBinding extends ViewDataBinding {

  public SummaryViewModel summaryModel;

  protected TopFiveTipsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setSummaryModel(SummaryViewModel summaryModel);
}
