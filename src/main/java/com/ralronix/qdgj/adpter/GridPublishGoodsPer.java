/*
 * Shows the chosen pictures as tiles, followed by one add tile while fewer than selectMax pictures
 * are chosen. Positions 0 to list.size()-1 map to list entries, and the position equal to
 * list.size() is the add tile, whose click goes to the add-picture listener. A tile's delete mark
 * removes that entry from the caller's list, redraws every tile and then reports the removed
 * index. A tap on a picture tile reports its index. setList and setSelectMax do not notify the
 * RecyclerView, so call them before the adapter is attached or follow them with
 * notifyDataSetChanged.
 */
package com.ralronix.qdgj.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralronix.qdgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One wide tile per certificate picture (ID card sides, business licence), or a grid of square
 * tiles for other pictures. The list given to setList is shared with the caller: removing a
 * picture removes it from that same list.
 */
public class GridPublishGoodsPer extends RecyclerView.Adapter<GridPublishGoodsPer.ViewHolder> {
    /**
     * The add tile and picture tiles share one layout; the view type only decides how
     * onBindViewHolder fills it.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PIC = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default of 1, an empty list shows only the add tile, and one picture shows only
     * that picture.
     */
    private int selectMax = 1;
    private String addText;
    /**
     * True for the certificate kinds, which get a fixed 150dp tile height in onCreateViewHolder;
     * false keeps the layout's own size.
     */
    private boolean wide = true;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemRemoveListener mItemRemoveListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemRemoveListener {
        void onItemRemove(int position, View v);
    }

    /**
     * @param type which picture the tile asks for: 3 ID card front, 4 ID card back, 6 business
     *             licence; any other (the publish screens pass 5) any picture, in square tiles.
     */
    public GridPublishGoodsPer(Context context, onAddPicClickListener listener, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = listener;
        if (type == 3) {
            addText = "+\n身份证正面";
        } else if (type == 4) {
            addText = "+\n身份证反面";
        } else if (type == 6) {
            addText = "+\n营业执照";
        } else {
            addText = "+\n添加图片";
            wide = false;
        }
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.mItemRemoveListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three pictures give 4 items, the last being the add tile,
        // and nine pictures give 9 items with no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // list.size() is only a valid position when getItemCount added the extra add slot, so this
        // cannot mark a picture as the add tile.
        return position == list.size() ? TYPE_ADD : TYPE_PIC;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grid_pic, parent, false);
        if (wide) {
            // Converts 150dp to pixels, so a density of 3 gives 450px. The layout params already
            // exist because inflate was given the parent.
            view.getLayoutParams().height = (int) (150 * context.getResources().getDisplayMetrics().density);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are recycled, so a holder that last showed a picture would otherwise keep
            // that image under the add label.
            holder.img_pic.setImageDrawable(null);
            holder.text_add.setVisibility(View.VISIBLE);
            holder.text_add.setText(addText);
            holder.text_del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.text_add.setVisibility(View.GONE);
        holder.text_del.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getPath()).into(holder.img_pic);
        holder.text_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position instead of the bound one, because earlier
                // removals shift positions; NO_POSITION means a layout is still pending.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removing from the caller's list can drop it below selectMax, which brings the
                // add tile back; the full refresh covers both that and the shifted positions.
                list.remove(index);
                notifyDataSetChanged();
                mItemRemoveListener.onItemRemove(index, v);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    /**
     * Holds the image and the two labels found once per inflated tile.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_pic;
        TextView text_add;
        TextView text_del;

        public ViewHolder(View view) {
            super(view);
            img_pic = view.findViewById(R.id.img_pic);
            text_add = view.findViewById(R.id.text_add);
            text_del = view.findViewById(R.id.text_del);
        }
    }
}
