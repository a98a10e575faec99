/*
 * Binds a SummaryViewModel to up to five numbered tips, a loading panel and an empty-state
 * caption. setSummaryModel, onFieldChange and invalidateAll set bits in dirtyFlags and then ask
 * for a rebind. executeBindings takes and clears those bits under a lock, recomputes the values
 * whose masks overlap them and writes only those views. The model's isLoading and hasItems decide
 * which of the panel, caption and item list are visible. items[0] to items[4] fill the five title
 * and body pairs.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.feature.ViewUtils;
import app.model.SummaryItem;
import app.summary.SummaryViewModel;

public final class SummaryBinding
  extends TopFiveTipsBinding
{
  /**
   * invalidateAll() replaces this with 32 in the constructor. Bit 0x20 is in every mask d() tests.
   */
  public long dirtyFlags = -1L;
  /**
   * Slot 1; its visibility follows isLoading directly.
   */
  public final RelativeLayout contentLayout;
  public final TextView fourthItemTitle;
  public final TextView fourthItemBody;
  public final TextView fifthItemTitle;
  public final TextView fifthItemBody;
  /**
   * Slot 2; shown only when the model is neither loading nor has items.
   */
  public final TextView captionView;
  /**
   * Slot 3; holds the item rows and is shown only when loading is over and there are items.
   */
  public final LinearLayout itemsLayout;
  public final TextView firstItemTitle;
  public final TextView firstItemBody;
  public final TextView secondItemTitle;
  public final TextView secondItemBody;
  public final TextView thirdItemTitle;
  public final TextView thirdItemBody;
  
  public SummaryBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings returns 14 views by slot: 0 is the root, 1 to 3 are the panels, and slots 4 to
    // 13 are title and body pairs for items one to five.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 14, null, null));
  }
  
  // Receives the views already mapped from the layout, indexed by their binding position
  private SummaryBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, 1);
    ((RelativeLayout)bindings[0]).setTag(null);
    contentLayout = (RelativeLayout)bindings[1];
    contentLayout.setTag(null);
    fourthItemTitle = (TextView)bindings[10];
    fourthItemTitle.setTag(null);
    fourthItemBody = (TextView)bindings[11];
    fourthItemBody.setTag(null);
    fifthItemTitle = (TextView)bindings[12];
    fifthItemTitle.setTag(null);
    fifthItemBody = (TextView)bindings[13];
    fifthItemBody.setTag(null);
    captionView = (TextView)bindings[2];
    captionView.setTag(null);
    itemsLayout = (LinearLayout)bindings[3];
    itemsLayout.setTag(null);
    firstItemTitle = (TextView)bindings[4];
    firstItemTitle.setTag(null);
    firstItemBody = (TextView)bindings[5];
    firstItemBody.setTag(null);
    secondItemTitle = (TextView)bindings[6];
    secondItemTitle.setTag(null);
    secondItemBody = (TextView)bindings[7];
    secondItemBody.setTag(null);
    thirdItemTitle = (TextView)bindings[8];
    thirdItemTitle.setTag(null);
    thirdItemBody = (TextView)bindings[9];
    thirdItemBody.setTag(null);
    setRootTag(paramView);
    // Schedules a full first bind, even before any model is set.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirty;
    synchronized (this)
    {
      // Snapshot and clear under the lock, so changes made during the bind mark bits for the next
      // pass.
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }
    SummaryViewModel model = this.summaryModel;
    boolean itemsVisible;
    Spanned fourthBody;
    Spanned secondBody;
    Spanned fifthBody;
    Spanned thirdBody;
    String fourthTitle;
    String fifthTitle;
    String thirdTitle;
    String firstTitle;
    String secondTitle;
    boolean loading;
    CharSequence firstBody;
    boolean captionVisible;
    // 0x3F covers every bit that can be set, and every write mask lies inside it, so with none set
    // no view is written.
    if ((0x3FL & dirty) != 0L)
    {
      if ((dirty & 0x23L) != 0L && model != null) {
        // Bit 0x2 comes from field id 480 or a new model.
        loading = model.isLoading;
      } else {
        loading = false;
      }
      // Worked cases: isLoading false and hasItems true give true, while loading, no items or no
      // model give false.
      itemsVisible = (dirty & 0x29L) != 0L && model != null && !model.isLoading && model.hasItems;
      if ((dirty & 0x31L) != 0L)
      {
        ArrayList items;
        if (model != null) {
          // A null list or a null model leaves every item null.
          items = model.items;
        } else {
          items = null;
        }
        SummaryItem first;
        SummaryItem second;
        SummaryItem third;
        SummaryItem fourth;
        SummaryItem fifth;
        if (items != null)
        {
          // getFromList returns null for an index past the end, so a list of three leaves the
          // fourth and fifth pairs null without throwing.
          fourth = (SummaryItem)ViewDataBinding.getFromList(items, 3);
          second = (SummaryItem)ViewDataBinding.getFromList(items, 1);
          fifth = (SummaryItem)ViewDataBinding.getFromList(items, 4);
          third = (SummaryItem)ViewDataBinding.getFromList(items, 2);
          first = (SummaryItem)ViewDataBinding.getFromList(items, 0);
        }
        else
        {
          fourth = null;
          first = null;
          second = null;
          fifth = null;
          third = null;
        }
        String fourthText;
        if (fourth != null)
        {
          // The title is flattened to plain text by toString, while the body keeps its Spanned
          // styling. Flag 0 selects the legacy HTML mode.
          fourthText = Html.fromHtml(fourth.title, 0).toString();
          fourthBody = Html.fromHtml(fourth.body, 0);
        }
        else
        {
          fourthBody = null;
          fourthText = null;
        }
        String secondText;
        if (second != null)
        {
          secondBody = Html.fromHtml(second.body, 0);
          secondText = Html.fromHtml(second.title, 0).toString();
        }
        else
        {
          secondText = null;
          secondBody = null;
        }
        String fifthText;
        if (fifth != null)
        {
          fifthBody = Html.fromHtml(fifth.body, 0);
          fifthText = Html.fromHtml(fifth.title, 0).toString();
        }
        else
        {
          fifthText = null;
          fifthBody = null;
        }
        String thirdText;
        if (third != null)
        {
          thirdBody = Html.fromHtml(third.body, 0);
          thirdText = Html.fromHtml(third.title, 0).toString();
        }
        else
        {
          thirdText = null;
          thirdBody = null;
        }
        String firstText;
        if (first != null)
        {
          firstText = Html.fromHtml(first.title, 0).toString();
          firstBody = Html.fromHtml(first.body, 0);
        }
        else
        {
          firstText = null;
          firstBody = null;
        }
        // One format string serves all five titles and receives the 1-based position and the plain
        // title. A missing item passes null as the title.
        fourthTitle = String.format(fourthItemTitle.getResources().getString(2132019527), Integer.valueOf(4), fourthText);
        secondTitle = String.format(secondItemTitle.getResources().getString(2132019527), Integer.valueOf(2), secondText);
        fifthTitle = String.format(fifthItemTitle.getResources().getString(2132019527), Integer.valueOf(5), fifthText);
        thirdTitle = String.format(thirdItemTitle.getResources().getString(2132019527), Integer.valueOf(3), thirdText);
        firstTitle = String.format(firstItemTitle.getResources().getString(2132019527), Integer.valueOf(1), firstText);
      }
      else
      {
        firstTitle = null;
        fourthTitle = null;
        fourthBody = null;
        firstBody = null;
        secondTitle = null;
        fifthTitle = null;
        thirdTitle = null;
        secondBody = null;
        fifthBody = null;
        thirdBody = null;
      }
      // Worked cases: not loading with no items gives true, while loading or having items gives
      // false.
      if ((dirty & 0x25L) != 0L && model != null) {
        captionVisible = !(model.isLoading || model.hasItems);
      } else {
        captionVisible = false;
      }
    }
    else
    {
      firstTitle = null;
      fourthTitle = null;
      fourthBody = null;
      firstBody = null;
      secondTitle = null;
      fifthTitle = null;
      thirdTitle = null;
      secondBody = null;
      fifthBody = null;
      thirdBody = null;
      captionVisible = false;
      itemsVisible = false;
      loading = false;
    }
    if ((dirty & 0x23L) != 0L) {
      ViewUtils.setVisible(contentLayout, loading);
    }
    if ((dirty & 0x31L) != 0L)
    {
      TextViewBindingAdapter.setText(fourthItemTitle, fourthTitle);
      TextViewBindingAdapter.setText(fourthItemBody, fourthBody);
      TextViewBindingAdapter.setText(fifthItemTitle, fifthTitle);
      TextViewBindingAdapter.setText(fifthItemBody, fifthBody);
      TextViewBindingAdapter.setText(firstItemTitle, firstTitle);
      TextViewBindingAdapter.setText(firstItemBody, firstBody);
      TextViewBindingAdapter.setText(secondItemTitle, secondTitle);
      TextViewBindingAdapter.setText(secondItemBody, secondBody);
      TextViewBindingAdapter.setText(thirdItemTitle, thirdTitle);
      TextViewBindingAdapter.setText(thirdItemBody, thirdBody);
    }
    if ((dirty & 0x25L) != 0L) {
      ViewUtils.setVisible(captionView, captionVisible);
    }
    if ((dirty & 0x29L) != 0L) {
      ViewUtils.setVisible(itemsLayout, itemsVisible);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning drops any earlier bits, since 0x20 on its own recomputes everything.
      dirtyFlags = 32L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only local field 0, the model registered by setSummaryModel, is handled. Other ids return
    // false, so no rebind follows.
    if (localFieldId == 0)
    {
      SummaryViewModel model = (SummaryViewModel)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          dirtyFlags |= 1L;
          return true;
        }
      }
      if (fieldId == 480)
      {
        synchronized (this)
        {
          // Field id 480 dirties the loading panel, caption and item list visibility together,
          // because all three decisions read isLoading.
          dirtyFlags |= 0xEL;
          return true;
        }
      }
      if (fieldId == 822)
      {
        synchronized (this)
        {
          // Field id 822 affects only the caption, 802 only the item list visibility, and 298 only
          // the item texts.
          dirtyFlags |= 4L;
          return true;
        }
      }
      if (fieldId == 802)
      {
        synchronized (this)
        {
          dirtyFlags |= 8L;
          return true;
        }
      }
      if (fieldId == 298)
      {
        synchronized (this)
        {
          dirtyFlags |= 0x10L;
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // variableId is ignored, so a non-null variable of another type throws ClassCastException.
    setSummaryModel((SummaryViewModel)variable);
    return true;
  }
  
  @Override
  public final void setSummaryModel(SummaryViewModel paramSummaryViewModel)
  {
    // Registers the model as local field 0, which onFieldChange matches, and drops the previous
    // model's registration.
    updateRegistration(0, paramSummaryViewModel);
    summaryModel = paramSummaryViewModel;
    synchronized (this)
    {
      // Bit 1 is part of every value mask, so a new model recomputes all views.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
  }
}
