package cn.solneza.bizlib.pojo;

/**
 * The user record login and registration return (parsed by Gson from the "data" object), also
 * kept in memory as ConstantSet.user.
 */
public class User {

    /**
     * The id every user request sends as user_id.
     */
    private String user_id;

    /**
     * The user's public id.
     */
    private String uid;

    /**
     * Tenant id, sent as the video player's custom id.
     */
    private String env_id;

    public User(String user_id, String uid, String env_id) {
        this.user_id = user_id;
        this.uid = uid;
        this.env_id = env_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUid() {
        return uid;
    }

    public String getEnv_id() {
        return env_id;
    }
}
