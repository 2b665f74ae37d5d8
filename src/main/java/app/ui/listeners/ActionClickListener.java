/*
 * Runs one of four actions on a view click, chosen by an integer kind: open details for the home
 * picker's current color, navigate up from details, save the bottom sheet's palette as a JPEG in
 * Pictures, or open the app's store listing. The fragment is stored as Object and cast back in
 * each branch, so the kind must match the fragment type or a ClassCastException follows. The save
 * path may first request storage permission, draw a bitmap, and then write it through a file or
 * MediaStore.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import kotlin.math.MathKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import chameleon.app.R;
import chameleon.app.ui.screens.BottomSheetFragment;
import chameleon.app.ui.screens.DetailsFragment;
import chameleon.app.ui.screens.HomeFragment;
import chameleon.app.ui.screens.SettingsFragment;

import androidx.core.content.res.ResourcesCompat;
import permissions.PermissionResultTask;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 2, 1, 0, or any other value for the store-listing branch.
     */
    public final int kind;
    /**
     * The fragment passed to the constructor, cast to the concrete type that the kind requires.
     */
    public final Object target;

    public ActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                HomeFragment homeFragment = (HomeFragment) this.target;
                // Converts the home fragment's three-element hue/saturation/value array into a
                // packed ARGB int, which is passed to details under the "color" key.
                int color = Color.HSVToColor(homeFragment.hsv);
                NavController homeNavController = NavHostFragment.findNavController(homeFragment);
                Bundle bundle = new Bundle();
                bundle.putInt("color", color);
                homeNavController.navigate(R.id.action_homeFragment_to_detailsFragment, bundle, null);
                return;
            case 1:
                DetailsFragment detailsFragment = (DetailsFragment) this.target;
                NavController detailsNavController = NavHostFragment.findNavController(detailsFragment);
                detailsNavController.navigateUp();
                return;
            case 0:
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.target;
                // Below Android 10 the image is written straight into the public Pictures
                // directory, which needs the write-storage permission. If that permission is
                // missing, the code makes a request and returns, so this click saves nothing and
                // the user must tap again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Context context = bottomSheetFragment.requireActivity();
                    if (context.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                        Activity activity = bottomSheetFragment.requireActivity();
                        String[] requestedPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        // Rejects empty permission names before the request. With the one fixed,
                        // non-empty name, this check passes.
                        for (int index = 0; index < 1; index++) {
                            if (TextUtils.isEmpty(requestedPermissions[index])) {
                                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(requestedPermissions) + " must not contain null or empty values");
                            }
                        }
                        // On API 23 and later the activity asks at runtime with request code 1,
                        // and the answer comes back through the activity's permission-result
                        // callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            activity.requestPermissions(requestedPermissions, 1);
                            return;
                        } else {
                            // Before API 23 the same arrays, activity and request code 1 go to a
                            // PermissionResultTask posted to the main looper.
                            new Handler(Looper.getMainLooper()).post(new PermissionResultTask(requestedPermissions, activity, 1));
                            return;
                        }
                    }
                }
                Bitmap bitmap;
                try {
                    // The bitmap covers the full physical display in pixels, as reported by the
                    // system resources rather than the fragment's.
                    float width = Resources.getSystem().getDisplayMetrics().widthPixels;
                    float height = Resources.getSystem().getDisplayMetrics().heightPixels;
                    // ARGB_8888 takes 4 bytes per pixel, so a 1080x2340 screen needs about 10.1
                    // MB.
                    bitmap = Bitmap.createBitmap(MathKt.roundToInt(width), MathKt.roundToInt(height), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    float base = 16;
                    // The left text margin and the text size are both 16dp in pixels. At density
                    // 2.75 each is 44 px.
                    float textStart = bottomSheetFragment.getResources().getDisplayMetrics().density * base;
                    float textSize = base * bottomSheetFragment.getResources().getDisplayMetrics().density;
                    RectF rectF = new RectF();
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setTextSize(textSize);
                    paint.setTypeface(ResourcesCompat.getFont(bottomSheetFragment.requireContext(), R.font.inter_regular));
                    int[] colors = bottomSheetFragment.colors;
                    int length = colors.length;
                    int row = 0;
                    while (row < length) {
                        int nextRow = row + 1;
                        int rowColor = colors[row];
                        // Each band is a fixed fifth of the screen height whatever the palette
                        // length. With a height of 2340, bands are 468 px and row 2 spans 936 to
                        // 1404.
                        float rowHeight = height / 5;
                        float top = row * rowHeight;
                        rectF.set(0.0f, top, width, nextRow * rowHeight);
                        paint.setColor(rowColor);
                        canvas.drawRect(rectF, paint);
                        // Luminance weights the 0..255 channels by 0.299/0.587/0.114. Pure yellow
                        // (255,255,0) gives 0.886, and 1 - 0.886 = 0.114 < 0.5 picks black text.
                        double dRed = Color.red(rowColor);
                        double dGreen = Color.green(rowColor);
                        double dBlue = Color.blue(rowColor);
                        double d = 255;
                        // Dark text on light rows, light text on dark rows
                        paint.setColor(1.0d - (((dBlue * 0.114d) + ((dGreen * 0.587d) + (dRed * 0.299d))) / d) < 0.5d ? Color.BLACK : Color.WHITE);
                        // Masking off the alpha byte leaves the 24-bit RGB value as six upper-case
                        // hex digits, so 0xFF00FF80 becomes "#00FF80".
                        String label = "#" + String.format("%06X", rowColor & 0xFFFFFF);
                        // The baseline sits half the text size below the band's vertical centre,
                        // which is top plus a tenth of the screen height.
                        canvas.drawText(label, textStart, textSize / 2 + (height / 10 + top), paint);
                        row = nextRow;
                    }
                } catch (Exception e) {
                    // Any failure while drawing is logged and leaves bitmap null, which skips the
                    // save step.
                    Log.d("app_failures", "Failed to create palette bitmap:" + e.getMessage());
                    bitmap = null;
                }
                if (bitmap != null) {
                    try {
                        OutputStream outputStream = null;
                        // The name is the current time in milliseconds with a .jpeg suffix.
                        String fileName = System.currentTimeMillis() + ".jpeg";
                        int sdkInt = Build.VERSION.SDK_INT;
                        // From Android 10 a MediaStore row is inserted under Pictures and its
                        // content URI is opened for writing. Writing to its own inserted row needs
                        // no storage permission.
                        if (sdkInt < Build.VERSION_CODES.Q) {
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
                            outputStream = new FileOutputStream(file);
                        } else {
                            ContentResolver contentResolver = bottomSheetFragment.requireContext().getContentResolver();
                            if (contentResolver != null) {
                                ContentValues contentValues = new ContentValues();
                                // These raw keys are the MediaStore display-name, MIME-type and
                                // relative-path columns.
                                contentValues.put("_display_name", fileName);
                                contentValues.put("mime_type", "image/jpeg");
                                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
                                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                if (uri != null) {
                                    outputStream = contentResolver.openOutputStream(uri);
                                }
                            }
                        }
                        // No stream means the resolver was null or the insert gave no URI. The
                        // click then ends with no log and no navigation.
                        if (outputStream == null) {
                            return;
                        }
                        // Navigation runs only after compress returns. If either call throws,
                        // closeFinally still receives the stream and the cause before the rethrow.
                        try {
                            // Quality 100 is the top of the 0 to 100 JPEG quality range.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            NavController sheetNavController = NavHostFragment.findNavController(bottomSheetFragment);
                            sheetNavController.navigateUp();
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                CloseableKt.closeFinally(outputStream, th);
                                throw th2;
                            }
                        }
                        // On the normal path the stream is closed with no pending cause.
                        CloseableKt.closeFinally(outputStream, null);
                        return;
                    } catch (Exception e2) {
                        // Exceptions from opening the stream, or rethrown from the write block,
                        // are logged here and the sheet stays open.
                        Log.d("app_failures", "Failed to save media in storage:" + e2.getMessage());
                        return;
                    }
                }
                return;
            default:
                // Tries the store app's market URI for this package first. If no activity can
                // handle it, the same listing opens as a web URL.
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                try {
                    settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=chameleon.app")));
                } catch (ActivityNotFoundException e3) {
                    settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=chameleon.app")));
                }
                return;
        }
    }
}
