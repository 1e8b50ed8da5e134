/*
 * RecyclerView adapter for the favourites list. Unlike WallpaperAdapter, each cell's image is
 * named by the list entry itself, so the list can hold any subset of resource names in any order.
 * Each name is resolved to a mipmap id and loaded through Glide. ViewHolder keeps the cell's
 * ImageView for reuse.
 */
package com.renmetro.ronaldowallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class WallpaperAdapterFavorite extends RecyclerView.Adapter<WallpaperAdapterFavorite.ViewHolder> {
    Context context;
    private List<String> imageParkList;

    public WallpaperAdapterFavorite(List<String> imageParkList, Context context) {
        this.imageParkList = imageParkList;
        this.context = context;
    }

    @Override
    public WallpaperAdapterFavorite.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
//        Chuyển item_image.xml thành 1 view để hiển thị đc.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
//        Đưa nó vào viewholder
        return new WallpaperAdapterFavorite.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperAdapterFavorite.ViewHolder holder, int position) {

            // The entry is used directly as a mipmap name, so an entry such as "li5" shows that
            // wallpaper at whatever position it sits in the list.
            String name =   imageParkList.get(position);
            // getIdentifier returns 0 when the entry names no mipmap in this package.
            int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            // Glide loads a half-size thumbnail first, then the full image into the recycled view.
            Glide.with(holder.imgPark.getContext()).
            load(id).
            thumbnail(0.5f).
            into(holder.imgPark);

    }

    @Override
    public int getItemCount() {
        // One cell per stored name; an empty list shows nothing.
        return imageParkList.size();
    }

    /**
     * Caches the ImageView from item_image so rebinding a recycled cell only changes its image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPark;

        public ViewHolder(View itemView) {

//            itemView là view đã đc chuyển từ layout item_image
//            Ánh xạ giữa java với xml
            super(itemView);
            imgPark = itemView.findViewById(R.id.img_park);
        }
    }
}
