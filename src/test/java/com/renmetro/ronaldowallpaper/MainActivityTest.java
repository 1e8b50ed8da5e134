/*
 * Drives the app under Robolectric screen by screen: each test builds a fresh MainActivity, clicks
 * views and then idles the main looper so that fragment commits and click work finish before the
 * asserts. Screens are found by the fragment tags "setwallpaper", "favorite" and "fullscreen", and
 * outcomes are read from Robolectric shadows: a drawable's source resource, content resolver
 * inserts, the wallpaper manager's bitmap, toasts and log lines.
 */
package com.renmetro.ronaldowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // dem is static and outlives the previous test's activity, so it is reset here.
        MainActivity.dem = 0;
        // setup runs the activity through create, start, resume and visible, so the grid is laid
        // out and its view holders exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private FragmentManager fragments() {
        return activity.getSupportFragmentManager();
    }

    private void tap(View screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps grid item n and returns the wallpaper screen it opens.
    private View open(int n) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, so n must
        // be among the items the grid shows.
        grid.findViewHolderForAdapterPosition(n).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragments().findFragmentByTag("setwallpaper").getView();
    }

    private int shown(View view) {
        // The resource id the drawable was loaded from, which tells which li mipmap the screen
        // picked.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsEveryWallpaperAndOpensOneUntilBack() {
        // Six items are expected, one per seeded mipmap li0 to li5.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        View screen = open(2);
        assertEquals(2, MainActivity.pos);
        assertEquals(R.mipmap.li2, shown(screen.findViewById(R.id.img_park)));
        tap(screen, R.id.img_back);
        assertNull(fragments().findFragmentByTag("setwallpaper"));
    }

    @Test
    public void favoriteToggleIsStoredAndSurvivesRestart() {
        View screen = open(1);
        tap(screen, R.id.img_favorite);
        assertEquals(View.GONE, screen.findViewById(R.id.img_favorite).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_favorite_clicked).getVisibility());
        assertEquals("dung", new DBManager(activity).getAll().get(1));
        // A new activity opens the same database file, so the stored "dung" must show the marked
        // icon again.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = open(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_favorite_clicked).getVisibility());
        tap(screen, R.id.img_favorite_clicked);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_favorite).getVisibility());
        assertEquals("sai", new DBManager(activity).getAll().get(1));
    }

    private List<String> favorites() {
        tap(activity.getWindow().getDecorView(), R.id.btn_favorites);
        RecyclerView list = (RecyclerView) fragments().findFragmentByTag("favorite").getView();
        // Popped so that later taps reach the grid; the list view and its adapter are still held
        // and readable.
        fragments().popBackStackImmediate();
        // Reads the adapter's private list by reflection, so renaming that field breaks this
        // helper.
        return ReflectionHelpers.getField(list.getAdapter(), "imageParkList");
    }

    @Test
    public void favoritesListHoldsMarkedWallpapersInPositionOrder() {
        assertTrue(favorites().isEmpty());
        // Marking 3 before 1 checks that the list follows position, not the order of marking.
        for (int n : new int[]{3, 1}) {
            View screen = open(n);
            tap(screen, R.id.img_favorite);
            tap(screen, R.id.img_back);
        }
        assertEquals(Arrays.asList("li1", "li3"), favorites());
    }

    @Test
    public void previewShowsSameWallpaper() {
        tap(open(2), R.id.btn_preview);
        assertEquals(R.mipmap.li2, shown(fragments().findFragmentByTag("fullscreen").getView()));
    }

    @Test
    public void saveAsksForPermissionThenInsertsImage() {
        View screen = open(2);
        tap(screen, R.id.btn_save);
        // While the permission is not granted, the first save only requests it and inserts
        // nothing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen, R.id.btn_save);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(shadowOf(activity.getContentResolver()).getDeletedUris().isEmpty());
        assertEquals("Save image successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveBelowApi23StoresAtOnce() {
        View screen = open(2);
        int sdk = Build.VERSION.SDK_INT;
        // 22 is below API 23, so no runtime permission is asked and the image is stored at once;
        // the finally block restores the real value for other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            tap(screen, R.id.btn_save);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void setWallpaperGivesScreenWideImage() {
        tap(open(2), R.id.btn_setwall);
        // The bitmap set as wallpaper must be as wide as the display.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
                shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Set wallpaper successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensMarketSearch() {
        tap(open(2), R.id.btn_moreapp);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:Sample Studio", intent.getDataString());
    }

    @Test
    public void everyThirdTapShowsAdAndSaveOrSetClosesScreen() {
        View screen = open(2);
        // Preview is tap 1, set wallpaper tap 2 and save tap 3; only the third logs an ad and
        // resets dem to 0, and save then closes the screen.
        tap(screen, R.id.btn_preview);
        fragments().popBackStackImmediate();
        tap(screen, R.id.btn_setwall);
        assertEquals(2, MainActivity.dem);
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        tap(screen, R.id.btn_save);
        assertEquals(0, MainActivity.dem);
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        assertNull(fragments().findFragmentByTag("setwallpaper"));
    }
}
