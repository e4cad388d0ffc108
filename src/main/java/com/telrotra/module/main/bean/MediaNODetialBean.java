/*
 * A mutable data holder for one media account's profile, the counts and status of a piece of
 * content, and the URLs used to play or share it. It has no logic. Each private field has a getter
 * that returns it and a setter that overwrites it. List and object fields hold whatever reference
 * was passed in, and nothing copies or checks them. Reference fields stay null and numeric fields
 * stay 0 until a setter or a binder fills them. No method ties one field to another, so whoever
 * fills the bean must keep related fields consistent.
 */
package com.telrotra.module.main.bean;

import java.util.List;

/**
 * Description :自媒体
 */
public class MediaNODetialBean {
	/**
	 * pk is a String and sid is an int. Both act as identifiers, and nothing in the class derives
	 * one from the other or checks that they agree.
	 */
	private String pk;//媒体自动生成的唯一标识 
	private int sid;
	private String name;//自媒体名称
	private String avatarUrl;//自媒体头像
	private String desc;//自媒体描述
	private String status;//媒体状态：normal— 正常；disabled—失效（不显示）；locked— 锁定
	private String remark;
	private int sourceSid;//来源媒体sid 1 新闻部内容 2 财经部 3 文化节目部 4 海板网 5 客户端 6 广东综艺频道
	private String itype;//自媒体类型: agency— 职能机构 ；group— 体育团队；group—媒体机构；game— 官方游戏；
	private String releaseStatus;//自媒体状态：recommended— 推荐；normal— 正常；disabled—失效;
	private String tagsJsonArray;//标签
	/**
	 * Held apart from name. Setting one does not change the other, so code that reads name gets
	 * null unless name itself was set.
	 */
	private String weMediaName;//自媒体名称
	private int weMediaSid;//自媒体ID
	/**
	 * cChannelSid is stored as a String here, next to the int cChId. No code converts between the
	 * two, so callers must choose which one to fill.
	 */
	private String cChannelSid;//自媒体频道编码
	private String pChannelSid;//自媒体源频道编码
	private int cChId;
	private int pChId;
	private int likeCount;///点赞次数
	private int readCount;//阅读次数
	private int ownerSid;
	private int shareCount;
	private int favoritesCount;
	/**
	 * A plain long with no unit enforced. It reads 0 until set, and code comparing it with a clock
	 * must treat 0 as "never viewed".
	 */
	private long lastViewTime;//最后一次浏览时间
	private int topicSid;//专题ID
	private int videoTimeLength;
	private String videoUrl;
	private String checkStatus;//审核状态
	private String coverUrl;//封面
	private String h5Url4App;
	private String h5Url4Share;
	/**
	 * An unset bean reads 0, which is not among the listed codes. A switch on this value needs a
	 * default branch.
	 */
	private int type;//1:文字 2:图集 3:音频  4:视频  5:视频直播  6:图集直播
	private long createTime;
	private long updateTime;
	private String summary;//新闻摘要
	private String title;//新闻标题
	private int snapShotNumber;
	/**
	 * The list is typed as this same class, so one bean can carry nested entries. The getter
	 * returns the stored reference, so a caller that changes the returned list changes this bean's
	 * list.
	 */
	private List<MediaNODetialBean> newsList;

	/**
	 * An int count and the String subscribCount are separate fields. Neither setter updates the
	 * other, so the two can disagree if only one is filled.
	 */
	private int subsribeCnt;//关注数
	private List<String> S;
	private List<String> L;
	private String subscribCount;
	/**
	 * Held apart from the plain videoUrl string. Filling one leaves the other null.
	 */
	private VideoSourceBean videoSourceBean;//视频播放地址

	public long getLastViewTime() {
		return lastViewTime;
	}

	public void setLastViewTime(long lastViewTime) {
		this.lastViewTime = lastViewTime;
	}

	public int getSubsribeCnt() {
		return subsribeCnt;
	}

	public void setSubsribeCnt(int subsribeCnt) {
		this.subsribeCnt = subsribeCnt;
	}

	public List<String> getS() {
		return S;
	}

	public void setS(List<String> s) {
		S = s;
	}

	public List<String> getL() {
		return L;
	}

	public void setL(List<String> l) {
		L = l;
	}

	public String getSubscribCount() {
		return subscribCount;
	}

	public void setSubscribCount(String subscribCount) {
		this.subscribCount = subscribCount;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getItype() {
		return itype;
	}

	public void setItype(String itype) {
		this.itype = itype;
	}

	public VideoSourceBean getVideoSourceBean() {
		return videoSourceBean;
	}

	public void setVideoSourceBean(VideoSourceBean videoSourceBean) {
		this.videoSourceBean = videoSourceBean;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public List<MediaNODetialBean> getNewsList() {
		return newsList;
	}

	public int getSnapShotNumber() {
		return snapShotNumber;
	}

	public void setSnapShotNumber(int snapShotNumber) {
		this.snapShotNumber = snapShotNumber;
	}

	public void setNewsList(List<MediaNODetialBean> newsList) {
		this.newsList = newsList;
	}

	public String getTagsJsonArray() {
		return tagsJsonArray;
	}

	public void setTagsJsonArray(String tagsJsonArray) {
		this.tagsJsonArray = tagsJsonArray;
	}

	public int getVideoTimeLength() {
		return videoTimeLength;
	}

	public void setVideoTimeLength(int videoTimeLength) {
		this.videoTimeLength = videoTimeLength;
	}

	/**
	 * The accessors for the pChannelSid, cChannelSid, cChId and pChId fields keep a lowercase
	 * letter after get/set. Any binder that derives property names from accessor names depends on
	 * this exact spelling, so renaming them changes the property names it sees.
	 */
	public String getpChannelSid() {
		return pChannelSid;
	}

	public void setpChannelSid(String pChannelSid) {
		this.pChannelSid = pChannelSid;
	}

	public String getcChannelSid() {
		return cChannelSid;
	}

	public void setcChannelSid(String cChannelSid) {
		this.cChannelSid = cChannelSid;
	}

	public String getWeMediaName() {
		return weMediaName;
	}

	public void setWeMediaName(String weMediaName) {
		this.weMediaName = weMediaName;
	}

	public int getcChId() {
		return cChId;
	}

	public void setcChId(int cChId) {
		this.cChId = cChId;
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

	public int getpChId() {
		return pChId;
	}

	public void setpChId(int pChId) {
		this.pChId = pChId;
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

	

}
