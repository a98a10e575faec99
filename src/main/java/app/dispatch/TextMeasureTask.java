/*
 * Measures the intrinsic size of a plain string, as a Runnable, inside a temporary mutable
 * snapshot and a platform trace section. The style is resolved against the layout direction. The
 * paragraph is built with the same empty list passed for both list arguments, and the measurement
 * result is not kept.
 */
package app.dispatch;

import android.os.Trace;

import collections.EmptyList;

import font.FontFamily;

import paragraph.ParagraphIntrinsics;

import results.Unit;

import snapshots.MutableSnapshot;
import snapshots.Snapshot;

import text.TextStyle;

import ui.ComposeUtils;

import unit.Density;
import unit.LayoutDirection;

public final class TextMeasureTask implements Runnable {
    public final TextStyle layout;
    public final LayoutDirection textStyle;
    public final String text;
    public final Density density;
    public final FontFamily.Resolver resolver;

    public TextMeasureTask(
            TextStyle layout,
            LayoutDirection textStyle,
            String text,
            Density density,
            FontFamily.Resolver resolver) {
        this.layout = layout;
        this.textStyle = textStyle;
        this.text = text;
        this.density = density;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        TextStyle style = this.layout;
        LayoutDirection shape = this.textStyle;
        String line = this.text;
        Density density = this.density;
        FontFamily.Resolver resolver = this.resolver;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            MutableSnapshot snapshot = Snapshot.Companion.takeMutable(null, null);
            try {
                // Making the snapshot current routes state access during measurement into it, and
                // the previous snapshot is restored in finally whether or not measurement throws.
                // On a throw, the snapshot is disposed and the error rethrown.
                Snapshot previousGlobalSnapshot = snapshot.makeCurrent();
                try {
                    final TextStyle spanStyle = ComposeUtils.resolveDefaults(style, shape);
                    final EmptyList placeholders = EmptyList.instance;
                    final EmptyList intrinsics = placeholders;
                    final ParagraphIntrinsics layout = new ParagraphIntrinsics(
                            line,
                            spanStyle,
                            intrinsics,
                            placeholders,
                            resolver,
                            density);
                    layout.measure();
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Snapshot.restoreCurrent(previousGlobalSnapshot);
                }
            } catch (Throwable e) {
                snapshot.dispose();
                throw e;
            }
            // The changes are applied and checked before the snapshot is disposed.
            snapshot.apply().check();
            snapshot.dispose();
        } finally {
            Trace.endSection();
        }
    }
}
