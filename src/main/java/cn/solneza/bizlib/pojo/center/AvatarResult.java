package cn.solneza.bizlib.pojo.center;

/**
 * Reply to the avatar upload (ucenter/setavatar): the usual status and message.
 */
public class AvatarResult {

    public int status;
    public String message;
}
