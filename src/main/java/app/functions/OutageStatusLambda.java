/*
 * Groups five Function2 bodies, chosen by kind. Kind 0 wraps the request and response in a
 * RequestContext and passes it, with the timeout value, to the captured Color2. Kinds 1, 2 and the
 * default render screens from the captured pair. Kind 3 handles an outage status reply for an
 * account: it turns the entity list into AccountState objects, stores them on the captured
 * Account, and hands a Result for the captured Callback to BoolHash.post along with a main-looper
 * Handler, on both success and failure.
 */
package app.functions;

import android.os.Handler;
import android.os.Looper;

import app.compose.runtime.ComposeScope;
import app.news.NavigationScreenKt;
import app.news.NewsViewState;
import app.payment.AmountText;
import app.payment.AmountUi;
import app.util.Strings;
import boolhash.BoolHash;
import collections.CollectionUtils2;
import common.Result;
import functions.Action;
import functions.Function1;
import functions.Function2;
import changes.ResourceIds;
import units.Timeout;
import measure.Response;
import accounts.Account;
import accounts.AccountState;
import resources.Callback;
import results.ResultHandler;
import results.Unit;
import binding.Binder;

import com.draratix.mobile.service.ServiceError;
import com.draratix.mobile.service.entity.OutageStatusEntity;
import com.draratix.mobile.service.network.DraratixResponse;
import com.draratix.mobile.service.network.Meta;

import java.util.ArrayList;
import java.util.List;

public final class OutageStatusLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * This constructor takes its kind from the last argument, mask.
     */
    public OutageStatusLambda(Object first, ResultHandler second, int changed, int mask) {
        this.kind = mask;
        this.first = first;
        this.second = second;
    }

    public OutageStatusLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                Response response = (Response) arg0;
                Timeout timeout = (Timeout) arg1;
                RequestContext context = new RequestContext((BaseRequest) first, response);
                long millis = timeout.value;
                return ((Color2) second).apply(context, millis);
            }
            case 1: {
                ComposeScope composer = (ComposeScope) arg0;
                ((Integer) arg1).getClass();
                // Kind 1 and the default force the changed mask to 1, and kind 2 uses 7. The
                // incoming integer is only cast, so a null or non-Integer value throws.
                int changed = ResourceIds.updateChangedFlags(1);
                AmountText.show((AmountUi.Content) first, (Function1) second, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                ComposeScope composer = (ComposeScope) arg0;
                ((Integer) arg1).getClass();
                int changed = ResourceIds.updateChangedFlags(7);
                ((Binder) first).bind((Action) second, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                DraratixResponse response = (DraratixResponse) arg0;
                ServiceError error = (ServiceError) arg1;
                Account account = (Account) first;
                Callback callback = (Callback) second;
                // Only a non-null response flagged as success takes this path; anything else falls
                // through to the error-code handling below.
                if (response != null && response.success) {
                    List accountStatusEntities = (List) response.data;
                    ArrayList copied = null;
                    ArrayList<AccountState> converted;
                    // A null data list leaves converted null, which clears the account's states
                    // and ends with a Result holding a null list.
                    if (accountStatusEntities != null) {
                        converted = new ArrayList<>();
                        for (OutageStatusEntity status : (Iterable<OutageStatusEntity>) accountStatusEntities) {
                            AccountState accountState;
                            // Null entities are dropped, so the converted list can be shorter than
                            // the response list.
                            if (status == null) {
                                accountState = null;
                            }
                            else {
                                accountState = new AccountState();
                                accountState.contactHomeNumber = status.contactHomeNumber;
                                accountState.accountNumber = status.accountNumber;
                                accountState.auid = status.auid;
                                accountState.maskedAccountNumber = status.maskedAccountNumber;
                                accountState.isGasOnly = status.isGasOnly;
                                accountState.maskedAddress = status.maskedAddress;
                                accountState.locationId = status.locationId;
                                accountState.premiseNumber = status.premiseNumber;
                                accountState.outageReported = status.outageReported;
                                accountState.status = status.status;
                                accountState.isAccountFinaled = status.isAccountFinaled;
                                // The entity flag is inverted here: a status that is cut for no
                                // pay gives notCutForNoPay false.
                                accountState.notCutForNoPay = !status.isCutForNoPay;
                                accountState.isSmartMeterStatus = status.isSmartMeterStatus;
                                accountState.estimatedRestorationTime = status.estimatedRestorationTime;
                                // isActive compares the copied status with "active" while ignoring
                                // case, so "ACTIVE" also counts as active.
                                accountState.isActive = Strings.equalsIgnoreCase(accountState.status, "active", true);
                            }
                            if (accountState != null) {
                                converted.add(accountState);
                            }
                        }
                    } else {
                        converted = null;
                    }
                    // Each state is linked back to its owning account before the list is stored on
                    // that account.
                    if (converted != null) {
                        for (AccountState accountState : converted) {
                            accountState.account = account;
                        }
                    }
                    account.accountStates = converted;
                    List<AccountState> states = account.accountStates;
                    if (states != null) {
                        // The list handed on is built by copyOf from the account's stored states;
                        // when those are null it stays null.
                        copied = CollectionUtils2.copyOf(states);
                    }
                    Result result = new Result(copied, error);
                    // Returning right after this post keeps the error Result below from being
                    // posted as well.
                    BoolHash.post(callback, result, new Handler(Looper.getMainLooper()));
                    return Unit.INSTANCE;
                } else {
                    Meta meta;
                    String code;
                    // The error code is read from the response meta only when both are present; a
                    // null response or meta leaves code null and skips the switch.
                    if (response != null && (meta = response.meta) != null) {
                        code = meta.code;
                    } else {
                        code = null;
                    }
                    if (code != null) {
                        switch (code) {
                            // A finaled or non-service code stores one placeholder state with
                            // isAccountFinaled set, and a no-pay code stores one with
                            // notCutForNoPay false. Any other code leaves accountStates unchanged.
                            case "FN-ACCOUNT-FINALED":
                            case "FN-NON-SERVICE":
                                AccountState accountState = new AccountState();
                                accountState.isAccountFinaled = true;
                                account.accountStates = new ArrayList();
                                account.accountStates.add(accountState);
                                break;
                            case "FN-ACCOUNT-NOPAY":
                                AccountState accountState2 = new AccountState();
                                accountState2.notCutForNoPay = false;
                                account.accountStates = new ArrayList();
                                account.accountStates.add(accountState2);
                                break;
                        }
                    }
                }
                // Every reply that was not a success posts a Result with a null list and the given
                // error, even when a placeholder state was stored on the account above.
                Result result = new Result(null, error);
                BoolHash.post(callback, result, new Handler(Looper.getMainLooper()));
                return Unit.INSTANCE;
            }
            default: {
                ComposeScope composer = (ComposeScope) arg0;
                ((Integer) arg1).getClass();
                int changed = ResourceIds.updateChangedFlags(1);
                NavigationScreenKt.ScreenContent((NewsViewState) first, (Function1) second, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
