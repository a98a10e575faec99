/*
 * Creates the app-wide dependency object through a Hilt ApplicationComponentManager and injects
 * the application in onCreate, before Application.onCreate runs. componentManager and
 * generatedComponent hand Hilt that same manager and object.
 */
package app.di;

import android.app.Application;

import com.draratix.mobile.DraratixMobileApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Application base that injects the app once when it is created. */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the injection call, so a repeated onCreate on the same instance skips injection; it
   * is never reset.
   */
  public boolean injected = false;

  public final ApplicationComponentManager singletonComponent =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The singleton component: the app-wide graph, built once on first use.
          return new AppDependencies(new ApplicationContextModule(BaseApplication.this));
        }
      });

  @Override
  public void onCreate() {
    // The cast below requires the object built by the supplier to implement ApplicationInjector;
    // otherwise onCreate throws ClassCastException.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) singletonComponent.generatedComponent())
          .injectApplication((DraratixMobileApplication) this);
    }
    // Injection comes first, so members are already set when control returns to a subclass
    // override that called this method.
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return singletonComponent;
  }

  @Override
  public final Object generatedComponent() {
    return singletonComponent.generatedComponent();
  }
}
