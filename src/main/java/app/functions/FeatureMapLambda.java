/*
 * Five conversions picked by kind, each turning a scope and one argument into a value to keep.
 * Null stands for nothing to store whenever a map comes out empty. Kind 0 and the default read
 * ValueSource maps, and kind 3 packs a Stamp into a two-item list or FALSE. Kind 1 merges two
 * screenshot infos, and kind 2 unwraps an Item.
 */
package app.functions;

import com.zalbetia.dxa.core.features.FeatureSessionReplay;
import functions.Function2;
import collections.ListUtils;
import items.Item;
import saveable.FeatureScope;
import saveable.Snapshot;
import saveable.ValueSource;
import units.Stamp;
import units.Timestamp;
import tables.Table;

import java.util.List;
import java.util.Map;

public final class FeatureMapLambda implements Function2 {
    public final int kind;

    public FeatureMapLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object arg) {
        switch (kind) {
            case 0: {
                FeatureScope featureScope = (FeatureScope) scope;
                Map<String, List<Object>> values = ((ValueHolder) arg).getValues();
                // An empty map becomes null, so callers get no value rather than an empty one.
                if (values.isEmpty()) values = null;
                return values;
            }
            case 1: {
                FeatureSessionReplay.ScreenshotInfo screenshot = (FeatureSessionReplay.ScreenshotInfo) scope;
                return FeatureSessionReplay.a(screenshot, (FeatureSessionReplay.ScreenshotInfo) arg);
            }
            case 2: {
                FeatureScope featureScope = (FeatureScope) scope;
                return ((Item) arg).value;
            }
            case 3: {
                FeatureScope featureScope = (FeatureScope) scope;
                Stamp stamp = (Stamp) arg;
                long mask = Stamp.window;
                Object result;
                // A null stamp counts the same as an expired one and yields FALSE. Otherwise the
                // list holds the stamp's string first and its Timestamp second.
                if ((stamp == null ? true : Stamp.isExpired(stamp.value, mask))) {
                    result = Boolean.FALSE;
                } else {
                    result = ListUtils.listOf(Stamp.str(stamp.value), new Timestamp(Stamp.time(stamp.value)));
                }
                return result;
            }
            default: {
                FeatureScope featureScope = (FeatureScope) scope;
                Snapshot snapshot = (Snapshot) arg;
                Table table = snapshot.table;
                Object[] keys = table.keys;
                Object[] values = table.values;
                long[] controls = table.controls;
                // last is the index of the final group to scan; the array holds one more word past
                // it, so a table with five words scans groups 0 to 3.
                int last = controls.length - 2;
                Map<Object, Map<String, List<Object>>> entries = snapshot.entries;
                // Scans the control bytes in groups of eight and refreshes the entry of every occupied slot.
                if (last >= 0) {
                    int bit = 0;
                    while (true) {
                        long control = controls[bit];
                        // Each byte keeps its top bit only if that bit is set and its bit 0 is
                        // clear. When every byte keeps it, the cursor equals the mask, no byte has
                        // a clear top bit, and the group is skipped with no slot read.
                        long cursor = ~(control << 7) & control & -9187201950435737472L;
                        boolean b = cursor != -9187201950435737472L;
                        if (b) {
                            // Every group before the last covers 8 slots, while for bit equal to
                            // last the expression gives 7. With last 3, groups 0 to 2 scan 8 slots
                            // and group 3 scans 7, after which the loop stops.
                            int size = 8 - ((~(bit - last)) >>> 31);
                            for (int slot = 0; slot < size; slot = slot + 1) {
                                // A low byte below 128 marks an occupied slot, and its index is
                                // the group times eight plus the slot, so group 2 slot 5 is index
                                // 21. Control shifts right by 8 after each slot to bring the next
                                // byte down.
                                if ((255L & control) < ((long) 128)) {
                                    int index = ((bit << 3) + slot);
                                    Object key = keys[index];
                                    Map<String, List<Object>> item = ((ValueSource) values[index]).getValues();
                                    // An empty value map removes the key from the snapshot
                                    // entries, so entries keeps only keys whose values are not
                                    // empty.
                                    if (item.isEmpty()) {
                                        entries.remove(key);
                                    } else {
                                        entries.put(key, item);
                                    }
                                }
                                control >>= 8;
                            }
                            if (size != 8) {
                                break;
                            }
                        }
                        if (bit == last) {
                            break;
                        }
                        bit = bit + 1;
                    }
                }
                if (entries.isEmpty()) entries = null;
                return entries;
            }
        }
    }
}
