/*
 * Packs three unrelated deferred actions into one Action. The integer type is fixed at
 * construction and picks the branch on each run. Each branch casts first and second to the types
 * it needs, so a caller must pair the type with matching objects or run fails with a
 * ClassCastException.
 */
package app.functions;

import androidx.viewpager.widget.ViewPager;

import app.feature.AnalyticsLogger;
import app.feature.Param;
import collections.EmptyMap;
import functions.Action;
import saveable.Snapshot;
import saveable.ValueSource;
import results.Unit;
import platform.TextSink;

import com.zalbetia.dxa.core.observers.ScrollableItemsListener$scrollStateEvents$1$callback$1;

public final class ActionFactoryLambda implements Action {
    public final int type;
    public final Object first;
    public final Object second;

    public ActionFactoryLambda(Object first, int type, Object second) {
        this.first = first;
        this.type = type;
        this.second = second;
    }

    @Override
    public final Object run() {
        switch (type) {
            // Type 0 builds a ValueHolder from the source and the snapshot, starting from the
            // shared empty map.
            case 0: {
                EmptyMap emptyMap = EmptyMap.INSTANCE;
                ValueSource source = (ValueSource) first;
                return new ValueHolder(source, emptyMap, (Snapshot) second);
            }
            case 1: {
                ViewPager viewPager = (ViewPager) first;
                ScrollableItemsListener$scrollStateEvents$1$callback$1 listener = (ScrollableItemsListener$scrollStateEvents$1$callback$1) second;
                return com.zalbetia.dxa.core.observers.x_2.a(viewPager, listener);
            }
            // Every type other than 0 or 1 lands here, with first as the sink and second as the
            // number. The tel: URI is sent before the analytics parameter is logged, so a sink
            // that throws also skips the log.
            default: {
                String number = (String) second;
                ((TextSink) first).send("tel:" + number);
                AnalyticsLogger.logParameter(Param.emergency_number);
                return Unit.INSTANCE;
            }
        }
    }
}
