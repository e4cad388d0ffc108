/*
 * Drives the favorites screen: it adds, removes and loads favorites and reports each result to a
 * CollectView. Every action first asks AccountServiceImpl for the current user to choose between
 * the local path and the server path. Server replies land in this package's callback classes,
 * which read the view and repository fields directly. Loading takes two network steps:
 * fetchFavorites hands SyncFavoritesCallback the local entries, and that callback calls
 * syncFavorites, whose FetchCollectListCallback builds and sorts the rows. The two sample loaders
 * build rows in memory and do not touch storage.
 */
package com.telrotra.module.mine.account;

import android.content.Context;
import android.os.Handler;

import com.telrotra.common.application.MyApplication;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.MineCollectBean;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.sync.FavoriteRepository;
import com.telrotra.module.mine.sync.FavoriteRepositoryImpl;
import com.telrotra.module.mine.view.activity.contract.CollectView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the favorites list. Without a user, or with user id 0, it works only on the
 * local repository; with a user id it goes through the server, and the callbacks in this package
 * report back to the view.
 */
public class CollectPresenter {

	/**
	 * Package-private because the callback classes in this package call the view directly.
	 */
	CollectView view;
	/**
	 * Row layout types set on MineCollectBean: 0 is a row without an image and 1 is a row with
	 * one. FetchCollectListCallback writes the same literal values.
	 */
	private final static int TYPE_NO_IMAGE = 0;
	private final static int TYPE_WITH_IMAGE = 1;

	/**
	 * Shared with RemoveCollectCallback and SyncFavoritesCallback, which write through it after a
	 * server reply.
	 */
	FavoriteRepository repository;
	/**
	 * Sorts raw id/time entries newest first. SyncFavoritesCallback uses it before the detail
	 * request.
	 */
	Comparator<CollectIdTimeBean> timeComparator = new TimestampComparator(this);
	/**
	 * Sorts display rows newest first. FetchCollectListCallback applies it to the final list.
	 */
	Comparator<MineCollectBean> mineCollectComparator = new SortTimestampComparator(this);
	private List<CollectIdTimeBean> collectTimes;
	private Handler handler = new Handler();

	private AccountServiceImpl userManager;
	private Context context;
	// 示例数据 sid 的起始序号
	private static int sidSeed = 1;

	public CollectPresenter(Context context, CollectView view) {
		this.view = view;
		// The context argument is not used here; user lookups and the repository run on the
		// application instance.
		this.context = MyApplication.getInstance();
		this.repository = new FavoriteRepositoryImpl(this.context);
		collectTimes = new ArrayList<CollectIdTimeBean>();
		userManager = new AccountServiceImpl();
	}
	
