package cn.solneza.bizlib.view.interf;

/**
 * mvp 中 view 接口 对象
 */
public interface IRootView {
}
