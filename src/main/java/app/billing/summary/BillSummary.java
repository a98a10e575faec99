/*
 * A list item that holds its data in public fields: a raw items list, account and settings
 * sources, a row count and paging values.
 */
package app.billing.summary;

import app.ui2.BaseListItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import resources.AccountService;
import resources.ResourceProvider;

public final class BillSummary extends BaseListItem {
    /**
     * One US-currency formatter is shared by every instance.
     */
    public static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
    public ArrayList items;
    public AccountService account;
    public ResourceProvider settings;
    public int rowCount;
    public int pageIndex;
    public int pageSize;

}
