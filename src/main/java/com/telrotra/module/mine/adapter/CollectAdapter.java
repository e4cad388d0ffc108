/*
 * Lists favourite items (MineCollectBean) in a RecyclerView as text rows or picture-with-text
 * rows, chosen by each bean's getType. When headerShown is set, a search header is added as row 0.
 * In edit mode every row shows a check box, and a tap goes through TextItemClickListener or
 * PicItemClickListener to toggleSelection. That method keeps selectedBeans keyed by sid and
 * reports the count to the CollectCallback; outside edit mode the tap is passed on as an item
 * click. Check box state is rebuilt from selectedBeans on every bind, so selection survives view
 * recycling and refreshItems.
 */
package com.telrotra.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.mine.bean.MineCollectBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 收藏列表适配器。
 *
 */
public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; the text and picture codes must match the values MineCollectBean.getType
     * returns, since getItemViewType passes that value through unchanged.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PIC_TEXT = 1;
    private static final int TYPE_SEARCH = 2;
    private View headerView;
    private View footerView;
    /**
     * When true, rows show check boxes and taps change the selection instead of reporting an item
     * click.
     */
    private boolean editMode = false;
    /**
     * When true, position 0 is the search header and every bean row is shifted down by one.
     */
    private boolean headerShown = false;
    private List<MineCollectBean> beans;
    Context context;
    private ImageLoader imageLoader;
    RequestQueue requestQueue;
    /**
     * Selected items keyed by sid, so each sid is counted once; the map's size is the count sent
     * to the callback.
     */
    private Map<Long, MineCollectBean> selectedBeans = new HashMap<>();
    private CollectCallback callback;

    /**
     * The passed context is not stored; views are inflated from the application instance. This
     * constructor leaves callback null, so taps and selection changes go unreported.
     */
    public CollectAdapter(Context context, final List<MineCollectBean> beans) {
        this.beans = beans;
        this.context = MyApplication.getInstance();
        initLoaders();
    }

    public CollectAdapter(Context context, final List<MineCollectBean> beans, CollectCallback callback) {
        this.beans = beans;
        this.context = MyApplication.getInstance();
        initLoaders();
        this.callback = callback;
    }

    /**
     * Returns the live map, so changes made by the caller change the adapter's selection.
     */
    public Map<Long, MineCollectBean> getSelectedBeans() {
        return selectedBeans;
    }

    public void setSelectedBeans(Map<Long, MineCollectBean> selectedBeans) {
        this.selectedBeans = selectedBeans;
    }

    public boolean isHeaderShown() {
        return headerShown;
    }

    public void setHeaderShown(boolean headerShown) {
        this.headerShown = headerShown;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Shares the application-wide Volley request queue and image loader instead of creating new
     * ones.
     */
    private void initLoaders() {
        requestQueue = MyApplication.getInstance().requestQueue;
        imageLoader = MyApplication.getInstance().imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the three codes.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_TEXT:
                View view = LayoutInflater.from(context).inflate(R.layout.layout_item_collect_text, parent, false);
                holder = new TextViewHolder(view);
                break;
            case TYPE_PIC_TEXT:
                View view2 = LayoutInflater.from(context).inflate(R.layout.layout_item_collect_pic_text, parent, false);
                holder = new PicTextViewHolder(view2);
                break;
            case TYPE_SEARCH:
                View headerLayout = LayoutInflater.from(context).inflate(R.layout.search_view, parent, false);
                holder = new SearchHeaderViewHolder(headerLayout);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Binding is skipped when the list is null or empty.
        if (beans != null && beans.size() != 0) {
            MineCollectBean bean;
            // Maps adapter position to list index: with the header shown, position 3 reads
            // beans.get(2). Position 0 then reads beans.get(0), but its type is TYPE_SEARCH, so
            // neither branch below binds it.
            if(this.headerShown && position != 0) {
                bean = beans.get(position - 1);
            } else {
                bean = beans.get(position);
            }
            switch (viewType){
                case TYPE_TEXT:
                    bindTextItem(holder, bean, position);
                    break;
                case TYPE_PIC_TEXT:
                    bindPicTextItem(holder, bean, position);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is shown: 5 beans give 6 rows.
        return this.headerShown ? beans.size() + 1 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header row is TYPE_SEARCH; every other row uses its bean's own type, read one index
        // lower when the header is shown.
        return this.headerShown ? (position == 0? TYPE_SEARCH : beans.get(position - 1).getType()) : beans.get(position).getType();
    }

    private void bindTextItem(RecyclerView.ViewHolder holder, final MineCollectBean bean, final int position) {
        final TextViewHolder textViewHolder = (TextViewHolder)holder;
        textViewHolder.publisherView.setText(bean.getWeMediaName());
        textViewHolder.timeView.setText(bean.getTimestamp());
        textViewHolder.titleView.setText(bean.getTitle());
        // The sid is stored on the check box so toggleSelection can key the map by it.
        textViewHolder.checkBox.setTag(bean.getSid());
        textViewHolder.checkBox.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        long sid = (long) textViewHolder.checkBox.getTag();
        // The listener captures the adapter position, which counts the header row when it is
        // shown.
        textViewHolder.root.setOnClickListener(new TextItemClickListener(this, textViewHolder, bean, position));
        // Set on every bind from selectedBeans, because a recycled holder would otherwise keep the
        // check state of the row it last showed.
        textViewHolder.checkBox.setChecked(selectedBeans.containsKey(sid));
    }

    private void bindPicTextItem(RecyclerView.ViewHolder holder, final MineCollectBean bean, final int position) {
        final PicTextViewHolder picTextHolder = (PicTextViewHolder) holder;
        int videoTimeLen = 0;
        // An empty or null length leaves 0 and hides the duration; a non-numeric value throws
        // NumberFormatException.
        if(!TextUtils.isEmpty(bean.getVideoTimeLength())) {
            videoTimeLen =  Integer.parseInt(bean.getVideoTimeLength());
        }
        if(videoTimeLen != 0){
            picTextHolder.durationView.setVisibility(View.VISIBLE);
            picTextHolder.durationView.setText(TimeUtils.formatDuration(videoTimeLen));
        } else {
            picTextHolder.durationView.setVisibility(View.GONE);
        }
        picTextHolder.timeView.setText(bean.getTimestamp());
        picTextHolder.titleView.setText(bean.getTitle());
        // The image view is passed to ImageUtils.cancelImageRequest before a new load starts, and
        // the new Volley ImageContainer is then kept in the view's tag.
        ImageUtils.cancelImageRequest(picTextHolder.coverImage);
        // The default picture is shown both while loading and on error.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(picTextHolder.coverImage, R.drawable.default_pic_big, R.drawable.default_pic_big);
        picTextHolder.coverImage.setTag(imageLoader.get(ImageUrlUtil.getSmallThumbnailUrl(bean.getImageUrl()), listener));
        picTextHolder.checkBox.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        picTextHolder.checkBox.setTag(bean.getSid());
        long sid = (long) picTextHolder.checkBox.getTag();
        picTextHolder.root.setOnClickListener(new PicItemClickListener(this, picTextHolder, bean, position));
        picTextHolder.checkBox.setChecked(selectedBeans.containsKey(sid));
    }

    /**
     * Replaces the list reference and redraws every row. The selection map is kept, so selected
     * sids still show as checked if they are in the new list.
     */
    public void refreshItems(final boolean editMode, final List<MineCollectBean> beans) {
        this.editMode = editMode;
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Neither redraws rows nor calls the callback; the caller must notify the adapter for check
     * boxes to update.
     */
    public void clearSelection() {
        this.selectedBeans.clear();
    }

    /**
     * Reads the box's state before flipping it: an unchecked box adds the bean under its sid, and
     * a checked one removes it. The box is then toggled and the new count reported. Outside edit
     * mode the selection is untouched and the position goes to onItemClicked.
     */
    void toggleSelection(CheckBox checkBox, MineCollectBean bean, int position) {
        if (this.editMode) {
            long sid = (long) checkBox.getTag();
            if (!checkBox.isChecked()) {
                if (!selectedBeans.containsKey(sid)) {
                    selectedBeans.put(sid, bean);
                }
            } else {
                if(selectedBeans.containsKey(sid)) {
                    selectedBeans.remove(sid);
                }
            }
            checkBox.setChecked(!checkBox.isChecked());
            if(callback != null) {
                callback.onSelectionChanged(selectedBeans.size());
            }
        }
        else {
            if(callback != null) {
                callback.onItemClicked(position);
            }
        }
    }

    /**
     * Selecting all rebuilds the map from every bean in the list; beans sharing a sid collapse
     * into one entry, so the count can be lower than the list size. Both paths report the count
     * and redraw all rows so the check boxes match.
     */
    public void selectAll(boolean isSelected) {
        if (isSelected) {
            selectedBeans.clear();
            for(int i = 0; i < beans.size(); i++) {
                MineCollectBean bean = beans.get(i);
                selectedBeans.put(bean.getSid(), bean);
            }
        } else {
            selectedBeans.clear();
        }
        if(callback != null) {
            callback.onSelectionChanged(selectedBeans.size());
        }
        this.notifyDataSetChanged();
    }

    /**
     * Receives the selected count after each selection change and, outside edit mode, the adapter
     * position of a tapped row.
     */
    public interface CollectCallback {
        public void onSelectionChanged(int selectedCount);
        public void onItemClicked(int position);
    }


    /**
     * Holder for text-only rows; root is the whole row and takes the click listener.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView titleView;
        public TextView publisherView;
        public CheckBox checkBox;
        public View root;

        public TextViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            publisherView = (TextView) itemView.findViewById(R.id.tv_publisher);
            checkBox = (CheckBox) itemView.findViewById(R.id.ckDel);
            root = itemView;
        }
    }


    /**
     * Holder for picture-with-text rows; durationView is shown only when the video length is
     * nonzero.
     */
    class PicTextViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView titleView;
        public TextView durationView;
        public CheckBox checkBox;
        public ImageView coverImage;
        public View root;

        public PicTextViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tvTime);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            durationView = (TextView) itemView.findViewById(R.id.tvVideoTimeLength);
            checkBox = (CheckBox) itemView.findViewById(R.id.ckDel);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_image);
            root = itemView;
        }
    }

    /**
     * Holder for the search header; its click listener is attached once here, since
     * onBindViewHolder never binds this type.
     */
    class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

        public View headerView;

        public SearchHeaderViewHolder(View itemView) {
            super(itemView);
            this.headerView = itemView;
            itemView.setOnClickListener(new SearchClickListener(this, CollectAdapter.this));
        }
    }
}
