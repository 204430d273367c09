/*
 * Maps a response whose data is a list of block entries. Each entry is a flat bean with a getter
 * and setter for every field. Most fields are Strings, and three are typed Object, so their shape
 * is settled only when the response is parsed.
 */
package com.solrinix.community.pojo.bigbang;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class BangBanner extends ResponseStatusBean {

    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One block entry; every field is null until set.
     */
    public static class DataBean {

        private String iid;
        private String uid;
        private String env_id;
        /**
         * Kept as a String, so ordering by it compares text: "10" sorts before "9" unless the
         * value is parsed to a number first.
         */
        private String block_index;
        private String block_type;
        private String block_title;
        private String block_img;
        private String block_val;
        /**
         * These three are typed Object, so whatever the parser builds for them must be checked
         * with instanceof before casting.
         */
        private Object block_web_tag;
        private Object block_h5_tag;
        private Object block_datas;
        /**
         * A String rather than a boolean, so checks on it must compare text.
         */
        private String del_flag;

        public String getIid() {
            return iid;
        }

        public void setIid(String iid) {
            this.iid = iid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getEnv_id() {
            return env_id;
        }

        public void setEnv_id(String env_id) {
            this.env_id = env_id;
        }

        public String getBlock_index() {
            return block_index;
        }

        public void setBlock_index(String block_index) {
            this.block_index = block_index;
        }

        public String getBlock_type() {
            return block_type;
        }

        public void setBlock_type(String block_type) {
            this.block_type = block_type;
        }

        public String getBlock_title() {
            return block_title;
        }

        public void setBlock_title(String block_title) {
            this.block_title = block_title;
        }

        public String getBlock_img() {
            return block_img;
        }

        public void setBlock_img(String block_img) {
            this.block_img = block_img;
        }

        public String getBlock_val() {
            return block_val;
        }

        public void setBlock_val(String block_val) {
            this.block_val = block_val;
        }

        public Object getBlock_web_tag() {
            return block_web_tag;
        }

        public void setBlock_web_tag(Object block_web_tag) {
            this.block_web_tag = block_web_tag;
        }

        public Object getBlock_h5_tag() {
            return block_h5_tag;
        }

        public void setBlock_h5_tag(Object block_h5_tag) {
            this.block_h5_tag = block_h5_tag;
        }

        public Object getBlock_datas() {
            return block_datas;
        }

        public void setBlock_datas(Object block_datas) {
            this.block_datas = block_datas;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
        }
    }
}
