/*
 * Each constructor stores different objects in the untyped delegate and helper fields, and each
 * method casts them to the types it expects. So a method only works on an instance built the
 * matching way, and otherwise throws ClassCastException. The key-listener, input-connection, emoji
 * and attribute methods need the EditText constructor, and b needs the serializer-factory
 * constructor. a, d and onMessageReceived read whatever objects the public fields were given. The
 * emoji-enabled flag is kept in state reached through helper, and loadFromAttributes sets it
 * through setEmojiEnabled.
 */
package app.di;

import K9.p_2;

import U6.T0_2;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.Y1_2;

import e8.s_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import sa.P_2;
import sa.l0_2;
import sa.m0_2;

public final class EmojiEditTextHelper implements Z6.f_2, m8.a_2, m0_2 {
    /**
     * The meaning of this field depends on which constructor or assignment set it.
     */
    public Object delegate;
    public Object helper;

    public EmojiEditTextHelper(AppDependencies appModule, AppComponentImpl appComponent) {
        this.delegate = appModule;
        this.helper = appComponent;
    }

    public EmojiEditTextHelper(EditText editText) {
        this.delegate = editText;
        this.helper = new j2.a_2(editText);
    }

    /**
     * The map in helper is keyed by Class and backs the two-level cache in b.
     */
    public EmojiEditTextHelper(p_2 serializerFactory) {
        this.delegate = serializerFactory;
        this.helper = new ConcurrentHashMap<>();
    }

    /**
     * Both fields stay null here, so they must be assigned before any method reads them.
     */
    public EmojiEditTextHelper() {
    }

    // Runs the first trimming strategy while the trace is still too long, then falls back to the one in helper.
    @Override
    public StackTraceElement[] a(StackTraceElement[] stackTrace) {
        // A trace of 1024 or fewer elements, for example 500, is returned unchanged.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        m8.a_2[] delegates = (m8.a_2[]) this.delegate;
        StackTraceElement[] currentTrace = stackTrace;
        for (int i = 0; i < 1; i++) {
            m8.a_2 filter = delegates[i];
            if (currentTrace.length <= 1024) break;
            currentTrace = filter.a(stackTrace);
        }
        // If the result is still over 1024 elements, the object in helper gets the last chance to
        // shorten it.
        if (currentTrace.length > 1024) {
            O3.f_2 trimmingStrategy = (O3.f_2) this.helper;
            currentTrace = trimmingStrategy.a(currentTrace);
        }
        return currentTrace;
    }

