/*
 * Shows a single color in detail. The color comes from the navigation arguments and fills the
 * header and a preview, harmony palettes (analogous, complementary, split complementary, triadic,
 * tetradic, square), tints, shades, three ColorBlender results and text readouts in the hex, HSV,
 * RGB, HSL and CMYK value views. onCreateView binds every required view, reads the stored format
 * from MMKV, stores the color in a not-null delegate, gets the activity-scoped MainViewModel and
 * observes its saved colors. onViewCreated then paints everything, wires the clicks and sets up
 * the header through setupHeaderElevation, which needs measured heights and so may wait for a
 * layout pass. The binding field carries the views between these steps and is cleared in
 * onDestroyView.
 */
package chameleon.app.ui.screens;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import chameleon.app.R;
import chameleon.app.ui.components.ColorPalette;
import chameleon.app.viewmodels.MainViewModel;

import kotlin.collections.CollectionsKt;

import colors.ColorBlender;

import com.tencent.mmkv.MMKV;

import databinding.DetailsFragmentBinding;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import app.graphics.PathShape;

import app.ui.listeners.ActionClickListener;
import listeners.DetailsFragmentArgs;
import app.ui.listeners.FragmentClickListener;
import app.ui.listeners.HeaderScrollListener;
import listeners.LayoutChangeListener;

import observers.FragmentObserver;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Reflection;

import prefs.ColorFormatPrefs;

import utils.Utils;

import androidx.core.view.ViewCompat;

import java.util.List;

/**
 * State is passed between lifecycle callbacks through fields. onViewCreated reads binding,
 * getColor() and storedColorFormat, and onCreateView sets all three, so onCreateView must run
 * first.
 */
public final class DetailsFragment extends Fragment {

    /**
     * Holds one KProperty that describes the color property and is filled by the static
     * initializer. Entry 0 is the key passed to colorDelegate, both by the setter in onCreateView
     * and by getColor().
     */
    public static final KProperty<Object>[] delegatedProperties;

