/*
 * Groups TagEntity items under a title. jsonToList parses a JSON array of such groups through the
 * TagGroupEntityListType token.
 */
package com.fentano.fcdoctor.entity;

import com.google.gson.Gson;

import java.util.List;

public class TagGroupEntity {

	private String title;
	private List<TagEntity> tags;
	/**
	 * Returns null rather than an empty list for a null or empty jsonStr.
	 */
	public static List<TagGroupEntity> jsonToList(String jsonStr, Gson gson) {
		if (gson == null)
			gson = new Gson();
		return gson.fromJson(jsonStr, new TagGroupEntityListType().getType());
	}
	public String getTitle() {
		return title;
	}
	public List<TagEntity> getTags() {
		return tags;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTags(List<TagEntity> tags) {
		this.tags = tags;
	}
}