	// 模拟收藏内容，网络请求后替换
	public void loadSampleCollects() {
		// Every sample bean except the last is added twice, so the view gets 15 rows that carry
		// only 8 distinct sids, and each duplicate pair is the same object.
		ArrayList<MineCollectBean> collects = new ArrayList<MineCollectBean>();
		MineCollectBean bean = new MineCollectBean();
		bean.setType(TYPE_WITH_IMAGE);
		bean.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
		bean.setUpdateTime("2016-8-25");

		bean.setSid(1);
		bean.setTimestamp("张三");
		bean.setVideoTimeLength("23");
		collects.add(bean);
		collects.add(bean);

		MineCollectBean b3 = new MineCollectBean();
		b3.setType(TYPE_WITH_IMAGE);
		b3.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
		b3.setUpdateTime("2016-8-25");

		b3.setSid(2);
		b3.setTimestamp("张三");
		b3.setVideoTimeLength("23");
		collects.add(b3);
		collects.add(b3);
		MineCollectBean b = new MineCollectBean();
		b.setType(TYPE_NO_IMAGE);
		b.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
		b.setUpdateTime("2016-8-25");

		b.setSid(3);
		b.setTimestamp("张三");
		b.setVideoTimeLength("23");
		collects.add(b);
		collects.add(b);
		MineCollectBean b2 = new MineCollectBean();
		b2.setType(TYPE_WITH_IMAGE);
		b2.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
		b2.setUpdateTime("2016-8-25");

		b2.setSid(4);
		b2.setTimestamp("张三");
		b2.setVideoTimeLength("23");
		collects.add(b2);
		collects.add(b2);
		MineCollectBean b5 = new MineCollectBean();
		b5.setType(TYPE_NO_IMAGE);
		b5.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
		b5.setUpdateTime("2016-8-25");

		b5.setSid(5);
		b5.setTimestamp("张三");
		b5.setVideoTimeLength("23");
		collects.add(b5);
		collects.add(b5);
		MineCollectBean b4 = new MineCollectBean();
		b4.setType(TYPE_WITH_IMAGE);
		b4.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
		b4.setUpdateTime("2016-8-25");

		b4.setSid(6);
		b4.setTimestamp("张三");
		b4.setVideoTimeLength("23");
		collects.add(b4);
		collects.add(b4);
		MineCollectBean b6 = new MineCollectBean();
		b6.setType(TYPE_WITH_IMAGE);
		b6.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
		b6.setUpdateTime("2016-8-25");

		b6.setSid(7);
		b6.setTimestamp("张三");
		b6.setVideoTimeLength("23");
		collects.add(b6);
		collects.add(b6);
		MineCollectBean b7 = new MineCollectBean();
		b7.setType(TYPE_WITH_IMAGE);
		b7.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
		b7.setUpdateTime("2016-8-25");

		b7.setSid(8);
		b7.setTimestamp("张三");
		b7.setVideoTimeLength("23");
		collects.add(b7);
		// Replaces the whole list, whereas loadGeneratedCollects appends.
		view.onRefreshCollects(collects);
	}

	/**
	 * Builds one page of ten rows with sid = sidSeed * 10 + i. The first call gives sids 10 to 19,
	 * the next 20 to 29.
	 */
	public void loadGeneratedCollects() {
		ArrayList<MineCollectBean> data = new ArrayList<MineCollectBean>();
		long sid;
		for (int i = 0; i < 10; i++) {
			sid = sidSeed * 10 + i;
			MineCollectBean b7 = new MineCollectBean();
			b7.setType(TYPE_WITH_IMAGE);
			b7.setTitle("冰川：郎咸平与前女友抢房，细思极恐");
			b7.setUpdateTime("2016-8-25");

			b7.setSid(sid);
			b7.setTimestamp("张三");
			b7.setVideoTimeLength("23");
			data.add(b7);
		}

		// sidSeed is static, so pages keep counting up across presenter instances for as long as
		// the process lives.
		sidSeed++;
		view.appendCollects(data);
	}

	/**
	 * A guest (no user, or id 0) deletes from local storage only and gets success at once. A
	 * signed-in user asks the server through deleteFavorites, and RemoveCollectCallback removes
	 * the local copies only after the server confirms.
	 */
	public void removeCollects(List<Long> sids) {
		UserBean user = userManager.getCurrentUser(context);

		if (user == null || user.getId() == 0) {
			repository.removeFavorites(sids);
			view.onDeleteResult(true);
			return;
		}
		repository.deleteFavorites(sids, new RemoveCollectCallback(this, sids));
	}

	/**
	 * 批量添加收藏（已弃用，当前未被调用）
	 */
	@Deprecated
	private void addCollects(List<Long> sids) {
		UserBean user = userManager.getCurrentUser(context);
		List<CollectIdTimeBean> data = new ArrayList<CollectIdTimeBean>();
		for (long sid : sids) {
			CollectIdTimeBean bean = new CollectIdTimeBean();
			bean.setTimestamp(System.currentTimeMillis() + "");
			bean.setNewsId(sid);
			data.add(bean);
		}
		if (user == null || user.getId() == 0) {
			if (repository.addFavorites(data)) {
				view.onCollectChanged(true, null);
			} else {
				view.onCollectChanged(false, "已收藏");
			}
			return;
		}
		// A signed-in user uploads the whole batch, and BatchCollectCallback reports the outcome.
		repository.uploadFavorites(data, new BatchCollectCallback(this));

	}
 
