/*
 * Copies the "mMajorId" intent extra into MajorLearnActivity's mMajorId field when ARouter
 * injection runs for that activity.
 */
package cn.solneza.com.version3.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorLearnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorLearnActivity substitute = (MajorLearnActivity)target;
    // A missing extra makes getStringExtra return null, which replaces the field's empty-string
    // default.
    substitute.mMajorId = substitute.getIntent().getStringExtra("mMajorId");
  }
}
