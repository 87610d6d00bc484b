/*
 * Lists order history entries in a RecyclerView whose rows can be swiped open to show a delete
 * icon. addAll replaces the contents of one long-lived list. onBindViewHolder fills each row with
 * a name, a tracking number, an image, a status text chosen by type code and a time shown as
 * today, yesterday or a full date. It then wires the row's click and delete callbacks to an
 * OnItemClickListener. A delete goes through only when that listener's onDelete returns true. The
 * entry is then dropped from the list, and the row from the swipe item manager inherited from
 * RecyclerSwipeAdapter.
 */
package com.ixlalio.delivery_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ixlalio.delivery_user.R;
import com.ixlalio.delivery_user.entity.OrderHistoryEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MailHistoryAdapter extends RecyclerSwipeAdapter<MailHistoryAdapter.SimpleViewHolder> {
    private Context mContext;
    /**
     * Optional; while it is null, taps on a row or on the delete icon do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * The same list instance serves the adapter's whole life; addAll and deletions change its
     * contents in place.
     */
    private List<OrderHistoryEntity.HistoricallistBean> mDatas;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MailHistoryAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mailhistory_item, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * Clears before copying, so the previous rows are replaced rather than extended; a null
     * argument throws.
     */
    public void addAll(List<OrderHistoryEntity.HistoricallistBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        final OrderHistoryEntity.HistoricallistBean historicallistBean = mDatas.get(position);
        // Reset first because holders are recycled: a type code outside the switch leaves this
        // empty instead of showing the previous row's status.
        holder.tvType.setText("");
        holder.tvName.setText(historicallistBean.getHname());
        holder.tvOrder.setText("快递单号 ：" + historicallistBean.getHnum());

        // Shows the launcher icon while loading and on failure, with corner radius 20 and no
        // margin, then center-crops and fades in.
        Glide.with(mContext)
                .load(historicallistBean.getHimg())
                .placeholder(R.mipmap.ic_launcher)          //等待时显示的图片
                .error(R.mipmap.ic_launcher)                //加载失败显示的图片
                .bitmapTransform(new RoundedCornersTransformation(mContext, 20, 0))
                .centerCrop()
                .crossFade()
                .into(holder.ivIcon);
        // Codes 1 to 4 and 202 each map to the matching order_status string; for example, htype
        // 202 shows order_status_202.
        switch (historicallistBean.getHtype()) {
            case 1:
                holder.tvType.setText(mContext.getResources().getString(R.string.order_status_1));
                break;
            case 2:
                holder.tvType.setText(mContext.getResources().getString(R.string.order_status_2));
                break;
            case 3:
                holder.tvType.setText(mContext.getResources().getString(R.string.order_status_3));
                break;
            case 4:
                holder.tvType.setText(mContext.getResources().getString(R.string.order_status_4));
                break;
            case 202:
                holder.tvType.setText(mContext.getResources().getString(R.string.order_status_202));
                break;
        }

        OrderHistoryEntity.HistoricallistBean.HtimeBean htime = historicallistBean.getHtime();

        Date now = new Date();
        // Same rules as the pickup time: "yesterday" is the calendar day before today, also
        // across a month or year, and fields are not zero-padded.
        Date yesterday = new Date(now.getYear(), now.getMonth(), now.getDate() - 1);
        if (now.getYear() == htime.getYear() && now.getMonth() == htime.getMonth() && now.getDate() == htime.getDate()) {
            holder.tvTime.setText("今天 " + htime.getHours() + ":" + htime.getMinutes() + ":" + htime.getSeconds());
        } else if (yesterday.getYear() == htime.getYear() && yesterday.getMonth() == htime.getMonth() && yesterday.getDate() == htime.getDate()) {
            holder.tvTime.setText("昨天 " + htime.getHours() + ":" + htime.getMinutes() + ":" + htime.getSeconds());

        } else {
            // Java adds getYear() + 1900 as ints before it reaches the first string, so a year
            // field of 100 prints 2000, not 1001900.
            holder.tvTime.setText(htime.getYear() + 1900 + "-" + (htime.getMonth() + 1) + "-" + htime.getDate() + " " + htime.getHours() + ":" + htime.getMinutes() + ":" + htime.getSeconds());

        }


        // 设置左拉菜单的打开模式 有PullOut 从边缘拉出来 ，LayDown 麻雀的翅膀一样从边缘展开。
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        // 对滑动事件的监听
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });

        // 点击一行，回调 onClick
        holder.mailhistory_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the entry at the position captured when this row was bound.
                OrderHistoryEntity.HistoricallistBean emailEntity = mDatas.get(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(emailEntity);
                }
            }
        });

        // 删除按钮：回调 onDelete 返回 true 时移除该项
        holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderHistoryEntity.HistoricallistBean emailEntity = mDatas.get(position);
                if (onItemClickListener != null) {
                    // The listener decides; returning false leaves the list and the open swipe
                    // menu as they are.
                    if (onItemClickListener.onDelete(emailEntity)) {
                        //删除时，收起侧滑菜单
                        mItemManger.removeShownLayouts(holder.swipeLayout);
                        // First the open layout is forgotten, then the entry leaves mDatas and
                        // notifyItemRemoved animates it out. notifyItemRangeChanged then rebinds
                        // the rows from position onward, so their listeners capture their new
                        // positions. Finally, every open swipe menu is closed.
                        mDatas.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mDatas.size());
                        mItemManger.closeAllItems();
                    }
                }
            }
        });

        // 绑定item的层次与位置
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Every row uses the same id, which the swipe item manager uses to find each row's
     * SwipeLayout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.mailhistory_item_swipe;
    }

    /**
     * Static, so it holds no adapter reference; ButterKnife.bind in the constructor fills all
     * eight fields by id.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mailhistory_item_swipe)
        SwipeLayout swipeLayout;
        @Bind(R.id.mailhistory_item_delete)
        ImageView buttonDelete;
        @Bind(R.id.mailhistory_item_ll)
        LinearLayout mailhistory_item_ll;
        @Bind(R.id.mailhistory_item_name)
        TextView tvName;
        @Bind(R.id.mailhistory_item_time)
        TextView tvTime;
        @Bind(R.id.mailhistory_item_type)
        TextView tvType;
        @Bind(R.id.mailhistory_item_icon)
        ImageView ivIcon;
        @Bind(R.id.mailhistory_item_order)
        TextView tvOrder;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Callbacks for one row: onDelete returns true to have the row removed, and onClick reports a
     * tap on the row body.
     */
    public interface OnItemClickListener {

        boolean onDelete(OrderHistoryEntity.HistoricallistBean email);

        void onClick(OrderHistoryEntity.HistoricallistBean emailEntity);
    }

}
