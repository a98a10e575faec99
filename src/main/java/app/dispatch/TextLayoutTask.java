/*
 * Runs a measurement of an annotated string's intrinsic size inside a temporary mutable snapshot,
 * wrapped in a platform trace section. The style is first resolved against the layout direction.
 * Null spans are replaced by an empty list. The measurement's return value is not kept.
 */
package app.dispatch;

import android.os.Trace;

import collections.EmptyList;

import font.FontFamily;

import java.util.List;

import results.Unit;

import snapshots.MutableSnapshot;
import snapshots.Snapshot;

import text.AnnotatedString;
import text.TextIntrinsics;
import text.TextStyle;

import ui.ComposeUtils;

import unit.Density;
import unit.LayoutDirection;

public final class TextLayoutTask implements Runnable {
    public final TextStyle layout;
    public final LayoutDirection textStyle;
    public final List spans;
    public final AnnotatedString fontFamily;
    public final Density density;
    public final FontFamily.Resolver resolver;

    public TextLayoutTask(
            TextStyle layout,
            LayoutDirection textStyle,
            List spans,
            AnnotatedString fontFamily,
            Density density,
            FontFamily.Resolver resolver) {
        this.layout = layout;
        this.textStyle = textStyle;
        this.spans = spans;
        this.fontFamily = fontFamily;
        this.density = density;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        TextStyle style = this.layout;
        LayoutDirection shape = this.textStyle;
        AnnotatedString font = this.fontFamily;
        Density density = this.density;
        FontFamily.Resolver resolver = this.resolver;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            // Making the snapshot current routes state reads and writes during measurement into
            // it. The previous snapshot is restored in finally. If measurement throws, the
            // snapshot is disposed before the error is rethrown.
            MutableSnapshot snapshot = Snapshot.Companion.takeMutable(null, null);
            try {
                Snapshot previousGlobalSnapshot = snapshot.makeCurrent();
                try {
                    TextStyle spanStyle = ComposeUtils.resolveDefaults(style, shape);
                    List spans = this.spans;
                    if (spans == null) {
                        spans = EmptyList.instance;
                    }
                    new TextIntrinsics(
                            font,
                            spanStyle,
                            spans,
                            density,
                            resolver)
                            .measure();
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Snapshot.restoreCurrent(previousGlobalSnapshot);
                }
            } catch (Throwable e) {
                snapshot.dispose();
                throw e;
            }
            try {
                // After a successful measurement, the snapshot's changes are applied and the
                // result checked, with disposal guaranteed even if the check throws. The outer
                // finally always closes the trace section opened above.
                snapshot.apply().check();
            } finally {
                snapshot.dispose();
            }
        } finally {
            Trace.endSection();
        }
    }
}