    /**
     * Static, taking the fragment as its argument, and it reads fragment.binding on every step, so
     * it may only run while the fragment's view exists. The split on API level follows
     * View.setOnScrollChangeListener, which exists only from API 23 (M). Older devices get a fixed
     * header and newer ones get a scroll-driven one.
     */
    public static final void setupHeaderElevation(DetailsFragment fragment) {
        // Below M no scroll listener is attached. The vertical scroll bar is hidden, the header's
        // outline provider is removed so it has no outline to cast a shadow from, and the header
        // is animated back to translationY 0 over 200 ms, which undoes any offset it had.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DetailsFragmentBinding scrollBinding = fragment.binding;
            PathShape.requireNonNullSimple(scrollBinding);
            scrollBinding.scrollView.setVerticalScrollBarEnabled(false);
            DetailsFragmentBinding outlineBinding = fragment.binding;
            PathShape.requireNonNullSimple(outlineBinding);
            outlineBinding.header.setOutlineProvider(null);
            DetailsFragmentBinding animationBinding = fragment.binding;
            PathShape.requireNonNullSimple(animationBinding);
            animationBinding.header.animate().translationY(0.0f).setDuration(200);
            return;
        }
        DetailsFragmentBinding headerBinding = fragment.binding;
        PathShape.requireNonNullSimple(headerBinding);
        // Measured heights stay 0 until a measure pass has run. That is why onViewCreated calls
        // this method directly only when the root is already laid out with no pending layout
        // request.
        float measuredHeight = headerBinding.header.getMeasuredHeight();
        DetailsFragmentBinding previewBinding = fragment.binding;
        PathShape.requireNonNullSimple(previewBinding);
        // previewOffset is how far the color preview reaches beyond the header's height. With a
        // 600 px preview and a 150 px header it is 450 px. The listener gets this value and the
        // header height itself.
        float previewOffset = ((float) previewBinding.colorPreview.getMeasuredHeight()) - measuredHeight;
        // A new mutable boolean box starts as false and is shared only with the listener created
        // below. State the listener keeps between scroll events therefore lasts across callbacks
        // without a field on the fragment.
        BooleanRef headerState = new BooleanRef();
        DetailsFragmentBinding listenerBinding = fragment.binding;
        PathShape.requireNonNullSimple(listenerBinding);
        // A view holds a single OnScrollChangeListener, so this replaces any earlier one. Calling
        // the method again installs a fresh listener with a fresh boolean box and resets that
        // state.
        listenerBinding.scrollView.setOnScrollChangeListener(new HeaderScrollListener(previewOffset, headerState, fragment, measuredHeight));
    }

    /**
     * Builds DetailsFragmentArgs from the fragment's arguments when getValue is first called.
     * Through ArgumentsProvider that call fails with IllegalStateException if the fragment has no
     * arguments bundle. onCreateView is where it is first read.
     */
    public final androidx.navigation.NavArgsLazy argsDelegate = new androidx.navigation.NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DetailsFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Set in onCreateView only after every required view has been found, and set to null again in
     * onDestroyView. Every method that reads it, setupHeaderElevation included, must run between
     * those two points.
     */
    public DetailsFragmentBinding binding;
    /**
     * Holds the displayed color as a boxed Integer under the color property key. As a Kotlin
     * notNull delegate it throws IllegalStateException if read before onCreateView stores the
     * argument color.
     */
    public final ReadWriteProperty colorDelegate = Delegates.INSTANCE.notNull();
    public boolean isFavorite;
    /**
     * Format value handed to every ColorPalette.updateColors call in onViewCreated. Each of those
     * calls is guarded, and a value of 0 sends onViewCreated into PathShape.throwUninitialized
     * instead.
     */
    public int storedColorFormat;
    /**
     * Assigned in onCreateView from the activity's ViewModelStore. It is the same instance the
     * activity's other fragments get under the default key, and it outlives this fragment's view.
     */
    public MainViewModel viewModel;

    static {
        // Builds the property metadata the delegate needs: a mutable property reference named
        // color on DetailsFragment, with JVM getter signature getColor()I (an int result),
        // registered through Reflection.mutableProperty1.
        KProperty<Object>[] propertyArray = new KProperty[1];
        MutablePropertyReference1Impl colorProperty = new MutablePropertyReference1Impl(DetailsFragment.class, "color", "getColor()I", 0);
        Reflection.mutableProperty1(colorProperty);
        propertyArray[0] = colorProperty;
        delegatedProperties = propertyArray;
    }

    /**
     * Inflates the layout and binds each required view. It then prepares what onViewCreated relies
     * on: the format, the color, the view model and an observer on the saved colors. A missing
     * view ends in a NullPointerException naming the first id that was not found, and nothing
     * after the lookups runs.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PathShape.requireNonNullParam(layoutInflater, "inflater");
        // attachToRoot is false, so the container only supplies layout parameters. The fragment
        // manager attaches the returned root itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_details, viewGroup, false);
        // missingId holds the id of the view being looked up. When a lookup returns null, the
        // nesting falls through to the throw at the end, and that throw names this first missing
        // id.
        int missingId = R.id.analogousColorsPalette;
        // Lookups run in a fixed order and stop at the first null. Only presence is tested before
        // each cast, so a view with the right id but another class raises ClassCastException here
        // instead of the missing-view message.
        ColorPalette analogousColorsPalette = (ColorPalette) Utils.findChildViewById(inflate, R.id.analogousColorsPalette);
        if (analogousColorsPalette != null) {
            missingId = R.id.analogousLabel;
            TextView analogousLabel = (TextView) Utils.findChildViewById(inflate, R.id.analogousLabel);
            if (analogousLabel != null) {
                missingId = R.id.cmykLabel;
                TextView cmykLabel = (TextView) Utils.findChildViewById(inflate, R.id.cmykLabel);
                if (cmykLabel != null) {
                    missingId = R.id.cmykValue;
                    TextView cmykValue = (TextView) Utils.findChildViewById(inflate, R.id.cmykValue);
                    if (cmykValue != null) {
                        missingId = R.id.colorPreview;
                        // colorPreview, header and the deuteranomaly, protanomaly and tritanomaly
                        // palettes are kept as plain View. For these only presence matters, not
                        // class.
                        View colorPreview = Utils.findChildViewById(inflate, R.id.colorPreview);
                        if (colorPreview != null) {
                            missingId = R.id.complementaryColorsPalette;
                            // The other palettes must be ColorPalette instances, because
                            // onViewCreated calls updateColors on each of them.
                            ColorPalette complementaryColorsPalette = (ColorPalette) Utils.findChildViewById(inflate, R.id.complementaryColorsPalette);
                            if (complementaryColorsPalette != null) {
                                missingId = R.id.complementaryLabel;
                                TextView complementaryLabel = (TextView) Utils.findChildViewById(inflate, R.id.complementaryLabel);
                                if (complementaryLabel != null) {
                                    missingId = R.id.deuteranomalyColorsPalette;
                                    View deuteranomalyColorsPalette = Utils.findChildViewById(inflate, R.id.deuteranomalyColorsPalette);
                                    if (deuteranomalyColorsPalette != null) {
                                        missingId = R.id.deuteranomalyLabel;
                                        TextView deuteranomalyLabel = (TextView) Utils.findChildViewById(inflate, R.id.deuteranomalyLabel);
                                        if (deuteranomalyLabel != null) {
                                            missingId = R.id.divisor_1;
                                            ImageView divisor = (ImageView) Utils.findChildViewById(inflate, R.id.divisor_1);
                                            if (divisor != null) {
                                                missingId = R.id.favoriteIndicator;
                                                // favoriteIndicator and navigateBackArrow must be
                                                // ImageViews because onViewCreated tints them with
                                                // setColorFilter and gives them click listeners.
                                                ImageView favoriteIndicator = (ImageView) Utils.findChildViewById(inflate, R.id.favoriteIndicator);
                                                if (favoriteIndicator != null) {
                                                    missingId = R.id.header;
                                                    // header is the view that setupHeaderElevation
                                                    // animates or hands to the scroll listener, together
                                                    // with its measured height.
                                                    View header = Utils.findChildViewById(inflate, R.id.header);
                                                    if (header != null) {
                                                        missingId = R.id.hexLabel;
                                                        TextView hexLabel = (TextView) Utils.findChildViewById(inflate, R.id.hexLabel);
                                                        if (hexLabel != null) {
                                                            missingId = R.id.hexValue;
                                                            // The value views (hex, HSL, HSV, RGB, CMYK) are the
                                                            // TextViews onViewCreated fills with readouts. The
                                                            // label views are only checked for presence and
                                                            // stored in the binding.
                                                            TextView hexValue = (TextView) Utils.findChildViewById(inflate, R.id.hexValue);
                                                            if (hexValue != null) {
                                                                missingId = R.id.hslLabel;
                                                                TextView hslLabel = (TextView) Utils.findChildViewById(inflate, R.id.hslLabel);
                                                                if (hslLabel != null) {
                                                                    missingId = R.id.hslValue;
                                                                    TextView hslValue = (TextView) Utils.findChildViewById(inflate, R.id.hslValue);
                                                                    if (hslValue != null) {
                                                                        missingId = R.id.hsvLabel;
                                                                        TextView hsvLabel = (TextView) Utils.findChildViewById(inflate, R.id.hsvLabel);
                                                                        if (hsvLabel != null) {
                                                                            missingId = R.id.hsvValue;
                                                                            TextView hsvValue = (TextView) Utils.findChildViewById(inflate, R.id.hsvValue);
                                                                            if (hsvValue != null) {
                                                                                missingId = R.id.navigateBackArrow;
                                                                                ImageView navigateBackArrow = (ImageView) Utils.findChildViewById(inflate, R.id.navigateBackArrow);
                                                                                if (navigateBackArrow != null) {
                                                                                    missingId = R.id.protanomalyColorsPalette;
                                                                                    View protanomalyColorsPalette = Utils.findChildViewById(inflate, R.id.protanomalyColorsPalette);
                                                                                    if (protanomalyColorsPalette != null) {
                                                                                        missingId = R.id.protanomalyLabel;
                                                                                        TextView protanomalyLabel = (TextView) Utils.findChildViewById(inflate, R.id.protanomalyLabel);
                                                                                        if (protanomalyLabel != null) {
                                                                                            missingId = R.id.rgbLabel;
                                                                                            TextView rgbLabel = (TextView) Utils.findChildViewById(inflate, R.id.rgbLabel);
                                                                                            if (rgbLabel != null) {
                                                                                                missingId = R.id.rgbValue;
                                                                                                TextView rgbValue = (TextView) Utils.findChildViewById(inflate, R.id.rgbValue);
                                                                                                if (rgbValue != null) {
                                                                                                    missingId = R.id.scrollView;
                                                                                                    // Must be a ScrollView, because setupHeaderElevation
                                                                                                    // attaches the scroll listener to it or turns off
                                                                                                    // its scroll bar.
                                                                                                    ScrollView scrollView = (ScrollView) Utils.findChildViewById(inflate, R.id.scrollView);
                                                                                                    if (scrollView != null) {
                                                                                                        missingId = R.id.shadesColorsPalette;
                                                                                                        ColorPalette shadesColorsPalette = (ColorPalette) Utils.findChildViewById(inflate, R.id.shadesColorsPalette);
                                                                                                        if (shadesColorsPalette != null) {
                                                                                                            missingId = R.id.shadesLabel;
                                                                                                            TextView shadesLabel = (TextView) Utils.findChildViewById(inflate, R.id.shadesLabel);
                                                                                                            if (shadesLabel != null) {
                                                                                                                missingId = R.id.splitComplementaryColorsPalette;
                                                                                                                ColorPalette splitComplementaryColorsPalette = (ColorPalette) Utils.findChildViewById(inflate, R.id.splitComplementaryColorsPalette);
                                                                                                                if (splitComplementaryColorsPalette != null) {
                                                                                                                    missingId = R.id.splitComplementaryLabel;
                                                                                                                    TextView splitComplementaryLabel = (TextView) Utils.findChildViewById(inflate, R.id.splitComplementaryLabel);
                                                                                                                    if (splitComplementaryLabel != null) {
                                                                                                                        missingId = R.id.squareColorsPalette;
                                                                                                                        ColorPalette squareColorsPalette = (ColorPalette) Utils.findChildViewById(inflate, R.id.squareColorsPalette);
                                                                                                                        if (squareColorsPalette != null) {
                                                                                                                            missingId = R.id.squareLabel;
                                                                                                                            TextView squareLabel = (TextView) Utils.findChildViewById(inflate, R.id.squareLabel);
                                                                                                                            if (squareLabel != null) {
                                                                                                                                missingId = R.id.tetradicColorsPalette;
                                                                                                                                ColorPalette tetradicColorsPalette = (ColorPalette) Utils.findChildViewById(inflate, R.id.tetradicColorsPalette);
                                                                                                                                if (tetradicColorsPalette != null) {
                                                                                                                                    missingId = R.id.tetradicLabel;
                                                                                                                                    TextView tetradicLabel = (TextView) Utils.findChildViewById(inflate, R.id.tetradicLabel);
                                                                                                                                    if (tetradicLabel != null) {
                                                                                                                                        missingId = R.id.tintsColorsPalette;
                                                                                                                                        ColorPalette tintsColorsPalette = (ColorPalette) Utils.findChildViewById(inflate, R.id.tintsColorsPalette);
                                                                                                                                        if (tintsColorsPalette != null) {
                                                                                                                                            missingId = R.id.tintsLabel;
                                                                                                                                            TextView tintsLabel = (TextView) Utils.findChildViewById(inflate, R.id.tintsLabel);
                                                                                                                                            if (tintsLabel != null) {
                                                                                                                                                missingId = R.id.triadicColorsPalette;
                                                                                                                                                ColorPalette triadicColorsPalette = (ColorPalette) Utils.findChildViewById(inflate, R.id.triadicColorsPalette);
                                                                                                                                                if (triadicColorsPalette != null) {
                                                                                                                                                    missingId = R.id.triadicLabel;
                                                                                                                                                    TextView triadicLabel = (TextView) Utils.findChildViewById(inflate, R.id.triadicLabel);
                                                                                                                                                    if (triadicLabel != null) {
                                                                                                                                                        missingId = R.id.tritanomalyColorsPalette;
                                                                                                                                                        View tritanomalyColorsPalette = Utils.findChildViewById(inflate, R.id.tritanomalyColorsPalette);
                                                                                                                                                        if (tritanomalyColorsPalette != null) {
                                                                                                                                                            missingId = R.id.tritanomalyLabel;
                                                                                                                                                            TextView tritanomalyLabel = (TextView) Utils.findChildViewById(inflate, R.id.tritanomalyLabel);
                                                                                                                                                            if (tritanomalyLabel != null) {
                                                                                                                                                                // Reached only when every lookup succeeded. The
                                                                                                                                                                // inflated root is cast to ConstraintLayout, so the
                                                                                                                                                                // layout's top element must be one. From here on
                                                                                                                                                                // binding is non-null until onDestroyView.
                                                                                                                                                                this.binding = new DetailsFragmentBinding((ConstraintLayout) inflate, analogousColorsPalette, analogousLabel, cmykLabel, cmykValue, colorPreview, complementaryColorsPalette, complementaryLabel, deuteranomalyColorsPalette, deuteranomalyLabel, divisor, favoriteIndicator, header, hexLabel, hexValue, hslLabel, hslValue, hsvLabel, hsvValue, navigateBackArrow, protanomalyColorsPalette, protanomalyLabel, rgbLabel, rgbValue, scrollView, shadesColorsPalette, shadesLabel, splitComplementaryColorsPalette, splitComplementaryLabel, squareColorsPalette, squareLabel, tetradicColorsPalette, tetradicLabel, tintsColorsPalette, tintsLabel, triadicColorsPalette, triadicLabel, tritanomalyColorsPalette, tritanomalyLabel);
                                                                                                                                                                // The format preference is read from the MMKV key
                                                                                                                                                                // "chameleon_color_format", with -1 as the default,
                                                                                                                                                                // and used as an index into ColorFormatPrefs.values().
                                                                                                                                                                this.storedColorFormat = ColorFormatPrefs.values()[MMKV.defaultMMKV().decodeInt("chameleon_color_format", -1)];
                                                                                                                                                                // Copies the color from the navigation arguments
                                                                                                                                                                // into the notNull delegate, and from this point
                                                                                                                                                                // getColor() returns it. This is the first read of
                                                                                                                                                                // argsDelegate, so a fragment opened without an
                                                                                                                                                                // arguments bundle fails here with
                                                                                                                                                                // IllegalStateException.
                                                                                                                                                                this.colorDelegate.setValue(this, delegatedProperties[0], ((DetailsFragmentArgs) this.argsDelegate.getValue()).color);
                                                                                                                                                                // Activity-scoped MainViewModel, reused from the store when present
                                                                                                                                                                FragmentActivity activity = requireActivity();
                                                                                                                                                                // requireActivity throws IllegalStateException if
                                                                                                                                                                // the fragment is not attached. Taking the store and
                                                                                                                                                                // the default factory from the activity gives the
                                                                                                                                                                // model the activity's lifetime rather than this
                                                                                                                                                                // fragment's.
                                                                                                                                                                ViewModelStore store = activity.getViewModelStore();
                                                                                                                                                                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                                                                                                                                                                // getCanonicalName is null for local and anonymous
                                                                                                                                                                // classes, which would leave no stable key. The same
                                                                                                                                                                // rule and message apply when ViewModelProvider.get
                                                                                                                                                                // is called with only a class.
                                                                                                                                                                String canonicalName = MainViewModel.class.getCanonicalName();
                                                                                                                                                                if (canonicalName == null) {
                                                                                                                                                                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                                                                                                                                                                }
                                                                                                                                                                // This is the key that ViewModelProvider.get(Class)
                                                                                                                                                                // builds by default. This lookup and a plain
                                                                                                                                                                // get(MainViewModel.class) on the same activity
                                                                                                                                                                // store therefore return one shared instance.
                                                                                                                                                                String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                                                                                                                                                                // An existing instance is reused. A factory that
                                                                                                                                                                // implements OnRequeryFactory is told about the
                                                                                                                                                                // reuse so it can act on the returned model.
                                                                                                                                                                    // A KeyedFactory also receives the store key. Other
                                                                                                                                                                    // factories only get the class.
                                                                                                                                                                    // Any model displaced under the same key has onCleared()
                                                                                                                                                                    // called on it before it is dropped.
                                                                                                                                                                ViewModel model = new ViewModelProvider(store, factory).get(key, MainViewModel.class);
                                                                                                                                                                PathShape.requireNonNullWithMessage(model, "ViewModelProvider(requir\u2026ainViewModel::class.java)");
                                                                                                                                                                MainViewModel mainViewModel = (MainViewModel) model;
                                                                                                                                                                // Stored so later code in this fragment can reach
                                                                                                                                                                // the shared model without looking it up again.
                                                                                                                                                                this.viewModel = mainViewModel;
                                                                                                                                                                LiveData savedColors = mainViewModel.savedColors;
                                                                                                                                                                // The view lifecycle owner exists while onCreateView
                                                                                                                                                                // runs. The null branch only throws the library's
                                                                                                                                                                // usual message for calls outside the view's
                                                                                                                                                                // lifetime.
                                                                                                                                                                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                                                                                                                                                if (viewLifecycleOwner == null) {
                                                                                                                                                                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                                                                                                                                                                }
                                                                                                                                                                // Observing on the view lifecycle rather than the
                                                                                                                                                                // fragment's means LiveData drops this observer when
                                                                                                                                                                // the view is destroyed. Each new view adds one
                                                                                                                                                                // observer, so observers from old views do not pile
                                                                                                                                                                // up while the fragment sits on the back stack. The
                                                                                                                                                                // observer receives this fragment.
                                                                                                                                                                savedColors.observe(viewLifecycleOwner, new FragmentObserver(this, 2));
                                                                                                                                                                DetailsFragmentBinding rootBinding = this.binding;
                                                                                                                                                                PathShape.requireNonNullSimple(rootBinding);
                                                                                                                                                                ConstraintLayout constraintLayout = rootBinding.root;
                                                                                                                                                                PathShape.requireNonNullWithMessage(constraintLayout, "binding.root");
                                                                                                                                                                // The returned root becomes the fragment's view and
                                                                                                                                                                // comes back as the view argument of onViewCreated.
                                                                                                                                                                return constraintLayout;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. missingId names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * super runs first, then binding is dropped. The fragment instance can outlive its view, for
     * example on the back stack, and the field would otherwise keep the whole old hierarchy
     * reachable. Anything that reads binding after this point finds null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Receives the root returned by onCreateView and depends on binding, the color and
     * storedColorFormat having been set there. It paints the header and preview, picks the icon
     * color, fills each palette in turn, writes the text readouts, wires the clicks and finally
     * arranges the header setup.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        PathShape.requireNonNullParam(view, "view");
        DetailsFragmentBinding headerBinding = this.binding;
        PathShape.requireNonNullSimple(headerBinding);
        // Header and preview both take the base color as a solid background. The color is read
        // through the delegate on each call and not cached.
        headerBinding.header.setBackgroundColor(getColor());
        DetailsFragmentBinding previewBinding = this.binding;
        PathShape.requireNonNullSimple(previewBinding);
        previewBinding.colorPreview.setBackgroundColor(getColor());
        // The base color is taken once here for the brightness test. Its red and green channels
        // come from the packed ARGB int, blue is read inline below, and alpha plays no part.
        int color = getColor();
        int red = Color.red(color);
        int green = Color.green(color);
        // Dividing by 255 scales the weighted brightness (0.299 R + 0.587 G + 0.114 B) into 0..1.
        // For pure red (255, 0, 0) the brightness is 0.299, so 1 − 0.299 = 0.701, which is at
        // least 0.5, and the icons get -1, opaque white. For yellow (255, 255, 0) the brightness
        // is 0.886, so 1 − 0.886 = 0.114, and the icons get -16777216, opaque black (0xFF000000).
        // Black icons on light colors, white icons on dark colors
        int iconColor = 1.0d - (Color.blue(color) * 0.114d + (green * 0.587d + red * 0.299d)) / 255 < 0.5d ? Color.BLACK : Color.WHITE;
        DetailsFragmentBinding backArrowBinding = this.binding;
        PathShape.requireNonNullSimple(backArrowBinding);
        // The same contrast color tints both icons through a color filter, so they stay readable
        // against the header color.
        backArrowBinding.navigateBackArrow.setColorFilter(iconColor);
        DetailsFragmentBinding favoriteBinding = this.binding;
        PathShape.requireNonNullSimple(favoriteBinding);
        favoriteBinding.favoriteIndicator.setColorFilter(iconColor);
        DetailsFragmentBinding analogousBinding = this.binding;
        PathShape.requireNonNullSimple(analogousBinding);
        // Each palette starts a list with the base color at index 0, converts the base once to HSV
        // and then shifts the hue in place in that one array, so each offset builds on the one
        // before it. Saturation and value stay those of the base.
        ColorPalette analogousPalette = analogousBinding.analogousColorsPalette;
        int analogousBase = getColor();
        float[] analogousHsv = new float[3];
        Color.colorToHSV(analogousBase, analogousHsv);
        List<Integer> analogousColors = CollectionsKt.mutableListOf(new Integer[]{analogousBase});
        // Analogous uses +30, then −60 from that, giving base, base+30 and base−30. For hue 200
        // the list holds hues 200, 230 and 170.
        analogousHsv[0] = Utils.wrapDegrees(analogousHsv[0] + 30, 360);
        analogousColors.add(Color.HSVToColor(analogousHsv));
        analogousHsv[0] = Utils.wrapDegrees(analogousHsv[0] - 60, 360);
        analogousColors.add(Color.HSVToColor(analogousHsv));
        // Every palette follows the same guard. A non-zero storedColorFormat goes to updateColors
        // and the chain moves on. A 0 jumps to the matching else at the bottom, which calls
        // PathShape.throwUninitialized and then throw null, so nothing after that point is filled
        // in or wired.
        int analogousFormat = this.storedColorFormat;
        if (analogousFormat != 0) {
            analogousPalette.updateColors(analogousColors, analogousFormat);
            DetailsFragmentBinding complementaryBinding = this.binding;
            PathShape.requireNonNullSimple(complementaryBinding);
            ColorPalette complementaryPalette = complementaryBinding.complementaryColorsPalette;
            int complementaryBase = getColor();
            float[] complementaryHsv = new float[3];
            Color.colorToHSV(complementaryBase, complementaryHsv);
            List<Integer> complementaryColors = CollectionsKt.mutableListOf(new Integer[]{complementaryBase});
            // A single shift of 180 degrees gives a two-color list. For hue 100 the second entry
            // has hue 280.
            complementaryHsv[0] = Utils.wrapDegrees(complementaryHsv[0] + 180, 360);
            complementaryColors.add(Color.HSVToColor(complementaryHsv));
            int complementaryFormat = this.storedColorFormat;
            // storedColorFormat is not written anywhere in this method. If the first guard passes,
            // this one and every later one pass as well.
            if (complementaryFormat != 0) {
                complementaryPalette.updateColors(complementaryColors, complementaryFormat);
                DetailsFragmentBinding splitBinding = this.binding;
                PathShape.requireNonNullSimple(splitBinding);
                ColorPalette splitPalette = splitBinding.splitComplementaryColorsPalette;
                int splitBase = getColor();
                float[] splitHsv = new float[3];
                Color.colorToHSV(splitBase, splitHsv);
                List<Integer> splitColors = CollectionsKt.mutableListOf(new Integer[]{splitBase});
                // The offsets −150 and then −60 put the extra hues 150 degrees to either side of
                // the base, that is 30 degrees around its complement. For hue 300 the list holds
                // 300, 150 and 90, around the complement 120.
                splitHsv[0] = Utils.wrapDegrees(splitHsv[0] - 150, 360);
                splitColors.add(Color.HSVToColor(splitHsv));
                splitHsv[0] = Utils.wrapDegrees(splitHsv[0] - 60, 360);
                splitColors.add(Color.HSVToColor(splitHsv));
                int splitFormat = this.storedColorFormat;
                if (splitFormat != 0) {
                    splitPalette.updateColors(splitColors, splitFormat);
                    DetailsFragmentBinding triadicBinding = this.binding;
                    PathShape.requireNonNullSimple(triadicBinding);
                    ColorPalette triadicPalette = triadicBinding.triadicColorsPalette;
                    int triadicBase = getColor();
                    float[] triadicHsv = new float[3];
                    Color.colorToHSV(triadicBase, triadicHsv);
                    List<Integer> triadicColors = CollectionsKt.mutableListOf(new Integer[]{triadicBase});
                    // Two steps of +120 give three hues spaced evenly around the wheel. For hue 0
                    // they are 0, 120 and 240.
                    triadicHsv[0] = Utils.wrapDegrees(triadicHsv[0] + 120, 360);
                    triadicColors.add(Color.HSVToColor(triadicHsv));
                    triadicHsv[0] = Utils.wrapDegrees(triadicHsv[0] + 120, 360);
                    triadicColors.add(Color.HSVToColor(triadicHsv));
                    int triadicFormat = this.storedColorFormat;
                    if (triadicFormat != 0) {
                        triadicPalette.updateColors(triadicColors, triadicFormat);
                        DetailsFragmentBinding tetradicBinding = this.binding;
                        PathShape.requireNonNullSimple(tetradicBinding);
                        ColorPalette tetradicPalette = tetradicBinding.tetradicColorsPalette;
                        int tetradicBase = getColor();
                        float[] tetradicHsv = new float[3];
                        Color.colorToHSV(tetradicBase, tetradicHsv);
                        List<Integer> tetradicColors = CollectionsKt.mutableListOf(new Integer[]{tetradicBase});
                        // The steps +60, +120, +60 give the base plus hues at +60, +180 and +240,
                        // which form two complementary pairs. For hue 0 the list holds 0, 60, 180
                        // and 240.
                        tetradicHsv[0] = Utils.wrapDegrees(tetradicHsv[0] + 60, 360);
                        tetradicColors.add(Color.HSVToColor(tetradicHsv));
                        tetradicHsv[0] = Utils.wrapDegrees(tetradicHsv[0] + 120, 360);
                        tetradicColors.add(Color.HSVToColor(tetradicHsv));
                        tetradicHsv[0] = Utils.wrapDegrees(tetradicHsv[0] + 60, 360);
                        tetradicColors.add(Color.HSVToColor(tetradicHsv));
                        int tetradicFormat = this.storedColorFormat;
                        if (tetradicFormat != 0) {
                            tetradicPalette.updateColors(tetradicColors, tetradicFormat);
                            DetailsFragmentBinding squareBinding = this.binding;
                            PathShape.requireNonNullSimple(squareBinding);
                            ColorPalette squarePalette = squareBinding.squareColorsPalette;
                            int squareBase = getColor();
                            float[] squareHsv = new float[3];
                            Color.colorToHSV(squareBase, squareHsv);
                            List<Integer> squareColors = CollectionsKt.mutableListOf(new Integer[]{squareBase});
                            // Three steps of +90 give four hues a quarter turn apart. For hue 0
                            // they are 0, 90, 180 and 270.
                            squareHsv[0] = Utils.wrapDegrees(squareHsv[0] + 90, 360);
                            squareColors.add(Color.HSVToColor(squareHsv));
                            squareHsv[0] = Utils.wrapDegrees(squareHsv[0] + 90, 360);
                            squareColors.add(Color.HSVToColor(squareHsv));
                            squareHsv[0] = Utils.wrapDegrees(squareHsv[0] + 90, 360);
                            squareColors.add(Color.HSVToColor(squareHsv));
                            int squareFormat = this.storedColorFormat;
                            if (squareFormat != 0) {
                                squarePalette.updateColors(squareColors, squareFormat);
                                DetailsFragmentBinding tintsBinding = this.binding;
                                PathShape.requireNonNullSimple(tintsBinding);
                                ColorPalette tintsPalette = tintsBinding.tintsColorsPalette;
                                int tintsBase = getColor();
                                float[] tintsHsv = new float[3];
                                Color.colorToHSV(tintsBase, tintsHsv);
                                List<Integer> tintsColors = CollectionsKt.mutableListOf(new Integer[]{tintsBase});
                                // Eight steps towards white: less saturation, more brightness
                                int tintStep = 0;
                                // tintStep is incremented before it is used, so the steps run 1
                                // through 8. The list ends with nine colors, the base first.
                                while (tintStep < 8) {
                                    tintStep++;
                                    // Saturation drops by one eighth of its starting value per
                                    // step and reaches 0 at step 8. With S 0.8, step 1 gives 0.7
                                    // and step 8 gives 0. A starting saturation of 0 stays 0.
                                    float tintSaturation = tintsHsv[1] > 0.0f ? tintsHsv[1] - tintsHsv[1] / 8 * tintStep : tintsHsv[1];
                                    // Value closes one eighth of its gap to 1 per step. With V 0.4
                                    // the gap is 0.6, so step 1 gives 0.475 and step 8 gives 1.0.
                                    // The last tint (S 0, V 1) is therefore white whatever the
                                    // hue.
                                    float tintValue = (1 - tintsHsv[2]) / 8 * tintStep + tintsHsv[2];
                                    tintsColors.add(Color.HSVToColor(new float[]{tintsHsv[0], tintSaturation, tintValue}));
                                }
                                int tintsFormat = this.storedColorFormat;
                                if (tintsFormat != 0) {
                                    // Tints go to updateColors with the same format as the harmony
                                    // palettes. Unlike them, this list holds nine entries instead
                                    // of two to four.
                                    tintsPalette.updateColors(tintsColors, tintsFormat);
                                    DetailsFragmentBinding shadesBinding = this.binding;
                                    PathShape.requireNonNullSimple(shadesBinding);
                                    ColorPalette shadesPalette = shadesBinding.shadesColorsPalette;
                                    int shadesBase = getColor();
                                    float[] shadesHsv = new float[3];
                                    Color.colorToHSV(shadesBase, shadesHsv);
                                    List<Integer> shadesColors = CollectionsKt.mutableListOf(new Integer[]{shadesBase});
                                    // Eight steps towards black
                                    int shadeStep = 0;
                                    // Same counting as the tints: steps 1 through 8 after nine
                                    // base-first entries. Hue and saturation are copied unchanged
                                    // into each new HSV array.
                                    while (shadeStep < 8) {
                                        shadeStep++;
                                        // Value loses one eighth of its start per step. V 0.8
                                        // gives 0.7 at step 1 and 0 at step 8, so the last shade
                                        // is black. A black base (V 0) yields nine black entries.
                                        float shadeValue = shadesHsv[2] - shadesHsv[2] / 8 * shadeStep;
                                        shadesColors.add(Color.HSVToColor(new float[]{shadesHsv[0], shadesHsv[1], shadeValue}));
                                    }
                                    int shadesFormat = this.storedColorFormat;
                                    if (shadesFormat != 0) {
                                        shadesPalette.updateColors(shadesColors, shadesFormat);
                                        // One blender serves all three calls. Each call passes the
                                        // base color, a different second argument (2, 1 and 3) and
                                        // 10, and the int it returns becomes the view's background
                                        // directly, with no updateColors and no format guard.
                                        ColorBlender blender = new ColorBlender();
                                        DetailsFragmentBinding deuteranomalyBinding = this.binding;
                                        PathShape.requireNonNullSimple(deuteranomalyBinding);
                                        deuteranomalyBinding.deuteranomalyColorsPalette.setBackgroundColor(blender.shade(getColor(), 2, 10));
                                        DetailsFragmentBinding protanomalyBinding = this.binding;
                                        PathShape.requireNonNullSimple(protanomalyBinding);
                                        protanomalyBinding.protanomalyColorsPalette.setBackgroundColor(blender.shade(getColor(), 1, 10));
                                        DetailsFragmentBinding tritanomalyBinding = this.binding;
                                        PathShape.requireNonNullSimple(tritanomalyBinding);
                                        tritanomalyBinding.tritanomalyColorsPalette.setBackgroundColor(blender.shade(getColor(), 3, 10));
                                        // The five readouts are set in the order hex, HSV, RGB,
                                        // HSL, CMYK inside one try. If a conversion throws, the
                                        // readouts after it keep whatever text they had, the
                                        // message is logged under the tag app_failures, and setup
                                        // continues with the click listeners.
                                        try {
                                            DetailsFragmentBinding hexBinding = this.binding;
                                            PathShape.requireNonNullSimple(hexBinding);
                                            hexBinding.hexValue.setText(PathShape.hexString(getColor()));
                                            DetailsFragmentBinding hsvBinding = this.binding;
                                            PathShape.requireNonNullSimple(hsvBinding);
                                            hsvBinding.hsvValue.setText(PathShape.hsvString(getColor()));
                                            DetailsFragmentBinding rgbBinding = this.binding;
                                            PathShape.requireNonNullSimple(rgbBinding);
                                            rgbBinding.rgbValue.setText(PathShape.rgbString(getColor()));
                                            DetailsFragmentBinding hslBinding = this.binding;
                                            PathShape.requireNonNullSimple(hslBinding);
                                            // The HSL view is filled by PathShape.hsvToHslString,
                                            // which like the others is given the packed color int.
                                            hslBinding.hslValue.setText(PathShape.hsvToHslString(getColor()));
                                            DetailsFragmentBinding cmykBinding = this.binding;
                                            PathShape.requireNonNullSimple(cmykBinding);
                                            cmykBinding.cmykValue.setText(PathShape.cmykString(getColor()));
                                        } catch (Exception e) {
                                            Log.e("app_failures", PathShape.concatObject("Failed to convert color to readable String:", e.getMessage()));
                                        }
                                        DetailsFragmentBinding backClickBinding = this.binding;
                                        PathShape.requireNonNullSimple(backClickBinding);
                                        // Click handling for the back arrow and the favorite
                                        // indicator lives in listener objects that receive this
                                        // fragment. They are set again on each onViewCreated, so a
                                        // recreated view gets fresh ones bound to its new binding.
                                        backClickBinding.navigateBackArrow.setOnClickListener(new ActionClickListener(this, 1));
                                        DetailsFragmentBinding favoriteClickBinding = this.binding;
                                        PathShape.requireNonNullSimple(favoriteClickBinding);
                                        favoriteClickBinding.favoriteIndicator.setOnClickListener(new FragmentClickListener(this, 1));
                                        DetailsFragmentBinding rootBinding = this.binding;
                                        PathShape.requireNonNullSimple(rootBinding);
                                        ConstraintLayout constraintLayout = rootBinding.root;
                                        PathShape.requireNonNullWithMessage(constraintLayout, "binding.root");
                                        // The header setup needs measured heights, so wait for a layout pass if none happened yet
                                        if (!ViewCompat.isLaidOut(constraintLayout) || constraintLayout.isLayoutRequested()) {
                                            // The listener receives this fragment and is
                                            // registered for the root's layout changes, so the
                                            // header work can happen once real heights have been
                                            // measured.
                                            constraintLayout.addOnLayoutChangeListener(new LayoutChangeListener(this));
                                        } else {
                                            // Already laid out with no pending request, so the
                                            // measured heights are current and the header setup
                                            // runs at once.
                                            setupHeaderElevation(this);
                                        }
                                    } else {
                                        // Innermost guard, for the shades palette. If
                                        // PathShape.throwUninitialized returns, throw null raises
                                        // a NullPointerException, so control never falls out of
                                        // this branch.
                                        PathShape.throwUninitialized("storedColorFormat");
                                        throw null;
                                    }
                                } else {
                                    PathShape.throwUninitialized("storedColorFormat");
                                    throw null;
                                }
                            } else {
                                PathShape.throwUninitialized("storedColorFormat");
                                throw null;
                            }
                        } else {
                            PathShape.throwUninitialized("storedColorFormat");
                            throw null;
                        }
                    } else {
                        PathShape.throwUninitialized("storedColorFormat");
                        throw null;
                    }
                } else {
                    PathShape.throwUninitialized("storedColorFormat");
                    throw null;
                }
            } else {
                PathShape.throwUninitialized("storedColorFormat");
                throw null;
            }
        } else {
            // Outermost guard, for the analogous palette. When storedColorFormat is 0 this branch
            // is taken before any palette has been filled.
            PathShape.throwUninitialized("storedColorFormat");
            throw null;
        }
    }

    /**
     * Reads the color through colorDelegate with the color property key and unboxes the stored
     * Integer. Before onCreateView stores the argument color it throws IllegalStateException, so
     * it must not be called from code that may run before that.
     */
    public final int getColor() {
        return ((Number) this.colorDelegate.getValue(this, delegatedProperties[0])).intValue();
    }
}
