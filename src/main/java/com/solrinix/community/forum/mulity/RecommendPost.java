/*
 * Item wrapper around a PostBean ListBeanX, so that posts from three response shapes render
 * through one binder. A ListBeanX is used directly, while each of the two Bang list beans is
 * copied field by field into a new ListBeanX by the matching wrapperData overload. The getter
 * returns the stored or built bean, and setListBeanX replaces it.
 */
package com.solrinix.community.forum.mulity;

import com.solrinix.community.pojo.PostBean;
import com.solrinix.community.pojo.bigbang.BangPostBean;
import com.solrinix.community.pojo.bigbang.bang.BangHomeBean;

public class RecommendPost {

    /**
     * Sole state of the wrapper; every binder read goes through it.
     */
    PostBean.DataBean.ListBeanX listBeanX;

    public PostBean.DataBean.ListBeanX getListBeanX() {
        return listBeanX;
    }

    public void setListBeanX(PostBean.DataBean.ListBeanX listBeanX) {
        this.listBeanX = listBeanX;
    }

    public RecommendPost(PostBean.DataBean.ListBeanX listBeanX) {
        this.listBeanX = listBeanX;
    }

    /**
     * The source bean is not kept, so later changes to it do not reach this wrapper.
     */
    public RecommendPost(BangPostBean.DataBean.DataABean.ListBean listBean) {
        wrapperData(listBean);
    }

    /**
     * bigka_id lands in bar_id, and every other copied field keeps its name. Fields not listed
     * keep the ListBeanX defaults.
     */
    private void wrapperData(BangPostBean.DataBean.DataABean.ListBean listBean) {
        listBeanX = new PostBean.DataBean.ListBeanX();
        listBeanX.setNum_like(listBean.getNum_like());
        listBeanX.setIs_like(listBean.getIs_like());
        listBeanX.setBar_id(listBean.getBigka_id());
        listBeanX.setBar_link(listBean.getBar_link());
        listBeanX.setBar_title(listBean.getBar_title());
        listBeanX.setCdate(listBean.getCdate());
        listBeanX.setId(listBean.getId());
        listBeanX.setInfo(listBean.getInfo());
        listBeanX.setIs_follow(listBean.getIs_follow());
        listBeanX.setIs_host(listBean.getIs_host());
        // A null is_hot becomes an empty string, so the binder's equalsIgnoreCase("1") check gets
        // a non-null value that reads as not hot.
        listBeanX.setIs_hot(listBean.getIs_hot() == null ? "":listBean.getIs_hot());
        listBeanX.setNum_follow(listBean.getNum_follow());
        listBeanX.setNum_reply(listBean.getNum_reply());
        listBeanX.setNum_visit(listBean.getNum_visit());
        listBeanX.setShow_img(listBean.getShow_img());
        listBeanX.setShow_type(listBean.getShow_type());
        listBeanX.setTitle(listBean.getTitle());
        listBeanX.setUser_avatar(listBean.getUser_avatar());
        listBeanX.setUser_id(listBean.getUser_id());
        listBeanX.setUser_link(listBean.getUser_link());
        listBeanX.setUser_nick_name(listBean.getUser_nick_name());

    }

    public RecommendPost(BangHomeBean.DataBean.ListBean listBean) {
        wrapperData(listBean);
    }

    /**
     * Same mapping as the BangPostBean overload, applied to home-list beans.
     */
    private void wrapperData(BangHomeBean.DataBean.ListBean listBean) {
        listBeanX = new PostBean.DataBean.ListBeanX();
        listBeanX.setNum_like(listBean.getNum_like());
        listBeanX.setIs_like(listBean.getIs_like());
        listBeanX.setBar_id(listBean.getBigka_id());
        listBeanX.setBar_link(listBean.getBar_link());
        listBeanX.setBar_title(listBean.getBar_title());
        listBeanX.setCdate(listBean.getCdate());
        listBeanX.setId(listBean.getId());
        listBeanX.setInfo(listBean.getInfo());
        listBeanX.setIs_follow(listBean.getIs_follow());
        listBeanX.setIs_host(listBean.getIs_host());
        listBeanX.setIs_hot(listBean.getIs_hot() == null ? "":listBean.getIs_hot());
        listBeanX.setNum_follow(listBean.getNum_follow());
        listBeanX.setNum_reply(listBean.getNum_reply());
        listBeanX.setNum_visit(listBean.getNum_visit());
        listBeanX.setShow_img(listBean.getShow_img());
        listBeanX.setShow_type(listBean.getShow_type());
        listBeanX.setTitle(listBean.getTitle());
        listBeanX.setUser_avatar(listBean.getUser_avatar());
        listBeanX.setUser_id(listBean.getUser_id());
        listBeanX.setUser_link(listBean.getUser_link());
        listBeanX.setUser_nick_name(listBean.getUser_nick_name());
    }
}
