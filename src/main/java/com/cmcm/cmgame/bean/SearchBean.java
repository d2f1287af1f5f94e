/*
 * Maps a search response: the shared CommonRes status plus a list of game entries. Each entry has
 * display fields, a tag list and a nested ExtraGameInfoBean of download details. Gson fills every
 * level from the SerializedName keys. No field here has an initializer, so absent keys leave
 * objects and strings null and numbers 0.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchBean {
  /**
   * Null, not empty, when the response has no "games" array. The list keeps the JSON array order.
   */
  @SerializedName("games")
  public List<GamesBean> games;
  @SerializedName("resp_common")
  public CommonRes resp_common;


  public List<GamesBean> getGames() {
    return games;
  }

  public CommonRes getResp_common() {
    return resp_common;
  }

  public void setGames(List<GamesBean> games) {
    this.games = games;
  }

  public void setResp_common(CommonRes resp_common) {
    this.resp_common = resp_common;
  }

  /**
   * A separate class from ChallengeBean.GamesBean despite the shared name. It reads the id from
   * "id" and carries name, slogan, source and icon instead of title and pic_url.
   */
  public static class GamesBean {

    @SerializedName("extra_game_info")
    public ExtraGameInfoBean extra_game_info;
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("slogan")
    public String slogan;
    @SerializedName("source")
    public String source;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances.
     */
    @SerializedName("tags")
    public ArrayList<String> tags;

    public ExtraGameInfoBean getExtra_game_info() {
      return extra_game_info;
    }

    public String getIcon() {
      return icon;
    }

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getSlogan() {
      return slogan;
    }

    public String getSource() {
      return source;
    }

    public ArrayList<String> getTags() {
      return tags;
    }

    public void setExtra_game_info(ExtraGameInfoBean extra_game_info) {
      this.extra_game_info = extra_game_info;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setSlogan(String slogan) {
      this.slogan = slogan;
    }

    public void setSource(String source) {
      this.source = source;
    }

    public void setTags(ArrayList<String> tags) {
      this.tags = tags;
    }

    /**
     * Download details under "extra_game_info". Null for entries that omit that key.
     */
    public static class ExtraGameInfoBean {

      /**
       * The download count arrives as a string, so any numeric use needs parsing by the caller.
       */
      @SerializedName("download_count")
      public String download_count;
      @SerializedName("download_url")
      public String download_url;
      /**
       * "package" is a Java reserved word and cannot be a field name, so the value is stored in
       * packageX.
       */
      @SerializedName("package")
      public String packageX;
      /**
       * Size as a double, 0.0 when absent.
       */
      @SerializedName("package_size_mb")
      public double package_size_mb;
      @SerializedName("platform")
      public String platform;

      public String getDownload_count() {
        return download_count;
      }

      public String getDownload_url() {
        return download_url;
      }

      public String getPackageX() {
        return packageX;
      }

      public double getPackage_size_mb() {
        return package_size_mb;
      }

      public String getPlatform() {
        return platform;
      }

      public void setDownload_count(String download_count) {
        this.download_count = download_count;
      }

      public void setDownload_url(String download_url) {
        this.download_url = download_url;
      }

      public void setPackageX(String packageX) {
        this.packageX = packageX;
      }

      public void setPackage_size_mb(double package_size_mb) {
        this.package_size_mb = package_size_mb;
      }

      public void setPlatform(String platform) {
        this.platform = platform;
      }
    }
  }
}
