/*
 * Describes a writing task together with its writings. WritingTaskInfoBean holds the task id,
 * requirement text, time, totals and task photos, and WritingsBean holds each student writing.
 * TaskPhotosBean, nested in the task info, is also the photo element type in
 * StudentWritingPageEntity and WritingStudentWritingDetailEntity, so changing it changes those
 * too. Records here use their own nested WritingPhotosBean for photos instead. All values are
 * stored and returned as given, with no checks or derived values.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class WritingWritingListEntity {

  /**
   * Task info and the writings list are set separately, so nothing here prevents a null task
   * alongside a non-empty list, or the reverse.
   */
  private WritingTaskInfoBean WritingTaskInfo;
  private List<WritingsBean> Writings;

  public WritingTaskInfoBean getWritingTaskInfo() {
    return WritingTaskInfo;
  }

  public void setWritingTaskInfo(WritingTaskInfoBean WritingTaskInfo) {
    this.WritingTaskInfo = WritingTaskInfo;
  }

  public List<WritingsBean> getWritings() {
    return Writings;
  }

  public void setWritings(List<WritingsBean> Writings) {
    this.Writings = Writings;
  }

  /**
   * Totals are stored, not computed: ArticleNum need not equal Writings.size(), and LikeNum need
   * not equal the sum of each record's LikeNum.
   */
  public static class WritingTaskInfoBean {
    /**
     * WritingTaskId : 日志任务Id
     * Requirement : 任务说明
     * PhotoNum : 照片数量
     * ArticleNum : 作品数量
     * Comment : 讨论数量
     * LikeNum : 点赞总量
     * TaskPhotos : [{"Url":"任务照片链接(可以为空)","Width":100,"Height":100}]
     */

    private String WritingTaskId;
    private String Requirement;
    /**
     * Kept as a raw string with no parsing or format check.
     */
    private String Checkintime;
    private int PhotoNum;
    private int ArticleNum;
    private int Comment;
    private int LikeNum;
    /**
     * Null until set; the sample notes Url may be empty, so an entry can exist without a usable
     * link.
     */
    private List<TaskPhotosBean> TaskPhotos;

    public String getWritingTaskId() {
      return WritingTaskId;
    }

    public void setWritingTaskId(String WritingTaskId) {
      this.WritingTaskId = WritingTaskId;
    }

    public String getRequirement() {
      return Requirement;
    }

    public void setRequirement(String Requirement) {
      this.Requirement = Requirement;
    }

    public String getCheckintime() {
      return Checkintime;
    }

    public void setCheckintime(String Checkintime) {
      this.Checkintime = Checkintime;
    }

    public int getPhotoNum() {
      return PhotoNum;
    }

    public void setPhotoNum(int PhotoNum) {
      this.PhotoNum = PhotoNum;
    }

    public int getArticleNum() {
      return ArticleNum;
    }

    public void setArticleNum(int ArticleNum) {
      this.ArticleNum = ArticleNum;
    }

    public int getComment() {
      return Comment;
    }

    public void setComment(int Comment) {
      this.Comment = Comment;
    }

    public int getLikeNum() {
      return LikeNum;
    }

    public void setLikeNum(int LikeNum) {
      this.LikeNum = LikeNum;
    }

    public List<TaskPhotosBean> getTaskPhotos() {
      return TaskPhotos;
    }

    public void setTaskPhotos(List<TaskPhotosBean> TaskPhotos) {
      this.TaskPhotos = TaskPhotos;
    }

    /**
     * Shared with the writing records of two other entities as their photo element type; Width and
     * Height default to 0 until set.
     */
    public static class TaskPhotosBean {
      /**
       * Url : 任务照片链接(可以为空)
       * Width : 100
       * Height : 100
       */

      private String Url;
      private int Width;
      private int Height;

      public String getUrl() {
        return Url;
      }

      public void setUrl(String Url) {
        this.Url = Url;
      }

      public int getHeight() {
        return Height;
      }

      public void setHeight(int Height) {
        this.Height = Height;
      }

      public int getWidth() {
        return Width;
      }

      /**
       * Stored as given with no check for zero or negative values, so code computing an aspect
       * ratio must guard against a 0 height itself.
       */
      public void setWidth(int width) {
        Width = width;
      }
    }
  }

  /**
   * Each record mirrors one entry of the sample below; counters default to 0 and strings to null
   * for any value never set.
   */
  public static class WritingsBean {
    /**
     * StudentWritingId : 学生日志Id
     * Avatar : 头像
     * Name : 姓名
     * Title : 标题
     * Content : 内容
     * WordNum : 字数
     * PhotoNum : 图片数量
     * Comment : 评论数量
     * LikeNum : 点赞数量
     * MoonNum : 小红花数量
     * IsLike: 是否点赞
     * WritingPhotos : [{"Url":"任务照片链接(可以为空)","Width":100,"Height":100}]
     */

    private String StudentWritingId;
    private String Avatar;
    private String Name;
    private String Checkintime;
    private String Title;
    private String Content;
    private int WordNum;
    private int PhotoNum;
    private int Comment;
    private int LikeNum;
    private int MoonNum;
    private boolean IsLike;
    /**
     * Uses the nested WritingPhotosBean, not TaskPhotosBean, so these entries are a different type
     * from the task photos even though both have Url, Width and Height.
     */
    private List<WritingPhotosBean> WritingPhotos;

    public String getStudentWritingId() {
      return StudentWritingId;
    }

    public void setStudentWritingId(String StudentWritingId) {
      this.StudentWritingId = StudentWritingId;
    }

    public String getAvatar() {
      return Avatar;
    }

    public void setAvatar(String Avatar) {
      this.Avatar = Avatar;
    }

    public String getName() {
      return Name;
    }

    public void setName(String Name) {
      this.Name = Name;
    }

    public String getCheckintime() {
      return Checkintime;
    }

    public void setCheckintime(String Checkintime) {
      this.Checkintime = Checkintime;
    }

    public String getTitle() {
      return Title;
    }

    public void setTitle(String Title) {
      this.Title = Title;
    }

    public String getContent() {
      return Content;
    }

    public void setContent(String Content) {
      this.Content = Content;
    }

    public int getWordNum() {
      return WordNum;
    }

    public void setWordNum(int WordNum) {
      this.WordNum = WordNum;
    }

    public int getPhotoNum() {
      return PhotoNum;
    }

    public void setPhotoNum(int PhotoNum) {
      this.PhotoNum = PhotoNum;
    }

    public int getComment() {
      return Comment;
    }

    public void setComment(int Comment) {
      this.Comment = Comment;
    }

    public int getLikeNum() {
      return LikeNum;
    }

    public void setLikeNum(int LikeNum) {
      this.LikeNum = LikeNum;
    }

    public int getMoonNum() {
      return MoonNum;
    }

    public void setMoonNum(int MoonNum) {
      this.MoonNum = MoonNum;
    }

    /**
     * Named isIsLike by the bean is-prefix rule applied to the property IsLike; it defaults to
     * false.
     */
    public boolean isIsLike() {
      return IsLike;
    }

    public void setIsLike(boolean IsLike) {
      this.IsLike = IsLike;
    }

    public List<WritingPhotosBean> getWritingPhotos() {
      return WritingPhotos;
    }

    public void setWritingPhotos(List<WritingPhotosBean> WritingPhotos) {
      this.WritingPhotos = WritingPhotos;
    }

    /**
     * Width and Height default to 0 until set, and nothing here checks that they are positive.
     */
    public static class WritingPhotosBean {
      /**
       * Url : 任务照片链接(可以为空)
       * Width : 100
       * Height : 100
       */

      private String Url;
      private int Width;
      private int Height;

      public String getUrl() {
        return Url;
      }

      public void setUrl(String Url) {
        this.Url = Url;
      }

      public int getWidth() {
        return Width;
      }

      public void setWidth(int Width) {
        this.Width = Width;
      }

      public int getHeight() {
        return Height;
      }

      public void setHeight(int Height) {
        this.Height = Height;
      }
    }
  }
}
