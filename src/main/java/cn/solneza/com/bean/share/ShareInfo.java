/*
 * Describes the invite page in one response: the invite link, a share card with title, description
 * and image, the invited users with their sign-up times, the prize tiers and the prizes already
 * claimed. Only PrizeBean has a setter, for its get flag, which the client works out by checking
 * each tier's prize against receive_prize.
 */
package cn.solneza.com.bean.share;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Invite rewards of v3/share/myshare: share card, invited users, prizes and claimed prize ids.
 */
public class ShareInfo extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String invite_url;
        private ShareBean share;
        private List<InviteUserListBean> invite_user_list;
        private List<PrizeBean> prize;
        /**
         * Holds prize strings to look up each tier's prize in. For example, with receive_prize
         * ["a","c"], tiers a and c get true and all other tiers stay false.
         */
        private List<String> receive_prize;

        public String getInvite_url() {
            return invite_url;
        }

        public ShareBean getShare() {
            return share;
        }

        public List<InviteUserListBean> getInvite_user_list() {
            return invite_user_list;
        }

        public List<PrizeBean> getPrize() {
            return prize;
        }

        public List<String> getReceive_prize() {
            return receive_prize;
        }

        public static class ShareBean {
            private String title;
            private String desc;
            private String img;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }
        }

        public static class InviteUserListBean {
            private String user_account;
            private String createtime;

            public String getUser_account() {
                return user_account;
            }

            public String getCreatetime() {
                return createtime;
            }
        }

        /**
         * get is a client-side flag set when the prize id is in receive_prize.
         */
        public static class PrizeBean {
            private String prize;
            private String prize_title;
            /**
             * invite_num and lines are ints, so missing keys read as 0.
             */
            private int invite_num;
            private int lines;
            /**
             * Not part of the response; it stays false until setGet is called, so it has to be
             * recomputed after each load.
             */
            private boolean get;

            public String getPrize() {
                return prize;
            }

            public String getPrize_title() {
                return prize_title;
            }

            public int getInvite_num() {
                return invite_num;
            }

            public int getLines() {
                return lines;
            }

            public boolean isGet() {
                return get;
            }

            public void setGet(boolean get) {
                this.get = get;
            }
        }
    }
}
