package cn.solneza.bizlib.view.interf;

/**
 * 请求处理结果回调接口
 * @param <T> 返回的model 对象
 */
public interface IResponseCallBack<T> {
    /**
     * onFailed carries only a message string and never a model of type T.
     */
    void onSuccsess(T data);
    void onFailed(String msg);
}
