/*
 * Groups static helpers for strings, maps and compose groups with four interface implementations.
 * These are a JSON parser that builds a ThreadRecord, an identity VisualTransformation, a
 * ComponentProvider that delegates to TransportRegistrar, and a TransferFunction that applies a
 * power curve with a linear segment. The class has no fields, so no method here keeps state
 * between calls.
 */
package app;

import android.util.JsonReader;

import androidx.fragment.app.Fragment;

import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentProvider;
import components.RestrictedContainer;
import coroutinescope.LazyFactory;
import functions.Function1;
import graphics.ColorText;
import input.OffsetMapping;
import input.TransformedText;
import input.VisualTransformation;
import app.focus.InteractionChannelImpl;
import json.JsonTransform;
import app.navigation.core.NavController;
import report.ThreadRecord;
import app.compose.runtime.ComposeScope;
import app.compose.runtime.Composer;
import support.ElementReader;
import support.TransferFunction;
import text.AnnotatedString;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CrashTraceAdapter implements TransferFunction, JsonTransform.ObjectParser, VisualTransformation, ComponentProvider {
    /**
     * Passes 1 to 4 through unchanged. Every other input reaches throw null, which throws a
     * NullPointerException.
     */
    public static int mapCode(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 4;
        }
        throw null;
    }

    /**
     * Adds offset to the string's hash and then multiplies; int arithmetic wraps on overflow. For
     * example, hash 5, offset 2 and multiplier 31 give 217.
     */
    public static int hashCombine(int offset, int multiplier, String text) {
        return (text.hashCode() + offset) * multiplier;
    }

    public static InteractionChannelImpl collectInto(Composer composer) {
        InteractionChannelImpl interactionChannelImpl = new InteractionChannelImpl();
        composer.updateRememberedValue(interactionChannelImpl);
        return interactionChannelImpl;
    }

    /**
     * Reads the string resource inside its own group opened under key. The group is closed before
     * returning unless stringResource throws.
     */
    public static String withSlot(ComposeScope scope, int key, int resId, ComposeScope resourceScope) {
        scope.startGroup(key);
        String text = StringResources.stringResource(resId, resourceScope);
        scope.endGroup();
        return text;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatBuilder(String prefix, StringBuilder builder) {
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    public static StringBuilder newBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Copies the map first, so later changes to the argument do not show through the returned
     * read-only view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void requireAll(int first, int second, int third, int fourth, int fifth) {
        LazyFactory.check(first);
        LazyFactory.check(second);
        LazyFactory.check(third);
        LazyFactory.check(fourth);
        LazyFactory.check(fifth);
    }

    public static void appendLong(long value, String suffix, StringBuilder builder) {
        builder.append((Object) ColorText.describe(value));
        builder.append(suffix);
    }

    /**
     * Closes the current group before opening a new one under key, then reports whether function
     * differs from the value remembered there. The end-then-start order puts the check in the new
     * group.
     */
    public static boolean containsWith(ComposeScope scope, int key, Function1 function) {
        scope.endGroup();
        scope.startGroup(key);
        return scope.changed(function);
    }

    /**
     * Uses the same group switch as containsWith, but compares the controller by instance.
     */
    public static boolean containsWithSlot(NavController controller, ComposeScope scope, int key) {
        scope.endGroup();
        scope.startGroup(key);
        return scope.changedInstance(controller);
    }

    @Override // input.VisualTransformation
    public TransformedText filter(AnnotatedString annotatedString) {
        // Returns the text unchanged with the identity offset mapping, so each cursor position
        // maps to itself.
        return new TransformedText(annotatedString, OffsetMapping.Companion.Identity);
    }

    @Override // json.JsonTransform.ObjectParser
    public Object read(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String name = null;
        List frames = null;
        // Bit 1 records that importance was read, because its int default of 0 cannot tell a
        // missing key apart from a real 0.
        byte present = 0;
        int importance = 0;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            key.getClass();
            switch (key) {
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    present = (byte) (present | 1);
                    break;
                case "frames":
                    frames = JsonTransform.readArray(jsonReader, new ElementReader(7));
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                default:
                    // Unknown keys are skipped, so extra fields do not stop parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // All three properties are required. For example, an object with only name yields
        // IllegalStateException with the message "Missing required properties: importance frames".
        if (present == 1 && name != null && frames != null) {
            return new ThreadRecord(name, importance, frames);
        }
        StringBuilder sb = new StringBuilder();
        if (name == null) {
            sb.append(" name");
        }
        if ((present & 1) == 0) {
            sb.append(" importance");
        }
        if (frames == null) {
            sb.append(" frames");
        }
        throw new IllegalStateException(concatBuilder("Missing required properties:", sb));
    }

    @Override // components.ComponentProvider
    public Object decode(RestrictedContainer container) {
        return TransportRegistrar.b(container);
    }

    @Override // support.TransferFunction
    public double encodeGamma(double d) {
        double divisor;
        // Works on the magnitude and restores the sign with copySign, so encodeGamma(-x) equals
        // -encodeGamma(x).
        double magnitude = d < 0.0d ? -d : d;
        // At or above the threshold, the value is raised to the power 0.41666…, shifted and
        // scaled. Below it, a plain division applies; for example, 0.001 becomes about 0.0129.
        if (magnitude >= 0.0031308049535603718d) {
            magnitude = Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        } else {
            divisor = 0.07739938080495357d;
        }
        return Math.copySign(magnitude / divisor, d);
    }
}
