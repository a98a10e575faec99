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

import app.pdf.ui.DetailViewModel;

/**
 * Holds every view of the details screen plus the DetailViewModel. The header is itself an
 * AccountPickerBinding, so its views are reached through headerView.
 */
public abstract class DetailsScreenBinding
  extends ViewDataBinding
{
  public static final int bindingVersion = 0;
  

  public final ConstraintLayout accountCard;

  public final View dividerView;

  public final BalanceHeader balanceRow;

  public final ChartView amountRow;

  public final ConstraintLayout topCard;

  public final ConstraintLayout bottomCard;

  public final TextView titleView;

  public final View separatorView;

  public final TextView sDetailsFlag;

  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final TextView amountText;

  public final TextView changeText;

  public final TextView valueText;

  public final TextView footerText;

  public final Button actionButton;

  public final Group loadingGroup;

  public final Group emptyGroup;

  public final Group errorGroup;

  public final Group contentGroup;

  public final Group footerGroup;

  public final Group headerGroup;

  public final TextView cellLabel1;

  public final TextView cellLabel2;

  public final TextView cellLabel3;

  public final TextView cellLabel4;

  public final TextView cellLabel5;

  public final TextView cellLabel6;

  public final TextView cellLabel7;

  public final TextView cellLabel8;

  public final Button retryButton;

  public final TextView statusLabel1;

  public final TextView statusLabel2;

  public final TextView statusLabel3;

  public final TextView statusLabel4;

  public final TextView lastUpdatedText;

  public final TextView countText;

  public final SwipeRefreshLayout refreshLayout;

  public final ConstraintLayout emptyPanel;

  public final View shadowView;

  public final AccountPickerBinding headerView;
  /**
   * Not final, unlike the view fields, so it can change after construction.
   */
  public DetailViewModel detailsModel;
  
  /**
   * Each argument is stored in order into the field of matching type, so inserting a view shifts
   * every later argument of that type. The twenty TextViews map in turn to titleView,
   * sDetailsFlag, amountText, changeText, valueText, footerText, cellLabel1 to cellLabel8,
   * statusLabel1 to statusLabel4, lastUpdatedText and countText. The groups run loading, empty,
   * error, content, footer, header. The first Button is actionButton and the second is
   * retryButton.
   */
  public DetailsScreenBinding(DataBindingComponent paramDataBindingComponent, View paramView, AccountPickerBinding paramAccountPickerBinding, ConstraintLayout paramConstraintLayout, View paramView1, BalanceHeader paramBalanceHeader, ChartView paramChartView, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, TextView paramTextView1, View paramView2, TextView paramTextView2, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, Button paramButton1, Group paramGroup1, Group paramGroup2, Group paramGroup3, Group paramGroup4, Group paramGroup5, Group paramGroup6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TextView paramTextView12, TextView paramTextView13, TextView paramTextView14, Button paramButton2, TextView paramTextView15, TextView paramTextView16, TextView paramTextView17, TextView paramTextView18, TextView paramTextView19, TextView paramTextView20, SwipeRefreshLayout paramSwipeRefreshLayout, ConstraintLayout paramConstraintLayout3, View paramView3)
  {
    super(paramDataBindingComponent, paramView, 4);
    headerView = paramAccountPickerBinding;
    accountCard = paramConstraintLayout;
    dividerView = paramView1;
    balanceRow = paramBalanceHeader;
    amountRow = paramChartView;
    topCard = paramConstraintLayout1;
    bottomCard = paramConstraintLayout2;
    titleView = paramTextView1;
    separatorView = paramView2;
    sDetailsFlag = paramTextView2;
    leadingIcon = paramImageView1;
    trailingIcon = paramImageView2;
    amountText = paramTextView3;
    changeText = paramTextView4;
    valueText = paramTextView5;
    footerText = paramTextView6;
    actionButton = paramButton1;
    loadingGroup = paramGroup1;
    emptyGroup = paramGroup2;
    errorGroup = paramGroup3;
    contentGroup = paramGroup4;
    footerGroup = paramGroup5;
    headerGroup = paramGroup6;
    cellLabel1 = paramTextView7;
    cellLabel2 = paramTextView8;
    cellLabel3 = paramTextView9;
    cellLabel4 = paramTextView10;
    cellLabel5 = paramTextView11;
    cellLabel6 = paramTextView12;
    cellLabel7 = paramTextView13;
    cellLabel8 = paramTextView14;
    retryButton = paramButton2;
    statusLabel1 = paramTextView15;
    statusLabel2 = paramTextView16;
    statusLabel3 = paramTextView17;
    statusLabel4 = paramTextView18;
    lastUpdatedText = paramTextView19;
    countText = paramTextView20;
    refreshLayout = paramSwipeRefreshLayout;
    emptyPanel = paramConstraintLayout3;
    shadowView = paramView3;
  }
  
  public abstract void setDetailsModel(DetailViewModel paramDetailViewModel);
}
