package cn.solneza.com.pojo.user;

/**
 * 删除问答
 */
public class DelQuesEv
{
}
