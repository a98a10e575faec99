/*
 * Holds the integer ids that data binding layouts and observable view models use to name bindable
 * properties, such as viewModel, which the screen fragments pass to setVariable. A binding matches
 * a variable or a change notification by its number. The ids are spaced unevenly; only each name's
 * number matters, not their order or the gaps between them.
 */
package com.draratix.mobile;

/**
 * The data-binding property ids of the app. Bindings and observable view models also use these
 * numbers directly, so each id keeps its number.
 */
public class BR {
  /**
   * Zero is the id data binding reserves for every property at once, so notifying it refreshes all
   * bound expressions of a binding.
   */
  public static final int _all = 0;
  public static final int clickListener = 29;
  public static final int iconText = 31;
  public static final int visible = 32;
  public static final int currentAccount = 213;
  public static final int accounts = 241;
  public static final int error = 306;
  public static final int loading = 480;
  public static final int outageTrackerData = 593;
  public static final int backgroundStyle = 921;
  public static final int canSubmit = 922;
  public static final int label = 945;
  public static final int viewModel = 997;
  public static final int agreeSupplier = 1025;
  public static final int apiFailureError = 1026;
  public static final int city = 1027;
  public static final int customerAccounts = 1028;
  public static final int disableInactiveAccounts = 1029;
  public static final int errorFlag = 1030;
  public static final int errorScreenClose = 1031;
  public static final int loadingAccount = 1032;
  public static final int loadingDates = 1033;
  public static final int loadingEligibility = 1034;
  public static final int selectedStopDate = 1035;
  public static final int state = 1036;
  public static final int street = 1037;
  public static final int useDifferentAddressIndex = 1038;
  public static final int workdays = 1039;
  public static final int zip = 1040;
  public static final int zipErrorText = 1041;
  public static final int card = 1044;
  public static final int content = 1045;
  public static final int detailsModel = 1046;
  public static final int item = 1047;
  public static final int model = 1048;
  public static final int presenter = 1049;
  public static final int rowModel = 1050;
  public static final int selected = 1051;
  public static final int status = 1052;
  public static final int text = 1053;
  public static final int title = 1054;
}
