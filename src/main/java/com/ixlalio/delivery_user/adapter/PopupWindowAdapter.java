/*
 * Lists shippers from a SimpleOrderEntity in a popup ListView, one popupwindow_item row per
 * shipper, showing its name and a rounded, center-cropped image loaded by Glide. Callers replace
 * the whole list through addAll, which triggers a redraw. getView reuses rows through a
 * PopupViewHolder stored as the row's tag. Once more than three shippers are held, getView also
 * resizes the ListView passed to setListView, so setListView must be called first.
 */
package com.ixlalio.delivery_user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.entity.SimpleOrderEntity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PopupWindowAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Backing list, created empty and refilled in place by addAll, so the count is zero until the
     * first call.
     */
    private List<SimpleOrderEntity.KdgsBeanBean.ShippersBean> mDatas;
    private ListView listView;

    public PopupWindowAdapter(Context mContext) {
        this.mContext = mContext;
        mDatas = new ArrayList<SimpleOrderEntity.KdgsBeanBean.ShippersBean>();

    }

    /**
     * Replaces the contents rather than appending. The argument must not be null, since
     * ArrayList.addAll reads it.
     */
    public void addAll(List<SimpleOrderEntity.KdgsBeanBean.ShippersBean> mDatas) {

        this.mDatas.clear();
        this.mDatas.addAll(mDatas);

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupViewHolder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_item,parent,false);

            holder = new PopupViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder = (PopupViewHolder) convertView.getTag();
        }

        holder.name.setText(mDatas.get(position).getShipperName());
        Glide.with(mContext).load(mDatas.get(position).getImgUrl()).bitmapTransform(new RoundedCornersTransformation(mContext,10,10))
                .centerCrop()
                .into(holder.img);

        // Limit the list height to three rows when there are more items
        if (mDatas.size() > 3){
            ViewGroup.LayoutParams lp = convertView.getLayoutParams();

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // A fixed row height of 50 pixels gives a 150 pixel list, so three rows stay visible
            // and the rest scroll. This runs again for every row bound.
            layoutParams.height = lp.height * 3;
            listView.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    class PopupViewHolder{

        @Bind(R.id.popupwindow_item_name)
        TextView name;
        @Bind(R.id.popupwindow_item_img)
        ImageView img;
        RelativeLayout ll;

        public PopupViewHolder(View itemView) {
            // Fills name and img through PopupWindowAdapter$PopupViewHolder$$ViewBinder. Without
            // this call both stay null and getView fails on them.
            ButterKnife.bind(this,itemView);
        }
    }


}
