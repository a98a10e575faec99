/*
 * Declares the view holder for a details screen driven by an OutageHomePresenter. Every view
 * reaches it through the constructor and is stored in a public final field. Setting and binding
 * the presenter is left to a subclass through setDetailsModel. Two members are nested bindings,
 * accountPicker and toolbar, and their own views are reached through them rather than through
 * fields here. The constructor reserves four observable slots with ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.pdf.ui.OutageHomePresenter;

/**
 * Holds every view of the details screen plus the OutageHomePresenter. The header is itself an
 * AccountPickerBinding, so its views are reached through accountPicker.
 */
public abstract class DetailsScreenBinding
  extends ViewDataBinding
{
  public static final int bindingVersion = 0;
  

  public final ConstraintLayout contentView;

  public final View dividerView;

  /**
   * Nested binding; the toolbar's views live on it, not on this class.
   */
  public final ToolbarBinding toolbar;

  public final View amountRow;

  public final ConstraintLayout topCard;

  public final ConstraintLayout bottomCard;

  public final TextView titleText;

  public final View separatorView;

  public final TextView subtitleText;

  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final TextView statusText;

  public final TextView statusDetailText;

  public final TextView noteText;

  public final TextView noteDetailText;

  public final Button primaryButton;

  /**
   * A ConstraintLayout Group applies visibility to every view it references, so each of these
   * groups switches a whole section at once.
   */
  public final Group loadingGroup;

  public final Group emptyGroup;

  public final Group errorGroup;

  public final Group contentGroup;

  public final Group footerGroup;

  public final Group headerGroup;

  public final TextView streetlightMapButton;

  public final TextView moreInfoButton;

  public final TextView linkButton;

  public final TextView detailsButton;

  public final TextView actionButton;

  public final TextView cellLabel6;

  public final TextView cellLabel7;

  public final TextView cellLabel8;

  public final Button secondaryButton;

  public final TextView statusLabel1;

  public final TextView statusLabel2;

  public final TextView statusLabel3;

  public final TextView statusLabel4;

  public final TextView lastUpdatedText;

  public final TextView countText;

  /**
   * Wraps the scrolling content to provide the pull-to-refresh gesture.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ConstraintLayout emptyPanel;

  public final View shadowView;

  /**
   * Nested binding for the header; set once in the constructor like the views.
   */
  public final AccountPickerBinding accountPicker;
  /**
   * This constructor leaves it null.
   */
  public OutageHomePresenter detailsModel;
  
  /**
   * Each argument is stored in order into the field of matching type, so inserting a view shifts
   * every later argument of that type. The twenty TextViews map in turn to titleText,
   * subtitleText, statusText, statusDetailText, noteText, noteDetailText, streetlightMapButton to cellLabel8,
   * statusLabel1 to statusLabel4, lastUpdatedText and countText. The groups run loading, empty,
   * error, content, footer, header. The first Button is primaryButton and the second is
   * secondaryButton.
   */
  public DetailsScreenBinding(DataBindingComponent paramDataBindingComponent, View paramView, AccountPickerBinding accountPicker, ConstraintLayout contentView, View dividerView, ToolbarBinding toolbar, View amountRow, ConstraintLayout topCard, ConstraintLayout bottomCard, TextView titleText, View separatorView, TextView subtitleText, ImageView leadingIcon, ImageView trailingIcon, TextView statusText, TextView statusDetailText, TextView noteText, TextView noteDetailText, Button primaryButton, Group loadingGroup, Group emptyGroup, Group errorGroup, Group contentGroup, Group footerGroup, Group headerGroup, TextView streetlightMapButton, TextView moreInfoButton, TextView linkButton, TextView detailsButton, TextView actionButton, TextView cellLabel6, TextView cellLabel7, TextView cellLabel8, Button secondaryButton, TextView statusLabel1, TextView statusLabel2, TextView statusLabel3, TextView statusLabel4, TextView lastUpdatedText, TextView countText, SwipeRefreshLayout swipeRefreshLayout, ConstraintLayout emptyPanel, View shadowView)
  {
    // The 4 tells ViewDataBinding how many observable slots to reserve for this layout's bound
    // expressions.
    super(paramDataBindingComponent, paramView, 4);
    // Only reference stores follow, with no null checks, so the caller must pass exactly the views
    // its layout maps, in this order.
    this.accountPicker = accountPicker;
    this.contentView = contentView;
    this.dividerView = dividerView;
    this.toolbar = toolbar;
    this.amountRow = amountRow;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.titleText = titleText;
    this.separatorView = separatorView;
    this.subtitleText = subtitleText;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.statusText = statusText;
    this.statusDetailText = statusDetailText;
    this.noteText = noteText;
    this.noteDetailText = noteDetailText;
    this.primaryButton = primaryButton;
    this.loadingGroup = loadingGroup;
    this.emptyGroup = emptyGroup;
    this.errorGroup = errorGroup;
    this.contentGroup = contentGroup;
    this.footerGroup = footerGroup;
    this.headerGroup = headerGroup;
    this.streetlightMapButton = streetlightMapButton;
    this.moreInfoButton = moreInfoButton;
    this.linkButton = linkButton;
    this.detailsButton = detailsButton;
    this.actionButton = actionButton;
    this.cellLabel6 = cellLabel6;
    this.cellLabel7 = cellLabel7;
    this.cellLabel8 = cellLabel8;
    this.secondaryButton = secondaryButton;
    this.statusLabel1 = statusLabel1;
    this.statusLabel2 = statusLabel2;
    this.statusLabel3 = statusLabel3;
    this.statusLabel4 = statusLabel4;
    this.lastUpdatedText = lastUpdatedText;
    this.countText = countText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyPanel = emptyPanel;
    this.shadowView = shadowView;
  }
  
  /**
   * Each concrete binding decides how the presenter is stored and when a rebind is requested.
   */
  public abstract void setDetailsModel(OutageHomePresenter paramDetailViewModel);
}
