/*
 * RecyclerView adapter for the full wallpaper grid. The list sets only how many cells there are;
 * the cell at position n always shows the mipmap named "li" plus n, loaded through Glide.
 * ViewHolder keeps the cell's ImageView so binding does not search the layout again.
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

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    Context context;
    private List<String> imageParkList;

    public WallpaperAdapter(List<String> imageParkList, Context context) {
        this.imageParkList = imageParkList;
        this.context = context;
    }

    @Override
    public WallpaperAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
//        Chuyển item_image.xml thành 1 view để hiển thị đc.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
//        Đưa nó vào viewholder
        return new WallpaperAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperAdapter.ViewHolder holder, int position) {
            // The list content is ignored: position 3 shows "li3" whatever the list holds there,
            // so cell indexes match MainActivity.pos numbering in the detail screen.
            String name = "li" + position;
            int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            // thumbnail(0.5f) first shows a copy at half the size, then swaps in the full load.
            Glide.with(holder.imgPark.getContext()).
            load(id).
            thumbnail(0.5f).
            into(holder.imgPark);

    }
    @Override
    public int getItemCount() {
        // Cell count is the list size, so the list should not be longer than the run of li
        // mipmaps.
        return imageParkList.size();
    }

    /**
     * Caches the ImageView found in item_image once per inflated cell.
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
