package app.injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;
import androidx.lifecycle.y_2;

import chameleon.app.ColorsApplication;
import chameleon.app.data.local.AppDatabase;
import chameleon.app.ui.MainActivity;
import chameleon.app.viewmodels.MainViewModel;
import chameleon.app.viewmodels.PaletteViewModel;

import dao.FavoritesDao;
import module.DatabaseModule;
import repository.FavoritesRepository;
import repository.FavoritesRepositoryImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the application-wide singletons; each is built at most once per component.
 */
public final class AppComponent extends ApplicationComponentBase {
    /**
     * Each of these fields starts as its own fresh p4.b_2 and is overwritten once with the built
     * object; the instanceof test tells the two apart.
     */
    public volatile Object appDatabase = new p4.b_2();
    public volatile Object favoritesDao = new p4.b_2();
    public volatile Object favoritesRepository = new p4.b_2();
    /**
     * Its field a supplies the Context; a null there makes getAppDatabase throw
     * NullPointerException.
     */
    public final n4.a_2 contextModule;

    public AppComponent(n4.a_2 contextModule) {
        this.contextModule = contextModule;
    }

    // Lazily creates the singleton; the field holds a sentinel object until the first call.
    public final AppDatabase getAppDatabase() {
        Object instance = appDatabase;
        if (instance instanceof p4.b_2) {
            // Every caller that arrives before creation locks the same p4.b_2 object, so only one
            // of them builds the database.
            synchronized (instance) {
                // Read again under the lock, because another thread may have finished creation
                // while this one waited.
                Object current = appDatabase;
                if (current instanceof p4.b_2) {
                    Context context = contextModule.a;
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    current = DatabaseModule.provideAppDatabase(context);
                    p4.a_2.a(appDatabase, current);
                    // The volatile write lets threads that skip the lock see a fully built
                    // database.
                    appDatabase = current;
                }
                instance = current;
            }
        }
        return (AppDatabase) instance;
    }

    public final FavoritesDao getFavoritesDao() {
        Object instance = favoritesDao;
        if (instance instanceof p4.b_2) {
            synchronized (instance) {
                Object current = favoritesDao;
                if (current instanceof p4.b_2) {
                    // Takes the appDatabase lock while holding the favoritesDao lock. Keep the
                    // order repository, then DAO, then database everywhere, or two threads can
                    // deadlock.
                    AppDatabase database = getAppDatabase();
                    current = database.favoritesDao();
                    // A null DAO fails here with this message rather than later at first use.
                    Objects.requireNonNull(current, "Cannot return null from a non-@Nullable @Provides method");
                    p4.a_2.a(favoritesDao, current);
                    favoritesDao = current;
                }
                instance = current;
            }
        }
        return (FavoritesDao) instance;
    }

    @Override
    public void injectApplication(ColorsApplication application) {}

    @Override
    public l4.b_2 b() {
        return new ActivityRetainedBuilder();
    }

    public final class ActivityRetainedBuilder implements l4.b_2 {
        public ActivityRetainedBuilder() {}
    }

    public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        /**
         * One value per retained component, created on the first call to b() with the same locking
         * as the singletons.
         */
        public volatile Object lifecycle = new p4.b_2();

        public ActivityRetainedComponentImpl() {}

        @Override
        public j4.a_2 b() {
            Object instance = lifecycle;
            if (instance instanceof p4.b_2) {
                synchronized (instance) {
                    Object current = lifecycle;
                    if (current instanceof p4.b_2) {
                        current = new dagger.hilt.android.internal.managers.c_2.d();
                        p4.a_2.a(lifecycle, current);
                        lifecycle = current;
                    }
                    instance = current;
                }
            }
            return (j4.a_2) instance;
        }

        @Override
        public l4.a_2 a() {
            return new ActivityBuilder();
        }

        public final class ActivityBuilder implements l4.a_2 {
            public Activity activity;

            public ActivityBuilder() {}
        }