	/**
	 * Records one favorite stamped with the current time. For a guest it is written locally, and a
	 * false return from addFavorite is reported as already collected. For a signed-in user it is
	 * uploaded as a one-element list, and CollectCallback reports the result.
	 */
	public void addCollect(final long sid) {
		UserBean user = userManager.getCurrentUser(context);
		List<CollectIdTimeBean> data = new ArrayList<CollectIdTimeBean>();
		CollectIdTimeBean bean = new CollectIdTimeBean();
		// Times are stored as decimal millisecond strings, the form that both comparators and
		// FetchCollectListCallback read with Long.parseLong.
		bean.setTimestamp(System.currentTimeMillis() + "");
		bean.setNewsId(sid);
		data.add(bean);
		if (user == null || user.getId() == 0) {
			if (repository.addFavorite(bean)) {
				view.onCollectChanged(true, null);
			} else {
				view.onCollectChanged(false, "已收藏");
			}
			return;
		}

		repository.uploadFavorites(data, new CollectCallback(this));
	}

	/**
	 * Entry point for showing favorites. A guest with nothing stored gets an empty list and an
	 * empty message. A guest with stored entries sends all local ids straight to syncFavorites,
	 * because there is no server list to reconcile.
	 */
	public void loadCollects() {
		// 获取本地最近收藏，同步后合并到旧的收藏中。
		final List<CollectIdTimeBean> merged = new ArrayList<CollectIdTimeBean>();
		List<CollectIdTimeBean> local = repository.getFavorites();
		Map<Long, CollectIdTimeBean> idTimeBeans = new HashMap<Long, CollectIdTimeBean>();
		UserBean user = userManager.getCurrentUser(context);
		if (user == null || user.getId() == 0) {
			if (local == null || local.size() == 0) {
				if (view != null) {
					view.onCollectsLoaded(new ArrayList<MineCollectBean>(), "");
				}
				return;
			}
			List<Long> ids = new ArrayList<Long>();
			for (CollectIdTimeBean idTime : local) {
				ids.add(idTime.getNewsId());
			}
			syncFavorites(ids, local);
			return;
		}
		// idTimeBeans lets SyncFavoritesCallback tell which server ids already exist locally.
		// merged starts as a copy of local and gains the entries that exist only on the server.
		if (local != null && local.size() > 0) {
			for (CollectIdTimeBean idTime : local) {
				idTimeBeans.put(idTime.getNewsId(), idTime);
			}
			merged.addAll(local);
		}
		repository.fetchFavorites(new SyncFavoritesCallback(this, idTimeBeans, merged, local));
	}

	/**
	 * Second loading step, also called from SyncFavoritesCallback. It sends the ids to the server,
	 * and FetchCollectListCallback turns the reply into display rows, using idTimeBeans as the
	 * local fallback.
	 */
	final void syncFavorites(List<Long> ids, List<CollectIdTimeBean> idTimeBeans) {
		repository.uploadFavoriteIds(ids, new FetchCollectListCallback(this, idTimeBeans));
	}

	/**
	 * for test
	 */
	public void addDeletedPlaceholders() {

		// Stores two local favorites with negative news ids, one with an image url and one with an
		// empty url. They appear as local-only rows of both layout types, because the server
		// returns no details for them.
		CollectIdTimeBean idTimeBean = new CollectIdTimeBean();
		idTimeBean.setTitle("已删除的1");
		idTimeBean.setNewsId(-1);
		idTimeBean.setTimestamp(System.currentTimeMillis() + "");
		idTimeBean.setWeMediaName("马栏山");
		idTimeBean.setImageUrl("http://upd13.sogoucdn.com/nstatic/img/logo.png?v=2");
		repository.addFavorite(idTimeBean);

		idTimeBean.setTitle("已删除的2");
		idTimeBean.setNewsId(-2);
		idTimeBean.setTimestamp(System.currentTimeMillis() + "");
		idTimeBean.setWeMediaName("马栏山");
		idTimeBean.setImageUrl("");
		repository.addFavorite(idTimeBean);
	}

 
}
