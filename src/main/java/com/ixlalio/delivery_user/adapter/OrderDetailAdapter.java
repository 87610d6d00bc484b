/*
 * Shows tracking traces in a RecyclerView, one row per trace, each with its station text, its time
 * and a circle marker. addAll replaces the list contents. Every bind first applies the gray style,
 * and the row at position 0 is then restyled with the green circle and the top text color.
 */
package com.ixlalio.delivery_user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.entity.OrderDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Created once in the constructor and refilled in place by addAll.
     */
    private List<OrderDetailEntity.TracesBean> mDatas;

    public OrderDetailAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * Clears and then copies, so a second call replaces rather than appends; passing null throws.
     */
    public void addAll(List<OrderDetailEntity.TracesBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_item, parent, false);
        return new OrderDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only OrderDetailHolder is created here, so the check guards the casts. Gray defaults are
        // set on every bind because holders are reused: without them, a holder that once showed
        // row 0 would stay green at another position.
        if (holder instanceof OrderDetailHolder) {
            ((OrderDetailHolder) holder).orderDetailItemAcceptStation.setText(mDatas.get(position).getAcceptStation());
            ((OrderDetailHolder) holder).orderDetailItemAcceptTime.setText(mDatas.get(position).getAcceptTime());
            ((OrderDetailHolder) holder).orderDetailItemCircle.setBackgroundResource(R.drawable.gray_circlebg);
            ((OrderDetailHolder) holder).orderDetailItemAcceptStation.setTextColor(ContextCompat.getColor(mContext,R.color.order_detail_text));
            ((OrderDetailHolder) holder).orderDetailItemAcceptTime.setTextColor(ContextCompat.getColor(mContext,R.color.order_detail_text));

            // Only the first entry is highlighted; with three traces, rows 1 and 2 keep the gray
            // style.
            if (position == 0) {
                ((OrderDetailHolder) holder).orderDetailItemCircle.setBackgroundResource(R.drawable.green_circle);
                ((OrderDetailHolder) holder).orderDetailItemAcceptStation.setTextColor(ContextCompat.getColor(mContext,R.color.order_detail_textTop));
                ((OrderDetailHolder) holder).orderDetailItemAcceptTime.setTextColor(ContextCompat.getColor(mContext,R.color.order_detail_textTop));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Static holder whose three fields ButterKnife.bind fills by id in the constructor.
     */
    static class OrderDetailHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.order_detail_item_circle)
        ImageView orderDetailItemCircle;
        @Bind(R.id.order_detail_item_acceptStation)
        TextView orderDetailItemAcceptStation;
        @Bind(R.id.order_detail_item_acceptTime)
        TextView orderDetailItemAcceptTime;

        OrderDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
