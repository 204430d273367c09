package cn.solneza.bizlib.view.interf;

/**
 * MVP模式 中 M 模块的跟接口对象
 */
public interface IRootModel {
}
