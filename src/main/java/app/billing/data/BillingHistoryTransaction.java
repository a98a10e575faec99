/*
 * Callable whose behaviour is fixed by the constructor used, which records it in kind. With kind 0
 * it runs the DAO's shared deletionAdapter statement against the DAO database and returns A_2.a.
 * With any other kind it makes calls on the client target and then throws IllegalStateException
 * without returning.
 */
package app.billing.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import U6.E_2;
import U6.H0_2;
import U6.H2_2;
import U6.N1_2;

import java.util.concurrent.Callable;

import w9.A_2;

public final class BillingHistoryTransaction implements Callable {
    // 0: clears the billing history table, 1: client-side call that is rejected
    public final int kind;
    /**
     * Holds a BillingHistoryDaoImpl when kind is 0 and an H0_2 otherwise; the casts in call depend
     * on this pairing.
     */
    public final Object target;

    /**
     * Sets kind 1, which selects the throwing branch of call.
     */
    public BillingHistoryTransaction(H0_2 target, E_2 source, String key) {
        kind = 1;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    BillingHistoryDaoImpl billingHistoryDaoImpl = (BillingHistoryDaoImpl) this.target;
                    // The statement is taken from the adapter, executed with t between the
                    // database's c and m calls, and handed back through the adapter's c.
                    p_2 sharedSQLiteStatement = billingHistoryDaoImpl.deletionAdapter;
                    l database = billingHistoryDaoImpl.__db;
                    Q2.e_2 sqlStatementAcquire = sharedSQLiteStatement.a();
                    A_2 result;
                    // The inner finally runs database.j even if t or m throws. The outer finally
                    // returns the statement to the adapter even if the database calls fail.
                    try {
                        database.c();
                        try {
                            sqlStatementAcquire.t();
                            database.m();
                            result = A_2.a;
                        } finally {
                            database.j();
                        }
                    } finally {
                        sharedSQLiteStatement.c(sqlStatementAcquire);
                    }
                    return result;
                }
            default:
                {
                    // Reached for every kind other than 0; the calls on the client's state run
                    // first, and the method then always throws.
                    H0_2 client = (H0_2) this.target;
                    client.g.c0();
                    N1_2 state = client.g.h;
                    H2_2.p(state);
                    state.n();
                    throw new IllegalStateException("Unexpected call on client side");
                }
        }
    }

    /**
     * Sets kind 0, so call runs the statement against this DAO.
     */
    public BillingHistoryTransaction(BillingHistoryDaoImpl target) {
        kind = 0;
        this.target = target;
    }
}
