/*
 * An ORMLite table row recording one collected news item by id and timestamp, together with the
 * title, image, account name and video length shown for it. Lists of these rows are also carried
 * by MineCollectIdsRequestBean.
 */
package com.telrotra.module.mine.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class CollectIdTimeBean implements Serializable{
	
	/**
	 * ORMLite generates this key when a row is created.
	 */
	@DatabaseField(generatedId=true)
	private int id;
	@DatabaseField
	private long newsId;
	/**
	 * Kept as a string column rather than a numeric one, unlike newsId.
	 */
	@DatabaseField
	private String timestamp;
	/**
	 * Stored as an int that starts at 0 for a new object; nothing here limits it to 0 or 1.
	 */
	@DatabaseField
	private int netCollected = 0;
	/**
	 * 公众号名称
	 */
	@DatabaseField
	private String weMediaName;
	/**
	 * 标题
	 */
	@DatabaseField
	private String title;
	/**
	 * 视频时长
	 */
	@DatabaseField
	private String videoTimeLength;
	/**
	 * 图的URL
	 */
	@DatabaseField
	private String imageUrl;

	public long getNewsId() {
		return newsId;
	}

	public void setNewsId(long newsId) {
		this.newsId = newsId;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNetCollected() {
		return netCollected;
	}

	public void setNetCollected(int netCollected) {
		this.netCollected = netCollected;
	}

	public String getWeMediaName() {
		return weMediaName;
	}

	public void setWeMediaName(String weMediaName) {
		this.weMediaName = weMediaName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoTimeLength() {
		return videoTimeLength;
	}

	public void setVideoTimeLength(String videoTimeLength) {
		this.videoTimeLength = videoTimeLength;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	
}
