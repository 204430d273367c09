/*
 * Copies the "listbean" string extra of the launching intent into
 * MajorAttentionDetailActivity.listbean when the router injects that activity, and looks up the
 * router's SerializationService into a field first.
 */
package cn.solneza.com.major.paid;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorAttentionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorAttentionDetailActivity substitute = (MajorAttentionDetailActivity)target;
    substitute.listbean = substitute.getIntent().getStringExtra("listbean");
  }
}
