/*
 * Holds an advertisement record: an id, a title, an image URL with its pixel width and height, a
 * link address, and share details in the nested ShareInfoBean. There are only plain getters and
 * setters, with no checks or defaults, so unset strings stay null and unset sizes stay 0.
 */
package com.talvolor.goodreadingparents.entity;

import java.io.Serializable;

public class AdvertisementHomeAdvertisementEntity {


    /**圖片ID*/
    private String AdvertisementId;

    /**
     * Not initialised here, so it stays null until set; callers must check it before reading its
     * fields.
     */
    private ShareInfoBean ShareInfo;
    /**標題  */
    private String Title;
    /**圖片路徑 */
    private String PhotoUrl;
    /**圖片寬度 */
    private int Width;
    /**圖片高度 */
    private int Height;
    /**鏈接地址  */
    private String LinkUrl;

    public String getAdvertisementId() {
        return AdvertisementId;
    }

    public void setAdvertisementId(String AdvertisementId) {
        this.AdvertisementId = AdvertisementId;
    }

    public ShareInfoBean getShareInfo() {
        return ShareInfo;
    }

    public void setShareInfo(ShareInfoBean ShareInfo) {
        this.ShareInfo = ShareInfo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    /**
     * Returns 0 if never set. With getHeight it gives the picture's proportions, for example 750
     * by 300 is 2.5 wide to 1 tall, but a 0 width must be guarded before dividing.
     */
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

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    /**
     * Share payload of subject, icon URL, share URL and summary. It implements Serializable while
     * the outer class does not, so it can go into an Intent or Bundle extra on its own.
     */
    public static class ShareInfoBean implements Serializable {
        private String Subject;
        private String IconUrl;
        private String ShareUrl;
        private String Summary;

        public String getSubject() {
            return Subject;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }
    }
}
