/*
 * Models a JSON payload holding a list of banner entries and a list of game entries, filled by
 * Gson through the SerializedName keys. ChallengeBean keeps the two lists, whose elements are the
 * nested BannersBean and GamesBean. The getters and setters only read and replace those
 * references.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Neither list has an initializer, so a payload missing "banners" or "games" leaves the matching
 * getter returning null rather than an empty list.
 */
public class ChallengeBean {
  @SerializedName("banners")
  public List<BannersBean> banners;
  @SerializedName("games")
  public List<GamesBean> games;

  public List<BannersBean> getBanners() {
    return banners;
  }

  public List<GamesBean> getGames() {
    return games;
  }

  public void setBanners(List<BannersBean> banners) {
    this.banners = banners;
  }

  public void setGames(List<GamesBean> games) {
    this.games = games;
  }

  /**
   * Game entry with the same keys as BannersBean plus an int coin count. Both coins and page_id
   * stay 0 when the JSON omits them.
   */
  public static class GamesBean {

    @SerializedName("coins")
    public int coins;
    @SerializedName("game_id")
    public String game_id;
    @SerializedName("page_id")
    public int page_id;
    @SerializedName("pic_url")
    public String pic_url;
    @SerializedName("title")
    public String title;

    public int getCoins() {
      return coins;
    }

    public String getGame_id() {
      return game_id;
    }

    public int getPage_id() {
      return page_id;
    }

    public String getPic_url() {
      return pic_url;
    }

    public String getTitle() {
      return title;
    }

    public void setCoins(int coins) {
      this.coins = coins;
    }

    public void setGame_id(String game_id) {
      this.game_id = game_id;
    }

    public void setPage_id(int page_id) {
      this.page_id = page_id;
    }

    public void setPic_url(String pic_url) {
      this.pic_url = pic_url;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }

  /**
   * Banner entry read from each element of "banners". Its keys match GamesBean except "coins", so
   * shared fields are read from identically named keys.
   */
  public static class BannersBean {

    @SerializedName("game_id")
    public String game_id;
    @SerializedName("page_id")
    public int page_id;
    @SerializedName("pic_url")
    public String pic_url;
    @SerializedName("title")
    public String title;

    public String getGame_id() {
      return game_id;
    }

    public int getPage_id() {
      return page_id;
    }

    public String getPic_url() {
      return pic_url;
    }

    public String getTitle() {
      return title;
    }

    public void setGame_id(String game_id) {
      this.game_id = game_id;
    }

    public void setPage_id(int page_id) {
      this.page_id = page_id;
    }

    public void setPic_url(String pic_url) {
      this.pic_url = pic_url;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }
}
