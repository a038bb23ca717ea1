/*
 * Adapter that feeds a list of Images into the nine-photo grid. The constructor builds one Glide
 * RequestOptions that every load reuses: center crop, no disk cache, a 106dp override, rounded
 * corners and a placeholder. createView inflates the item layout and wraps it in a MyHolder. The
 * holder's constructor makes the image square: half the usable screen width when the list has
 * exactly two images, otherwise a third. displayView then loads the item's link, converted to the
 * feed image size, and lets Util set the length label.
 */
package com.welmerel.bild.weight.ninegrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welmerel.bild.R;
import com.welmerel.bild.model.entity.Images;
import com.welmerel.bild.util.PixelUtil;
import com.welmerel.bild.util.ScreenUtil;
import com.welmerel.bild.util.Util;
import com.welmerel.bild.weight.glide.GlideRoundTransform;

import java.util.List;

public class NineGridLayoutAdapter extends IKNinePhotoViewAdapter<NineGridLayoutAdapter.MyHolder> {

    private Context mContext;

    private List<Images> mImages;

    public NineGridLayoutAdapter(Context pContext, List<Images> pImages) {
        mContext = pContext;
        mImages = pImages;
        // Built once per adapter and applied to every request in displayView, so per-item loads do
        // not rebuild options.
        mRequestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(PixelUtil.dp2px(106))
                .transform(new GlideRoundTransform(mContext,10))
                .placeholder(R.drawable.daytime_placeholder_image);
    }
    private RequestOptions mRequestOptions;

    @Override
    public MyHolder createView(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ninegeid_layout,viewGroup,false);


        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void displayView(MyHolder holder, int position) {

        Glide.with(holder.mImageView.getContext())
                .asBitmap()
                .load(Util.convertSpecialSizeImageUrl(mImages.get(position).getLink(),ScreenUtil.getFeedImageSize(mContext),ScreenUtil.getFeedImageSize(mContext)))
                .apply(mRequestOptions)
                .into(holder.mImageView);
        Util.lengthTvIsShow(mContext,mImages.get(position),holder.mTextView);

    }

    @Override
    public int getItemCount() {
        // mImages is the list reference given to the constructor, not a copy, so the count follows
        // later edits to that list.
        return mImages.size();
    }

    class MyHolder extends IKNinePhotoViewHolder{

        @BindView(R.id.img_one_image)
        ImageView mImageView;
        @BindView(R.id.tv_length_img)
        TextView mTextView;
        public MyHolder(View itemView) {
            super(itemView);
            // Binding has to happen before the sizing below, which reads mImageView's layout
            // params.
            ButterKnife.bind(MyHolder.this,itemView);
            // 屏幕宽度减去两侧边距后，两张图按两列均分，其余按三列均分
            ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
            // The list size is read when the holder is created, and integer division truncates.
            // For a 1080px screen at density 3, 66dp is 198px, so each side is (1080-198)/2 =
            // 441px for two images, or 294px for three columns.
            if (mImages.size() == 2){
                lp.height = (ScreenUtil.getScreenWidth(mContext) - PixelUtil.dp2px(35+17+14)) /2;
                lp.width = (ScreenUtil.getScreenWidth(mContext) - PixelUtil.dp2px(35+17+14)) /2;
            }else{
                lp.height = (ScreenUtil.getScreenWidth(mContext) - PixelUtil.dp2px(35+17+14)) /3;
                lp.width = (ScreenUtil.getScreenWidth(mContext) - PixelUtil.dp2px(35+17+14)) /3;
            }
            // Setting the params back is what applies the new square size to the view.
            mImageView.setLayoutParams(lp);
        }
    }

}
