/*
 * Copies the "mMajorId" intent extra into MajorDetailWebActivity's mMajorId field when ARouter
 * injection runs for that activity.
 */
package cn.solneza.com.version3.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MajorDetailWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MajorDetailWebActivity substitute = (MajorDetailWebActivity)target;
    // If the extra is absent, getStringExtra returns null, which replaces the field's empty-string
    // default.
    substitute.mMajorId = substitute.getIntent().getStringExtra("mMajorId");
  }
}
