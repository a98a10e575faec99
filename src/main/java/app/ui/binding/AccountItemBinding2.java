/*
 * Binds one BaseScreenViewModel to an account header row: title, subtitle, label, avatar, loader
 * animation, switch indicator, accessibility description and color scheme. setViewModel,
 * onFieldChange and invalidateAll each set bits in dirtyFlags and then ask for a rebind.
 * executeBindings takes and clears those bits under the lock and recomputes only the values whose
 * mask overlaps them, reading the current account from the model's AccountService. It then writes
 * those values to their views. A null model gives empty or default values rather than an
 * exception.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.feature.ViewUtils;
import model.Account;
import app.ui2.BaseScreenViewModel;
import resources.AccountService;
import resources.ResourceProvider;

import kotlin.text.StringsKt;

public final class AccountItemBinding2
  extends AccountPickerBinding
{
  /**
   * invalidateAll() overwrites this in the constructor, so the first pass sees only bit 0x400. That bit is in
   * every mask d() tests, so it forces a full rebind.
   */
  public long dirtyFlags = -1L;
  /**
   * Mapped from binding slot 1; its animation file follows the background style and its visibility
   * follows the loading state.
   */
  public final LottieAnimationView animationView;
  /**
   * Mapped from binding slot 2 and shows the model's label.
   */
  public final TextView labelView;
  
  
  public AccountItemBinding2(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings walks the layout and returns an array of 10 views indexed by binding slot, which
    // the private constructor unpacks.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 10, null, null));
  }
  
  // Receives the views already mapped from the layout, indexed by their binding position
  private AccountItemBinding2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings)
  {
    super(paramDataBindingComponent, paramView, (TextView)bindings[7], (View)bindings[4], (View)bindings[9], (ConstraintLayout)bindings[3], (TextView)bindings[6], (ImageView)bindings[8], (ImageView)bindings[5]);
    // Clearing each tag removes the binding marker that mapBindings used to find the view, so the
    // tag is free again.
    this.titleView.setTag(null);
    this.indicatorView.setTag(null);
    this.backgroundView.setTag(null);
    this.rootLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.iconView.setTag(null);
    this.avatarView.setTag(null);
    ((FrameLayout)bindings[0]).setTag(null);
    this.animationView = ((LottieAnimationView)bindings[1]);
    this.animationView.setTag(null);
    this.labelView = ((TextView)bindings[2]);
    this.labelView.setTag(null);
    // Links the root view to this binding so the binding can be found from the view later.
    setRootTag(paramView);
    // Schedules a full first bind, so the views get values even before any model is set.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirty;
    synchronized (this)
    {
      // Reading and zeroing under the same lock means a change that arrives mid-bind sets fresh
      // bits for the next pass instead of being lost.
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BaseScreenViewModel model = this.viewModel;
    boolean hideLoader;
    boolean onBlack;
    int iconTint;
    String animationFile;
    String title;
    String subtitle;
    boolean canSwitch;
    String label;
    int avatarResource;
    String description;
    BaseScreenViewModel.BackgroundStyle backgroundStyle;
    int subtitleColor;
    int titleColor;
    int backgroundColor;
    int avatarTint;
    // 0x7FF covers every bit that setViewModel, onFieldChange and invalidateAll can set, and every
    // write mask below lies inside it, so with none set no view is touched.
    if ((0x7FFL & dirty) != 0L)
    {
      // Bit 0x40 comes from field ids 527, 483 and 213; bit 1 comes from a new model.
      if ((dirty & 0x441L) != 0L)
      {
        Account account;
        Integer avatarResourceId;
        if (model != null && (account = model.accountService.getCurrentAccount()) != null) {
          // Alternate accounts get one drawable and others get another; with no model or no
          // account the value falls to 0 below.
          avatarResourceId = account.isAlternate() ? 2131231480 : 2131231450;
        } else {
          avatarResourceId = null;
        }
        if (avatarResourceId != null) {
          avatarResource = avatarResourceId;
        } else {
          avatarResource = 0;
        }
      }
      else
      {
        avatarResource = 0;
      }
      if ((dirty & 0x601L) != 0L && model != null) {
        model.isSelectable();
      }
      // Bit 0x100 comes from field ids 211, 483 and 213. A present model always yields a non-null
      // title, "" when there is no account or display name; with no model it stays null.
      if ((dirty & 0x501L) != 0L && model != null)
      {
        Account account = model.accountService.getCurrentAccount();
        if (account != null)
        {
          title = account.getDisplayName();
          if (title == null) {
            title = "";
          }
        }
        else
        {
          title = "";
        }
      }
      else
      {
        title = null;
      }
      if ((dirty & 0x411L) != 0L && model != null)
      {
        AccountService accountService = model.accountService;
        Account account = accountService.getCurrentAccount();
        // Built as type label, space, number, space, then the alias label and alias when the alias
        // is non-null and not blank, then the double-tap hint when accounts can be
        // switched.
        description = "";
        // With a model but no account the description stays "", and without the mask or the model
        // it is null.
        if (account != null)
        {
          StringBuilder builder = new StringBuilder();
          Account current = accountService.getCurrentAccount();
          // The type label comes from a second getCurrentAccount call; if that call returns null,
          // a third string resource is used.
          int typeLabel = current != null ? current.isAlternate() ? 2132018348 : 2132018347 : 2132018194;
          Object[] noArgs = new Object[0];
          ResourceProvider resources = model.resourceProvider;
          // Example: type label "Checking", number "123", a blank alias and switching allowed give
          // "Checking 123 , Double tap to switch accounts.".
          StringBuilder prefix = builder.append(resources.getString(typeLabel, noArgs)).append(' ').append(account.accountNumber).append(' ');
          String alias = account.alias;
          String text = prefix.append(alias != null && !StringsKt.isBlank(alias) ? resources.getString(2132018119) + " " + account.alias : "")
              .append(model.canSwitchAccounts() ? ", Double tap to switch accounts." : "").toString();
          if (text != null) {
            description = text;
          }
        }
      }
      else
      {
        description = null;
      }
      if ((dirty & 0x421L) != 0L && model != null) {
        canSwitch = model.canSwitchAccounts();
      } else {
        canSwitch = false;
      }
      // Bit 0x8 is set only by field id 492 or a new model.
      if ((dirty & 0x409L) != 0L && model != null) {
        label = model.getLabel();
      } else {
        label = null;
      }
      // Bit 0x2 comes only from field id 483 or a new model. Example: isLoading true gives false,
      // while not loading or no model gives true.
      hideLoader = (dirty & 0x403L) != 0L ? !(model != null ? model.isLoading() : false) : false;
      if ((dirty & 0x481L) != 0L && model != null)
      {
        Account account = model.accountService.getCurrentAccount();
        subtitle = "";
        if (account != null)
        {
          String number = account.accountNumber;
          if (number != null)
          {
            // Example: number "1234" and suffix "B" give "1234 (B)", and an empty suffix leaves
            // "1234". No account or no number gives "".
            String text = new StringBuilder(number).append(model.getAccountSuffix().length() > 0 ? " (" + model.getAccountSuffix() + ")" : "").toString();
            if (text != null) {
              subtitle = text;
            }
          }
        }
      }
      else
      {
        subtitle = null;
      }
      long styleDirty = dirty & 0x405L;
      if (styleDirty != 0L)
      {
        // Bit 0x4 comes only from field id 921. A null model or style is neither ON_WHITE nor
        // ON_BLACK, so it gets the non-white colors.
        backgroundStyle = model != null ? model.getBackgroundStyle() : null;
        boolean onWhite = backgroundStyle == BaseScreenViewModel.BackgroundStyle.ON_WHITE;
        onBlack = backgroundStyle == BaseScreenViewModel.BackgroundStyle.ON_BLACK;
        if (styleDirty != 0L) {
          dirty |= onWhite ? 89210880L : 44605440L;
        }
        if ((dirty & 0x405L) != 0L)
        {
          if (onBlack) {
            dirty |= 0x1000L;
          } else {
            dirty |= 0x800L;
          }
        }
        // Colors resolve through each view's context. Every non-white style uses the same color
        // resource for the avatar tint, background, title and subtitle.
        iconTint = ViewDataBinding.getColorFromResource(this.iconView, onWhite ? 2131100527 : 2131100549);
        avatarTint = onWhite ? ViewDataBinding.getColorFromResource(this.avatarView, 2131099745) : ViewDataBinding.getColorFromResource(this.avatarView, 2131100598);
        if (onWhite) {
          backgroundColor = ViewDataBinding.getColorFromResource(this.backgroundView, 2131099705);
        } else {
          backgroundColor = ViewDataBinding.getColorFromResource(this.backgroundView, 2131100598);
        }
        if (onWhite) {
          titleColor = ViewDataBinding.getColorFromResource(this.titleView, 2131099757);
        } else {
          titleColor = ViewDataBinding.getColorFromResource(this.titleView, 2131100598);
        }
        if (onWhite) {
          subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, 2131099757);
        } else {
          subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, 2131100598);
        }
        // ON_WHITE has its own loader animation, and every other style uses the white one.
        animationFile = onWhite ? "AccountLoader_s9.json" : "AccountLoader_white.json";
      }
      else
      {
        // Without the style bit these zeros are never written, because the style writes below use
        // the same mask.
        backgroundStyle = null;
        animationFile = null;
        backgroundColor = 0;
        titleColor = 0;
        subtitleColor = 0;
        iconTint = 0;
        onBlack = false;
        avatarTint = 0;
      }
    }
    else
    {
      // Reached only when no bit in 0x7FF is set; these values satisfy definite assignment, and no
      // view is written.
      subtitle = null;
      label = null;
      backgroundStyle = null;
      title = null;
      animationFile = null;
      description = null;
      backgroundColor = 0;
      titleColor = 0;
      subtitleColor = 0;
      canSwitch = false;
      avatarResource = 0;
      avatarTint = 0;
      hideLoader = false;
      iconTint = 0;
      onBlack = false;
    }
    long primaryDirty = dirty & 0x800L;
    float primaryAlpha;
    if (primaryDirty != 0L)
    {
      boolean onPrimary = backgroundStyle == BaseScreenViewModel.BackgroundStyle.ON_PRIMARY;
      // ON_PRIMARY dims the background to half opacity, and any other non-black style keeps it
      // opaque.
      primaryAlpha = onPrimary ? 0.5F : 1.0F;
      dirty = primaryDirty != 0L ? dirty | (onPrimary ? 262144L : 131072L) : dirty;
    }
    else
    {
      primaryAlpha = 0.0F;
    }
    long styleChanged = dirty & 0x405L;
    // Worked values: ON_BLACK gives 0.3, ON_PRIMARY gives 0.5, and ON_WHITE, another style or no
    // model gives 1.0.
    float backgroundAlpha = styleChanged != 0L ? onBlack ? 0.3F : primaryAlpha : 0.0F;
    if ((dirty & 0x501L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if (styleChanged != 0L)
    {
      this.titleView.setTextColor(titleColor);
      this.backgroundView.setBackground(new ColorDrawable(backgroundColor));
      this.subtitleView.setTextColor(subtitleColor);
      this.iconView.setImageTintList(ColorStateList.valueOf(iconTint));
      this.avatarView.setImageTintList(ColorStateList.valueOf(avatarTint));
      this.animationView.setAnimation(animationFile);
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.backgroundView.setAlpha(backgroundAlpha);
      }
    }
    if ((dirty & 0x421L) != 0L)
    {
      // The indicator and icon share one flag. Bit 0x20 is set by field ids 535 and 483.
      ViewUtils.setVisible(this.indicatorView, canSwitch);
      ViewUtils.setVisible(this.iconView, canSwitch);
    }
    if (((dirty & 0x411L) != 0L) && (ViewDataBinding.getBuildSdkInt() >= 4)) {
      // The combined description goes on the whole row layout, not on the individual text views.
      this.rootLayout.setContentDescription(description);
    }
    if ((dirty & 0x481L) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirty & 0x441L) != 0L) {
      // With no model or no account this passes resource 0.
      this.avatarView.setImageResource(avatarResource);
    }
    if ((dirty & 0x403L) != 0L) {
      ViewUtils.setInvisible(this.animationView, hideLoader);
    }
    if ((dirty & 0x409L) != 0L) {
      TextViewBindingAdapter.setText(this.labelView, label);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Both the initial -1 and any leftover bits count as pending.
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
      // Assigning instead of OR-ing drops earlier bits, since 0x400 on its own already recomputes
      // everything.
      dirtyFlags = 1024L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Local field 0 is the model registered by setViewModel. Any other local id or unknown field
    // id returns false, so no rebind follows.
    if (localFieldId == 0)
    {
      BaseScreenViewModel model = (BaseScreenViewModel)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          dirtyFlags |= 1L;
          return true;
        }
      }
      if (fieldId == 483)
      {
        synchronized (this)
        {
          // Field id 483 dirties the loader, description, switch flag, avatar, subtitle and title
          // together; only the label and the style are left out.
          dirtyFlags |= 0x1F2L;
          return true;
        }
      }
      if (fieldId == 921)
      {
        synchronized (this)
        {
          dirtyFlags |= 4L;
          return true;
        }
      }
      if (fieldId == 492)
      {
        synchronized (this)
        {
          dirtyFlags |= 8L;
          return true;
        }
      }
      if (fieldId == 183)
      {
        synchronized (this)
        {
          dirtyFlags |= 0x10L;
          return true;
        }
      }
      if (fieldId == 213)
      {
        synchronized (this)
        {
          // Field id 213 dirties the description, avatar, subtitle and title.
          dirtyFlags |= 0x1D0L;
          return true;
        }
      }
      if (fieldId == 535)
      {
        synchronized (this)
        {
          dirtyFlags |= 0x20L;
          return true;
        }
      }
      if (fieldId == 527)
      {
        synchronized (this)
        {
          dirtyFlags |= 0x40L;
          return true;
        }
      }
      if (fieldId == 215)
      {
        synchronized (this)
        {
          dirtyFlags |= 0x80L;
          return true;
        }
      }
      if (fieldId == 211)
      {
        synchronized (this)
        {
          dirtyFlags |= 0x100L;
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    // variableId is ignored and any variable is cast to BaseScreenViewModel, so a non-null value
    // of another type throws ClassCastException.
    setViewModel((BaseScreenViewModel)variable);
    return true;
  }
  
  @Override
  public final void setViewModel(BaseScreenViewModel paramBaseScreenViewModel)
  {
    // Registers the new model as observable local field 0, which onFieldChange matches, and drops
    // the previous model's registration.
    updateRegistration(0, paramBaseScreenViewModel);
    viewModel = paramBaseScreenViewModel;
    synchronized (this)
    {
      // Bit 1 is part of every value mask, so a new model recomputes every view.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
  }
}
