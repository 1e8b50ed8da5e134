/*
 * Builds the favourites screen once per view creation: it reads every stored state through
 * DBManager, keeps "li" + n for each position n whose state is not "sai", and gives that list to
 * WallpaperAdapterFavorite.
 */
package com.renmetro.ronaldowallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite wallpapers: "li" + n for each position n whose stored state is not "sai", in
 * position order.
 */
public class FavoriteFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_favorite, container, false);
        List<String> list = new DBManager(getActivity()).getAll();
        List<String> favorites = new ArrayList<>();
        for (int n = 0; n < list.size(); n++) {
            // Any state but "sai" counts, so the states [sai, dung, sai, dung] give [li1, li3].
            if (!list.get(n).equals("sai")) {
                favorites.add("li" + n);
            }
        }
        view.setAdapter(new WallpaperAdapterFavorite(favorites, getActivity()));
        return view;
    }
}
