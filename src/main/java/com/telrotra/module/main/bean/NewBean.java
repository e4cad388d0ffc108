/*
 * A news item that is stored in a local database through ORMLite and also carries extra display
 * and interaction state. Fields marked with DatabaseField are the persisted columns. Unmarked
 * fields exist only in memory, so an item read back from the database has them at null, 0 or
 * false, except imageUrl, which the initializer fills. The class declares no constructor, so Java
 * supplies the no-argument one that ORMLite uses to create instances. Declaring a constructor with
 * arguments would remove it unless a no-argument one is added. Related items nest as lists or a
 * single reference of this same type.
 */
package com.telrotra.module.main.bean;

import com.telrotra.module.discover.bean.ImageUrlBean;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

/**
 * Description :新闻
 */
public class NewBean {
	/**
	 * ORMLite lets the database assign this column on insert. It is the local row key, separate
	 * from sid, so the same news sid can appear in more than one row.
	 */
	@DatabaseField(generatedId = true)
	private int fid;//数据库id
	@DatabaseField
	private int programId;//关联直播id
	/**
	 * The server-side identifier. Lookups by news should match on this field, not on fid, which
	 * differs from device to device.
	 */
	@DatabaseField
	private int sid;//新闻id
	@DatabaseField
	private int sourceSid; // 来源id
	@DatabaseField
	private int topicSid; // 专题sid
	@DatabaseField
	private long createTime;
	@DatabaseField
	private String h5Url4App;
	@DatabaseField
	private String h5Url4Share;
	@DatabaseField
	private long progEndTime;
	/**
	 * Stored as text, unlike the int counters below. Arithmetic on it needs a parse, which fails
	 * when the value is null or not a number.
	 */
	@DatabaseField
	private String onlineCnt;
	@DatabaseField
	private long refreshTime;//刷新时间
	@DatabaseField
	private long updateTime;
	@DatabaseField
	private long videoValidTime;
	@DatabaseField
	private String coverUrl;
	@DatabaseField
	private String releaseStatus; // 发布状态
	@DatabaseField
	private String checkStatus;//审核状态
	@DatabaseField
	private String title;
	@DatabaseField
	private int contentType;
	@DatabaseField
	private String summary;
	@DatabaseField
	private int likeCount;//点赞量
	@DatabaseField
	private int readCount;//阅读量
	@DatabaseField
	private int shareCount;//分享量
	@DatabaseField
	private int favoritesCount;//收藏量
	@DatabaseField
	private int weMediaSid;//自媒体ID
	/**
	 * An int here, while the media bean stores its channel code as a String. Copying between the
	 * two classes needs a conversion. channelId is a separate column, and nothing sets it from
	 * this one.
	 */
	@DatabaseField
	private int cChannelSid;//频道ID
	@DatabaseField
	private int ownerSid;//用户ID
	@DatabaseField
	private int pChannelSid;//源头频道ID
	@DatabaseField
	private int channelId;//当前频道Id
	@DatabaseField
	private int type;//1:文字 2:图集 3:音频  4:视频  5:视频直播  6:图集直播
	/**
	 * A long here, whereas the media bean holds its video length as an int. Assigning across must
	 * narrow it explicitly.
	 */
	@DatabaseField
	private long videoTimeLength;//时间
	@DatabaseField
	private String mediaName;//自媒体专题名称

	@DatabaseField
	private int albumPk;//所属专辑的pk，非专辑新闻值为0

	@DatabaseField
	private String weMediaAvatarUrl;//自媒体平台头像

	@DatabaseField
	private String editor;//编辑

	/**
	 * From here down to relateNewsList, nothing is persisted. The body text, tags and selection
	 * state are lost when an item is saved and loaded again.
	 */
	private String content;//文本内容
	/**
	 * Keeps selection state for the favourites list in memory only. Reloading from the database
	 * resets it to false.
	 */
	private boolean check;//收藏是否选中
	private String tagsArray;//标签，逗号隔开例如：广告推广，电视购物
	private String weMediaName;//自媒体平台名称
	private String mediaDesc;//自媒体简介
	/**
	 * Both lists are null unless a setter fills them. They are not persisted, so a saved item must
	 * be refetched to regain its album or related entries.
	 */
	private List<NewBean> albumNewsList;//专辑所包含的直播列表
	private List<NewBean> relateNewsList;//关联直播列表