    // Caches the serializer (or its failure) per class and list of type arguments.
    @Override
    public final Object b(R9.c_2 type, ArrayList typeArgs) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.helper;
        Class javaClass = Y1_2.n(type);
        Object entry = cache.get(javaClass);
        if (entry == null) {
            Object newInstance = new l0_2();
            // putIfAbsent settles a race. If another thread stored an entry first, this call uses
            // that entry, so all callers share one per class.
            entry = cache.putIfAbsent(javaClass, newInstance);
            if (entry == null) {
                entry = newInstance;
            }
        }
        l0_2 cacheEntry = (l0_2) entry;
        ArrayList keys = new ArrayList(x9.o_2.J(typeArgs, 10));
        Iterator it = typeArgs.iterator();
        while (it.hasNext()) {
            // Each type argument is wrapped, and the resulting list is the key, so lookups compare
            // the arguments element by element.
            keys.add(new P_2((R9.k_2) it.next()));
        }
        ConcurrentHashMap serializers = cacheEntry.a;
        Object cached = serializers.get(keys);
        if (cached == null) {
            Object result = null;
            try {
                p_2 factory = (p_2) this.delegate;
                result = (oa.b_2) factory.invoke(type, typeArgs);
            } catch (Throwable e) {
                // A thrown error becomes the stored result. Later calls with the same keys return
                // it without calling the factory again.
                result = w9.n_2.a(e);
            }
            w9.m_2 wrapped = new w9.m_2(result);
            // Concurrent first callers for one key all end up with whichever wrapper was stored
            // first.
            cached = serializers.putIfAbsent(keys, wrapped);
            if (cached == null) {
                cached = wrapped;
            }
        }
        // The stored field a holds either the serializer or the captured failure.
        return ((w9.m_2) cached).a;
    }

    @Override
    public Z6.g_2 d(Object o) {
        // Any argument that is not a Boolean makes this cast throw.
        Boolean value = (Boolean) o;
        return ((s_2) this.helper).e.b(new T0_2(this, 1, value));
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners are returned as they are and never wrapped.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        j2.a_2 emojiHelper = (j2.a_2) this.helper;
        emojiHelper.a.getClass();
        // A listener that is already a j2.e_2 is returned as it is, so it is not wrapped twice.
        if (keyListener instanceof j2.e_2) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new j2.e_2(keyListener);
    }

    public j2.c_2 wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        j2.a_2 emojiHelper = (j2.a_2) this.helper;
        j2.c_2 wrapped = null;
        // A null connection yields a null result.
        if (inputConnection == null) {
            emojiHelper.getClass();
        } else {
            j2.a_2.a_3 inner = emojiHelper.a;
            inner.getClass();
            // A connection that is already a j2.c_2 is reused instead of being wrapped a second
            // time.
            if (!(inputConnection instanceof j2.c_2)) {
                wrapped = new j2.c_2(inner.a, inputConnection, editorInfo);
            } else {
                wrapped = (j2.c_2) inputConnection;
            }
        }
        return wrapped;
    }

    public void onMessageReceived(int i, Bundle bundle) {
        Locale locale = Locale.US;
        String str = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
        // The message is logged only when the verbose level, 2, is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
        String string = bundle.getString("name");
        // Messages with no name entry are dropped.
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            // A missing params bundle is replaced by an empty one, so the origin lookup and the
            // receiver always get a bundle.
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            // Events with origin "clx" go to the receiver in delegate, all others to the one in helper.
            c8.b_2 receiver = "clx".equals(bundle2.getString("_o")) ? (U6.n_2) this.delegate : (C0.b_2) this.helper;
            // If the chosen receiver field is null, the event is skipped.
            if (receiver != null) {
                receiver.d(string, bundle2);
            }
        }
    }

    public void setEmojiEnabled(boolean z) {
        j2.g_2 textWatcher = ((j2.a_2) this.helper).a.b;
        // Nothing happens when the requested state equals the current one.
        if (textWatcher.c != z) {
            // Before the flag changes, the registered init callback is removed from the shared
            // instance's callback collection. This is done under its write lock, and the lock is
            // released on both the normal path and the throwing path.
            if (textWatcher.b != null) {
                androidx.emoji2.text.c_2 emojiCompat = androidx.emoji2.text.c_2.a();
                j2.g_2.a_2 initCallback = textWatcher.b;
                emojiCompat.getClass();
                A0.L_2.q("initCallback cannot be null", initCallback);
                ReentrantReadWriteLock reentrantReadWriteLock = emojiCompat.a;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    emojiCompat.b.remove(initCallback);
                    reentrantReadWriteLock.writeLock().unlock();
                } catch (Throwable th) {
                    reentrantReadWriteLock.writeLock().unlock();
                    throw th;
                }
            }
            textWatcher.c = z;
            // Only enabling passes the current load state of the shared instance on to j2.g_2.a.
            if (z) {
                int loadState = androidx.emoji2.text.c_2.a().c();
                j2.g_2.a(textWatcher.a, loadState);
            }
        }
    }

    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        TypedArray attributes = ((EditText) this.delegate).getContext().obtainStyledAttributes(attributeSet, j.a_2.i, i, 0);
        // The default is true, so emoji stay enabled when the attribute is absent.
        boolean z = true;
        try {
            if (attributes.hasValue(14)) {
                z = attributes.getBoolean(14, true);
            }
        } finally {
            // recycle runs in finally, so the TypedArray is released even if reading it throws.
            attributes.recycle();
        }
        // The flag is applied only after the attributes are recycled.
        setEmojiEnabled(z);
    }
}
