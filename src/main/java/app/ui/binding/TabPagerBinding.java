/*
 * Abstract data-binding base for a screen with an AccessibleTabLayout, a ViewPager and header and
 * footer ConstraintLayouts, all fixed at construction, plus a public TabPagerPresenter field. Like
 * the other bases here, it reserves one observable slot and leaves bindPresenter to subclasses.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.draratix.mobile.ui.common.container.AccessibleTabLayout;

import app.tabs.TabPagerPresenter;

public abstract class TabPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public TabPagerPresenter presenter;
    public final AccessibleTabLayout tabLayout;
    public final ViewPager pager;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;

    static {
        DEFAULT_INDEX = 0;
    }

    public TabPagerBinding(final DataBindingComponent bindingComponent,
                           final View root,
                           final AccessibleTabLayout tabLayout, final ViewPager pager,
                           final ConstraintLayout headerLayout,
                           final ConstraintLayout footerLayout) {
        // One local observable slot, index 0, is registered with ViewDataBinding.
        super(bindingComponent, root, 1);
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
    }

    public abstract void bindPresenter(final TabPagerPresenter presenter);
}