        public final class ViewModelComponentImpl extends ViewModelComponentBase {
            /**
             * Cached without a lock. A race can build two providers, which behave the same because
             * each holds only its id.
             */
            public volatile q4.a_2<MainViewModel> mainViewModelProvider;
            public volatile q4.a_2<PaletteViewModel> paletteViewModelProvider;

            public ViewModelComponentImpl(y_2 handle) {}

            @Override
            public Map<String, q4.a_2<ViewModel>> a() {
                r_2 mapBuilder = new r_2(2);
                q4.a_2 mainProvider = mainViewModelProvider;
                if (mainProvider == null) {
                    mainProvider = new IndexedProvider<>(0);
                    mainViewModelProvider = mainProvider;
                }
                // These keys must match the names listed in ActivityComponentImpl.a().
                mapBuilder.a.put("chameleon.app.viewmodels.MainViewModel", mainProvider);
                q4.a_2 paletteProvider = paletteViewModelProvider;
                if (paletteProvider == null) {
                    paletteProvider = new IndexedProvider<>(1);
                    paletteViewModelProvider = paletteProvider;
                }
                mapBuilder.a.put("chameleon.app.viewmodels.PaletteViewModel", paletteProvider);
                // Both entries are always put, so this always returns the unmodifiable map.
                return mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
            }

            // Creates the view model selected by id: 0 is MainViewModel, 1 is PaletteViewModel.
            public final class IndexedProvider<T> implements q4.a_2<T> {
                public final int id;

                @Override
                public T get() {
                    int current = id;
                    // Id 1 builds a PaletteViewModel and any other non-zero id throws an
                    // AssertionError carrying that id.
                    if (current != 0) {
                        if (current != 1) {
                            int unknownId = id;
                            throw new AssertionError(unknownId);
                        }
                        Application applicationContext = (Application) AppComponent.this.contextModule.a.getApplicationContext();
                        Objects.requireNonNull(applicationContext,
                                "Cannot return null from a non-@Nullable @Provides method");
                        return (T) new PaletteViewModel(applicationContext);
                    }
                    // Id 0: the repository is one shared singleton, but each call returns a new
                    // MainViewModel.
                    AppComponent component = AppComponent.this;
                    Object instance = component.favoritesRepository;
                    if (instance instanceof p4.b_2) {
                        // Taken before getFavoritesDao's lock, keeping the repository, DAO,
                        // database lock order.
                        synchronized (instance) {
                            Object existing = component.favoritesRepository;
                            if (existing instanceof p4.b_2) {
                                FavoritesDao dao = component.getFavoritesDao();
                                FavoritesRepositoryImpl created = new FavoritesRepositoryImpl(dao);
                                p4.a_2.a(component.favoritesRepository, created);
                                component.favoritesRepository = created;
                                existing = created;
                            }
                            instance = existing;
                        }
                    }
                    FavoritesRepository favoritesRepository = (FavoritesRepository) instance;
                    return (T) new MainViewModel(favoritesRepository);
                }

                public IndexedProvider(int id) {
                    this.id = id;
                }
            }
        }

        public final class ViewModelBuilder implements l4.c_2 {
            public y_2 handle;

            public ViewModelBuilder() {}
        }

        public final class ActivityComponentImpl extends ActivityComponentBase {
            public ActivityComponentImpl(Activity activity) {}

            @Override
            public m4.b_2 a() {
                Application applicationContext = (Application) AppComponent.this.contextModule.a.getApplicationContext();
                Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                ArrayList list = new ArrayList<>(2);
                list.add("chameleon.app.viewmodels.MainViewModel");
                list.add("chameleon.app.viewmodels.PaletteViewModel");
                // Duplicate names collapse; with these two distinct names the result is always the
                // unmodifiable HashSet.
                Set set = list.isEmpty() ? Collections.emptySet()
                        : list.size() == 1 ? Collections.singleton(list.get(0))
                        : Collections.unmodifiableSet(new HashSet<>(list));
                ViewModelBuilder viewModelBuilder = new ViewModelBuilder();
                return new m4.b_2(applicationContext, set, viewModelBuilder);
            }

            @Override
            public void injectMainActivity(MainActivity activity) {}
        }
    }
}
