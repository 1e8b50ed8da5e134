/*
 * Shows one wallpaper full-size and offers back, favourite toggle, preview, save to gallery, set
 * as wallpaper and a store search. The wallpaper index comes from the static MainActivity.pos,
 * read once when the view is created; the image is the mipmap named "li" plus that index. The
 * favourite flag is read from DBManager.getAll() at the same index and written back through
 * Update. Preview, save and set-wallpaper all bump the shared static counter MainActivity.dem, so
 * taps across these screens add up toward the next ad.
 */
package com.renmetro.ronaldowallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SetWallPaperFragment extends Fragment {
    ImageView imgBack, imgPark;
    Button btnSave, btnPreview, btnSetWallpaper;
    Button btnMoreapps;
    ImageView imgFavorite,imgFavoriteClicked;
    View view;
    List<String> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_setwallpaper, container, false);
        imgBack = view.findViewById(R.id.img_back);
        imgPark = view.findViewById(R.id.img_park);
        list = new ArrayList<>();


        btnSave = view.findViewById(R.id.btn_save);
        btnPreview = view.findViewById(R.id.btn_preview);
        btnMoreapps = view.findViewById(R.id.btn_moreapp);
        btnSetWallpaper = view.findViewById(R.id.btn_setwall);
         imgFavorite = view.findViewById(R.id.img_favorite);
        imgFavoriteClicked = view.findViewById(R.id.img_favorite_clicked);

        // Captured once, so pos must be set before this fragment is added; every listener below
        // uses this copy even if pos changes later.
        final int position = MainActivity.pos;

        //tạo biến tạm name
        String name = "li" + position;
        //dùng hàm indentifier để ánh xạ đến object
        int id = getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
        // For position 7 this looks up the mipmap "li7", the same naming WallpaperAdapter uses, so
        // the tapped grid cell and this image match; getIdentifier gives 0 when no such resource
        // exists.
        imgPark.setImageResource(id);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top back-stack entry, returning to the fragment that added this one.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        btnMoreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // The market: scheme is handled by an installed app store, which opens a publisher
                // search.
                marketIntent.setData(Uri.parse("market://search?q=pub:Sample Studio"));
                startActivity(marketIntent);
            }
        });
        //clik vào favorite
        final DBManager dbManager = new DBManager(getActivity());
        // Replaces the empty list made above; entries are indexed by wallpaper position, so
        // get(position) reads this wallpaper's flag.
        list = dbManager.getAll();
        Log.d("kkakaa",""+position);




        // Only the exact string "sai" shows the outline icon; any other stored value shows the
        // filled one. Exactly one of the two views is visible and enabled at a time.
        if (list.get(position).equals("sai")) {
            imgFavorite.setVisibility(View.VISIBLE);
            imgFavoriteClicked.setVisibility(View.GONE);
            imgFavorite.setEnabled(true);
            imgFavoriteClicked.setEnabled(false);



        } else {
            imgFavoriteClicked.setVisibility(View.VISIBLE);
            imgFavorite.setVisibility(View.GONE);
            imgFavoriteClicked.setEnabled(true);
            imgFavorite.setEnabled(false);

        }
        imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps to the filled icon and stores "dung" for this position; the local list is
                // not changed, but getAll reloads it the next time the view is created.
                imgFavorite.setVisibility(View.GONE);
                imgFavoriteClicked.setVisibility(View.VISIBLE);
                imgFavoriteClicked.setEnabled(true);
                imgFavorite.setEnabled(false);
                dbManager.Update(position,"dung");
            }
        });

        imgFavoriteClicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverse of the handler above: back to the outline icon, with "sai" stored.
                imgFavoriteClicked.setVisibility(View.GONE);
                imgFavorite.setVisibility(View.VISIBLE);
                imgFavoriteClicked.setEnabled(false);
                imgFavorite.setEnabled(true);
                dbManager.Update(position,"sai");
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dem counts taps across fragments: 0 becomes 1, then 2, and the third tap reaches
                // 3, shows the ad and resets to 0. The preview opens in both branches, so the ad
                // only adds to the normal action.
                MainActivity.dem =  MainActivity.dem + 1;
                if (MainActivity.dem==3)
                {
                StartAppAd.showAd(getActivity());
                    MainActivity.dem=0;
                    ((MainActivity) getActivity()).addFragment(new PreviewScreenFragment(), "fullscreen");
                }
                else
                    ((MainActivity) getActivity()).addFragment(new PreviewScreenFragment(), "fullscreen");

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermissions returns at once, so on the first tap the check below still
                // fails and nothing is saved. The image is stored on a later tap after the grant.
                // Below API 23 the permission is granted at install and the image is stored at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    }
                }

                if (Build.VERSION.SDK_INT < 23 || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // The drawing cache holds the view as rendered, so the saved bitmap has
                        // the ImageView's on-screen size and scaling, not the resource's own size.
                        imgPark.setDrawingCacheEnabled(true);
                        Bitmap bitmap = imgPark.getDrawingCache();
                        // Adds the bitmap to the shared image store with the given title and
                        // description.
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "Phong Cảnh Đẹp",
                                "Ứng dụng hình nền phong cảnh thiên nhiên");
                        Toast.makeText(getActivity(), "Save image successfully", Toast.LENGTH_SHORT).show();

                }

                // Counted on every tap, including one that only asked for permission and saved
                // nothing.
                MainActivity.dem =  MainActivity.dem + 1;
                if (MainActivity.dem==3)
                {
                    StartAppAd.showAd(getActivity());
                    MainActivity.dem=0;
                    // On the ad tap this screen is also closed, unlike preview, which stays.
                    getActivity().getSupportFragmentManager().popBackStack();

                }
            }
        });
        btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
// Tuy nhiên, không phải ai cũng biết rằng thực sự nó sẽ bị bị che khuẩt bởi Status bar.
                Rect rectangle = new Rect();
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                // The visible frame's top edge is taken as the status bar height.
                int statusBarHeight = rectangle.top;
                int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

                // With heightPixels 1920, statusBarHeight 63 and contentViewTop 231,
                // titleBarHeight is 168 and the wallpaper bitmap is widthPixels by 1752.
                int titleBarHeight = contentViewTop - statusBarHeight;

                imgPark.buildDrawingCache();
                // Stretches the cached view to the computed size with filtering; the aspect ratio
                // is not kept.
                Bitmap bitmap = Bitmap.createScaledBitmap(imgPark.getDrawingCache(), width, height - titleBarHeight, true);
                WallpaperManager wpm = WallpaperManager.getInstance(getActivity().getApplicationContext());

                // An IOException is only printed, and then no success toast is shown.
                try {
                    // Replaces the system wallpaper with the scaled bitmap.
                    wpm.setBitmap(bitmap);
                    Toast.makeText(getActivity(), "Set wallpaper successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                MainActivity.dem =  MainActivity.dem + 1;
                if (MainActivity.dem==3)
                {
                    StartAppAd.showAd(getActivity());
                    MainActivity.dem=0;
                    // As with save, the third counted tap shows the ad, resets dem and leaves this
                    // screen.
                    getActivity().getSupportFragmentManager().popBackStack();

                }
            }
        });

        return view;

    }

}
