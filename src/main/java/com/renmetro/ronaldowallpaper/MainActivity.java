/*
 * Shows the wallpaper grid and opens the other screens by adding fragments over its container. The
 * static pos is the shared selection: the grid's click handler writes it just before adding
 * SetWallPaperFragment, and PreviewScreenFragment reads it to pick mipmap "li" + pos. Being
 * static, pos and dem outlive any one activity instance.
 */
package com.renmetro.ronaldowallpaper;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's start: the grid of every wallpaper. A tap on item n opens SetWallPaperFragment for
 * position n; the button above the grid opens the favourites.
 */
public class MainActivity extends FragmentActivity {
    // The position of the opened wallpaper, and the tap count that preview, save and set share.
    public static int pos;
    public static int dem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Calling getAll here also opens the database for the first time, which runs
        // DBManager.onCreate and seeds its rows.
        recyclerView.setAdapter(new WallpaperAdapter(new DBManager(this).getAll(), this));
        // WallpaperAdapter sets no click listener, so each item gets one when it is shown.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time, not when the view is attached, since RecyclerView
                        // reuses an item view for other positions.
                        pos = recyclerView.getChildAdapterPosition(v);
                        addFragment(new SetWallPaperFragment(), "setwallpaper");
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        findViewById(R.id.btn_favorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(new FavoriteFragment(), "favorite");
            }
        });
    }

    // Adds the fragment over what the container shows, on the back stack, so that popBackStack
    // shows again what lay below.
    public void addFragment(Fragment fragment, String tag) {
        // commit only schedules the change; the fragment is added when the main looper runs it.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, tag).addToBackStack(tag).commit();
    }
}
