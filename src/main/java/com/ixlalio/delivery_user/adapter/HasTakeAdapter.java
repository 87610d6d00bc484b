/*
 * Shows one RecyclerView row per parcel entry, with the entry's name, image, tracking number,
 * collection point, address, a colored phone number and a pickup time. addAll swaps in a copy of
 * the new list and redraws every row. getItemCount and onBindViewHolder both read that copy by
 * position. Rows are inflated in onCreateViewHolder, and the HasTakeHolder created there binds the
 * view fields that onBindViewHolder then fills.
 */
package com.ixlalio.delivery_user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class HasTakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only for color lookups and Glide loading, and kept for the adapter's whole life.
     */
    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before the first addAll; addAll replaces this list
     * rather than changing it.
     */
    private List<WaitTakeEntity.ExpresslistBean> mDatas =new ArrayList<>() ;

    public HasTakeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps a copy of the given list, so the caller's list, even the one passed before, is left
     * untouched. A null argument throws.
     */
    public void addAll(List<WaitTakeEntity.ExpresslistBean> datas) {
        mDatas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_hastake_item, parent, false);
        return new HasTakeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter creates only HasTakeHolder instances, so the check guards the casts that
        // follow.
        if (holder instanceof HasTakeHolder) {
            final WaitTakeEntity.ExpresslistBean data = mDatas.get(position);
            ((HasTakeHolder) holder).fragmentHastakeItemName.setText(data.getEname());

            String phoneTv = "商家电话 ：";
            String phone = data.getMtel();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(phoneTv + phone);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.status_color));
            // The span starts after the label and ends at the full length, so only the phone part
            // is colored. With the 6-character label and an 11-digit phone, the span covers 6 to
            // 17.
            stringBuilder.setSpan(foregroundColorSpan, phoneTv.length(), (phoneTv + phone).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((HasTakeHolder) holder).fragmentHastakeItemOfficePhone.setText(stringBuilder);
            // Loads the image asynchronously into the row icon, rounding corners with radius 10
            // and margin 10 and then center-cropping.
            Glide.with(mContext).load(data.getEimg())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 10))
                    .centerCrop()
                    .into(((HasTakeHolder) holder).fragmentHastakeItemIcon);
            ((HasTakeHolder) holder).fragmentHastakeItemOrder.setText("快递单号 : " + data.getEnumo());
            ((HasTakeHolder) holder).fragmentHastakeItemAddress.setText("地址 : " + data.getMaddress());
            ((HasTakeHolder) holder).fragmentHastakeItemTakePoint.setText("代收点 : " + data.getMname());

            // 取件时间：今天/昨天，否则显示完整日期
            Date now = new Date();
            // The end-time bean's fields follow Date's convention: year counted from 1900 and
            // month from 0, as the +1900 and +1 in the full-date branch show. This lets them be
            // compared directly with Date getters.
            WaitTakeEntity.ExpresslistBean.EendtimeBean emtime = data.getEendtime();
            // "Yesterday" is the calendar day before today, also across a month or year. Fields are
            // not zero-padded, so 9:05:03 shows as 9:5:3.
            Date yesterday = new Date(now.getYear(), now.getMonth(), now.getDate() - 1);
            // Today is checked first. For the yesterday test, when now is day 1 of a month,
            // getDate() - 1 is 0, and the Date constructor rolls that back to the last day of the
            // previous month. Any other time falls to the full form, where a month field of 0
            // prints as 1.
            if (now.getYear() == emtime.getYear() && now.getMonth() == emtime.getMonth() && now.getDate() == emtime.getDate()) {
                ((HasTakeHolder) holder).fragmentHastakeItemTime.setText("取件时间 : 今天 " + emtime.getHours() + ":" + emtime.getMinutes() + ":" + emtime.getSeconds());
            } else if (yesterday.getYear() == emtime.getYear() && yesterday.getMonth() == emtime.getMonth() && yesterday.getDate() == emtime.getDate()) {
                ((HasTakeHolder) holder).fragmentHastakeItemTime.setText("取件时间 : 昨天 " + emtime.getHours() + ":" + emtime.getMinutes() + ":" + emtime.getSeconds());

            } else {
                ((HasTakeHolder) holder).fragmentHastakeItemTime.setText("取件时间 : " + (emtime.getYear() + 1900) + "-" + (emtime.getMonth() + 1) + "-" + emtime.getDate() + " " + emtime.getHours() + ":" + emtime.getMinutes() + ":" + emtime.getSeconds());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Non-static, so each holder also refers to its adapter; ButterKnife.bind in the constructor
     * fills the annotated fields by id.
     */
    class HasTakeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fragment_hastake_item_icon)
        ImageView fragmentHastakeItemIcon;
        @Bind(R.id.fragment_hastake_item_name)
        TextView fragmentHastakeItemName;
        @Bind(R.id.fragment_hastake_item_time)
        TextView fragmentHastakeItemTime;
        @Bind(R.id.fragment_hastake_item_order)
        TextView fragmentHastakeItemOrder;
        @Bind(R.id.fragment_hastake_item_takePoint)
        TextView fragmentHastakeItemTakePoint;
        @Bind(R.id.fragment_hastake_item_address)
        TextView fragmentHastakeItemAddress;
        @Bind(R.id.fragment_hastake_item_officePhone)
        TextView fragmentHastakeItemOfficePhone;

        public HasTakeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
