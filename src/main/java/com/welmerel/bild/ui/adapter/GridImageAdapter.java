/*
 * Shows picked image paths in a grid with a trailing add tile while fewer than selectMax paths are
 * held. The add tile calls the add listener. Each picture tile shows a rounded thumbnail and a
 * delete button that reports its position to the delete listener. An optional item listener gets
 * taps on pictures. Every bound image view is remembered by position in imgMap, so
 * getViewGroupList can hand back the views for the current paths. setList only swaps the
 * reference, so the owner must notify the adapter for the grid to change.
 */
package com.welmerel.bild.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welmerel.bild.R;
import com.welmerel.bild.util.PixelUtil;
import com.welmerel.bild.util.ScreenUtil;
import com.welmerel.bild.weight.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    private onDelPicClickListener mOnDelPicClickListener;
    private List<String> list = new ArrayList<>();
    /**
     * Keyed by the position as a string and overwritten on each bind, so a recycled view ends up
     * under the last position it was bound to; the add tile's position is stored too.
     */
    private Map<String, ImageView> imgMap = new HashMap<>();
    private int selectMax = 9;
    private Context context;

    /**
     * Reads keys "0" to size-1, so with 3 paths the add tile at "3" is left out; a position never
     * bound yet gives null in the result.
     */
    public List<ImageView> getViewGroupList() {
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            views.add(imgMap.get(i + ""));
        }
        return views;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<String> list) {
        this.list = list;
    }


    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, onDelPicClickListener del) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        mOnDelPicClickListener = del;
    }

    @Override
    public int getItemCount() {
        // With 4 paths and a max of 9 there are 5 items, the last being the add tile; with 9 paths
        // there are 9 items and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }

    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.gv_publish_image, viewGroup,
                false);
        GridImageAdapter.ViewHolder viewHolder = new GridImageAdapter.ViewHolder(view);
        return viewHolder;
    }

    private boolean isShowAddItem(int position) {
        // The add tile is always the index just past the last path; with an empty list that is
        // position 0, the only item.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //重新修改宽高，展示一行3个
        int widths = ScreenUtil.getScreenWidth(context) - PixelUtil.dp2px(45.0F, context);
        // If the screen is 1080 px wide and dp2px gives 135 px, the usable 945 px splits into
        // square tiles of 315 px each.
        int w = widths / 3;
        ViewGroup.LayoutParams layoutParams = viewHolder.mImg.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = w;
        viewHolder.mImg.setLayoutParams(layoutParams);
        imgMap.put(position + "", viewHolder.mImg);
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setBackgroundResource(R.drawable.daytime_icon_release_add_img);
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });

        } else {
            // Reached only for position < list.size(), since the add tile is handled above.
            String path = list.get(position);
            viewHolder.delete.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().centerCrop();
            // Rounded corners with radius 10 are applied after the center crop.
            options.transform(new GlideRoundTransform(context, 10));
            Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .apply(options)
                    .into(viewHolder.mImg);

            // The listener is attached only if it was set before this row was bound; rows bound
            // earlier keep no item click.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Read at click time so the reported index follows any moves since the row
                        // was bound.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, viewHolder.mImg);

                    }
                });
            }

            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, not the current
                    // adapter position.
                    mOnDelPicClickListener.onDelPicClick(position);
                }
            });
        }

    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }


    public interface onDelPicClickListener {
        void onDelPicClick(int position);
    }


    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView delete;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.delete);

        }


    }
}
