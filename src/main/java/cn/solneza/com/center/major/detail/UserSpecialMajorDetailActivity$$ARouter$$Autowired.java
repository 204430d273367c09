/*
 * Copies the "majorId" string extra from the launching intent into the target activity's majorId
 * field. The target passed to inject must be a UserSpecialMajorDetailActivity, or the cast fails.
 */
package cn.solneza.com.center.major.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserSpecialMajorDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserSpecialMajorDetailActivity substitute = (UserSpecialMajorDetailActivity)target;
    substitute.majorId = substitute.getIntent().getStringExtra("majorId");
  }
}
