/*
 * Copies the "majorId" intent extra into UserMajorDetailActivity.majorId when ARouter.inject is
 * called on that activity.
 */
package cn.solneza.com.center.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserMajorDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserMajorDetailActivity substitute = (UserMajorDetailActivity)target;
    // getStringExtra returns null when the extra is missing, which overwrites the field's ""
    // default.
    substitute.majorId = substitute.getIntent().getStringExtra("majorId");
  }
}
