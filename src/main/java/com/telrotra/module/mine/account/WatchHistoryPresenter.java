/*
 * Connects the watch-history screen to the repository. Each load, search or delete builds a
 * callback bound to this presenter and hands it to the repository, and that callback later reads
 * the package-visible view field to push results back. Full loads land in onHistoryLoaded, paged
 * and ranged loads in onMoreHistoryLoaded, searches in onSearchResult and deletes in
 * onDeleteResult. seedSampleHistory writes to the DAO directly instead.
 */
package com.telrotra.module.mine.account;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.db.ResultCallback;
import com.telrotra.common.db.WatchHistoryDao;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;
import com.telrotra.module.mine.sync.WatchHistoryRepository;
import com.telrotra.module.mine.sync.WatchHistoryRepositoryImpl;
import com.telrotra.module.mine.view.activity.contract.HistoryView;

import java.util.List;

public class WatchHistoryPresenter {
    /**
     * The callbacks read this field and skip their update whenever it is null.
     */
    HistoryView view;
    private WatchHistoryRepository model;
    private Context context;
    /**
     * Seven times AlarmManager.INTERVAL_DAY (86,400,000 ms) is 604,800,000 ms; the next constant,
     * 14 days, is 1,209,600,000 ms.
     */
    public static final long WEEK_IN_MILLIS = AlarmManager.INTERVAL_DAY * 7;
    public static final long TWO_WEEKS_IN_MILLIS = AlarmManager.INTERVAL_DAY * 14;
    private Handler handler = new Handler();
    public static final int PAGE_SIZE = 10;

    public WatchHistoryPresenter(Context context, HistoryView view) {
        this.view = view;
        // The repository and the seeding DAO use the application context, so the context argument
        // is not kept.
        this.context = MyApplication.getInstance();
        model = new WatchHistoryRepositoryImpl(this.context);

    }


    public void loadHistory() {
        ResultCallback<List<MineWatchHistoryBean>> callback = new HistoryListCallback(this);
        model.loadAllHistory(callback);
    }

    /**
     * Page/size here and offset/limit in refreshHistoryPage only choose which repository query
     * runs; both reach the view through onMoreHistoryLoaded.
     */
    public void loadHistoryPage(int page, int size) {
        ResultCallback<List<MineWatchHistoryBean>> callback = new HistoryRefreshCallback(this);
        model.loadHistoryPage(page, size, callback);
    }

    public void refreshHistoryPage(int offset, int limit) {
        ResultCallback<List<MineWatchHistoryBean>> callback = new HistoryReloadCallback(this);
        model.loadHistoryRange(offset, limit, callback);
    }

    public void deleteHistory(List<String> ids) {
        ResultCallback callback = new DeleteCallback(this);
        model.deleteHistory(ids, callback);
    }

    public void searchHistory(String title) {
        ResultCallback<List<MineWatchHistoryBean>> callback = new HistorySearchCallback(this);
        model.loadHistoryByTitle(title, callback);
    }

    /**
     * Static, so every presenter in the process shares it; it shifts the sample sids so that a
     * later seed does not reuse the same ids.
     */
    private static int sampleBatch = 1;

    // Fills the local watch history with sample entries when it is empty.
    public void seedSampleHistory() {
        WatchHistoryDao watchDao = new WatchHistoryDao(context);
        List<MineWatchHistoryBean> list = watchDao.getAllWatchHistory();
        MineWatchHistoryBean mineWatchHistoryBean = null;
        // Seeds only when the DAO returns null or an empty list, so existing history is never
        // added to.
        if (list == null || list.size() == 0) {
            for (int index = 0; index < 30; index++) {
                // With sampleBatch 1 the sids run from 10 to 39; after the increment, a later seed
                // gives 20 to 49.
                final int sid = sampleBatch * PAGE_SIZE + index;
                mineWatchHistoryBean = new MineWatchHistoryBean();
                mineWatchHistoryBean.setType(1);
                mineWatchHistoryBean.setTitle("江西部分官员给副国级老虎送钱细节披露11");
                long watchTime = 150;
                mineWatchHistoryBean.setWatchTime(watchTime);
                long createTime = 1471854857315L;
                mineWatchHistoryBean.setCreateTime(createTime);
                mineWatchHistoryBean.setSid("" + sid);
                mineWatchHistoryBean.setWeMediaName("新浪网");
                mineWatchHistoryBean.setVideoTimeLength(240);
                String imgUrl = "http://h.hiphotos.baidu.com/image/h%3D200/sign=9d91b09b6f63f624035d3e03b745eb32/b90e7bec54e736d140a0b7aa9f504fc2d46269e4.jpg";
                mineWatchHistoryBean.setImgUrl(imgUrl);


                // Indexes 0, 5, 10, 15, 20 and 25 get the alternate title and source with type 0,
                // so 6 of the 30 rows differ.
                if (index % 5 == 0) {
                    mineWatchHistoryBean.setTitle("开国上将故居被强拆只是文物强拆冰山一角(图)");
                    mineWatchHistoryBean.setWeMediaName("腾讯网");
                    mineWatchHistoryBean.setType(0);

                }

                watchDao.saveWatchHistory(mineWatchHistoryBean);
            }
            sampleBatch++;
        }


    }


}
