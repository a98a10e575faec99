/*
 * Declares the single hook that BaseApplication.onCreate calls, passing the application itself.
 */
package app.di;

import com.draratix.mobile.DraratixMobileApplication;

public interface ApplicationInjector {
  void injectApplication(DraratixMobileApplication app);
}
