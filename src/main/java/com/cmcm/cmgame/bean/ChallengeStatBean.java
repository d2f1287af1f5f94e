/*
 * Maps a JSON response into nested objects through Gson: a "resp_common" status block and a
 * "stats" block. StatsBean splits the counters into one AllSceneBean under "all_scene" and a list
 * of ScenesBean under "scenes". Each of these carries the same six integer totals, and ScenesBean
 * adds an int id. The accessors only read and replace fields; nothing here is computed or checked.
 */
package com.cmcm.cmgame.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keep tells the Android code shrinker to retain this class, whose fields Gson fills by
 * reflection.
 */
@Keep
public class ChallengeStatBean {
  /**
   * This is the same CommonRes block that the login, refresh and search responses embed. It is
   * null when "resp_common" is missing, so check it before reading ret.
   */
  @SerializedName("resp_common")
  public CommonRes resp_common;
  /**
   * Null when the JSON has no "stats" key. Both StatsBean fields are likewise null when their own
   * keys are absent.
   */
  @SerializedName("stats")
  public StatsBean stats;

  public CommonRes getResp_common() {
    return resp_common;
  }

  public StatsBean getStats() {
    return stats;
  }

  public void setResp_common(CommonRes resp_common) {
    this.resp_common = resp_common;
  }
  public void setStats(StatsBean stats) {
    this.stats = stats;
  }

  public static class StatsBean {

    @SerializedName("all_scene")
    public AllSceneBean all_scene;
    /**
     * Per-scene entries in JSON array order. Nothing here enforces unique ids or a fixed count.
     */
    @SerializedName("scenes")
    public List<ScenesBean> scenes;

    public AllSceneBean getAll_scene() {
      return all_scene;
    }

    public List<ScenesBean> getScenes() {
      return scenes;
    }

    public void setAll_scene(AllSceneBean all_scene) {
      this.all_scene = all_scene;
    }

    public void setScenes(List<ScenesBean> scenes) {
      this.scenes = scenes;
    }

    /**
     * Aggregate counters under "all_scene". Every field is an int that defaults to 0 when its key
     * is missing, so a real 0 cannot be told apart from an absent value. These totals are not
     * derived from the scenes list; both are read as sent.
     */
    public static class AllSceneBean {

      @SerializedName("total_max_count")
      public int total_max_count;
      @SerializedName("total_task_count")
      public int total_task_count;
      @SerializedName("total_undone_count")
      public int total_undone_count;
      @SerializedName("total_undone_task_count")
      public int total_undone_task_count;
      @SerializedName("total_unreward_count")
      public int total_unreward_count;
      @SerializedName("total_unreward_task_count")
      public int total_unreward_task_count;

      public int getTotal_max_count() {
        return total_max_count;
      }

      public int getTotal_task_count() {
        return total_task_count;
      }

      public int getTotal_undone_count() {
        return total_undone_count;
      }

      public int getTotal_undone_task_count() {
        return total_undone_task_count;
      }

      public int getTotal_unreward_count() {
        return total_unreward_count;
      }

      public int getTotal_unreward_task_count() {
        return total_unreward_task_count;
      }

      public void setTotal_max_count(int total_max_count) {
        this.total_max_count = total_max_count;
      }

      public void setTotal_task_count(int total_task_count) {
        this.total_task_count = total_task_count;
      }

      public void setTotal_undone_count(int total_undone_count) {
        this.total_undone_count = total_undone_count;
      }

      public void setTotal_undone_task_count(int total_undone_task_count) {
        this.total_undone_task_count = total_undone_task_count;
      }

      public void setTotal_unreward_count(int total_unreward_count) {
        this.total_unreward_count = total_unreward_count;
      }

      public void setTotal_unreward_task_count(int total_unreward_task_count) {
        this.total_unreward_task_count = total_unreward_task_count;
      }
    }

    /**
     * One element of "scenes", with the same six counter keys as AllSceneBean plus "id". Code
     * reading either class uses the same getter names, but the two classes share no supertype.
     */
    public static class ScenesBean {

      /**
       * Scene identifier from "id". An entry without it gets 0.
       */
      @SerializedName("id")
      public int id;
      @SerializedName("total_max_count")
      public int total_max_count;
      @SerializedName("total_task_count")
      public int total_task_count;
      @SerializedName("total_undone_count")
      public int total_undone_count;
      @SerializedName("total_undone_task_count")
      public int total_undone_task_count;
      @SerializedName("total_unreward_count")
      public int total_unreward_count;
      @SerializedName("total_unreward_task_count")
      public int total_unreward_task_count;


      public int getId() {
        return id;
      }

      public int getTotal_max_count() {
        return total_max_count;
      }

      public int getTotal_task_count() {
        return total_task_count;
      }

      public int getTotal_undone_count() {
        return total_undone_count;
      }

      public int getTotal_undone_task_count() {
        return total_undone_task_count;
      }

      public int getTotal_unreward_count() {
        return total_unreward_count;
      }

      public int getTotal_unreward_task_count() {
        return total_unreward_task_count;
      }

      public void setId(int id) {
        this.id = id;
      }

      public void setTotal_max_count(int total_max_count) {
        this.total_max_count = total_max_count;
      }

      public void setTotal_task_count(int total_task_count) {
        this.total_task_count = total_task_count;
      }

      public void setTotal_undone_count(int total_undone_count) {
        this.total_undone_count = total_undone_count;
      }

      public void setTotal_undone_task_count(int total_undone_task_count) {
        this.total_undone_task_count = total_undone_task_count;
      }

      public void setTotal_unreward_count(int total_unreward_count) {
        this.total_unreward_count = total_unreward_count;
      }

      public void setTotal_unreward_task_count(int total_unreward_task_count) {
        this.total_unreward_task_count = total_unreward_task_count;
      }
    }
  }
}
