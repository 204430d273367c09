/*
 * Injects the launching intent's "mMajorId" string extra into a MajorLearningActivity. If that
 * extra is absent, getStringExtra returns null, which replaces the field's empty-string default.
 */
package cn.solneza.com.version3.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorLearningActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorLearningActivity substitute = (MajorLearningActivity)target;
    substitute.mMajorId = substitute.getIntent().getStringExtra("mMajorId");
  }
}
