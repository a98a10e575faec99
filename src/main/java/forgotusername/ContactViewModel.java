/*
 * Holds state for choosing a masked username: the selected entry, query and filter text, a
 * validation request and a results list. The repository and resource provider are fetched from the
 * application's service factory at construction, so that factory must be available before an
 * instance is created.
 */
package forgotusername;

import com.draratix.mobile.DraratixMobileApplication;

import app.ui2.BaseListItem;

import java.util.ArrayList;

import app.model.MaskedUsername;
import app.model.ValidationData;

import resources.ApiService;
import resources.ResourceProvider;

public final class ContactViewModel extends BaseListItem {
    public final ApiService repository = DraratixMobileApplication.getServiceFactory().getApiService();
    public final ArrayList results = new ArrayList();
    public final ResourceProvider resources = DraratixMobileApplication.getServiceFactory().getResourceProvider();
    public MaskedUsername selected;
    public String query;
    public String filter;
    public ValidationData request;

}
