/*
 * List item that carries a mutable ApiService reference in dataStore.
 */
package app.pdf.ui;

import app.ui2.BaseListItem;

import resources.ApiService;

public final class AccountRepositoryImpl extends BaseListItem {
    public ApiService dataStore;
}
