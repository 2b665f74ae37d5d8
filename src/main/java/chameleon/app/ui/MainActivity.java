/*
 * Sets up the only activity. It injects itself through the Hilt component, gives the color format
 * key a value if it has none, then inflates the layout and links the bottom navigation to the
 * navigation host's controller. The same component manager also backs the Hilt view model factory
 * that fragments' view models come from.
 */
package chameleon.app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;

import chameleon.app.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import injector.MainActivityInjector;

/**
 * The launcher activity: hosts the navigation graph and the bottom navigation, and is Hilt's entry
 * point for the fragments' view models.
 */
public final class MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    // Made on first use: it needs the activity attached to the application.
    public ActivityComponentManager componentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MainActivityInjector) generatedComponent()).injectMainActivity(this);
        // MMKV must be initialized before defaultMMKV is read. This setup and the injection both
        // run before super.onCreate, which recreates saved fragments that may read them.
        MMKV.initialize(this);
        MMKV mmkv = MMKV.defaultMMKV();
        // Every screen reads the format as an index; a fresh install starts on hexadecimal.
        if (mmkv.decodeInt("chameleon_color_format", -1) == -1) {
            mmkv.encode("chameleon_color_format", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cast needs navHostFragment in activity_main to be a NavHostFragment, and it exists
        // only after setContentView.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController navController = host.getNavController();
        BottomNavigationView bottomNavigation = findViewById(R.id.bottomNavigation);
        NavigationUI.setupWithNavController(bottomNavigation, navController);
    }

    @Override
    public Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory, so Hilt view models get their
        // dependencies while other view models still come from the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