	/**
	 * Width and height are kept as strings. Layout code must parse them before it can compute an
	 * aspect ratio.
	 */
	@DatabaseField
	private String videoWidth;//视频宽
	@DatabaseField
	private String videoHeight;//视频高
	@DatabaseField
	private String videoUrl;//视频播放地址
	/**
	 * The initializer makes getImageUrl return an object even when nothing was set. This holds
	 * only until setImageUrl is called with null.
	 */
	private ImageUrlBean imageUrl = new ImageUrlBean();//自媒体头像（点推）
	private int commentStatus;
	private VideoSourceBean videoSourceBean;//视频播放地址
	private String tagsJsonArray;
	private int commentCount;
	private List<CommentBean>wonderfulComments;
	/**
	 * The accessors are isLike and setLike, and isCollect and setCollect, without the "is" in the
	 * setter name. Binders that derive names from accessors see the properties "like" and
	 * "collect".
	 */
	private boolean isLike;
	private boolean isCollect;
	private String fromPk;//自媒体名称（推网或者直播）
	/**
	 * A single nested item of the same type. It is not persisted and is null unless set.
	 */
	private NewBean thisNews;//关联新闻
	/**
	 * Persisted. Its accessors are isTop() and setTop(boolean), so the derived property name is
	 * "top", while the field keeps the name isTop.
	 */
	@DatabaseField
	private boolean isTop;//是否置顶
	@DatabaseField
	private int platformType;//所属平台
	public String getTagsJsonArray() {
		return tagsJsonArray;
	}

	public void setTagsJsonArray(String tagsJsonArray) {
		this.tagsJsonArray = tagsJsonArray;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean typeTop) {
		isTop = typeTop;
	}

	public int getAlbumPk() {
		return albumPk;
	}

