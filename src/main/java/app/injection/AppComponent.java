/*
 * Builds and holds the object graph for the application, its activities and its view models. Three
 * singletons live in volatile fields: the AppDatabase, its ColorDao and the FavoritesRepository.
 * Each field starts as a sentinel and is filled once under double-checked locking. The DAO is
 * built from the database, and the repository from the DAO. retainedComponentBuilder leads to
 * ActivityRetainedComponentImpl, and its activityComponentBuilder yields ActivityComponentImpl.
 * That component gives the view model factory a ViewModelBuilder, which creates
 * ViewModelComponentImpl; its map supplies providers for MainViewModel and PaletteViewModel. The
 * inner classes reach the singletons and the context module through AppComponent.this.
 */
package app.injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import chameleon.app.ColorsApplication;
import chameleon.app.data.local.AppDatabase;
import chameleon.app.ui.MainActivity;
import chameleon.app.viewmodels.MainViewModel;
import chameleon.app.viewmodels.PaletteViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import dao.ColorDao;
import module.DatabaseModule;
import repository.FavoritesRepository;
import repository.FavoritesRepositoryImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponent extends ApplicationComponentBase {
    /**
     * Each of these fields starts as its own MemoizedSentinel and is overwritten once with the
     * built object; the instanceof test tells the two apart.
     */
    public volatile Object appDatabase = new MemoizedSentinel();
    public volatile Object favoritesDao = new MemoizedSentinel();
    /**
     * No getter fills this field. IndexedProvider with id 0 creates the repository under the same
     * locking pattern, and the FavoritesRepositoryImpl is then shared by every MainViewModel.
     */
    public volatile Object favoritesRepository = new MemoizedSentinel();
    /**
     * It supplies the Context; a null there makes getAppDatabase throw
     * NullPointerException.
     */
    public final ApplicationContextModule contextModule;

    /**
     * Nothing is created here. Each singleton is built on first use, so building the component
     * costs nothing until a getter runs.
     */
    public AppComponent(ApplicationContextModule contextModule) {
        this.contextModule = contextModule;
    }

    // Lazily creates the singleton; the field holds a sentinel object until the first call.
    public final AppDatabase getAppDatabase() {
        Object instance = appDatabase;
        if (instance instanceof MemoizedSentinel) {
            // Every caller that arrives before creation locks the same sentinel object, so only one
            // of them builds the database.
            synchronized (instance) {
                // The field is read again inside the lock because another thread may have stored
                // the database while this one waited. Without this second read, the database could
                // be built twice.
                Object current = appDatabase;
                if (current instanceof MemoizedSentinel) {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
                    // A null Context would fail here, before the database is built.
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    current = DatabaseModule.provideAppDatabase(context);
                    // If building the database re-entered this getter and stored a different
                    // object, reentrantCheck throws instead of letting the second object be
                    // overwritten silently.
                    DoubleCheck.reentrantCheck(appDatabase, current);
                    appDatabase = current;
                }
                // Both paths end here: a thread that lost the race returns the object another
                // thread stored.
                instance = current;
            }
        }
        return (AppDatabase) instance;
    }

    /**
     * Lazily creates the DAO from the database, using the same sentinel locking as getAppDatabase.
     */
    public final ColorDao getFavoritesDao() {
        Object instance = favoritesDao;
        if (instance instanceof MemoizedSentinel) {
            synchronized (instance) {
                Object current = favoritesDao;
                if (current instanceof MemoizedSentinel) {
                    // The DAO's lock is still held while getAppDatabase takes the database's own
                    // sentinel lock. In this class, locks are always taken in the order
                    // repository, then DAO, then database.
                    AppDatabase database = getAppDatabase();
                    current = database.getColorDao();
                    // A null from getColorDao throws NullPointerException, so the sentinel is
                    // never replaced with null.
                    Objects.requireNonNull(current, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(favoritesDao, current);
                    favoritesDao = current;
                }
                instance = current;
            }
        }
        return (ColorDao) instance;
    }

    @Override
    public void injectApplication(ColorsApplication application) {}

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder, and each build creates a separate retained component
        // with its own lifecycle field.
        return new ActivityRetainedBuilder();
    }

    public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
        public ActivityRetainedBuilder() {}

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl();
        }
    }

    public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        /**
         * One value per retained component, created on its first read with the same locking
         * as the singletons.
         */
        public volatile Object lifecycle = new MemoizedSentinel();

        public ActivityRetainedComponentImpl() {}

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            Object instance = lifecycle;
            if (instance instanceof MemoizedSentinel) {
                synchronized (instance) {
                    Object current = lifecycle;
                    if (current instanceof MemoizedSentinel) {
                        // The lifecycle depends on nothing from AppComponent, so creating it needs
                        // no other component.
                        current = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(lifecycle, current);
                        lifecycle = current;
                    }
                    instance = current;
                }
            }
            return (ActivityRetainedLifecycle) instance;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each activity gets a fresh builder and, through it, a fresh ActivityComponentImpl.
            return new ActivityBuilder();
        }

        public final class ActivityBuilder implements ActivityComponentBuilder {
            public Activity activity;

            public ActivityBuilder() {}

            @Override
            public ActivityBuilder activity(Activity activity) {
                // Returning this allows chained calls. The stored activity goes to the
                // ActivityComponentImpl constructor, which does not keep it.
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(activity);
            }
        }

        public final class ViewModelComponentImpl extends ViewModelComponentBase {
            /**
             * Set on the first getHiltViewModelMap call, so later calls reuse the same providers.
             * These fields are read and written without a lock.
             */
            public volatile Provider<MainViewModel> mainViewModelProvider;
            public volatile Provider<PaletteViewModel> paletteViewModelProvider;

            /**
             * The handle is accepted but not stored; neither view model receives it.
             */
            public ViewModelComponentImpl(SavedStateHandle handle) {}

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // The capacity of 2 matches the two entries put below.
                MapBuilder mapBuilder = MapBuilder.newMapBuilder(2);
                Provider mainProvider = mainViewModelProvider;
                if (mainProvider == null) {
                    mainProvider = new IndexedProvider<>(0);
                    mainViewModelProvider = mainProvider;
                }
                // These keys must match the names listed in
                // ActivityComponentImpl.getHiltInternalFactoryFactory().
                mapBuilder.put("chameleon.app.viewmodels.MainViewModel", mainProvider);
                Provider paletteProvider = paletteViewModelProvider;
                if (paletteProvider == null) {
                    paletteProvider = new IndexedProvider<>(1);
                    paletteViewModelProvider = paletteProvider;
                }
                mapBuilder.put("chameleon.app.viewmodels.PaletteViewModel", paletteProvider);
                return mapBuilder.build();
            }

            // Creates the view model selected by id: 0 is MainViewModel, 1 is PaletteViewModel.
            public final class IndexedProvider<T> implements Provider<T> {
                public final int id;

                @Override
                public T get() {
                    int current = id;
                    if (current != 0) {
                        if (current != 1) {
                            // Only ids 0 and 1 are ever handed out by getHiltViewModelMap, so any
                            // other id throws AssertionError carrying that id.
                            throw new AssertionError(id);
                        }
                        // The application context is looked up again on each call. The cast throws
                        // ClassCastException if that context is not an Application.
                        Application applicationContext = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.contextModule).getApplicationContext();
                        Objects.requireNonNull(applicationContext,
                                "Cannot return null from a non-@Nullable @Provides method");
                        // Every get creates a new PaletteViewModel; only the repository behind
                        // MainViewModel is shared.
                        return (T) new PaletteViewModel(applicationContext);
                    }
                    // The repository lives on the outer AppComponent rather than on this view
                    // model component, so all view model components share one instance.
                    AppComponent component = AppComponent.this;
                    Object instance = component.favoritesRepository;
                    if (instance instanceof MemoizedSentinel) {
                        synchronized (instance) {
                            Object existing = component.favoritesRepository;
                            if (existing instanceof MemoizedSentinel) {
                                ColorDao dao = component.getFavoritesDao();
                                FavoritesRepositoryImpl created = new FavoritesRepositoryImpl(dao);
                                DoubleCheck.reentrantCheck(component.favoritesRepository, created);
                                component.favoritesRepository = created;
                                existing = created;
                            }
                            instance = existing;
                        }
                    }
                    FavoritesRepository favoritesRepository = (FavoritesRepository) instance;
                    // Each get builds a new MainViewModel around the shared repository.
                    return (T) new MainViewModel(favoritesRepository);
                }

                public IndexedProvider(int id) {
                    this.id = id;
                }
            }
        }

        public final class ViewModelBuilder implements ViewModelComponentBuilder {
            public SavedStateHandle handle;

            public ViewModelBuilder() {}

            @Override
            public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
                // Returns this so the handle can be set and build called in one chain.
                this.handle = handle;
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelComponentImpl(handle);
            }
        }

        public final class ActivityComponentImpl extends ActivityComponentBase {
            public ActivityComponentImpl(Activity activity) {}

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // The factory needs the Application, so the context is unwrapped and cast, just as
                // for PaletteViewModel.
                Application applicationContext = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.contextModule).getApplicationContext();
                Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                ArrayList list = new ArrayList<>(2);
                list.add("chameleon.app.viewmodels.MainViewModel");
                list.add("chameleon.app.viewmodels.PaletteViewModel");
                // With the two names added above, the HashSet branch is taken and yields an
                // unmodifiable two-element set. The other branches cover a list with zero or one
                // entry.
                Set set = list.isEmpty() ? Collections.emptySet()
                        : list.size() == 1 ? Collections.singleton(list.get(0))
                        : Collections.unmodifiableSet(new HashSet<>(list));
                ViewModelBuilder viewModelBuilder = new ViewModelBuilder();
                // The factory receives the Application, the key set and a fresh ViewModelBuilder.
                // That builder is what creates ViewModelComponentImpl with its view model map.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(applicationContext, set, viewModelBuilder);
            }

            @Override
            public void injectMainActivity(MainActivity activity) {}
        }
    }
}
