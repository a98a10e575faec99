package app.navigation2;

import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity;

/** Injects the launcher activity's fields from the activity component. */
public interface NavigationComponent {
    void injectUnauthenticatedActivity(UnauthenticatedActivity activity);
}
