/*
 * Runs the library-facing classes under Robolectric: the Lottie network cache and HTTP error
 * reader, keyframe progress and value interpolation, an array-based interpolator, custom Material
 * corner and edge shapes, and a bottom-sheet state callback. Each test builds its objects
 * directly. It checks only what their public calls return, draw or write.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import animation.keyframe.Keyframe;

import app.animation.AnimatableValue;
import app.animation.FloatKeyframeValue;
import app.animation.IntKeyframeValue;
import app.animation.PathKeyframeValue;
import app.animation.SplitPointValue;
import app.fetch.CacheHelper;
import app.fetch.FileType;
import app.fetch.HttpFetcher;
import app.graphics.ArcShape;
import app.graphics.CornerShape;
import app.ui.animation.FloatArrayInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.ScaleXY;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import providers.ContextHolder;

import ui.bottomsheet.BottomSheetStateCallback;

/** The library-side classes, each through its public calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /**
     * All keyframes here share linear easing, so progress 0.5 lands exactly halfway between the
     * start and end values.
     */
    private static final Interpolator LINEAR = new LinearInterpolator();

    @Test
    public void networkCacheWritesTheStreamUnderItsKey() throws Exception {
        // The holder gets the Robolectric application, so files land under that application's
        // cache directory.
        CacheHelper cache = new CacheHelper(new ContextHolder(RuntimeEnvironment.getApplication()));
        byte[] bytes = "{\"v\":\"5.7\"}".getBytes(StandardCharsets.UTF_8);

        // A freshly written stream is stored under a name with ".temp" before the extension.
        File file = cache.writeCacheFile("https://host/a b.json", new ByteArrayInputStream(bytes), FileType.JSON);

        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "lottie_network_cache"),
                file.getParentFile());
        assertEquals("lottie_cache_httpshostabjson.temp.json", file.getName());
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // With the last argument false the name has no ".temp" part, and the ZIP type gives
        // ".zip".
        assertEquals("lottie_cache_httpshostabzip.zip", CacheHelper.cacheFileName("https://host/a/b.zip", FileType.ZIP, false));
    }

    @Test
    public void errorBodyIsNullOnSuccessAndTellsUrlCodeAndBodyOtherwise() throws Exception {
        // Port 0 asks the system for a free port; getAddress reads it back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/moved.json")) {
                exchange.getResponseHeaders().add("Location", "/ok.json");
                // A length of -1 sends headers only, so the 302 carries no body.
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            boolean found = exchange.getRequestURI().getPath().equals("/ok.json");
            // The 404 body has two lines, which shows that each line is copied followed by a
            // newline.
            byte[] body = (found ? "{}" : "no such animation\nsorry").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // A 200 response has no error text, so the result is null.
            assertNull(new HttpFetcher((HttpURLConnection) new URL(base + "/ok.json").openConnection()).readErrorBody());
            HttpFetcher missing = new HttpFetcher((HttpURLConnection) new URL(base + "/gone.json").openConnection());
            assertEquals("Unable to fetch " + base + "/gone.json. Failed with 404\nno such animation\nsorry\n",
                    missing.readErrorBody());
            missing.close();
            // An unfollowed redirect has no error body: the URL and the code alone.
            HttpURLConnection redirect = (HttpURLConnection) new URL(base + "/moved.json").openConnection();
            // HttpURLConnection would otherwise follow the Location header to /ok.json and see a
            // 200 instead of the 302.
            redirect.setInstanceFollowRedirects(false);
            assertEquals("Unable to fetch " + base + "/moved.json. Failed with 302\n",
                    new HttpFetcher(redirect).readErrorBody());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void keyframeProgressIsMeasuredFromTheCompositionStart() {
        LottieComposition composition = new LottieComposition();
        // A composition running from frame 10 to 70 at 60 fps, with no layers or assets; only the
        // frame range matters here.
        composition.init(new Rect(), 10, 70, 60, Collections.emptyList(), new LongSparseArray<>(),
                Collections.emptyMap(), Collections.emptyMap(), new SparseArrayCompat<>(),
                Collections.emptyMap(), Collections.emptyList());

        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f, LINEAR, LINEAR, 30f, 45f);

        // Progress is (frame - 10) / (70 - 10): 20 / 60 gives 0.333 for frame 30, and 35 / 60
        // gives 0.583 for frame 45.
        assertEquals(0.333f, keyframe.getStartProgress(), 0.001f);
        assertEquals(0.583f, keyframe.getEndProgress(), 0.001f);
        // 0.5 lies between the two bounds.
        assertTrue(keyframe.containsProgress(0.5f));
    }

    private static <T> List<com.airbnb.lottie.value.Keyframe<T>> frames(T start, T end) {
        // One keyframe from frame 0 to 1 with no composition, which is enough for an animation
        // driven by progress alone.
        return Collections.singletonList(new com.airbnb.lottie.value.Keyframe<>(null, start, end, LINEAR, 0f, 1f));
    }

    private static Object halfway(AnimatableValue<?, ?> value) {
        // Each value builds its own animation, and progress 0.5 with linear easing yields the
        // midpoint.
        BaseKeyframeAnimation<?, ?> animation = value.createAnimation();
        animation.setProgress(0.5f);
        return animation.getValue();
    }

    @Test
    public void eachKeyframeValueKindInterpolatesBetweenItsKeyframes() {
        Function<Object, Float> x = point -> ((PointF) point).x;
        FloatKeyframeValue floats = new FloatKeyframeValue(frames(0f, 10f));
        assertEquals(5f, (Float) halfway(floats), 0.01f);
        // The second argument picks the kind: 0 plain ints, 1 gradients, 2 colors.
        assertEquals(50, halfway(new IntKeyframeValue(frames(0, 100), 0)));
        GradientColor gradient = (GradientColor) halfway(new IntKeyframeValue(frames(
                new GradientColor(new float[]{0f}, new int[]{Color.BLACK}),
                new GradientColor(new float[]{1f}, new int[]{Color.BLACK})), 1));
        // The gradient's stop position moves from 0 to 1, so halfway it is 0.5.
        assertEquals(0.5f, gradient.getPositions()[0], 0.01f);
        int gray = (Integer) halfway(new IntKeyframeValue(frames(Color.BLACK, Color.WHITE), 2));
        // Black to white blends every channel, so halfway is a gray strictly between the two ends.
        assertTrue(Color.red(gray) > 0 && Color.red(gray) < 255);
        // For PathKeyframeValue, kind 0 gives scales (1 to 3 is 2 halfway) and kind 1 gives
        // points.
        assertEquals(2f, ((ScaleXY) halfway(new PathKeyframeValue(frames(new ScaleXY(1f, 1f), new ScaleXY(3f, 3f)), 0))).getScaleX(), 0.01f);
        assertEquals(5f, x.apply(halfway(new PathKeyframeValue(frames(new PointF(0, 0), new PointF(10, 0)), 1))), 0.01f);
        // The split value takes x and y from two separate float values; x runs 0 to 10, so it
        // reads 5.
        assertEquals(5f, x.apply(halfway(new SplitPointValue(floats, new FloatKeyframeValue(frames(0f, 0f))))), 0.01f);
        // A path value: one static point, else a motion path (which Robolectric cannot measure).
        CacheHelper still = new CacheHelper(Collections.singletonList(new com.airbnb.lottie.value.Keyframe<>(new PointF(3, 4))));
        // A single keyframe holding one point counts as static and always yields that point.
        assertTrue(still.isStatic());
        assertEquals(new PointF(3, 4), halfway(still));
        CacheHelper path = new CacheHelper(Collections.singletonList(
                new PathKeyframe(null, frames(new PointF(0, 0), new PointF(10, 0)).get(0))));
        assertFalse(path.isStatic());
        // A path keyframe makes the value non-static and its animation a PathKeyframeAnimation.
        assertTrue(path.createAnimation() instanceof PathKeyframeAnimation);
    }

    @Test
    public void floatArrayInterpolatorLooksUpPiecewiseLinearly() {
        // The empty braces make an anonymous subclass. Three samples split the input into two
        // equal segments.
        FloatArrayInterpolator interpolator = new FloatArrayInterpolator(new float[]{0f, 1f, 0.5f}) {};

        // Input 0.25 falls halfway through the first segment, from 0 to 1, giving 0.5.
        assertEquals(0.5f, interpolator.getInterpolation(0.25f), 0.0001f);
        // Input 0.75 falls halfway through the second segment, from 1 to 0.5, giving 0.75.
        assertEquals(0.75f, interpolator.getInterpolation(0.75f), 0.0001f);
    }

    private static Path path(ShapeAppearanceModel model) {
        Path path = new Path();
        new MaterialShapeDrawable(model).getPathForSize(100, 100, path);
        return path;
    }

    private static Bitmap drawn(ShapeAppearanceModel model) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(model);
        // The bounds leave room above the top edge, so a peak that points outward is drawn and
        // compared.
        drawable.setBounds(20, 60, 180, 180);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void arcCornersAndCornerEdgesChangeTheShapePath() {
        // Native graphics mode gives real path geometry, which PathMeasure and computeBounds need.
        // The plain square's outline is 4 × 100 = 400.
        float square = new PathMeasure(path(new ShapeAppearanceModel()), true).getLength();
        float cut = new PathMeasure(path(ShapeAppearanceModel.builder().setAllCorners(new ArcShape())
                .setAllCornerSizes(20f).build()), true).getLength();
        RectF bounds = new RectF();
        path(ShapeAppearanceModel.builder().setTopEdge(new CornerShape(10f)).build()).computeBounds(bounds, true);

        assertEquals(400f, square, 0.5f);
        // Corner size 20 trims each side to 60, which makes 240 for four sides. Each corner
        // becomes a straight cut of 20√2, which adds 80√2.
        assertEquals(240f + 80f * (float) Math.sqrt(2), cut, 0.5f);
        // A size-10 corner edge on top rises 10√2 − 10, about 4.14, above the box, so the bounds'
        // top is negative.
        assertEquals(-(10f * (float) Math.sqrt(2) - 10f), bounds.top, 0.01f);
        // A corner edge draws the same marker peak as material's own.
        assertTrue(drawn(ShapeAppearanceModel.builder().setTopEdge(new CornerShape(40f)).build())
                .sameAs(drawn(ShapeAppearanceModel.builder().setTopEdge(new MarkerEdgeTreatment(40f)).build())));
    }

    @Test
    public void stateCallbackExpandsACollapsedSheet() {
        BottomSheetBehavior<?> behavior = new BottomSheetBehavior<>();
        // The sheet starts collapsed so that the expansion can be seen.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // perform is called with nulls; it sets the target state and reports true.
        assertTrue(new BottomSheetStateCallback(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(null, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }
}
