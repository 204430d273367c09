/*
 * Copies the "majorId" string extra from the launching intent of a MajorDetailActivity into its
 * majorId field when ARouter injection runs; an absent extra leaves null there.
 */
package cn.solneza.com.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorDetailActivity substitute = (MajorDetailActivity)target;
    substitute.majorId = substitute.getIntent().getStringExtra("majorId");
  }
}
