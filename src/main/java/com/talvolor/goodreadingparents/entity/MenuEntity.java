/*
 * Holds one menu entry: title, icon, special icon and link URLs, plus a function number that the
 * getter folds into a fixed set of codes.
 */
package com.talvolor.goodreadingparents.entity;

public class MenuEntity {

    /**
     * The other codes, 2001 to 2008, all lie below WEB_PAGE, so getFunctionNo returns them
     * unchanged.
     */
    public static final int WEB_PAGE = 2901; // 其他
    public static final int HOMEWORK = 2001; // 作业
    public static final int PARENTS_READ = 2002; // 亲子阅读
    public static final int LIBRARY = 2003; // 图书馆
    public static final int HOME_SCHOOL_EXCHANGE_AREA = 2004; // 家校交流区
    public static final int READ_PHOTO = 2005; // 我的阅读相册
    public static final int RECOMMEND_BOOK = 2006; // 优品荐书
    public static final int TIME_BANK = 2007; // 时间银行
    public static final int YOUNG_WRITERS = 2008; // 少年作家

    private String Title;
    private String IconUrl;
    private String LinkUrl;
    private String SpecialIconUrl;
    private int FunctionNo;

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getSpecialIconUrl() {
        return SpecialIconUrl;
    }

    public void setSpecialIconUrl(String specialIconUrl) {
        SpecialIconUrl = specialIconUrl;
    }

    /**
     * For example, 3005 returns 2901 and 2003 returns 2003; an unset 0 or a negative number is
     * below WEB_PAGE and comes back as is, matching no constant.
     */
    public int getFunctionNo() {
        // 大于等于 WEB_PAGE 的 FunctionNo 统一视为 WEB_PAGE
        return FunctionNo < WEB_PAGE ? FunctionNo : WEB_PAGE;
    }

    public void setFunctionNo(int functionNo) {
        // Stores the raw number; clamping happens only on read, so the field keeps values above
        // 2901.
        FunctionNo = functionNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

}