	public void setAlbumPk(int albumPk) {
		this.albumPk = albumPk;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public int getPlatformType() {
		return platformType;
	}

	public void setPlatformType(int platformType) {
		this.platformType = platformType;
	}

	public NewBean getThisNews() {
		return thisNews;
	}

	public void setThisNews(NewBean thisNews) {
		this.thisNews = thisNews;
	}

	public String getMediaDesc() {
		return mediaDesc;
	}

	public void setMediaDesc(String mediaDesc) {
		this.mediaDesc = mediaDesc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public String getFromPk() {
		return fromPk;
	}

	public void setFromPk(String fromPk) {
		this.fromPk = fromPk;
	}

	/**
	 * These accessors come before their field's declaration, which Java allows. The field has no
	 * DatabaseField mark, so this avatar is not stored, unlike weMediaAvatarUrl.
	 */
	public String getMediaAvatarUrl() {
		return mediaAvatarUrl;
	}

	public void setMediaAvatarUrl(String mediaAvatarUrl) {
		this.mediaAvatarUrl = mediaAvatarUrl;
	}

	/**
	 * Kept apart from weMediaAvatarUrl and imageUrl. Setting one avatar source leaves the others
	 * unchanged.
	 */
	private String mediaAvatarUrl;//自媒体头像

	public String getTagsArray() {
		return tagsArray;
	}

	public void setTagsArray(String tagsArray) {
		this.tagsArray = tagsArray;
	}

	public String getWeMediaAvatarUrl() {
		return weMediaAvatarUrl;
	}

	public void setWeMediaAvatarUrl(String weMediaAvatarUrl) {
		this.weMediaAvatarUrl = weMediaAvatarUrl;
	}

	public int getProgramId() {
		return programId;
	}

	public void setProgramId(int programId) {
		this.programId = programId;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean collect) {
		isCollect = collect;
	}

	public boolean isLike() {
		return isLike;
	}

	public void setLike(boolean like) {
		isLike = like;
	}

	public long getProgEndTime() {
		return progEndTime;
	}

	public void setProgEndTime(long progEndTime) {
		this.progEndTime = progEndTime;
	}

	public long getVideoValidTime() {
		return videoValidTime;
	}

	public void setVideoValidTime(long videoValidTime) {
		this.videoValidTime = videoValidTime;
	}



	public String getOnlineCnt() {
		return onlineCnt;
	}

	public void setOnlineCnt(String onlineCnt) {
		this.onlineCnt = onlineCnt;
	}

	public long getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(long refreshTime) {
		this.refreshTime = refreshTime;
	}


	public String getWeMediaName() {
		return weMediaName;
	}

	public void setWeMediaName(String weMediaName) {
		this.weMediaName = weMediaName;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public ImageUrlBean getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(ImageUrlBean imageUrl) {
		this.imageUrl = imageUrl;
	}

	public long getVideoTimeLength() {
		return videoTimeLength;
	}

	public void setVideoTimeLength(long videoTimeLength) {
		this.videoTimeLength = videoTimeLength;
	}

	public String getMediaName() {
		return mediaName;
	}

	public void setMediaName(String mediaName) {
		this.mediaName = mediaName;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getFavoritesCount() {
		return favoritesCount;
	}

	public void setFavoritesCount(int favoritesCount) {
		this.favoritesCount = favoritesCount;
	}

	public String getH5Url4App() {
		return h5Url4App;
	}

	public void setH5Url4App(String h5Url4App) {
		this.h5Url4App = h5Url4App;
	}

	public String getH5Url4Share() {
		return h5Url4Share;
	}

	public void setH5Url4Share(String h5Url4Share) {
		this.h5Url4Share = h5Url4Share;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getOwnerSid() {
		return ownerSid;
	}

	public void setOwnerSid(int ownerSid) {
		this.ownerSid = ownerSid;
	}

	public int getcChannelSid() {
		return cChannelSid;
	}

	public void setcChannelSid(int cChannelSid) {
		this.cChannelSid = cChannelSid;
	}

	public int getpChannelSid() {
		return pChannelSid;
	}

	public void setpChannelSid(int pChannelSid) {
		this.pChannelSid = pChannelSid;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public String getReleaseStatus() {
		return releaseStatus;
	}

	public void setReleaseStatus(String releaseStatus) {
		this.releaseStatus = releaseStatus;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getSourceSid() {
		return sourceSid;
	}

	public void setSourceSid(int sourceSid) {
		this.sourceSid = sourceSid;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTopicSid() {
		return topicSid;
	}

	public void setTopicSid(int topicSid) {
		this.topicSid = topicSid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getWeMediaSid() {
		return weMediaSid;
	}

	public void setWeMediaSid(int weMediaSid) {
		this.weMediaSid = weMediaSid;
	}

	public String getVideoHeight() {
		return videoHeight;
	}

	public void setVideoHeight(String videoHeight) {
		this.videoHeight = videoHeight;
	}



	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoWidth() {
		return videoWidth;
	}

	public void setVideoWidth(String videoWidth) {
		this.videoWidth = videoWidth;
	}

	public VideoSourceBean getVideoSourceBean() {
		return videoSourceBean;
	}

	public void setVideoSourceBean(VideoSourceBean videoSourceBean) {
		this.videoSourceBean = videoSourceBean;
	}

	public List<NewBean> getRelateNewsList() {
		return relateNewsList;
	}

	public void setRelateNewsList(List<NewBean> relateNewsList) {
		this.relateNewsList = relateNewsList;
	}

	/**
	 * Returns the stored list itself, so changes made through it affect this item's album entries.
	 */
	public List<NewBean> getAlbumNewsList() {
		return albumNewsList;
	}

	public void setAlbumNewsList(List<NewBean> albumNewsList) {
		this.albumNewsList = albumNewsList;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}

	/**
	 * Returns the stored reference, or null when no comments were set. Callers must check for null
	 * before iterating.
	 */
	public List<CommentBean> getWonderfulComments() {
		return wonderfulComments;
	}

	public void setWonderfulComments(List<CommentBean> wonderfulComments) {
		this.wonderfulComments = wonderfulComments;
	}

}
