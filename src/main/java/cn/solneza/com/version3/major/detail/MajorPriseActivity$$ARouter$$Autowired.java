/*
 * Copies the "majorId" string extra from the launching intent into MajorPriseActivity.majorId
 * during ARouter injection; if the extra is absent, the field becomes null instead of its empty
 * default.
 */
package cn.solneza.com.version3.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorPriseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorPriseActivity substitute = (MajorPriseActivity)target;
    substitute.majorId = substitute.getIntent().getStringExtra("majorId");
  }
}
