/*
 * Serves several unrelated roles through one untyped delegate field, chosen by the constructor
 * used. As an Interpolator it forwards every timing, position and velocity query to a
 * MotionDelegate. As a Callback it routes a result to a BankChangeResultCallback or an
 * OldBudgetBillingActivity, depending on kind. buildGraph() treats the delegate as a Context and
 * wires a GraphBuilder, while the NetworkModule and spring constructors build and store their own
 * delegates. Each method casts delegate to the type its role needs, so calling a method for
 * another role throws ClassCastException.
 */
package app.billing.autopay;

import android.content.Context;

import com.draratix.mobile.ui.billing.budgetbill.OldBudgetBillingActivity;
import core.Source;
import di.AppComponentHolder;
import dispatch.DispatchingWrapper;
import engine.Dispatcher;
import engine.Engine;
import engine.Registry;
import factories.ContextHolder;
import factories.ModuleProvider;
import graph.GraphBuilder;
import graph.GraphFactory;
import graph.Modules;
import inject.Provider;
import inject.Singletons;
import motion.Interpolator;
import motion.MotionDefaults;
import motion.MotionDelegate;
import motion.MotionModel;
import motion.Position;
import motion.SpringParams;
import network.NetworkModule;
import app.network.TaggedWrapper;
import providers.ProviderFactory;
import providers.Providers;
import render.SpringModel;
import resources.Callback;
import common.Result;
import net.soltezo.RouteDatabase;
import routing.CacheProvider;
import routing.RouteProvider;
import store.Cache;
import store.Store;
import wiring.CompositeFactory;
import wiring.DelegateFactory;

import java.util.concurrent.Executor;

public final class DelegatingHolder implements Callback, Interpolator {
    public final int kind;
    /**
     * Set by the two-argument constructor, or built by the NetworkModule and spring constructors;
     * the int-only constructor leaves it null.
     */
    public Object delegate;

    public DelegatingHolder(int i) { this.kind = i; }
    @Override
    public boolean isFinished() {
        ((MotionDelegate) this.delegate).getClass();
        return false;
    }
    @Override
    public long getDuration(Position a, Position b, Position c) {
        long d = ((MotionDelegate) this.delegate).getDuration(a, b, c);
        return d;
    }

    @Override
    public Position getPositionAt(long time, Position a, Position b, Position c) {
        Position p = ((MotionDelegate) this.delegate).getPositionAt(time, a, b, c);
        return p;
    }

    @Override
    public Position getVelocity(Position a, Position b, Position c) {
        Position p = ((MotionDelegate) this.delegate).getVelocity(a, b, c);
        return p;
    }

    @Override
    public Position getVelocityAt(long time, Position a, Position b, Position c) {
        Position p = ((MotionDelegate) this.delegate).getVelocityAt(time, a, b, c);
        return p;
    }
    @Override
    public void onResult(Result result) {
        // Kind 0 hands the result on unchanged. Every other kind, including 1 and 5 from the other
        // constructors, assumes the delegate is the budget billing screen. It closes that screen's
        // loading dialog and finishes it, whether or not the result succeeded.
        switch (this.kind) {
            case 0:
                BankChangeResultCallback brc = (BankChangeResultCallback) this.delegate;
                brc.onResult(result);
                break;
            default:
                OldBudgetBillingActivity bba = (OldBudgetBillingActivity) this.delegate;
                bba.loadingDialog.dismiss();
                bba.finishWithResult();
                break;
        }
    }
    public GraphBuilder buildGraph() {
        // A null delegate is rejected, with the Context class name in the message.
        final Context ctx = (Context) this.delegate;
        if (ctx == null) {
            final Class<Context> cls = Context.class;
            final String name = cls.getCanonicalName();
            throw new IllegalStateException(name + " must be set");
        }
        GraphBuilder gb = new GraphBuilder();
        // Order matters below, because each provider is built from ones assigned earlier. For
        // example, the CacheProvider reads gb.contextProvider, and the RouteProvider needs both
        // the cache and the store source.
        final Source<Executor> module = Providers.of(Modules.Module.DEFAULT);
        gb.executor = module;
        final ProviderFactory cpf = new ProviderFactory(0, ctx);
        gb.contextProvider = cpf;
        final ContextHolder ch = new ContextHolder(cpf);
        final ModuleProvider mp = new ModuleProvider(cpf, ch);
        final Source module2 = Providers.of(mp);
        gb.dispatcher = module2;
        final ProviderFactory pf2 = new ProviderFactory(1, cpf);
        final Source storeModule = Providers.of(pf2);
        gb.store = storeModule;
        final CacheProvider cache = new CacheProvider(gb.contextProvider);
        gb.repository = cache;
        final RouteProvider rp = new RouteProvider(cache, storeModule);
        final Source engineModule = Providers.of(rp);
        gb.engine = engineModule;
        // The engine, dispatcher, store and cache objects share the same route source and
        // executor, so the three objects handed to GraphFactory sit on one wiring.
        final Engine engine = new Engine(gb.contextProvider, engineModule, new Registry());
        final Dispatcher dispatcher = new Dispatcher(gb.executor, gb.dispatcher, engine, engineModule, gb.engine);
        final Store store = new Store(gb.contextProvider, gb.dispatcher, engineModule, engine, gb.executor, engineModule, engineModule);
        final Cache cacheObj = new Cache(gb.executor, engineModule, engine, engineModule);
        final GraphFactory factory = new GraphFactory(dispatcher, store, cacheObj);
        final Source graphModule = Providers.of(factory);
        gb.graph = graphModule;
        return gb;
    }
    public DelegatingHolder(int i, Object delegate) {
        this.kind = i;
        this.delegate = delegate;
    }
    public DelegatingHolder(NetworkModule module) {
        // Each stage of the chain (holder, wrapper, factory, route database, composite, tagged
        // wrapper) is passed through Singletons.provide before the next stage uses it. Only the
        // last provider is kept as the delegate.
        this.kind = 1;
        final AppComponentHolder holder = new AppComponentHolder(1, module);
        final DispatchingWrapper wrapper = new DispatchingWrapper(2, holder);
        final Provider wrapperProvider = Singletons.provide(wrapper);
        final DelegateFactory factory = new DelegateFactory(holder, 0, wrapperProvider);
        final Provider factoryProvider = Singletons.provide(factory);
        final RouteDatabase routeDb = new RouteDatabase(2, holder);
        final Provider routeDbProvider = Singletons.provide(routeDb);
        final CompositeFactory composite = new CompositeFactory(factoryProvider, routeDbProvider, holder);
        final Provider compositeProvider = Singletons.provide(composite);
        final TaggedWrapper tagged = new TaggedWrapper(1, compositeProvider);
        final Provider tagged2 = Singletons.provide(tagged);
        this.delegate = tagged2;
    }
    public DelegatingHolder(float stiffness, float dampingRatio, Position initialPosition) {
        this.kind = 5;
        int[] defaultConfig = MotionDefaults.DEFAULTS;
        MotionModel model;
        // A non-null initial position builds the model from all three values. Without one, a
        // SpringModel gets SpringParams with the given stiffness and damping and a fixed third
        // value of 0.01.
        if (initialPosition != null) {
            final AppComponentHolder cm = new AppComponentHolder(stiffness, dampingRatio, initialPosition);
            model = cm;
        } else {
            final SpringModel spring = new SpringModel();
            model = spring;
            final SpringParams params = new SpringParams(stiffness, dampingRatio, 0.01f);
            spring.params = params;
        }
        final MotionDelegate delegate = new MotionDelegate<>(model);
        this.delegate = delegate;
    }
}
