/*
 * Feeds the personal-center screen with the current user's name and avatar, plus counts of
 * favorites, watch history and booked live reminders. The user is looked up from
 * AccountServiceImpl on every call and is not cached. The avatar goes through the app's shared
 * Volley ImageLoader into AvatarImageListener, and the signed-out reset is posted to a Handler as
 * LoginResetRunnable. Guests get their favorite count from the local store, while signed-in users
 * get it through FavoriteIdsCallback.
 */
package com.telrotra.module.mine.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.telrotra.module.mine.bean.CollectIdTimeBean;
import com.telrotra.module.mine.bean.UserBean;
import com.telrotra.module.mine.sync.AccountService;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.mine.sync.FavoriteRepository;
import com.telrotra.module.mine.sync.FavoriteRepositoryImpl;
import com.telrotra.module.mine.sync.WatchHistoryRepository;
import com.telrotra.module.mine.sync.WatchHistoryRepositoryImpl;
import com.telrotra.module.mine.view.userinfo.UserInfoView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MinePresenter {
    /**
     * Package-private so that AvatarImageListener, LoginResetRunnable and FavoriteIdsCallback can
     * reach the header views.
     */
    UserInfoView view;
   private  Context context;

    private AccountService userManager;

    private ImageLoader imageLoader;

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the presenter must
     * be created on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();

    private FavoriteRepository collectRepository;

    /**
     * Used only by countHistory.
     */
    private WatchHistoryRepository remindStore;

    public MinePresenter(UserInfoView view, Context context) {
        this.view = view;
        userManager = new AccountServiceImpl();
        this.context = MyApplication.getInstance();
        // The repositories receive the constructor's context parameter, while the context field
        // used for user lookups holds the application instance.
        collectRepository = new FavoriteRepositoryImpl(context);
        remindStore = new WatchHistoryRepositoryImpl(context);
        imageLoader = MyApplication.getInstance().imageLoader;
    }

    /**
     * Binds the current user to the header. With no user it posts LoginResetRunnable and stops.
     * Otherwise it shows the nickname and requests the avatar, or shows the default head image
     * when the avatar url is null.
     */
    public void refreshUserInfo() {
        // 当前用户
        UserBean user = userManager.getCurrentUser(context);
        if (user != null) {
            view.bindUser(user);
        } else {
            handler.post(new LoginResetRunnable(this));
            return;
        }
        view.getNameView().setText(user.getNickName());
        if (user.getAvatarUrl() == null) {
            view.getAvatarView().setImageResource(R.drawable.head);
            return;
        }
        AvatarImageListener imgLis = new AvatarImageListener(this);
        // ImageUrlUtil rewrites the url to a square thumbnail before the request is made.
        imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(user.getAvatarUrl()), imgLis);
    }

    /**
     * Draws a drawable at its intrinsic size into a new bitmap. It uses ARGB_8888 unless the
     * drawable reports itself opaque, in which case RGB_565 is enough. A drawable with no
     * intrinsic size reports -1, and createBitmap rejects sizes that are not positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width,height,
                drawable.getOpacity()!=PixelFormat.OPAQUE?Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A guest sees the local count directly. A signed-in user starts from the set of local news
     * ids, and FavoriteIdsCallback adds the server's ids before the size is shown.
     */
    public void syncRemoteFavoriteCount() {
        UserBean user = userManager.getCurrentUser(context);
        if (user == null || user.getId() == 0) {
            if (view!=null){
                view.showCollectCount(collectRepository.countFavorites());
            }
            return;
        }
        Set<Long> set = new HashSet<Long>();
        List<CollectIdTimeBean> list = collectRepository.getFavorites();
        for(CollectIdTimeBean bean : list){
            set.add(bean.getNewsId());
        }
        collectRepository.fetchFavorites(new FavoriteIdsCallback(this, set));
    }

    public void countHistory() {
        remindStore.countHistory(new CountCallback(this));
    }

    /**
     * Never fails on a missing user, because getCurrentUser returns a fresh UserBean in that case
     * and its id is read instead.
     */
    public int getUserId() {
        UserBean user = getCurrentUser();
        return user.getId();
    }

    /**
     * Builds a new service and looks the user up again, so a fresh empty UserBean is returned when
     * there is none and callers never receive null.
     */
    public UserBean getCurrentUser() {
        AccountServiceImpl userService = new AccountServiceImpl();
        return userService.getCurrentUser(MyApplication.getInstance()) == null ? new UserBean()
                : userService.getCurrentUser(MyApplication.getInstance());
    }

    /**
     * 本地预约直播数
     */
    public void countLocalRemindOrders(){
        // 获取预约直播数组
        String tmpJson = CacheUtil.getCache(context, getUserId() + "");
        // Reminders are cached with the user id as the key. The cached text must be a JSON array,
        // and each element is parsed to a RemindOrderBean only so that it can be counted.
        List<RemindOrderBean> orders = new ArrayList<RemindOrderBean>();
        RemindOrderBean order;
        Gson gson = new Gson();
        // With no cache entry the count shown is 0.
        if (!TextUtils.isEmpty(tmpJson)) {
            JsonElement el = new JsonParser().parse(tmpJson);
            for (JsonElement e : el.getAsJsonArray()) {

                order = gson.fromJson(e, RemindOrderBean.class);
                orders.add(order);
            }
        }
        view.showAppointmentCount(orders.size());
    }
}
