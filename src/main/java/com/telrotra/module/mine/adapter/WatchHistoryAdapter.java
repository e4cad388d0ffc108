/*
 * Feeds a RecyclerView with watch history rows in two layouts, text-only and picture-with-text,
 * optionally preceded by a search header at position 0 that shifts every bean index by one. Each
 * row carries an item checkbox and a group checkbox for its top title. In edit mode, row and
 * header clicks reach toggleItemSelection and toggleGroupSelection through small listener classes,
 * which update three shared maps and then rebind every row. The maps hold selected beans by sid,
 * selected beans by top title, and full bean lists by top title, the last filled by the caller.
 * Outside edit mode a row click goes to OnSelectListener.onItemClick.
 */
package com.telrotra.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.HighlightUtil;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放历史适配器
 */
public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 适配类型
    private static final int TYPE_TEXT = 0;//文字
    private static final int TYPE_PIC = 1;//图文
    /**
     * Header row type, used only for position 0 while searchHeaderShown is true; onBindViewHolder
     * binds nothing for it.
     */
    private static final int TYPE_SEARCH=2;//头布局


    private Context context;
    private List<MineWatchHistoryBean> beans;

    /**
     * When false, checkboxes are hidden and row clicks go to onItemClick instead of changing the
     * selection. The setter does not refresh rows, while updateData sets it and notifies.
     */
    private boolean editMode = false;
    /**
     * Adds one row at position 0, so bean i sits at adapter position i + 1. Changing it through
     * the setter does not notify the RecyclerView, so the caller must refresh.
     */
    private boolean searchHeaderShown=false;//搜索头布局是否显示

    /**
     * Returns the live map rather than a copy, so changes made by the caller act directly on the
     * adapter's selection.
     */
    public Map<String, MineWatchHistoryBean> getSelectedBeans() {
        return selectedBeans;
    }

    public void setSelectedBeans(Map<String, MineWatchHistoryBean> selectedBeans) {
        this.selectedBeans = selectedBeans;
    }

    public boolean isSearchHeaderShown() {
        return searchHeaderShown;
    }

    public void setSearchHeaderShown(boolean searchHeaderShown) {
        this.searchHeaderShown = searchHeaderShown;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Each selected bean keyed by sid; its size is the count passed to onSelectionCountChanged.
     */
    private Map<String, MineWatchHistoryBean> selectedBeans = new HashMap<>();//已选择的数据，key 为 sid
    /**
     * Full bean lists per top title, supplied by the caller through the getter or setter. A group
     * checkbox shows checked only when the group's selected list has as many beans as its list
     * here.
     */
    private Map<String, List<MineWatchHistoryBean>> allBeansByTopTitle=new HashMap<>();//根据topTitle分组的数据集
    /**
     * Selected beans per top title, kept in step with selectedBeans by both toggles and by
     * selectAll.
     */
    private Map<String, List<MineWatchHistoryBean>> selectedGroups=new HashMap<>();//根据topTitle分组的已选择数据

    private ImageLoader imageLoader;

    /**
     * Substring highlighted in titles; an empty or null keyword turns highlighting off.
     */
    private String keyword = "";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Inflation and resources use the application instance from MyApplication, and image loading
     * uses its shared Volley ImageLoader. With no listener, the selection count and item click
     * callbacks are skipped.
     */
    public WatchHistoryAdapter(Context context, List<MineWatchHistoryBean> beans) {
        this.beans = beans;
        this.context = MyApplication.getInstance();
        requestQueue = MyApplication.getInstance().requestQueue;
        imageLoader = MyApplication.getInstance().imageLoader;
    }


    /**
     * Same setup as the two-argument form, plus the callback that receives selection counts and
     * item clicks made outside edit mode.
     */
    public WatchHistoryAdapter(Context context, List<MineWatchHistoryBean> beans, OnSelectListener listener) { //重载构造
        this.beans = beans;
        this.context = MyApplication.getInstance();
        requestQueue = MyApplication.getInstance().requestQueue;
        imageLoader = MyApplication.getInstance().imageLoader;
        this.selectListener = listener;
    }
    RequestQueue requestQueue;

    /**
     * 容器返回选中结果
     *
     */
    public interface OnSelectListener {
        /**
         * 选择的数量发生变化
         *
         * @param count 当前选择的数量
         */
        void onSelectionCountChanged(int count);

        /**
         * 非编辑状态下 item 的点击事件
         *
         * @param position 点击的位置
         */
        void onItemClick(int position);
    }

    /**
     * Optional; every call site checks it for null before calling.
     */
    private OnSelectListener selectListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the three type constants get a holder; any other bean type leaves this null.
        RecyclerView.ViewHolder holder = null;

        View v = null;

        switch (viewType) {
            case TYPE_TEXT:
                v = LayoutInflater.from(context).inflate(R.layout.layout_item_watchhistory_text, parent, false);
                holder = new TextHistoryViewHolder(v);
                break;
            case TYPE_PIC:
                v = LayoutInflater.from(context).inflate(R.layout.layout_item_mime_watchhistory_pic_text, parent, false);
                holder = new PicHistoryViewHolder(v);
                break;
            case TYPE_SEARCH://头布局
                v = LayoutInflater.from(context).inflate(R.layout.search_view, parent, false);
                holder = new SearchViewHolder(v);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (beans == null || beans.size() == 0) {
            return;
        }
        MineWatchHistoryBean bean = null;
        // Removes the header offset, so with the header shown, position 3 maps to beans.get(2).
        // Position 0 still reads beans.get(0), but its type is TYPE_SEARCH, so the switch binds
        // nothing.
        if(searchHeaderShown && position!=0){
            bean=beans.get(position-1);
        }else{
            bean=beans.get(position);
        }
        switch (type) {
            case TYPE_TEXT:
                this.bindTextItem(holder, bean, position);
                break;
            case TYPE_PIC:
                this.bindPicItem(holder, bean, position);
                break;
        }
    }

    public Map<String, List<MineWatchHistoryBean>> getAllBeansByTopTitle() {
        return allBeansByTopTitle;
    }

    public void setAllBeansByTopTitle(Map<String, List<MineWatchHistoryBean>> allBeansByTopTitle) {
        this.allBeansByTopTitle = allBeansByTopTitle;
    }

    public Map<String, List<MineWatchHistoryBean>> getSelectedGroups() {
        return selectedGroups;
    }

    public void setSelectedGroups(Map<String, List<MineWatchHistoryBean>> selectedGroups) {
        this.selectedGroups = selectedGroups;
    }

    /**
     * Replaces the list reference and rebinds all rows. The selection maps are left as they are,
     * so call clearSelection when old selections should not carry over.
     */
    public void updateData(boolean editMode, List<MineWatchHistoryBean> beans) {
        this.editMode = editMode;
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    /**
     * Empties all three maps, including the caller-supplied groups, without notifying or calling
     * the listener. Refresh afterwards, and supply the groups again before any group checkbox can
     * show checked.
     */
    public void clearSelection() {
        this.selectedBeans.clear();
        this.selectedGroups.clear();
        this.allBeansByTopTitle.clear();
    }

    @Override
    public int getItemCount() {
        // Adds one extra row for the header; beans must be non-null here.
        return searchHeaderShown ? beans.size() + 1 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the header shown, position 0 is the header and position n reads bean n - 1. The
        // bean's own type picks the text or picture layout.
        return searchHeaderShown ? (position==0 ? TYPE_SEARCH : beans.get(position - 1).getType()) : beans.get(position).getType();
    }


    /**
     * Binds a text-only row, which has no cover or duration; its watch time view is always hidden.
     */
    private void bindTextItem(RecyclerView.ViewHolder holder, MineWatchHistoryBean bean, final int position) {
        TextHistoryViewHolder historyHolder = (TextHistoryViewHolder) holder;

        boolean isShowTv = !TextUtils.isEmpty(bean.getWeMediaName());
        if (!isShowTv) {
            historyHolder.mediaNameView.setVisibility(View.GONE);
        } else {
            historyHolder.mediaNameView.setVisibility(View.VISIBLE);
            historyHolder.mediaNameView.setText(bean.getWeMediaName());
        }

        historyHolder.watchTimeView.setVisibility(View.GONE);//不显示时间，隐藏

        if (!TextUtils.isEmpty(bean.getTitle())) {
            String str = bean.getTitle();
            historyHolder.titleView.setText(highlightKeyword(str));
        } else {
            historyHolder.titleView.setText("");
        }
        // The item checkbox carries the sid as its tag, and toggleItemSelection reads it back as
        // the selection key, so it must be set on every bind before any click.
        historyHolder.deleteCheck.setTag(bean.getSid());

        historyHolder.deleteCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        String uuid=(String) historyHolder.deleteCheck.getTag();

        historyHolder.childAllCheck.setVisibility(editMode?View.VISIBLE:View.GONE);
        // Header visibility, divider and header lines all come from flags on each bean, so the
        // caller decides which row opens a group.
        historyHolder.topLayout.setVisibility(bean.isShowTopTitle()?View.VISIBLE:View.GONE);
        historyHolder.topTitleView.setText(bean.getTopTitle());

        historyHolder.lineView.setVisibility(bean.isShowSplitLine()?View.VISIBLE:View.GONE);


        historyHolder.topLineView.setVisibility(bean.isShowTopTitleTopLine()?View.VISIBLE:View.GONE);

        historyHolder.bottomLineView.setVisibility(bean.isShowTopTitleTopBottomLine()?View.VISIBLE:View.GONE);

        // The group checkbox carries the top title, which toggleGroupSelection reads back as the
        // group key.
        historyHolder.childAllCheck.setTag(bean.getTopTitle());

        // Each bind creates new listeners that capture this bean and position, so a recycled
        // holder acts on its current row.
        historyHolder.itemRootView.setOnClickListener(new TopCheckClickListener(this,historyHolder,bean,position));

        historyHolder.topLayout.setOnClickListener(new TopAllClickListener(this,historyHolder));

        // The group shows checked only if both maps hold the title and their sizes match: with 3
        // of 3 selected it is checked, with 2 of 3 it is not.
        boolean checked=selectedGroups.get(bean.getTopTitle())!=null && allBeansByTopTitle.get(bean.getTopTitle())!=null
                && selectedGroups.get(bean.getTopTitle()).size()==allBeansByTopTitle.get(bean.getTopTitle()).size() ? true : false;

        historyHolder.childAllCheck.setChecked(checked);

        // Checkbox state is always recomputed from selectedBeans, which lets the toggles rely on
        // notifyDataSetChanged to repaint every row.
        historyHolder.deleteCheck.setChecked(selectedBeans.containsKey(uuid));
    }

    /**
     * Binds a picture row, adding the cover image, video length and watch progress to the fields
     * bindTextItem also sets.
     */
    private void bindPicItem(RecyclerView.ViewHolder holder, final MineWatchHistoryBean bean, final int position) {
        PicHistoryViewHolder picHolder = (PicHistoryViewHolder) holder;

        //视频时长
        if (bean.getVideoTimeLength() != 0) {
            picHolder.videoLengthView.setVisibility(View.VISIBLE);
            picHolder.videoLengthView.setText(TimeUtils.formatDuration(bean.getVideoTimeLength()));
        } else {
            picHolder.videoLengthView.setVisibility(View.GONE);
        }


        //显示 media_name
        boolean isShowTv = !TextUtils.isEmpty(bean.getWeMediaName());
        if (!isShowTv) {
            picHolder.mediaNameView.setVisibility(View.GONE);
        } else {
            picHolder.mediaNameView.setVisibility(View.VISIBLE);
            picHolder.mediaNameView.setText(bean.getWeMediaName());
        }

        picHolder.watchTimeView.setVisibility(View.VISIBLE);

        // Progress text is filled only for content type 1; other rows keep the view visible but
        // empty.
        if (bean.getContentType() == 1) {
            picHolder.watchTimeView.setText(describeWatchProgress(bean));
        } else {
            picHolder.watchTimeView.setText("");
        }

        if (!TextUtils.isEmpty(bean.getTitle())) {
            String str = bean.getTitle();
            picHolder.titleView.setText(highlightKeyword(str));
        } else {
            picHolder.titleView.setText("");
        }


        // Loads the small thumbnail URL through the shared Volley ImageLoader, with a fallback
        // drawable as the default image.
        picHolder.coverImageView.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(bean.getImgUrl()), imageLoader);
        picHolder.coverImageView.setDefaultImageResId(R.drawable.default_pic_big);


        picHolder.deleteCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        picHolder.deleteCheck.setTag(bean.getSid());

        picHolder.childAllCheck.setTag(bean.getTopTitle());

        String uuid=(String) picHolder.deleteCheck.getTag();

        picHolder.childAllCheck.setVisibility(editMode?View.VISIBLE:View.GONE);
        picHolder.topLayout.setVisibility(bean.isShowTopTitle()?View.VISIBLE:View.GONE);


        picHolder.lineView.setVisibility(bean.isShowSplitLine()?View.VISIBLE:View.GONE);


        picHolder.topLineView.setVisibility(bean.isShowTopTitleTopLine()?View.VISIBLE:View.GONE);

        picHolder.bottomLineView.setVisibility(bean.isShowTopTitleTopBottomLine()?View.VISIBLE:View.GONE);
        picHolder.topTitleView.setText(bean.getTopTitle());

        picHolder.itemRootView.setOnClickListener(new ItemCheckClickListener(this,picHolder,bean,position));

        picHolder.topLayout.setOnClickListener(new ItemAllClickListener(this,picHolder));

        picHolder.deleteCheck.setChecked(selectedBeans.containsKey(uuid));

        boolean checked=selectedGroups.get(bean.getTopTitle())!=null && allBeansByTopTitle.get(bean.getTopTitle())!=null
                && selectedGroups.get(bean.getTopTitle()).size()==allBeansByTopTitle.get(bean.getTopTitle()).size() ? true : false;

        picHolder.childAllCheck.setChecked(checked);



    }

    /**
     * Toggles one bean, reading the item checkbox's state before flipping it. Unchecked adds the
     * bean to selectedBeans and to its group list; checked removes it from both. The sid comes
     * from the checkbox tag set during binding.
     */
    void toggleItemSelection(CheckBox splitImageView, CheckBox allImageView,MineWatchHistoryBean bean, int position) {
        if (editMode) {
            String uuid=(String) splitImageView.getTag();
            if (!splitImageView.isChecked()) {
                // Guards against adding the same sid twice. The group list separately checks
                // contains, which relies on the bean's equals.
                if (!selectedBeans.containsKey(uuid)) {
                    selectedBeans.put(uuid, bean);
                    if(!this.selectedGroups.containsKey(bean.getTopTitle())){
                        this.selectedGroups.put(bean.getTopTitle(),new ArrayList<MineWatchHistoryBean>());
                    }
                    List<MineWatchHistoryBean> selectedList=this.selectedGroups.get(bean.getTopTitle());
                    if(!selectedList.contains(bean)){
                        selectedList.add(bean);
                    }
                }
            } else {
                if (selectedBeans.containsKey(uuid)) {
                    selectedBeans.remove(uuid);
                }
                if(this.selectedGroups.containsKey(bean.getTopTitle())){
                    this.selectedGroups.get(bean.getTopTitle()).remove(bean);
                }
            }

            //设置splitImageView状态
            splitImageView.setChecked(!splitImageView.isChecked());
            // The group checkbox is set directly here, but notifyDataSetChanged then rebinds every
            // row from the maps anyway. The comparison requires an entry in allBeansByTopTitle for
            // this title.
            if(this.selectedGroups.get(bean.getTopTitle())!=null && this.selectedGroups.get(bean.getTopTitle()).size()==allBeansByTopTitle.get(bean.getTopTitle()).size()){
                allImageView.setChecked(true);
            }else{
                allImageView.setChecked(false);
            }
            // Rebinds so that every row in the same group repaints its group checkbox.
            this.notifyDataSetChanged();
            if (this.selectListener != null) {
                this.selectListener.onSelectionCountChanged(this.selectedBeans.size());
            }
        } else {
            // 非编辑状态下回调 item 点击
            if (this.selectListener != null) {
                // Position is the adapter position captured at bind time, so it counts the search
                // header when that is shown.
                this.selectListener.onItemClick(position);
            }
        }
    }

    /**
     * Selects or clears a whole group, keyed by the top title in the checkbox tag. Outside edit
     * mode it does nothing and no callback fires.
     */
    void toggleGroupSelection(CheckBox imageView){
        if(editMode) {
           String topTitle=(String) imageView.getTag();

            //选中或取消该分组下的全部数据
            if(!imageView.isChecked()){
                // When selecting, the group's list becomes a copy of the caller-supplied full list
                // and each member's sid is added. If the title has no full list, the group gets an
                // empty list and nothing is selected.
                if(!this.selectedGroups.containsKey(topTitle)){
                    List<MineWatchHistoryBean> v=new ArrayList<>();
                    this.selectedGroups.put(topTitle,v);
                }
                if(this.allBeansByTopTitle.containsKey(topTitle)){
                    this.selectedGroups.get(topTitle).clear();
                    this.selectedGroups.get(topTitle).addAll(allBeansByTopTitle.get(topTitle));
                    for(MineWatchHistoryBean bean : this.selectedGroups.get(topTitle)){
                        if(!this.selectedBeans.containsKey(bean.getSid())){
                            this.selectedBeans.put(bean.getSid(),bean);
                        }
                    }
                }
            }else{
                // When clearing, each member's sid is removed from selectedBeans and the group
                // entry is dropped entirely, so a later size check finds no group.
                if(this.selectedGroups.containsKey(topTitle)){
                    for(MineWatchHistoryBean bean : this.selectedGroups.get(topTitle)){
                        if(this.selectedBeans.containsKey(bean.getSid())){
                            this.selectedBeans.remove(bean.getSid());
                        }
                    }
                    this.selectedGroups.remove(topTitle);
                }
            }
            this.notifyDataSetChanged();
            if (this.selectListener != null) {
                this.selectListener.onSelectionCountChanged(this.selectedBeans.size());
            }
        }

    }

    /**
     * Selects every bean in the current list, or clears everything. Groups are rebuilt from beans
     * rather than from allBeansByTopTitle, so a group checkbox shows checked only if the two lists
     * match in size. Two beans sharing an sid count once in selectedBeans but twice in their group
     * list.
     */
    public void selectAll(boolean isSelectAll) {
        if (isSelectAll) {
            this.selectedBeans.clear();
            this.selectedGroups.clear();
            for (int i = 0; i < beans.size(); i++) {
                MineWatchHistoryBean bean = beans.get(i);

                this.selectedBeans.put(bean.getSid(), bean);
                if(!this.selectedGroups.containsKey(bean.getTopTitle())){
                    this.selectedGroups.put(bean.getTopTitle(),new ArrayList<MineWatchHistoryBean>());
                }
                this.selectedGroups.get(bean.getTopTitle()).add(bean);
            }
        } else {
            this.selectedBeans.clear();
            this.selectedGroups.clear();
        }
        // The listener receives the new count before the rows are rebound.
        if (this.selectListener != null) {
            this.selectListener.onSelectionCountChanged(this.selectedBeans.size());
        }
        notifyDataSetChanged();//让页面刷新用来显示已被选中的Video
    }

    /**
     * 关键字处理
     *
     * @param value
     * @return
     */
    private SpannableString highlightKeyword(String value) {
        // The contains check is case-sensitive. A title that holds the keyword is highlighted
        // through HighlightUtil in the red_FF4B4B color; any other title is wrapped unchanged.
        if (!TextUtils.isEmpty(keyword) && value.contains(keyword)) {
            return HighlightUtil.highlight(context.getResources().getColor(R.color.red_FF4B4B), value, keyword);
        }
        return new SpannableString(value);
    }

    //<editor-fold desc="初始化 ViewHolder">

    class SearchViewHolder extends RecyclerView.ViewHolder{
        public View rootView;
        public TextView keywordView;
        public ImageView deleteView;
        public SearchViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            keywordView=(TextView) itemView.findViewById(R.id.tvKeyWord);
            deleteView=(ImageView) itemView.findViewById(R.id.ivDel);
            // Marks the keyword and delete views with fixed string tags, and hides the layout's
            // bottom divider.
            keywordView.setTag("tvSearchKeyWord");
            deleteView.setTag("ivDelKeyWord");
            View lineBottomView=itemView.findViewById(R.id.lineBottom);
            lineBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 文字HistoryHolder
     */
    class TextHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView watchTimeView;
        public TextView titleView;
        public TextView mediaNameView;
        public CheckBox deleteCheck;
        public View topLayout;
        public CheckBox childAllCheck;
        public TextView topTitleView;
        public View lineView;
        public View topLineView;
        public View bottomLineView;
        public View itemRootView;


        public TextHistoryViewHolder(View itemView) {
            super(itemView);
            watchTimeView = (TextView) itemView.findViewById(R.id.tvWatchTime);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            mediaNameView = (TextView) itemView.findViewById(R.id.tvMediaName);
            deleteCheck = (CheckBox) itemView.findViewById(R.id.ckDel);
            topLayout=itemView.findViewById(R.id.ll_top);
            childAllCheck=(CheckBox) itemView.findViewById(R.id.ckChildAll);
            topTitleView=(TextView) itemView.findViewById(R.id.tvTopLayoutTitle);
            topLineView=itemView.findViewById(R.id.topLayoutTopLine);
            bottomLineView=itemView.findViewById(R.id.topLayoutBottomLine);
            lineView=itemView.findViewById(R.id.view_line);
            // The whole row is the click target for item selection.
            itemRootView=itemView;
        }
    }

    /**
     * 图文 HistoryHolder
     */
    class PicHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView watchTimeView;
        public TextView titleView;
        public TextView videoLengthView;
        public CheckBox deleteCheck;
        public NetworkImageView coverImageView;
        public TextView mediaNameView;//媒资名称
        public View topLayout;
        public CheckBox childAllCheck;
        public View topLineView;
        public View bottomLineView;
        public TextView topTitleView;
        public View lineView;
        public View itemRootView;

        public PicHistoryViewHolder(View itemView) {
            super(itemView);
            watchTimeView = (TextView) itemView.findViewById(R.id.tvWatchTime);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            videoLengthView = (TextView) itemView.findViewById(R.id.tvVideoTimeLength);
            deleteCheck = (CheckBox) itemView.findViewById(R.id.ckDel);
            coverImageView = (NetworkImageView) itemView.findViewById(R.id.iv_image);
            mediaNameView = (TextView) itemView.findViewById(R.id.tvMediaName);
            topLayout=itemView.findViewById(R.id.ll_top);
            childAllCheck=(CheckBox) itemView.findViewById(R.id.ckChildAll);
            topLineView=itemView.findViewById(R.id.topLayoutTopLine);
            bottomLineView=itemView.findViewById(R.id.topLayoutBottomLine);
            topTitleView=(TextView) itemView.findViewById(R.id.tvTopLayoutTitle);
            lineView=itemView.findViewById(R.id.view_line);
            itemRootView=itemView;
        }
    }
    //</editor-fold>

    private String describeWatchProgress(MineWatchHistoryBean bean) {
        // Watch time divided by 1000 must equal the video length exactly to count as finished. For
        // example, a length of 120 with a watch time of 120000 gives the finished text, and
        // anything else shows the preformatted watch time string.
        if (bean.getVideoTimeLength() == bean.getWatchTime() / 1000L) {
            return "已看完";
        }
        return "已观看至 " + bean.getWatchTimeStr();
    }

    /**
     * Formats playTime / allTime as a percentage with one decimal, then drops a trailing .0. For
     * example, 1 of 3 gives 33.3%, and 1 of 2 gives 50.0%, which becomes 50%.
     */
    private String formatPercent(int playTime, int allTime) {
        DecimalFormat df = new DecimalFormat("0.0%");
        float percent = playTime * 1.0f / allTime;
        String format = df.format(percent);
        if (format.endsWith(".0%")) {
            format = format.replace(".0%", "%");
        }
        return format;
    }
}
