/*
 * Converts the app's feed, live, discover, collection and watch-history beans into the shared
 * NewVideoBean and LiveVideoBean types, and back into history records, and prepares NewBean feed
 * items for list layouts. Each converter copies fields into a new bean, turning numbers into text
 * with +"" or text into numbers with parseInt/parseLong, which throw NumberFormatException on null
 * or non-numeric text. Image and video URLs often travel as JSON text through ApiConfig.gson.
 * normalizeList/normalizeBean fill imageUrl from coverUrl, and mergeConsecutiveImages and
 * flattenImageUrls read it, so they only act on items normalized first or built by
 * liveItemToNewBean.
 */
package com.telrotra.common.util;

import android.text.TextUtils;

import com.telrotra.common.bean.LiveVideoBean;
import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.module.discover.bean.DiscoverHotBean;
import com.telrotra.module.discover.bean.DiscoverLiveBean;
import com.telrotra.module.discover.bean.DiscoverTodayBean;
import com.telrotra.module.discover.bean.ImageUrlBean;
import com.telrotra.module.live.bean.LiveListBean;
import com.telrotra.module.live.bean.LiveListItemBean;
import com.telrotra.module.main.bean.MediaNODetialBean;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.NewBean1;
import com.telrotra.module.main.bean.VideoSourceBean;
import com.telrotra.module.main.bean.VideoUrlBean;
import com.telrotra.module.mine.bean.MineCollectBean;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsConverter {

    /**
     * The numeric sid and programId become text through +"", and the photo URL becomes the image;
     * item must not be null.
     */
    public static LiveVideoBean liveItemToVideo(LiveListItemBean item) {
        LiveVideoBean bean = new LiveVideoBean();

        bean.setTitle(item.getProgramName());
        bean.setOnlineCnt(item.getOnlineCnt());
        bean.setContent(item.getProgramDesc());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setStandardUrl(item.getVideoUrl());
        bean.setSid(item.getSid() + "");
        bean.setVideoValidTime(item.getVideoValidTime());
        bean.setProgEndTime(item.getProgEndTime());
        bean.setProgramId(item.getProgramId() + "");
        bean.setImgUrl(item.getPhotoUrl());

        return bean;
    }

    public static LiveVideoBean liveListToVideo(LiveListBean item) {
        LiveVideoBean bean = new LiveVideoBean();

        bean.setTitle(item.getName());
        // The count arrives as text here; "120" becomes 120, while null or non-numeric text throws
        // NumberFormatException.
        bean.setOnlineCnt(Integer.parseInt(item.getOnlineCnt()));
        // Content repeats the name, since this bean carries no separate description.
        bean.setContent(item.getName());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setStandardUrl(item.getUrl());
        // The pk value serves as the sid.
        bean.setSid(item.getPk());
        bean.setVideoValidTime(item.getVideoValidTime());
        bean.setProgEndTime(item.getProgEndTime());
        bean.setProgramId(item.getProgramId());
        // Without a photo bean, imgUrl keeps the bean's default.
        if(item.getLiveListPhotoBean()!=null){
            bean.setImgUrl(item.getLiveListPhotoBean().getBg());
        }

        return bean;
    }

    public static NewVideoBean newBeanToNewVideo(NewBean item) {
        NewVideoBean bean = new NewVideoBean();

        bean.setSid(item.getSid());
        bean.setTitle(item.getTitle());
        bean.setContent(item.getSummary());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setMediaName(item.getMediaName());
        bean.setWeMediaSid(item.getWeMediaSid() + "");
        bean.setAlbumPk(item.getAlbumPk());
        bean.setContentType(item.getContentType());
        bean.setChannelId(item.getChannelId() + "");
        // The first large image wins, then the first small one. For example, l=["a"], s=["b"]
        // gives "a"; l empty with s=["b","c"] gives "b"; with both lists null or empty, imgUrl is
        // left unset.
        if (item.getImageUrl() != null && item.getImageUrl().getL()!=null&&item.getImageUrl().getL().size() != 0) {
            bean.setImgUrl(item.getImageUrl().getL().get(0));
        } else if (item.getImageUrl() != null && item.getImageUrl().getS()!=null&&item.getImageUrl().getS().size() != 0) {
            bean.setImgUrl(item.getImageUrl().getS().get(0));
        }
        // The sd, hd and ud sources map to the standard, high and ultra URLs; a missing source
        // leaves all three unset.
        if (item.getVideoSourceBean() != null && item.getVideoSourceBean().getSource() != null) {
            bean.setStandardUrl(item.getVideoSourceBean().getSource().getSd());
            bean.setHighUrl(item.getVideoSourceBean().getSource().getHd());
            bean.setUltraUrl(item.getVideoSourceBean().getSource().getUd());
        }

        return bean;
    }

    public static LiveVideoBean newBeanToLiveVideo(NewBean item) {
        LiveVideoBean bean = new LiveVideoBean();

        bean.setSid(item.getSid() + "");
        bean.setTitle(item.getTitle());
        bean.setContent(item.getSummary());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setWeMediaSid(item.getWeMediaSid() + "");
        // Throws NumberFormatException when onlineCnt is null or not a number; items built by
        // liveItemToNewBean store it as digits from a number.
        bean.setOnlineCnt(Long.parseLong(item.getOnlineCnt()));
        if (item.getImageUrl() != null && item.getImageUrl().getL()!=null&&item.getImageUrl().getL().size() != 0) {
            bean.setImgUrl(item.getImageUrl().getL().get(0));
        } else if (item.getImageUrl() != null && item.getImageUrl().getS()!=null&&item.getImageUrl().getS().size() != 0) {
            bean.setImgUrl(item.getImageUrl().getS().get(0));
        }
        if (item.getVideoSourceBean() != null && item.getVideoSourceBean().getSource() != null) {
            // Only the standard-definition source is copied for live playback.
            bean.setStandardUrl(item.getVideoSourceBean().getSource().getSd());
        }
        bean.setVideoValidTime(item.getVideoValidTime());
        bean.setProgEndTime(item.getProgEndTime());
        bean.setProgramId(item.getProgramId() + "");

        return bean;
    }

    public static NewVideoBean discoverHotToVideo(DiscoverHotBean item) {
        NewVideoBean bean = new NewVideoBean();

        // The discover sid arrives as text and must parse as an int.
        bean.setSid(Integer.parseInt(item.getSid()));
        bean.setTitle(item.getTitle());
        if (item.getImageUrls() != null) {
            if (item.getImageUrls().getL() != null && item.getImageUrls().getL().size() > 0) {
                bean.setImgUrl(item.getImageUrls().getL().get(0));
            } else if (item.getImageUrls().getS() != null && item.getImageUrls().getS().size() > 0) {
                bean.setImgUrl(item.getImageUrls().getS().get(0));
            }
        }
        bean.setContent(item.getSummary());
        bean.setMediaName(item.getMediaName());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setWeMediaSid(item.getWeMediaSid() + "");
        if (item.getVideoSourceBean() != null && item.getVideoSourceBean().getSource() != null) {
            bean.setStandardUrl(item.getVideoSourceBean().getSource().getSd());
            bean.setHighUrl(item.getVideoSourceBean().getSource().getHd());
            bean.setUltraUrl(item.getVideoSourceBean().getSource().getUd());
        }

        return bean;
    }

    public static NewVideoBean discoverTodayToVideo(DiscoverTodayBean item) {
        NewVideoBean bean = new NewVideoBean();

        bean.setSid(Integer.parseInt(item.getSid()));
        bean.setTitle(item.getTitle());
        bean.setContent(item.getSummary());
        bean.setMediaName(item.getMediaName());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setWeMediaSid(item.getWeMediaSid() + "");
        if (item.getImageUrls() != null) {
            if (item.getImageUrls().getL() != null && item.getImageUrls().getL().size() > 0) {
                bean.setImgUrl(item.getImageUrls().getL().get(0));
            } else if (item.getImageUrls().getS() != null && item.getImageUrls().getS().size() > 0) {
                bean.setImgUrl(item.getImageUrls().getS().get(0));
            }
        }
        if (item.getVideoSourceBean() != null && item.getVideoSourceBean().getSource() != null) {
            bean.setStandardUrl(item.getVideoSourceBean().getSource().getSd());
            bean.setHighUrl(item.getVideoSourceBean().getSource().getHd());
            bean.setUltraUrl(item.getVideoSourceBean().getSource().getUd());
        }
        return bean;
    }

    public static LiveVideoBean discoverLiveToVideo(DiscoverLiveBean item) {
        LiveVideoBean bean = new LiveVideoBean();

        // TextUtils.isEmpty treats both null and "" as empty, so a blank program name falls back
        // to the channel name.
        if (!TextUtils.isEmpty(item.getProgramName())) {
            bean.setTitle(item.getProgramName());
        } else {
            bean.setTitle(item.getName());
        }
        bean.setOnlineCnt(Integer.parseInt(item.getOnlineCnt()));
        bean.setContent(item.getName());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setStandardUrl(item.getVideoUrl());
        bean.setSid(item.getSid());
        bean.setVideoValidTime(item.getVideoValidTime());
        // The end time arrives as text and is parsed to a long; empty text throws.
        bean.setProgEndTime(Long.parseLong(item.getProgEndTime()));
        bean.setProgramId(item.getProgramId());

        return bean;
    }

    /**
     * Video URLs are stored as a flat VideoUrlBean JSON string, the same shape watchHistoryToVideo
     * parses back, not the nested VideoSourceBean used by collections.
     */
    public static MineWatchHistoryBean newVideoToWatchHistory(NewVideoBean item) {
        MineWatchHistoryBean bean = new MineWatchHistoryBean();

        bean.setSid(item.getSid()+"");
        bean.setTitle(item.getTitle());
        bean.setImgUrl(item.getImgUrl());
        bean.setWeMediaName(item.getMediaName());
        bean.setWeMediaSid(item.getWeMediaSid());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setSummary(item.getContent());
        bean.setContentType(item.getContentType());
        bean.setChannelId(item.getChannelId());
        bean.setAlbumPk(item.getAlbumPk());

        VideoUrlBean videoUrlBean = new VideoUrlBean();
        // URLs that are null are left unset, so Gson's default null skipping keeps them out of the
        // JSON; a video with no URLs is stored as "{}".
        if (item.getStandardUrl() != null)
            videoUrlBean.setSd(item.getStandardUrl());
        if (item.getHighUrl() != null)
            videoUrlBean.setHd(item.getHighUrl());
        if (item.getUltraUrl() != null)
            videoUrlBean.setUd(item.getUltraUrl());

        bean.setVideoUrl(ApiConfig.gson.toJson(videoUrlBean));

        return bean;
    }

    public static NewVideoBean mineCollectToVideo(MineCollectBean item){
        NewVideoBean bean = new NewVideoBean();

        // The sid is turned into text and parsed, so text that is not a number throws
        // NumberFormatException.
        bean.setSid(Integer.parseInt(item.getSid()+""));
        bean.setTitle(item.getTitle());
        bean.setMediaName(item.getWeMediaName());
        bean.setImgUrl(item.getImageUrl());
        bean.setContent(item.getSummary());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setWeMediaSid(item.getWeMediaSid());

        // Collection records keep URLs as JSON with a nested source object (VideoSourceBean); null
        // or "" leaves all three URLs unset.
        if (item.getVideoUrl() != null && !item.getVideoUrl().equals("")) {
            VideoSourceBean sourceBean = ApiConfig.gson.fromJson(item.getVideoUrl(), VideoSourceBean.class);

            bean.setStandardUrl(sourceBean.getSource().getSd());
            bean.setHighUrl(sourceBean.getSource().getHd());
            bean.setUltraUrl(sourceBean.getSource().getUd());
        }
        return bean;
    }

    public static NewVideoBean watchHistoryToVideo(MineWatchHistoryBean item) {
        NewVideoBean bean = new NewVideoBean();

        bean.setSid(Integer.parseInt(item.getSid() + ""));
        bean.setTitle(item.getTitle());
        bean.setImgUrl(item.getImgUrl());
        bean.setMediaName(item.getWeMediaName());
        bean.setWeMediaSid(item.getWeMediaSid());
        bean.setContent(item.getSummary());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        // Of these converters, only this one carries the watch time across.
        bean.setWatchTime(item.getWatchTime());
        bean.setAlbumPk(item.getAlbumPk());
        bean.setChannelId(item.getChannelId());
        bean.setContentType(item.getContentType());

        // Parses the flat sd/hd/ud JSON written by newVideoToWatchHistory.
        if (item.getVideoUrl() != null && !item.getVideoUrl().equals("")) {
            VideoUrlBean videoUrlBean = ApiConfig.gson.fromJson(item.getVideoUrl(), VideoUrlBean.class);

            bean.setStandardUrl(videoUrlBean.getSd());
            bean.setHighUrl(videoUrlBean.getHd());
            bean.setUltraUrl(videoUrlBean.getUd());
        }
        return bean;
    }

    public static NewVideoBean mediaDetailToVideo(MediaNODetialBean item) {
        NewVideoBean bean = new NewVideoBean();

        bean.setSid(Integer.parseInt(item.getSid() + ""));
        bean.setTitle(item.getTitle());
        bean.setMediaName(item.getWeMediaName());
        bean.setWeMediaSid(item.getWeMediaSid()+"");
        bean.setContent(item.getSummary());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        // The cover is ImageUrlBean JSON, and the same rule of large before small picks the image.
        if (item.getCoverUrl() != null && !item.getCoverUrl().equals("")) {
            ImageUrlBean imageBean = ApiConfig.gson.fromJson(item.getCoverUrl(), ImageUrlBean.class);

            if (imageBean != null) {
                if (imageBean.getL() != null && imageBean.getL().size() > 0){
                    bean.setImgUrl(imageBean.getL().get(0));
                }else if (imageBean.getS() != null && imageBean.getS().size() > 0) {
                    bean.setImgUrl(imageBean.getS().get(0));
                }
            }
        }

        if (item.getVideoUrl() != null && !item.getVideoUrl().equals("")) {
            VideoSourceBean sourceBean = ApiConfig.gson.fromJson(item.getVideoUrl(), VideoSourceBean.class);

            // A JSON object without a source leaves the URLs unset.
            if (sourceBean.getSource() != null) {
                bean.setStandardUrl(sourceBean.getSource().getSd());
                bean.setHighUrl(sourceBean.getSource().getHd());
                bean.setUltraUrl(sourceBean.getSource().getUd());
            }
        }
        return bean;
    }

    /**
     * Fills in display fields on each feed item in place: zero refresh times become now, a null
     * mediaName falls back to weMediaName, coverUrl is parsed into imageUrl, type is derived when
     * it is 0, and videoUrl is parsed into videoSourceBean. A null list does nothing.
     */
    public static void normalizeList(List<NewBean> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if(data.get(i).getRefreshTime()==0){
                    data.get(i).setRefreshTime(System.currentTimeMillis());
                }
                if(data.get(i).getMediaName()==null){
                    data.get(i).setMediaName(data.get(i).getWeMediaName());
                }
                // Gson returns null for a null string, so an item without cover JSON gets a null
                // imageUrl and then type 4; any imageUrl set earlier is overwritten.
                data.get(i).setImageUrl(ApiConfig.gson.fromJson(data.get(i).getCoverUrl(), ImageUrlBean.class));
                // Derive the layout type from the available images when none is set.
                if (data.get(i).getType() == 0) {
                    // Worked cases: no image gives 4; one or more large images gives 3; with no
                    // large images, 0–2 small give 1, exactly 3 give 2, and 4 or more give 4. The
                    // code expects both the l and s lists to be present whenever the cover JSON
                    // parses.
                    if (data.get(i).getImageUrl() == null) {
                        data.get(i).setType(4);
                    } else if (data.get(i).getImageUrl().getL().size() > 0) {
                        data.get(i).setType(3);
                    } else {
                        if (data.get(i).getImageUrl().getS().size() < 3) {
                            data.get(i).setType(1);
                        } else if (data.get(i).getImageUrl().getS().size() == 3) {
                            data.get(i).setType(2);
                        } else {
                            data.get(i).setType(4);
                        }
                    }
                }
                // Only the video parse is inside the try, so malformed video JSON is printed and
                // the loop moves to the next item, keeping any earlier videoSourceBean.
                try {
                    if (data.get(i).getVideoUrl() != null && !data.get(i).getVideoUrl().equals("")) {
                        data.get(i).setVideoSourceBean(ApiConfig.gson.fromJson(data.get(i).getVideoUrl(), VideoSourceBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The single-item form of normalizeList, with the same steps and type rules; null input does
     * nothing.
     */
    public static void normalizeBean(NewBean data) {
        if (data!= null) {
            if(data.getRefreshTime()==0){
                data.setRefreshTime(System.currentTimeMillis());
            }
            if(data.getMediaName()==null){
                data.setMediaName(data.getWeMediaName());
            }
            data.setImageUrl(ApiConfig.gson.fromJson(data.getCoverUrl(), ImageUrlBean.class));
            if (data.getType() == 0) {
                if (data.getImageUrl() == null) {
                    data.setType(4);
                } else if (data.getImageUrl().getL().size() > 0) {
                    data.setType(3);
                } else {
                    if (data.getImageUrl().getS().size() < 3) {
                        data.setType(1);
                    } else if (data.getImageUrl().getS().size() == 3) {
                        data.setType(2);
                    } else {
                        data.setType(4);
                    }
                }
            }
            try {
                if (data.getVideoUrl() != null && !data.getVideoUrl().equals("")) {
                    data.setVideoSourceBean(ApiConfig.gson.fromJson(data.getVideoUrl(), VideoSourceBean.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * NewBean1 holds the cover as an ImageUrlBean object, while NewBean holds it as JSON text, so
     * the cover is serialized on its own and the rest of the bean is copied by a round trip
     * through JSON.
     */
    public static NewBean convertLegacyBean(NewBean1 data) {
        String coverJson = ApiConfig.gson.toJson(data.getCoverUrl(), ImageUrlBean.class);
        // Clearing the cover keeps Gson from trying to read an object into NewBean's string field,
        // which would throw. This mutates the caller's bean, which keeps a null cover afterwards.
        data.setCoverUrl(null);
        NewBean result = ApiConfig.gson.fromJson(ApiConfig.gson.toJson(data, NewBean1.class), NewBean.class);
        // imageUrl stays unset on the result until normalizeBean parses this string.
        result.setCoverUrl(coverJson);
        return result;
    }

    // When two video/live items follow each other, one of them is switched to the small-image layout.
    public static void mergeConsecutiveImages(List<NewBean> data) {
        // currentIndex holds the last unmatched video or live item, or -1 when none is pending.
        // Trace: two plain videos at 0 and 1 switch item 1 and reset to -1, so item 2 can start a
        // new pair. If item 1 is live (type 6), item 0 is switched instead, and item 1 becomes
        // pending.
        int currentIndex=-1;
        for (int i = 0; i < data.size(); i++) {
            // An item qualifies when its content type is 1 or its layout type is 6.
            if (data.get(i).getContentType() == 1 || data.get(i).getType() == 6) {
                if (currentIndex == -1) {
                    currentIndex = i;
                } else {
                    if (i - currentIndex == 1) {
                        if (data.get(i).getType() == 6) {
                            // An item without imageUrl is not switched, but the marker still moves
                            // on.
                            if (data.get(currentIndex).getImageUrl() != null) {
                                // Large images move to the small list only when that list is
                                // empty; otherwise the existing small images are kept and the
                                // large ones are dropped.
                                if (data.get(currentIndex).getImageUrl().getL().size() != 0&&data.get(currentIndex).getImageUrl().getS().size()==0) {
                                    data.get(currentIndex).getImageUrl().setS(data.get(currentIndex).getImageUrl().getL());
                                }
                                data.get(currentIndex).getImageUrl().setL(new ArrayList<String>());
                                // coverUrl is rewritten to match, because normalization re-parses
                                // coverUrl and would otherwise bring the large image back.
                                data.get(currentIndex).setCoverUrl(ApiConfig.gson.toJson(data.get(currentIndex).getImageUrl()));
                                data.get(currentIndex).setType(1);
                            }
                            currentIndex = i;
                        } else {
                            if (data.get(i).getImageUrl() != null) {
                                if (data.get(i).getImageUrl().getL().size() != 0&&data.get(i).getImageUrl().getS().size()==0) {
                                    data.get(i).getImageUrl().setS(data.get(i).getImageUrl().getL());
                                }
                                data.get(i).getImageUrl().setL(new ArrayList<String>());
                                data.get(i).setCoverUrl(ApiConfig.gson.toJson(data.get(i).getImageUrl()));
                                data.get(i).setType(1);
                            }
                            currentIndex = -1;
                        }
                    } else {
                        // A gap of more than one position abandons the earlier item and starts a
                        // new candidate here.
                        currentIndex = i;
                    }
                }
            }
        }
    }

    /**
     * Applies the same small-image switch to every item that has an imageUrl, whatever its content
     * type; the list must not be null.
     */
    public static void flattenImageUrls(List<NewBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getImageUrl() != null) {
                if (data.get(i).getImageUrl().getL().size() != 0&&data.get(i).getImageUrl().getS().size()==0) {
                    data.get(i).getImageUrl().setS(data.get(i).getImageUrl().getL());
                }
                data.get(i).getImageUrl().setL(new ArrayList<String>());
                data.get(i).setCoverUrl(ApiConfig.gson.toJson(data.get(i).getImageUrl()));
                data.get(i).setType(1);
            }
        }
    }

    /**
     * Builds a feed item for a live channel with type 6, the value mergeConsecutiveImages reads as
     * live. Because the type is non-zero, normalization will not re-derive it.
     */
    public static NewBean liveItemToNewBean(LiveListItemBean item) {
        NewBean bean = new NewBean();
        bean.setType(6);
        bean.setSid(item.getSid());
        bean.setProgramId(item.getProgramId());
        bean.setOnlineCnt(item.getOnlineCnt()+"");
        if(!TextUtils.isEmpty(item.getProgramName())){
            bean.setTitle(item.getProgramName());
        }else{
            bean.setTitle(item.getName());
        }
        bean.setSummary(item.getProgramDesc());
        bean.setH5Url4Share(item.getH5Url4Share());
        bean.setH5Url4App(item.getH5Url4App());
        bean.setMediaName(item.getName());
        // The stream URL is stored both as a VideoSourceBean object and as its JSON text, matching
        // what normalization would produce from videoUrl.
        if(!TextUtils.isEmpty(item.getVideoUrl())){
            VideoUrlBean urlBean = new VideoUrlBean();
            urlBean.setSd(item.getVideoUrl());
            VideoSourceBean sourceBean = new VideoSourceBean();
            sourceBean.setSource(urlBean);
            bean.setVideoSourceBean(sourceBean);
            bean.setVideoUrl(ApiConfig.gson.toJson(sourceBean));
        }
        // The program avatar is preferred; otherwise the "bg" entry of the avatar JSON is used,
        // and either goes into the large-image list with coverUrl kept in step.
        if (!TextUtils.isEmpty(item.getProgAvatarUrl())) {
            List<String> urls = new ArrayList<>();
            urls.add(item.getProgAvatarUrl());
            ImageUrlBean urlBean = new ImageUrlBean();
            urlBean.setL(urls);
            bean.setImageUrl(urlBean);
            bean.setCoverUrl(ApiConfig.gson.toJson(urlBean));
        } else if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            try {
                // optString returns "" for a missing key, so the isEmpty check skips it. Malformed
                // JSON is caught and printed, leaving no image.
                JSONObject obj = new JSONObject(item.getAvatarUrl());
                if (!TextUtils.isEmpty(obj.optString("bg"))) {
                    List<String> urls = new ArrayList<>();
                    urls.add(obj.optString("bg"));
                    ImageUrlBean urlBean = new ImageUrlBean();
                    urlBean.setL(urls);
                    bean.setImageUrl(urlBean);
                    bean.setCoverUrl(ApiConfig.gson.toJson(urlBean));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The valid time becomes an absolute time in milliseconds: a stored 60000 becomes the
        // current time plus 60000.
        bean.setVideoValidTime(item.getVideoValidTime()+System.currentTimeMillis());
        bean.setProgEndTime(item.getProgEndTime());


        return bean;
    }

}
