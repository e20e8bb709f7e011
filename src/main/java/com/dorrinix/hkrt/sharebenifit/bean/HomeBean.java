/*
 * Data for the home screen: earnings figures, flags for unread messages and real-name
 * verification, several links, and two lists of items, activities and ads. Every field is read
 * through a getter; only the ad items can also be changed after parsing.
 */
package com.dorrinix.hkrt.sharebenifit.bean;

import java.util.List;

public class HomeBean extends BaseBean {
    private String managerSettingDefEditUrl;
    private String managerSettingDefUrl;
    private boolean hasNewMessage;
    /**
     * Amounts are held as strings, not numbers, so no rounding or formatting happens here.
     */
    private String incomeAmount;
    private String transBenefit;
    private String returnAmount;
    /**
     * Either list stays null when absent from the reply; nothing here supplies an empty list.
     */
    private List<ActivityListBean> activityList;
    private List<AdListBean> adList;
    private boolean isRealAuth;
    private String incomeUrl;

    public String getManagerSettingDefEditUrl() {
        return managerSettingDefEditUrl;
    }

    public String getManagerSettingDefUrl() {
        return managerSettingDefUrl;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public String getTransBenefit() {
        return transBenefit;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Named isIsRealAuth because the field itself begins with is; renaming the field changes the
     * getter callers use.
     */
    public boolean isIsRealAuth() {
        return isRealAuth;
    }

    public String getIncomeUrl() {
        return incomeUrl;
    }

    public static class ActivityListBean {
        private String linkUrl;
        private String content;
        private String imgUrl;

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * Unlike ActivityListBean, its fields have setters, so an item can be built or edited in code.
     */
    public static class AdListBean {
        private String imgUrl;
        private String linkUrl;
        private String title;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
