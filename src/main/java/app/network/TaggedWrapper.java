/*
 * Carries one untyped payload and implements several interfaces. Each method casts the payload to
 * the type it needs, so a wrapper only works through the methods that match what it was built
 * with; other calls throw ClassCastException. kind only changes what toString returns.
 */
package app.network;

import app.MiscUtils;

import app.render.ShaderHolder;

import common.Result;

import handlers.AppComponentHolder;

import logging.LogUtils;

import Ma.e_2;
import Ma.u_2;

import Z6.g_2;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import l8.h_2;

import org.json.JSONObject;

import q3.K_2;
import q3.q_2;

import model.AccountDetails;

import listeners.ResultListener;

import app.api.ServiceCall;

import app.alerts.AlertPreferencesPresenter;

import app.di.AppConfig;

import app.settings.Opco;

import app.messaging.SharedHelper;

public final class TaggedWrapper implements K7.c_2, Z6.a_2, ResultListener, e_2 {
    public final int kind;
    public final Object payload;

    public TaggedWrapper(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public Object a(u_2 call) {
        return new ServiceCall<>(call);
    }

    @Override
    public Type b() {
        return (Type) this.payload;
    }

    @Override
    public Object c(g_2 task) throws Exception {
        // Runs the payload Callable on the calling thread and passes on whatever it returns or
        // throws.
        return ((Callable) this.payload).call();
    }

    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        // An IOException is swallowed, so the returned string holds only what was written before
        // the failure.
        try {
            r8.d_2 config = (r8.d_2) this.payload;
            r8.e_2 encoder = new r8.e_2(stringWriter, config.a, config.b, config.c, config.d);
            encoder.h(obj);
            encoder.j();
            encoder.b.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public K_2 parseStream(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        // A missing content type defaults to application/json, so only the URL can then select the
        // ZIP path.
        if (contentType == null) {
            contentType = "application/json";
        }
        boolean isZip = contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed");
        AutoPayCallback callback = (AutoPayCallback) payload;
        FileType fileType;
        K_2 loadResult;
        // Only the part before the first question mark is tested. A URL like files/anim.lottie?v=2
        // is therefore read as ZIP even when it is served as JSON.
        if (isZip || url.split("\\?")[0].endsWith(".lottie")) {
            LogUtils.trace();
            fileType = FileType.ZIP;
            // With a cache key, the callback first copies the stream to a temp file, which is then
            // parsed with the URL passed along. Without a cache key, the stream is parsed directly
            // and null is passed instead.
            if (cacheKey != null) {
                File tempFile = callback.writeTempFile(url, inputStream, fileType);
                loadResult = q_2.g(context, new ZipInputStream(new FileInputStream(tempFile)), url);
            } else {
                loadResult = q_2.g(context, new ZipInputStream(inputStream), null);
            }
        } else {
            LogUtils.trace();
            fileType = FileType.JSON;
            if (cacheKey != null) {
                loadResult = q_2.c(new FileInputStream(callback.writeTempFile(url, inputStream, fileType).getAbsolutePath()), url);
            } else {
                loadResult = q_2.c(inputStream, null);
            }
        }
        // The rename happens only for a cached load whose result a is non-null. Otherwise the temp
        // file keeps its temporary name.
        if (cacheKey != null && loadResult.a != null) {
            // Move the temporary cache file to its final name.
            String fileName = AutoPayCallback.fileName(url, fileType, true);
            File tempFile = new File(callback.cacheDir(), fileName);
            // The final cache path is the temp path with ".temp" removed.
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File cacheFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(cacheFile);
            cacheFile.toString();
            LogUtils.trace();
            // A failed rename is only logged, and loadResult is still returned.
            if (!renamed) {
                LogUtils.warn("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + cacheFile.getAbsolutePath()
                        + ".");
            }
        }
        return loadResult;
    }

    public l8.b_2 parseSettings(JSONObject jSONObject) {
        try {
            // A missing or non-integer settings_version throws JSONException, which is rethrown
            // unchecked.
            int i = jSONObject.getInt("settings_version");
            l8.e_2 transform;
            // Only version 3 gets the h_2 transform. Any other version, such as 2 or 4, is logged
            // and parsed with l8.a_2.
            if (i != 3) {
                Log.e("FirebaseCrashlytics",
                        "Could not determine SettingsJsonTransform for settings version " + i
                        + ". Using default settings values.", null);
                transform = new l8.a_2();
            } else {
                transform = new h_2();
            }
            return transform.a((K6.b_2) this.payload, jSONObject);
        } catch (Throwable thrown) {
            // Throwing the result keeps the compiler aware that this path never returns, and the
            // original throwable reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResult(Result result) {
        // On success, the presenter takes the AccountDetails and notifies observers of the change.
        // It then starts a second load chosen by app flavor.
        if (result.isSuccess()) {
            AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) this.payload;
            presenter.settings = (AccountDetails) result.data;
            presenter.notifyPropertyChanged(225);
            // One flavor uses a dedicated loader call with an AppComponentHolder, and every other
            // flavor uses load with a ShaderHolder. Both calls are keyed by the profile id.
            if (AppConfig.flavor == Opco.COMED) {
                presenter.loader.loadComEd(presenter.profile.id, new AppComponentHolder(7, presenter));
                return;
            } else {
                presenter.loader.load(presenter.profile.id, new ShaderHolder(presenter));
                return;
            }
        }
        // On failure, the offer is marked unavailable and loading ends, with no further request.
        AlertPreferencesPresenter presenter = (AlertPreferencesPresenter) this.payload;
        presenter.offerAvailable = false;
        presenter.setLoading(false);
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            // Kind 2 builds the text from '<', the payload string and '>' through
            // SharedHelper.appendString. Every other kind uses Object.toString.
            case 2:
                StringBuilder sb = new StringBuilder("<");
                return SharedHelper.appendString(sb, (String) payload, '>');
            default:
                return super.toString();
        }
    }

    @Override
    public Object zza_2() {
        // A null from the delegated provider becomes a NullPointerException instead of being
        // returned.
        Object provided = ((K7.c_2) payload).zza_2();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the callback as the payload with kind 0, for use by parseStream.
     */
    public TaggedWrapper(AutoPayCallback callback, MiscUtils miscUtils) {
        this.kind = 0;
        this.payload = callback;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
