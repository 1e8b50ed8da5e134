/*
 * Shows mipmap "li" + MainActivity.pos in the inflated ImageView, so pos must be set before this
 * fragment's view is created; later changes to pos leave the shown image as it is.
 */
package com.renmetro.ronaldowallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * The wallpaper at MainActivity.pos over the whole screen; back returns to SetWallPaperFragment.
 */
public class PreviewScreenFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = (ImageView) inflater.inflate(R.layout.fragment_preview, container, false);
        view.setImageResource(getResources().getIdentifier("li" + MainActivity.pos, "mipmap", getActivity().getPackageName()));
        return view;
    }
}
