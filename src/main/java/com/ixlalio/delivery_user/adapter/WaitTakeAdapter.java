/*
 * Shows a RecyclerView list of parcels waiting for pickup, one fragment_waittake_item card per
 * WaitTakeEntity.ExpresslistBean. addAll swaps in a new list and redraws everything.
 * onCreateViewHolder inflates a card and binds its views into a WaitTakeHolder, and
 * onBindViewHolder fills that holder from the item at the given position. Each card gets labelled
 * text lines, the phone number colored with status_color, a rounded Glide image, and a delivery
 * time shown as today, yesterday or a full date.
 */
package com.ixlalio.delivery_user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.entity.WaitTakeEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WaitTakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * Replaced wholesale by addAll rather than edited, and empty until then, so getItemCount
     * starts at zero.
     */
    private List<WaitTakeEntity.ExpresslistBean> mDatas;

    public WaitTakeAdapter(Context mContext) {
        this.mContext = mContext;
        mDatas = new ArrayList<WaitTakeEntity.ExpresslistBean>();
    }

    /**
     * Keeps a copy of the caller's list, so the caller's list, even the one passed before, is left
     * untouched. expresslist must not be null.
     */
    public void addAll(List<WaitTakeEntity.ExpresslistBean> expresslist) {

        mDatas = new ArrayList<WaitTakeEntity.ExpresslistBean>(expresslist);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_waittake_item,parent,false);
        return new WaitTakeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof WaitTakeHolder){
            WaitTakeEntity.ExpresslistBean data = mDatas.get(position);
            ((WaitTakeHolder) holder).fragmentWaittakeItemName.setText(data.getEname());

            String tv = "商家电话 ：";
            String phone = data.getMtel();
            SpannableStringBuilder builder = new SpannableStringBuilder(tv+phone);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.status_color));
            // The span starts at the label's length, so only the number takes the color. With the
            // six-character label and an 11-digit number it covers characters 6 to 17.
            builder.setSpan(colorSpan,tv.length(),(tv+phone).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((WaitTakeHolder) holder).fragmentWaittakeItemOfficePhone.setText(builder);

            // Glide loads the image asynchronously into the recycled ImageView, with corner radius
            // and margin both 10.
            Glide.with(mContext).load(data.getEimg())
                    .bitmapTransform(new RoundedCornersTransformation(mContext,10,10))
                    .centerCrop()
                    .into(((WaitTakeHolder) holder).fragmentWaittakeItemIcon);

            ((WaitTakeHolder) holder).fragmentWaittakeItemOfficeTime.setText("营业时间 : "+data.getMtime());
            ((WaitTakeHolder) holder).fragmentWaittakeItemOrder.setText("快递单号 : "+data.getEnumo());
            ((WaitTakeHolder) holder).fragmentWaittakeItemAddress.setText("地址 : "+data.getMaddress());
            ((WaitTakeHolder) holder).fragmentWaittakeItemTakePoint.setText("代收点 : "+data.getMname());

            // The delivery time fields use Date's offsets, year minus 1900 and a zero-based month.
            // They are compared directly against Date values below and shifted by 1900 and 1 only
            // for the full form.
            WaitTakeEntity.ExpresslistBean.EstrtimeBean htime = data.getEstrtime();
            Date now = new Date();
            // "Yesterday" is the calendar day before today, also across a month or year. Time
            // parts are not zero-padded, so 9h 5m 3s shows as 9:5:3.
            Date yesterday = new Date(now.getYear(), now.getMonth(), now.getDate() - 1);
            // Checked in order: today, then yesterday, otherwise the full year-month-day. Only
            // year, month and day are compared, so any hour of the current day counts as today,
            // and a later day also takes the full form.
            if (now.getYear() == htime.getYear() && now.getMonth() == htime.getMonth() && now.getDate() == htime.getDate()){
                ((WaitTakeHolder) holder).fragmentWaittakeItemTime.setText("投递时间 : 今天 "+htime.getHours()+":"+htime.getMinutes()+":"+htime.getSeconds());
            }else if (yesterday.getYear() == htime.getYear() && yesterday.getMonth() == htime.getMonth() && yesterday.getDate() == htime.getDate()){
                ((WaitTakeHolder) holder).fragmentWaittakeItemTime.setText("投递时间 : 昨天 "+htime.getHours()+":"+htime.getMinutes()+":"+htime.getSeconds());

            }else {
                ((WaitTakeHolder) holder).fragmentWaittakeItemTime.setText("投递时间 : "+(htime.getYear()+1900)+"-"+ (htime.getMonth()+1)+"-" + htime.getDate()+" "+htime.getHours()+":"+htime.getMinutes()+":"+htime.getSeconds());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reflects the list last passed to addAll.
        return mDatas.size();
    }

    /**
     * Holds the card's eight views so onBindViewHolder can fill them without another lookup.
     */
    class WaitTakeHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.fragment_waittake_item_icon)
        ImageView fragmentWaittakeItemIcon;
        @Bind(R.id.fragment_waittake_item_name)
        TextView fragmentWaittakeItemName;
        @Bind(R.id.fragment_waittake_item_time)
        TextView fragmentWaittakeItemTime;
        @Bind(R.id.fragment_waittake_item_order)
        TextView fragmentWaittakeItemOrder;
        @Bind(R.id.fragment_waittake_item_takePoint)
        TextView fragmentWaittakeItemTakePoint;
        @Bind(R.id.fragment_waittake_item_address)
        TextView fragmentWaittakeItemAddress;
        @Bind(R.id.fragment_waittake_item_officePhone)
        TextView fragmentWaittakeItemOfficePhone;
        @Bind(R.id.fragment_waittake_item_officeTime)
        TextView fragmentWaittakeItemOfficeTime;

        public WaitTakeHolder(View view) {
            super(view);
            // ButterKnife fills the @Bind fields from view here through
            // WaitTakeAdapter$WaitTakeHolder$$ViewBinder. Without this call they stay null.
            ButterKnife.bind(this,view);
        }
    }
}
