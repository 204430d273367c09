package com.solrinix.community.pojo.user;

/**
 * Post picked in the user centre, handed to the post action sheet.
 */
public class UserPostConfig {

    private String postId;
    private String barId;
    private String barName;

    public UserPostConfig(String postId, String barId, String barName) {
        this.postId = postId;
        this.barId = barId;
        this.barName = barName;
    }

    public String getPostId() {
        return postId;
    }

    public String getBarId() {
        return barId;
    }

    public String getBarName() {
        return barName;
    }
}
