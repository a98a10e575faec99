package app.di;

import android.app.Application;

import app.util.functional.Supplier;

import com.draratix.mobile.DraratixMobileApplication;

import scopes.SingletonComponent;

/** Application base that injects the app once when it is created. */
public abstract class BaseApplication extends Application implements Supplier {
  /**
   * Guards against injecting twice if onCreate runs again on the same instance.
   */
  public boolean injected = false;

  public final SingletonComponent singletonComponent =
      new SingletonComponent(new Object() {});

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) singletonComponent.get())
          .injectApplication((DraratixMobileApplication) this);
    }
    // Injection runs before super.onCreate, so a subclass calling super first sees its fields
    // already set.
    super.onCreate();
  }

  @Override
  public final Object get() {
    return singletonComponent.get();
  }
}
