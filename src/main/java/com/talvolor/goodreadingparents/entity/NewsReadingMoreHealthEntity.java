/*
 * Holds a link to more items plus a list of NewsInfosBean entries, each with an id, title,
 * summary, photo URL, hit count, time text and detail link. Every value is stored and returned as
 * given by plain accessors, with no parsing of URLs or times.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class NewsReadingMoreHealthEntity {

    /**
     * MoreLinkUrl : 更多新闻的链接
     * NewsInfos : [{"NewsId":"新闻Id","Title":"新闻标题","Summary":"新闻摘要","PhotoUrl":"图片Url","Hits":"浏览数","Checkintime":"整理过后的新增时间","LinkUrl":"详细页Url"}]
     */

    private String MoreLinkUrl;
    /**
     * Null until setNewsInfos is called; the setter keeps the caller's list reference, so edits to
     * that list show through the getter.
     */
    private List<NewsInfosBean> NewsInfos;

    public String getMoreLinkUrl() {
        return MoreLinkUrl;
    }

    public void setMoreLinkUrl(String MoreLinkUrl) {
        this.MoreLinkUrl = MoreLinkUrl;
    }

    public List<NewsInfosBean> getNewsInfos() {
        return NewsInfos;
    }

    public void setNewsInfos(List<NewsInfosBean> NewsInfos) {
        this.NewsInfos = NewsInfos;
    }

    public static class NewsInfosBean {
        private String NewsId;
        private String Title;
        private String Summary;
        private String PhotoUrl;
        /**
         * Hits is an int, so an unset count reads as 0, the same as a real zero.
         */
        private int Hits;
        /**
         * Checkintime keeps its lower-case t, unlike CheckinTime in
         * LibraryLoadBookInfoEntity.NotesBean, and its accessors follow that spelling as
         * getCheckintime and setCheckintime.
         */
        private String Checkintime;
        private String LinkUrl;

        public String getNewsId() {
            return NewsId;
        }

        public void setNewsId(String NewsId) {
            this.NewsId = NewsId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String PhotoUrl) {
            this.PhotoUrl = PhotoUrl;
        }

        public int getHits() {
            return Hits;
        }

        public void setHits(int Hits) {
            this.Hits = Hits;
        }

        public String getCheckintime() {
            return Checkintime;
        }

        public void setCheckintime(String Checkintime) {
            this.Checkintime = Checkintime;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }
    }
}
